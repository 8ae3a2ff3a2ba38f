package com.qualatra.sdk.mapapi.search.geocode;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

/**
 * 地理编码查询：地址转坐标，坐标转地址
 */
public class GeoCoder {

	private OnGetGeoCoderResultListener listener;

	/**
	 * Native handle from geoCoderCreate. It must not be used after destroy.
	 */
	private int mGeoCoderObj;

	/**
	 * 地理编码结果回调
	 * @param res 检索结果
	 */
	private void getGeoCodeResultCallback(GeoCodeResult res) {
		// Without a listener, results are discarded.
		if (listener != null) {
			listener.onGetGeoCodeResult(res);
		}
	}

	/**
	 * 反地理编码结果回调
	 * @param res 检索结果
	 */
	private void getReverseGeoCodeResultCallback(ReverseGeoCodeResult res) {
		if (listener != null) {
			listener.onGetReverseGeoCodeResult(res);
		}
	}

	/**
	 * 创建GeoCoder实例
	 * @return GeoCoder实例
	 */
	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	/**
	 * 构造函数，不对外公开，GeoCoder对象通过newInstance()实例化
	 */
	private GeoCoder() {
		mGeoCoderObj = geoCoderCreate();
	}

	/**
	 * 释放检索实例
	 */
	public void destroy() {
		// The handle is not cleared here, so calls after destroy still pass the old value.
		geoCoderDestroy(mGeoCoderObj);
	}

	/**
	 * 发起地理编码检索（地址转坐标）
	 * @param address 地址
	 * @return 是否发起检索成功
	 */
	public boolean geocode(String address) {
		return geoCodeFromJNI(mGeoCoderObj, address);
	}

	/**
	 * 发起反地理编码检索（坐标转地址）
	 * @param point 坐标
	 * @return 是否发起检索成功
	 */
	public boolean reverseGeoCode(GeoPoint point) {
		// Raw values are divided by 3600000, so 144000000 gives 40.0.
		double latitude = point.getLatitudeE6() / 3600000.0;
		double longitude = point.getLongitudeE6() / 3600000.0;
		return reverseGeoCodeFromJNI(mGeoCoderObj, latitude, longitude);
	}

	private native boolean geoCodeFromJNI(int geoCoderObj, String address);

	private native boolean reverseGeoCodeFromJNI(int geoCoderObj, double latitude, double longitude);

	private native int geoCoderCreate();

	private native void geoCoderDestroy(int geoCoderObj);

	static {
		// Loaded when the class is initialised, before any native method can be called.
		System.loadLibrary("navinfoMapSDK");
	}

	/**
	 * 设置检索监听
	 */
	public void setOnGetGeoCoderResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}
}
