/*
 * Passes each navigation response, made of an id, a NaviMatchInfo and an int, to every listener in
 * a static list. The list is created on the first registration and holds each listener once,
 * compared by equals.
 */
package com.qualatra.sdk.mapnavictrl;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppNaviResponeNotifyAdapter {

	private static CopyOnWriteArrayList mAllListener = null;
	
	public static void AppNaviResponeNotifyCallBack(int wId,NaviMatchInfo MatchInfo, int wParam) {
		if (mAllListener != null && mAllListener.size() > 0) 
		{
		
			// The snapshot iterator lets listeners add or remove themselves while they are being
			// called; such changes take effect from the next notification on.
			Iterator iterator = mAllListener.iterator();
			while (iterator.hasNext()) 
			{
				AppNaviResponeFn fn = (AppNaviResponeFn)iterator.next();
				fn.NaviResponeNotifyCallBack(wId,MatchInfo,wParam);
			}
		}
	}
	
	public static void removeNaviNotifyListener(AppNaviResponeFn listener) {
		if (mAllListener != null) {
			Iterator iterator = mAllListener.iterator();
			while (iterator.hasNext()) {
				AppNaviResponeFn fn = (AppNaviResponeFn)iterator.next();
				if (fn.equals(listener)) {
					mAllListener.remove(fn);
					break;
				}
			}
		}
	}

	public static void setNaviNotifyListener(AppNaviResponeFn listener) {
		if (mAllListener == null) {
			mAllListener = new CopyOnWriteArrayList();
		}

		boolean isExist = false;
		Iterator iterator = mAllListener.iterator();
		while (iterator.hasNext()) {
			AppNaviResponeFn handler = (AppNaviResponeFn)iterator.next();
			if (handler.equals(listener)) {
				isExist = true;
				break;
			}
		}
		// New listeners are appended at the end, so listeners are called in the order they first
		// registered.
		if (isExist == false) {
			mAllListener.add(listener);
		}
	}
}
