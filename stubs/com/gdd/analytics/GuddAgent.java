// Stand-in for the GuDa analytics SDK (not rebuilt here): each event's JSON is logged (tag GuddAgent).
package com.gdd.analytics;

import android.content.Context;
import android.util.Log;

public class GuddAgent {

	public static void onEvent(Context context, String event) {
		Log.i("GuddAgent", event);
	}
}
