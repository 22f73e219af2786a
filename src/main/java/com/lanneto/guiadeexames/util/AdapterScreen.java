/*
 * Two static helpers: one returns the app's default SharedPreferences through
 * ApplicationContextProvider.context, the other checks for a connected active network.
 */
package com.lanneto.guiadeexames.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.lanneto.guiadeexames.ApplicationContextProvider;

public class AdapterScreen {

	public static SharedPreferences getSettings() {
		// Uses the context that ApplicationContextProvider.onCreate stores, so it can only work
		// after the app has started.
		return PreferenceManager.getDefaultSharedPreferences(ApplicationContextProvider.context);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network (info is null) counts as unavailable, and so does one that exists but
		// is not connected.
		return info != null && info.isConnected();
	}
}
