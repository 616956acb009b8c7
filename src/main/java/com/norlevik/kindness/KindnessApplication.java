/*
 * Initializes the GuGame library and a second library reached through otherClass from a server
 * string and an md5 value. It also keeps a launch counter in private preferences. The second
 * overload reads md5 from GuDaWord.txt through FileTools and then follows the same steps. The
 * count lives in a static field that getLaunchCount reads.
 */
package com.norlevik.kindness;

import android.app.Activity;
import android.content.SharedPreferences;

import com.gugame.gusdk.GuGameApplication;
import com.gugame.gusdk.ParamTool;
import com.gugame.gusdk.PhoneUtils;
import com.gugame.othersdk.otherClass;
import com.unicom.shield.UnicomApplicationWrapper;
import com.norlevik.tools.FileTools;

public class KindnessApplication extends UnicomApplicationWrapper {

	private final String SP_FILENAME = "KindnessData";
	private final String SP_LAUNCH_COUNT = "launchCount";
	private static int sLaunchCount = 0;

	public void onCreate(String server, String md5) {
		// The wrapper's own onCreate runs only when PhoneUtils reports provider type 2; on other
		// types only the library setup below runs.
		if (PhoneUtils.getProvidersType(this) == 2) {
			super.onCreate();
		}
		GuGameApplication.initApp(this, server, md5);
		otherClass.getInstance().init(this);
		// The counter advances only when ParamTool.imp is true, and the preincrement stores and
		// caches the same value; for example, a stored 3 becomes 4 both in preferences and in
		// sLaunchCount.
		if (ParamTool.imp(this)) {
			SharedPreferences sp = getSharedPreferences(SP_FILENAME, Activity.MODE_PRIVATE);
			sLaunchCount = sp.getInt(SP_LAUNCH_COUNT, 0);
			SharedPreferences.Editor ed = sp.edit();
			ed.putInt(SP_LAUNCH_COUNT, ++sLaunchCount);
			ed.commit();
		}
	}

	public void onCreate(String server) {
		if (PhoneUtils.getProvidersType(this) == 2) {
			super.onCreate();
		}
		GuGameApplication.initApp(this, server, FileTools.getStrValueOfFile(this, "GuDaWord.txt", "md5"));
		otherClass.getInstance().init(this);
		if (ParamTool.imp(this)) {
			SharedPreferences sp = getSharedPreferences(SP_FILENAME, Activity.MODE_PRIVATE);
			sLaunchCount = sp.getInt(SP_LAUNCH_COUNT, 0);
			SharedPreferences.Editor ed = sp.edit();
			ed.putInt(SP_LAUNCH_COUNT, ++sLaunchCount);
			ed.commit();
		}
	}

	/**
	 * Returns 0 until an onCreate overload has run in this process with ParamTool.imp true.
	 */
	public static int getLaunchCount() {
		return sLaunchCount;
	}

}
