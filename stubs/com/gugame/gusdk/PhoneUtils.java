// Stand-in for the GuGame SDK's PhoneUtils (the SDK is not rebuilt here), doing the work with
// Android's API. showHuoDong is the SDK server's activity-centre switch: "1" here, a test may set it.
package com.gugame.gusdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class PhoneUtils {

	public static String sHuoDong = "1";

	public static String getIMSI(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
	}

	public static String getIMEI(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	public static String getChannelID(Context context, String name) {
		try {
			return String.valueOf(context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get(name));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 other, from the IMSI's first five digits. */
	public static int getProvidersType(Context context) {
		String imsi = getIMSI(context);
		if (imsi == null || imsi.length() < 5) {
			return 0;
		}
		switch (imsi.substring(0, 5)) {
			case "46000":
			case "46002":
			case "46004":
			case "46007":
			case "46008":
				return 1;
			case "46001":
			case "46006":
			case "46009":
				return 2;
			case "46003":
			case "46005":
			case "46011":
				return 3;
			default:
				return 0;
		}
	}

	public static String showHuoDong(Activity activity) {
		return sHuoDong;
	}
}
