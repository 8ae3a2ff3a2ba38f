/*
 * Wraps a native city map object, held as an int handle. CityMapCreate must succeed before the
 * other calls, which pass the handle to the native methods. CityMapDestory releases the object and
 * sets the handle back to 0.
 */
package com.qualatra.sdk.citymap;

public class BaseCityMap {
	public static final int ENUM_START = 0;
	public static final int ENUM_PAUSE = 1;
	public static final int ENUM_REMOVE = 4;

	/**
	 * 0 means no native object exists.
	 */
	private int pBaseCityMap = 0;

	public BaseCityMap() {
	}

	public boolean CityMapCreate(String strWorkPath) {
		pBaseCityMap = CityMapCreateJni(strWorkPath);
		// A 0 handle from native code means creation failed, which is reported as false.
		return pBaseCityMap != 0;
	}

	public void CityMapDestory() {
		CityMapDestoryJni(pBaseCityMap);
		pBaseCityMap = 0;
	}

	public void CityMapDownload_Notify() {
		CityMapDownloadNotifyJni(pBaseCityMap);
	}

	public boolean CityMapEnumByCode(int iCityID, int iEnumType, boolean bKeepFile) {
		return CityMapEnumByCodeJni(pBaseCityMap, iCityID, iEnumType, bKeepFile);
	}

	public int CityMapGetNewVersion() {
		return CityMapGetNewVersionJni(pBaseCityMap);
	}

	private static native int CityMapCreateJni(String strWorkPath);
	private static native void CityMapDestoryJni(int pBaseCityMap);
	private static native void CityMapDownloadNotifyJni(int pBaseCityMap);
	private static native boolean CityMapEnumByCodeJni(int pBaseCityMap, int iCityID, int iEnumType, boolean bKeepFile);
	private static native int CityMapGetNewVersionJni(int pBaseCityMap);
}
