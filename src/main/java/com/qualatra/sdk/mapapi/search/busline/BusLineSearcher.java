/*
 * Wraps a native bus line searcher. The constructor gets an int handle from native code, each
 * search passes that handle with the option's strings, and destroy releases it. Searches return
 * only a boolean; result objects reach the registered listener through the private callback.
 */
package com.qualatra.sdk.mapapi.search.busline;

/**
 * 公交线路查询
 */
public class BusLineSearcher {

	static {
		// Runs once when the class is initialised, so the native methods are bound before the
		// constructor calls busLineSearcherCreate.
		System.loadLibrary("navinfoMapSDK");
	}
	
	/**
	 * Native handle: -1 until the constructor replaces it with the value that
	 * busLineSearcherCreate returns.
	 */
	private int mBusLineSearcherObj = -1;
	
	private OnGetBusLineSearchResultListener listener;
	
	private BusLineSearcher() {
		mBusLineSearcherObj = busLineSearcherCreate();
	}
	
	/**
	 * 创建一个公交查询实例
	 * @return
	 */
	public static BusLineSearcher newInstance() {
		return new BusLineSearcher();
	}
	
	/**
	 * 按城市和线路编号请求公交线路详情，可获得公交线路的站牌坐标，走向，站牌顺序等信息。<br>
	 * 成功：true<br>
	 * 失败：false
	 * 
	 * @param option - 按城市和线路ID查询方案参数
	 * @return
	 */
	public boolean busLineSearchById(BusLineSearchByIdOption option) {
		// A null option throws NullPointerException here, before any native call.
		return busLineSearchByIdFromJNI(mBusLineSearcherObj, option.getCity(), option.getId());
	}
	
	/**
	 * 按城市和线路名称请求公交线路详情，可获得公交线路的站牌坐标，走向，站牌顺序等信息
	 * 
	 * @param option - 按城市和线路名称查询方案参数
	 * @return
	 */
	public boolean busLineSearchByName(BusLineSearchByNameOption option) {
		return busLineSearchByNameFromJNI(mBusLineSearcherObj, option.getCity(), option.getName());
	}
	
	/**
	 * 销毁搜索实例
	 */
	public void destroy() {
		// Every search passes this same handle, so call this only after the last search on the
		// instance.
		busLineSearcherDestroy(mBusLineSearcherObj);
	}
	
	/**
	 * 查询结果回调
	 * 
	 * @param busLineSearchResult
	 */
	private void getBusLineSearchResultCallback(BusLineSearchResult busLineSearchResult) {
		
		// With no listener set, the result is dropped.
		if(listener != null) {
			listener.onGetBusLineSearchResult(busLineSearchResult);
		}
		
	}
	
	/**
	 * 设置检索监听者
	 * 
	 * @param listener
	 */
	public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
		this.listener = listener;
	}
	
	private native int busLineSearcherCreate();
	
	private native boolean busLineSearchByIdFromJNI(int busLineSearcherObj, String city, String id);
	
	private native boolean busLineSearchByNameFromJNI(int busLineSearcherObj, String city, String name);
	
	private native void busLineSearcherDestroy(int busLineSearcherObj);
	
}
