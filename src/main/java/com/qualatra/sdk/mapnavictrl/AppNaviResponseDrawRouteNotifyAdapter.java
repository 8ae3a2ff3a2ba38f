package com.qualatra.sdk.mapnavictrl;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppNaviResponseDrawRouteNotifyAdapter {

	private static CopyOnWriteArrayList mAllListener = null;
	
	public static void AppNaviResponeDrawRouteNotifyCallBack(NaviDrawRouteArray NaviDrawRouteArray) 
	{
		if (mAllListener != null && mAllListener.size() > 0) 
		{
		
			Iterator item = mAllListener.iterator();
			while (item.hasNext()) 
			{
				AppNaviResponseDrawRouteFn fn = (AppNaviResponseDrawRouteFn)item.next();
				fn.NaviResponeDrawRouteNotifyCallBack(NaviDrawRouteArray);
			}
		}
	}
	
	public static void removeNaviNotifyListener(AppNaviResponseDrawRouteFn r) 
	{
		if (mAllListener != null) {
			Iterator item = mAllListener.iterator();
			while (item.hasNext()) 
			{
				AppNaviResponseDrawRouteFn fn = (AppNaviResponseDrawRouteFn)item.next();
				if (fn.equals(r)) {
					mAllListener.remove(fn);
					break;
				}
			}
		}
	}

	public static void setNaviNotifyListener(AppNaviResponseDrawRouteFn r) 
	{
		if (mAllListener == null) {
			mAllListener = new CopyOnWriteArrayList();
		}

		boolean isExist = false;
		Iterator item = mAllListener.iterator();
		while (item.hasNext()) 
		{
			AppNaviResponseDrawRouteFn handler = (AppNaviResponseDrawRouteFn)item.next();
			if (handler.equals(r)) {
				isExist = true;
				break;
			}
		}
		if (isExist == false) 
		{
			mAllListener.add(r);
		}
	}
}
