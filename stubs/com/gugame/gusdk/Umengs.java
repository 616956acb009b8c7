// Stand-in for the GuGame SDK's Umeng analytics (not rebuilt here): each event is logged (tag Umengs).
package com.gugame.gusdk;

import android.util.Log;

public class Umengs {

	private static final String TAG = "Umengs";

	public static void UmengLevel(int type, String level) {
		Log.i(TAG, "level " + type + " " + level);
	}

	public static void UmengEventA(String event, String key, String value) {
		Log.i(TAG, event + " " + key + " " + value);
	}

	public static void UmengEventB(String event, String key, String value) {
		Log.i(TAG, event + " " + key + " " + value);
	}

	public static void UmengEventC(String event, String key, String value) {
		Log.i(TAG, event + " " + key + " " + value);
	}
}
