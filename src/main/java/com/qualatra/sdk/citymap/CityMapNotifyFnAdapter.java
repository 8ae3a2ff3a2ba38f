package com.qualatra.sdk.citymap;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fans one notification out to every registered listener. The list is created on the first
 * registration.
 */
public class CityMapNotifyFnAdapter {

	private static CopyOnWriteArrayList mAllListener = null;

	public static void CityMapNotifyCallBack(int type, int code, int value) {
		// Does nothing when no listener was ever added or all were removed.
		if (mAllListener != null && mAllListener.size() > 0) {
			// A copy-on-write list iterates a snapshot, so a listener may add or remove listeners
			// during dispatch.
			Iterator iterator = mAllListener.iterator();
			while (iterator.hasNext()) {
				CityMapNotifyFn fn = (CityMapNotifyFn) iterator.next();
				fn.CityMapNotifyCallBack(type, code, value);
			}
		}
	}

	public static void removeCityMapNotifyListener(CityMapNotifyFn listener) {
		if (mAllListener != null) {
			mAllListener.remove(listener);
		}
	}

	public static void setCityMapNotifyListener(CityMapNotifyFn listener) {
		if (mAllListener == null) {
			mAllListener = new CopyOnWriteArrayList();
		}
		// Adding the same listener twice has no effect, so it is called once per event.
		if (!mAllListener.contains(listener)) {
			mAllListener.add(listener);
		}
	}
}
