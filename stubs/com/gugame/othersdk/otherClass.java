// Stand-in for the other (offline) billing SDK, a billing service that is not rebuilt here. Every
// purchase answers unpaid; only a test's own call to setPaid(true) makes it answer paid.
package com.gugame.othersdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class otherClass {

	private static final String TAG = "otherClass";
	private static otherClass sInstance;
	private static boolean sPaid = false;

	public static otherClass getInstance() {
		if (sInstance == null) {
			sInstance = new otherClass();
		}
		return sInstance;
	}

	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	public void init(Context context) {
		Log.i(TAG, "init application");
	}

	public void init(Context context, Activity activity) {
		Log.i(TAG, "init");
	}

	public void pay(String productName, String price, GuGameOtherCallback callback) {
		Log.i(TAG, "pay " + productName + " " + price);
		if (sPaid) {
			callback.paySusses();
		} else {
			callback.payFaild("unpaid");
		}
	}

	public void otherExit(GuGameOtherExitCallback callback) {
		callback.GuGameExit();
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPuase() {
		Log.i(TAG, "onPause");
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}
}
