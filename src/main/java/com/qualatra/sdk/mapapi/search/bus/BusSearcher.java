/*
 * Sends a bus route query to native code through a handle created in the private constructor,
 * reached only via newInstance(). busSearch converts the option's points to degrees and passes
 * them with the city, subway flag and sort ordinal, while destroy() releases the handle. The
 * native library is loaded in the static block when the class initializes.
 */
package com.qualatra.sdk.mapapi.search.bus;

/**
 * @Description 公交查询
 */
public class BusSearcher {

	private OnGetBusSearchResultListener listener;

	private int mBusSearcherObj;

	private BusSearcher() {
		mBusSearcherObj = busSearcherCreate();
	}

	private void getBusSearchResultCallback(BusSearchResult res) {
		if (listener != null) {
			listener.onGetBusSearchResult(res);
		}
	}

	public static BusSearcher newInstance() {
		return new BusSearcher();
	}

	/**
	 * 发起检索
	 * 
	 * @param option
	 *            公交查询参数类
	 * @return 是否发起检索成功，true：成功；false：失败
	 */
	public boolean busSearch(BusSearchOption option) {
		// Dividing by 3600000.0 undoes the scaling in AdminArea.parseWKTPoint, so 143640000 gives
		// 39.9; the floating divisor keeps the fraction that integer division would drop.
		double startLatitude = option.getStart().getLatitudeE6() / 3600000.0;
		double startLongitude = option.getStart().getLongitudeE6() / 3600000.0;
		double endLatitude = option.getEnd().getLatitudeE6() / 3600000.0;
		double endLongitude = option.getEnd().getLongitudeE6() / 3600000.0;
		// The sort rule is sent as its enum ordinal, so reordering BusSearchSortType constants
		// changes the number the native side receives.
		return busSearchFromJNI(mBusSearcherObj, startLatitude, startLongitude, endLatitude,
				endLongitude, option.getCity(), option.isSubway(), option.getSort().ordinal());
	}

	/**
	 * 释放检索对象
	 */
	public void destroy() {
		busSearcherDestroy(mBusSearcherObj);
	}

	private native boolean busSearchFromJNI(int busSearcherObj, double startLatitude,
			double startLongitude, double endLatitude, double endLongitude,
			String city, boolean subway, int sort);

	private native int busSearcherCreate();

	private native void busSearcherDestroy(int busSearcherObj);

	static {
		System.loadLibrary("navinfoMapSDK");
	}

	/**
	 * 设置查询结果监听者
	 * 
	 */
	public void setOnGetBusSearchResultListener(
			OnGetBusSearchResultListener listener) {
		this.listener = listener;
	}

}
