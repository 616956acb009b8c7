// Stand-in for the GuGame payment SDK, a billing service that is not rebuilt here. Every purchase
// answers unpaid; only a test's own call to setPaid(true) makes it answer paid. c1 and u1 are its
// server's switches: 0 here, a test may set them.
package com.gugame.gusdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GuGame {

	private static final String TAG = "GuGame";
	private static GuGame sInstance;
	private static boolean sPaid = false;
	public static int c1 = 0;
	public static int u1 = 0;
	private Activity mActivity;

	public static GuGame getInstance() {
		if (sInstance == null) {
			sInstance = new GuGame();
		}
		return sInstance;
	}

	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	public void init(Activity activity, Context context, boolean isMusic, boolean isLog, GuGameCallback callback) {
		mActivity = activity;
		Log.i(TAG, "init");
	}

	public void pay(String payCode, boolean isEgame, BuyInfoCallback buyCallback, OtherSDKCallback otherCallback) {
		answer("pay " + payCode, buyCallback);
	}

	public void pay(String payCode, BuyInfoCallback buyCallback, OtherSDKCallback otherCallback) {
		answer("pay " + payCode, buyCallback);
	}

	public void UnicomCommand(BuyInfoCallback buyCallback) {
		answer("UnicomCommand", buyCallback);
	}

	public void leYouBaoYue(int code, BuyInfoCallback buyCallback) {
		answer("leYouBaoYue " + code, buyCallback);
	}

	private void answer(String order, BuyInfoCallback buyCallback) {
		Log.i(TAG, order);
		if (sPaid) {
			buyCallback.paySusses();
		} else {
			buyCallback.payFaild();
		}
	}

	public void otherExit(OtherSDKCallback callback) {
		callback.orherExit();
	}

	public void GuGameExit() {
		mActivity.finish();
	}

	public void otherTj(int type) {
		Log.i(TAG, "otherTj " + type);
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}
}
