/*
 * Sends each map status change, with its map id and an MKBaseMapStatus, to every registered
 * listener. The listeners sit in one static list that is created lazily and shared by all callers.
 */
package com.qualatra.sdk.mapnavictrl;

import com.qualatra.sdk.mapshell.MKBaseMapStatus;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppMapStatusChangeNotifyAdapter {

	private static CopyOnWriteArrayList mAllListener = null;
	
	public static void AppMapStatusChangeNotifyCallBack(int wId, int nMapID, MKBaseMapStatus lParam) {
		if (mAllListener != null && mAllListener.size() > 0) 
		{
			Iterator iterator = mAllListener.iterator();
			while (iterator.hasNext()) 
			{
				AppMapStatusChangeNotifyFn fn = (AppMapStatusChangeNotifyFn)iterator.next();
				fn.MapStatusChangeNotifyCallBack(wId, nMapID, lParam);
			}
		}
	}
	
	public static void removeMapStatusChangeListener(AppMapStatusChangeNotifyFn listener) {
		if (mAllListener != null) 
		{
			Iterator iterator = mAllListener.iterator();
			while (iterator.hasNext()) 
			{
				AppMapStatusChangeNotifyFn fn = (AppMapStatusChangeNotifyFn)iterator.next();
				// Matching uses equals, so a distinct object that equals the argument is removed
				// too. Only the first match is removed, which is enough because registration never
				// adds duplicates.
				if (fn.equals(listener)) 
				{
					mAllListener.remove(fn);
					break;
				}
			}
		}
	}
	
	public static void setMapStatusChangeListener(AppMapStatusChangeNotifyFn listener) {
		if (mAllListener == null) 
		{
			mAllListener = new CopyOnWriteArrayList();
		}

		boolean isExist = false;
		Iterator iterator = mAllListener.iterator();
		while (iterator.hasNext()) 
		{
			AppMapStatusChangeNotifyFn handler = (AppMapStatusChangeNotifyFn)iterator.next();
			// A listener equal to one already present is skipped, so registering twice still gives
			// one call per notification.
			if (handler.equals(listener)) 
			{
				isExist = true;
				break;
			}
		}
		if (isExist == false) 
		{
			mAllListener.add(listener);
		}
	}
}
