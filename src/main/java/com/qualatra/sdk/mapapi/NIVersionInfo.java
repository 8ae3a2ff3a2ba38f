/*
 * Reports the API version as a fixed string held in a static field.
 */
package com.qualatra.sdk.mapapi;

public class NIVersionInfo {
	private static String VERSION_INFO = "V1.3.0.2";
	public static String getApiVersion(){
		return VERSION_INFO;
	}
}
