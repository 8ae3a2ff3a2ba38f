package com.qualatra.sdk.citymap;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class CityMapNotifyFnAdapter {

	private static CopyOnWriteArrayList mAllListener = null;

	public static void CityMapNotifyCallBack(int type, int code, int value) {
		if (mAllListener != null && mAllListener.size() > 0) {
			Iterator item = mAllListener.iterator();
			while (item.hasNext()) {
				CityMapNotifyFn fn = (CityMapNotifyFn) item.next();
				fn.CityMapNotifyCallBack(type, code, value);
			}
		}
	}

	public static void removeCityMapNotifyListener(CityMapNotifyFn r) {
		if (mAllListener != null) {
			mAllListener.remove(r);
		}
	}

	public static void setCityMapNotifyListener(CityMapNotifyFn r) {
		if (mAllListener == null) {
			mAllListener = new CopyOnWriteArrayList();
		}
		if (!mAllListener.contains(r)) {
			mAllListener.add(r);
		}
	}
}
