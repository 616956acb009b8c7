/*
 * Opens the activity-centre page in a WebViewDialog on the UI thread, so start may be called from
 * any thread.
 */
package com.norlevik.activity;

import android.app.Activity;

/**
 * 打开活动中心
 */
public class StartActivity {

	public static void start(final Activity activity, final WebActivityBase webActivity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new WebViewDialog(activity, webActivity.getURL(), webActivity).show();
			}
		});
	}
}
