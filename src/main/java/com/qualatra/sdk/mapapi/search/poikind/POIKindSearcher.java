/*
 * Wraps a native POI kind searcher that is created in the constructor and afterwards addressed
 * only by its int handle. search passes that handle to native code, and a result handed to the
 * private callback reaches the listener only if one is set.
 */
package com.qualatra.sdk.mapapi.search.poikind;

public class POIKindSearcher {
	
	private int mPOIKindSearcherObj;
	private OnGetPOIKindSearchResultListener listener;

	private native int poiKindSearcherCreate();

	private native boolean searchFromJNI(int POIKindSearcherObj);

	private native void poiKindSearcherDestroy(int POIKindSearcherObj);

	private POIKindSearcher() {
		mPOIKindSearcherObj = poiKindSearcherCreate();
	}
	
	/**
	 * Drops the result silently when no listener has been registered.
	 */
	private void getPOIKindSearchResultCallback(POIKindSearchResult result) {
		if (listener != null) {
			listener.onGetPOIKindSearchResult(result);
		}
	}
	
	public static POIKindSearcher newInstance() {
		return new POIKindSearcher();
	}

	public void destroy() {
		poiKindSearcherDestroy(this.mPOIKindSearcherObj);
	}

	public boolean search() {
		return searchFromJNI(this.mPOIKindSearcherObj);
	}
	
	public void setOnGetPOIKindSearchResultListener(
			OnGetPOIKindSearchResultListener listener) {
		this.listener = listener;
	}
	
	static {
		// Runs at class initialisation, so the library is loaded before any native method can be
		// called.
		System.loadLibrary("navinfoMapSDK");
	}
}
