/*
 * Stores the application context in a static field when the app starts, so code with no Context of
 * its own, such as AdapterScreen.getSettings, can reach it. It also reads the app's version code.
 */
package com.lanneto.guiadeexames;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;

public class ApplicationContextProvider extends Application {

	public static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		// This is the only place the field is set, so getVersionCode and AdapterScreen.getSettings
		// depend on onCreate having run first.
		context = getApplicationContext();
	}

	public static int getVersionCode() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			// If the package manager cannot find the package by name, the version code is given as
			// 0.
			return 0;
		}
	}
}
