/*
 * Reads the SDK's API key and user id from the host app's manifest meta-data through a Context
 * that initialize stores statically. initialize must be called first; until then, and whenever the
 * package, meta-data or entry is missing, both getters return an empty string.
 */
package com.qualatra.sdk.mapapi.search;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

public class SearchSDKInitializer {

	/**
	 * Shared by both getters; stays null until initialize is called.
	 */
	private static Context mContext = null;

	public static void initialize(Context context) {
		mContext = context;
	}

	public static String getAPIKey() {
		if (mContext == null)
			return "";

		PackageManager packageManager = mContext.getPackageManager();
		String packageName = mContext.getPackageName();
		String result = "";
		try {
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			Bundle metaData = applicationInfo.metaData;
			if (metaData != null) {
				// Meta-data name the key must be declared under in the manifest; if the entry is
				// absent, the result stays empty.
				String temp = "com.qualatra.sdk.mapapi.search.apikey";
				String apiKey = metaData.getString(temp);
				if (apiKey != null) {
					result = apiKey;
					return result;
				}
			}
		} catch (NameNotFoundException e) {
			// A lookup failure is only logged, so the caller still gets the empty string.
			e.printStackTrace();
		}
		return result;
	}

	public static String getUserId() {
		if (mContext == null)
			return "";

		PackageManager packageManager = mContext.getPackageManager();
		String packageName = mContext.getPackageName();
		String result = "";
		try {
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			Bundle metaData = applicationInfo.metaData;
			if (metaData != null) {
				// Same lookup as getAPIKey, under the user id entry.
				String temp = "com.qualatra.sdk.mapapi.search.userid";	
				Object userId = metaData.getString(temp);
				if (userId != null) {
					result = (String) userId;
					return result;
				}
				return result;
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
}
