/*
 * Hands each NaviDrawRouteArray, as the same reference, to every registered
 * AppNaviResponseDrawRouteFn in registration order. The listeners live in one static list that is
 * created on the first registration and holds each listener once.
 */
package com.qualatra.sdk.mapnavictrl;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppNaviResponseDrawRouteNotifyAdapter {

	private static CopyOnWriteArrayList mAllListener = null;
	
	public static void AppNaviResponeDrawRouteNotifyCallBack(NaviDrawRouteArray drawRouteArray) 
	{
		// Both checks are needed: the list is null until the first registration and can be empty
		// after all listeners are removed.
		if (mAllListener != null && mAllListener.size() > 0) 
		{
		
			Iterator iterator = mAllListener.iterator();
			while (iterator.hasNext()) 
			{
				AppNaviResponseDrawRouteFn fn = (AppNaviResponseDrawRouteFn)iterator.next();
				fn.NaviResponeDrawRouteNotifyCallBack(drawRouteArray);
			}
		}
	}
	
	public static void removeNaviNotifyListener(AppNaviResponseDrawRouteFn listener) 
	{
		if (mAllListener != null) {
			Iterator iterator = mAllListener.iterator();
			while (iterator.hasNext()) 
			{
				AppNaviResponseDrawRouteFn fn = (AppNaviResponseDrawRouteFn)iterator.next();
				if (fn.equals(listener)) {
					// Removing from the list while iterating it works here because the iterator
					// reads a snapshot.
					mAllListener.remove(fn);
					break;
				}
			}
		}
	}

	public static void setNaviNotifyListener(AppNaviResponseDrawRouteFn listener) 
	{
		if (mAllListener == null) {
			mAllListener = new CopyOnWriteArrayList();
		}

		boolean isExist = false;
		Iterator iterator = mAllListener.iterator();
		while (iterator.hasNext()) 
		{
			AppNaviResponseDrawRouteFn handler = (AppNaviResponseDrawRouteFn)iterator.next();
			if (handler.equals(listener)) {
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
