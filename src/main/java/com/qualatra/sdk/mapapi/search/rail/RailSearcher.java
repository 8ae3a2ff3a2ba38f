/*
 * Wraps one native rail searcher. newInstance is the only way to build one, and it creates the
 * native object and keeps its int handle. railSearch and destroy pass that handle back to native
 * code, and each result goes through getRailSearchResultCallback to the one listener set last.
 */
package com.qualatra.sdk.mapapi.search.rail;

public class RailSearcher {

	private int mRailSearcherObj;
	private OnGetRailSearchResultListener listener;

	private native int railSearcherCreate();

	private native boolean RailSearchFromJNI(int RailSearcherObj,
			String userid, String version, double lat, double lon);

	private native void railSearcherDestroy(int RailSearcherObj);

	private RailSearcher() {
		mRailSearcherObj = railSearcherCreate();
	}

	private void getRailSearchResultCallback(RailSearchResult result) {
		if (listener != null) {
			listener.onGetRailSearchResult(result);
		}
	}

	public static RailSearcher newInstance() {
		return new RailSearcher();
	}

	public void destroy() {
		railSearcherDestroy(this.mRailSearcherObj);
	}

	public boolean railSearch(RailSearchOption option) {
		
		// Divides each integer coordinate by 3.6E6, so 144000000 becomes 40.0.
		double lat = option.getLocation().getLatitudeE6() / 3.6E6;
		double lon = option.getLocation().getLongitudeE6() / 3.6E6;
		return RailSearchFromJNI(this.mRailSearcherObj, option.getUserid(),
				option.getVersion(), lat, lon);
	}

	public void setOnGetRailSearchResultListener(
			OnGetRailSearchResultListener listener) {
		this.listener = listener;
	}

	static {
		System.loadLibrary("navinfoMapSDK");
	}
}
