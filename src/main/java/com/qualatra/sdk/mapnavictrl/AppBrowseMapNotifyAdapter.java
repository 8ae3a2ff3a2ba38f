/*
 * Keeps one process-wide list of browse-map listeners, with no duplicates, and passes each
 * incoming notification to all of them in registration order. The list is created on the first
 * registration, so dispatch and removal do nothing before then.
 */
package com.qualatra.sdk.mapnavictrl;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppBrowseMapNotifyAdapter {

	private static CopyOnWriteArrayList mAllListener = null;
	
	public static void AppBrowseMapNotifyCallBack(int wId, int wParam, String lParam) {
		if (mAllListener != null && mAllListener.size() > 0) {
		
			// Iterating a CopyOnWriteArrayList walks a snapshot, so a listener that unregisters
			// during its callback causes no exception and is still called in this pass.
			Iterator iterator = mAllListener.iterator();
			while (iterator.hasNext()) {
				AppBrowseMapNotifyFn fn = (AppBrowseMapNotifyFn)iterator.next();
				fn.BrowseMapNotifyCallBack(wId, wParam, lParam);
			}
		}
	}
	
	public static void removeMapNotifyListener(AppBrowseMapNotifyFn listener) {
		if (mAllListener != null) {
			Iterator iterator = mAllListener.iterator();
			while (iterator.hasNext()) {
				AppBrowseMapNotifyFn fn = (AppBrowseMapNotifyFn)iterator.next();
				if (fn.equals(listener)) {
					mAllListener.remove(fn);
					break;
				}
			}
		}
	}
	
	public static void setMapNotifyListener(AppBrowseMapNotifyFn listener) {
		if (mAllListener == null) {
			mAllListener = new CopyOnWriteArrayList();
		}

		boolean isExist = false;
		Iterator iterator = mAllListener.iterator();
		while (iterator.hasNext()) {
			AppBrowseMapNotifyFn handler = (AppBrowseMapNotifyFn)iterator.next();
			if (handler.equals(listener)) {
				isExist = true;
				break;
			}
		}
		if (isExist == false) {
			mAllListener.add(listener);
		}
	}
}
