/*
 * Wraps a native bus station searcher. The constructor gets an int handle, the ID and name
 * searches pass it to native code with the option's strings, and destroy releases it. Each search
 * returns only a boolean. Its result object comes through one of two private callbacks, one per
 * search kind, which route it to the matching method of a single shared listener.
 */
package com.qualatra.sdk.mapapi.search.busstation;

/**
 * 公交站点查询
 */
public class BusStationSearcher {

	static {
		// Runs once when the class is initialised, so the native methods are bound before the
		// constructor calls busStationSearcherCreate.
		System.loadLibrary("navinfoMapSDK");
	}
	
	/**
	 * Native handle: -1 until the constructor stores whatever busStationSearcherCreate returns.
	 */
	private int mBusStationSearcherObj = -1;
	
	private OnGetBusStationSearchResultListener listener;
	
	private BusStationSearcher() {
		mBusStationSearcherObj = busStationSearcherCreate();
	}
	
	/**
	 * 创建一个公交查询实例
	 * 
	 * @return
	 */
	public static BusStationSearcher newInstance() {
		return new BusStationSearcher();
	}
	
	/**
	 * 按城市和站点编号搜索公交站点详情，可获得经过该站点所有的公交线路信息
	 * 
	 * @param option
	 * @return
	 */
	public boolean busStationSearchById(BusStationSearchByIdOption option) {
		// A null option throws NullPointerException before the native call is made.
		return busStationSearchByIdFromJNI(mBusStationSearcherObj, option.getCity(), option.getId());
	}
	
	/**
	 * 按城市和站点名称搜索公交站点详情，可获得经过该站点所有的公交线路信息<br>
	 * 成功：true<br>
	 * 失败：false
	 * 
	 * @param option
	 * @return
	 */
	public boolean busStationSearchByName(BusStationSearchByNameOption option) {
		return busStationSearchByNameFromJNI(mBusStationSearcherObj, option.getCity(), option.getName());
	}

	/**
	 * 销毁搜索实例
	 */
	public void destroy() {
		// Both searches pass this same handle, so call this only once no more searches will be
		// made.
		busStationSearcherDestroy(mBusStationSearcherObj);
	}
	
	/**
	 * 按ID查询结果回调
	 * 
	 * @param result
	 */
	private void getBusStationSearchResultByIdCallback(BusStationSearchByIdResult result) {

		// Drops the result when no listener is registered.
		if(listener != null) {
			listener.onGetBusStationSearchByIdResult(result);
		}
		
	}
	
	/**
	 * 按名称查询结果回调
	 * 
	 * @param result
	 */
	private void getBusStationSearchResultByNameCallback(BusStationSearchByNameResult result) {
		
		// Same null guard as the ID callback, but it calls the listener's name-result method.
		if(listener != null) {
			listener.onGetBusStationSearchByNameResult(result);
		}
		
	}
	
	/**
	 * 设置检索监听者
	 * 
	 * @param listener
	 */
	public void setOnGetBusStationSearchResultListener(OnGetBusStationSearchResultListener listener) {
		this.listener = listener;
	}
	
	private native int busStationSearcherCreate();
	
	private native boolean busStationSearchByIdFromJNI(int busStationSearcherObj, String city, String id);
	
	private native boolean busStationSearchByNameFromJNI(int busStationSearcherObj, String city, String name);
	
	private native void busStationSearcherDestroy(int busStationSearcherObj);
	
}
