package com.qualatra.sdk.mapnavictrl;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppBrowseMapNotifyAdapter {

	private static CopyOnWriteArrayList mAllListener = null;
	
	public static void AppBrowseMapNotifyCallBack(int wId, int wParam, String lParam) {
		if (mAllListener != null && mAllListener.size() > 0) {
		
			Iterator item = mAllListener.iterator();
			while (item.hasNext()) {
				AppBrowseMapNotifyFn fn = (AppBrowseMapNotifyFn)item.next();
				fn.BrowseMapNotifyCallBack(wId, wParam, lParam);
			}
		}
	}
	
	public static void removeMapNotifyListener(AppBrowseMapNotifyFn r) {
		if (mAllListener != null) {
			Iterator item = mAllListener.iterator();
			while (item.hasNext()) {
				AppBrowseMapNotifyFn fn = (AppBrowseMapNotifyFn)item.next();
				if (fn.equals(r)) {
					mAllListener.remove(fn);
					break;
				}
			}
		}
	}
	
	public static void setMapNotifyListener(AppBrowseMapNotifyFn r) {
		if (mAllListener == null) {
			mAllListener = new CopyOnWriteArrayList();
		}

		boolean isExist = false;
		Iterator item = mAllListener.iterator();
		while (item.hasNext()) {
			AppBrowseMapNotifyFn handler = (AppBrowseMapNotifyFn)item.next();
			if (handler.equals(r)) {
				isExist = true;
				break;
			}
		}
		if (isExist == false) {
			mAllListener.add(r);
		}
	}
}
