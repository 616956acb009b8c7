// Stand-in for the GuGame SDK's ParamTool (the SDK is not rebuilt here).
package com.gugame.gusdk;

import android.app.Application;
import android.content.Context;

public class ParamTool {

	/** True in the app's main process. */
	public static boolean imp(Context context) {
		return context.getPackageName().equals(Application.getProcessName());
	}
}
