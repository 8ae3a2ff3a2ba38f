package com.qualatra.sdk.mapnavictrl;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppNaviResponeNotifyAdapter {

	private static CopyOnWriteArrayList mAllListener = null;
	
	public static void AppNaviResponeNotifyCallBack(int wId,NaviMatchInfo MatchInfo, int wParam) {
		if (mAllListener != null && mAllListener.size() > 0) 
		{
		
			Iterator item = mAllListener.iterator();
			while (item.hasNext()) 
			{
				AppNaviResponeFn fn = (AppNaviResponeFn)item.next();
				fn.NaviResponeNotifyCallBack(wId,MatchInfo,wParam);
			}
		}
	}
	
	public static void removeNaviNotifyListener(AppNaviResponeFn r) {
		if (mAllListener != null) {
			Iterator item = mAllListener.iterator();
			while (item.hasNext()) {
				AppNaviResponeFn fn = (AppNaviResponeFn)item.next();
				if (fn.equals(r)) {
					mAllListener.remove(fn);
					break;
				}
			}
		}
	}

	public static void setNaviNotifyListener(AppNaviResponeFn r) {
		if (mAllListener == null) {
			mAllListener = new CopyOnWriteArrayList();
		}

		boolean isExist = false;
		Iterator item = mAllListener.iterator();
		while (item.hasNext()) {
			AppNaviResponeFn handler = (AppNaviResponeFn)item.next();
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
