// Stand-in for the GuGame SDK's application start (the SDK is not rebuilt here): it keeps what it is given.
package com.gugame.gusdk;

import android.app.Application;
import android.util.Log;

public class GuGameApplication {

	private static Application sApplication;
	private static String sServer;
	private static String sMd5;

	public static void initApp(Application application, String server, String md5) {
		sApplication = application;
		sServer = server;
		sMd5 = md5;
		Log.i("GuGameApplication", "initApp " + server);
	}
}
