/*
 * Reports whether the device has an active, connected network, treating no active network as
 * offline.
 */
package com.norlevik.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetStateManager {

	/** 是否联网 */
	public static boolean isOnline(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, hence the null check.
		return info != null && info.isConnected();
	}
}
