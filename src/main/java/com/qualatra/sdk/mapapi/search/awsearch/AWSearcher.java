/*
 * Drives a native search through a handle created in the private constructor, so instances come
 * only from newInstance(). search() passes the option's parameter array and paging values with
 * that handle, and destroy() releases it. Results go through the private callback to the listener,
 * which does nothing while no listener is set.
 */
package com.qualatra.sdk.mapapi.search.awsearch;

public class AWSearcher {

	private OnGetAWSearchResultListener listener;

	private int mAWSearcherObj;

	/**
	 * 检索结果回调
	 * @param res 检索结果
	 */
	private void getAWSearchResultCallback(AWSearchResult res) {
		if (listener != null) {
			listener.onGetAWSearchResult(res);
		}
	}

	/**
	 * 创建AWSearcher实例
	 * @return AWSearcher实例
	 */
	public static AWSearcher newInstance() {
		return new AWSearcher();
	}

	/**
	 * 构造函数，不对外公开，AWSearcher对象通过newInstance()实例化
	 */
	private AWSearcher() {
		mAWSearcherObj = awSearcherCreate();
	}

	/**
	 * 释放检索实例
	 */
	public void destroy() {
		awSearcherDestroy(mAWSearcherObj);
	}

	/**
	 * 发起检索
	 * @param option 检索参数
	 * @return 是否发起检索成功
	 */
	public boolean search(AWSearchOption option) {
		return searchFromJNI(mAWSearcherObj, option.getParams(),
				option.getPageCapacity(), option.getPageNum());
	}


	private native boolean searchFromJNI(int awSearcherObj, AWSearchParam[] params,
			int pageCapacity, int pageNum);

	private native int awSearcherCreate();

	private native void awSearcherDestroy(int awSearcherObj);

	static {
		// Runs when the class initializes, so the library is loaded before the constructor's
		// native create call.
		System.loadLibrary("navinfoMapSDK");
	}

	/**
	 * 设置检索监听
	 */
	public void setOnGetAWSearchResultListener(
			OnGetAWSearchResultListener listener) {
		this.listener = listener;
	}

}
