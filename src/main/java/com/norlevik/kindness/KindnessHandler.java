/*
 * Dispatches messages on the handler's looper: HANDLER_ORDER pays with String.valueOf(msg.obj), so
 * a null obj becomes "null", HANDLER_EXIT calls exit, and other codes are ignored.
 */
package com.norlevik.kindness;

import android.os.Handler;
import android.os.Message;

public class KindnessHandler extends Handler {
	private KindnessSDK mSdkInstance;

	public KindnessHandler(KindnessSDK sdkInstance) {
		mSdkInstance = sdkInstance;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case KindnessSDK.HANDLER_ORDER:
			mSdkInstance.pay(String.valueOf(msg.obj));
			break;
		case KindnessSDK.HANDLER_EXIT:
			mSdkInstance.exit();
			break;
		}
	}
}
