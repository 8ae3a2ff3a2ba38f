package com.qualatra.sdk.mapnavictrl;

import com.qualatra.sdk.mapshell.MKBaseMapStatus;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppMapStatusChangeNotifyAdapter {

	private static CopyOnWriteArrayList mAllListener = null;
	
	public static void AppMapStatusChangeNotifyCallBack(int wId, int nMapID, MKBaseMapStatus lParam) {
		if (mAllListener != null && mAllListener.size() > 0) 
		{
			Iterator item = mAllListener.iterator();
			while (item.hasNext()) 
			{
				AppMapStatusChangeNotifyFn fn = (AppMapStatusChangeNotifyFn)item.next();
				fn.MapStatusChangeNotifyCallBack(wId, nMapID, lParam);
			}
		}
	}
	
	public static void removeMapStatusChangeListener(AppMapStatusChangeNotifyFn r) {
		if (mAllListener != null) 
		{
			Iterator item = mAllListener.iterator();
			while (item.hasNext()) 
			{
				AppMapStatusChangeNotifyFn fn = (AppMapStatusChangeNotifyFn)item.next();
				if (fn.equals(r)) 
				{
					mAllListener.remove(fn);
					break;
				}
			}
		}
	}
	
	public static void setMapStatusChangeListener(AppMapStatusChangeNotifyFn r) {
		if (mAllListener == null) 
		{
			mAllListener = new CopyOnWriteArrayList();
		}

		boolean isExist = false;
		Iterator item = mAllListener.iterator();
		while (item.hasNext()) 
		{
			AppMapStatusChangeNotifyFn handler = (AppMapStatusChangeNotifyFn)item.next();
			if (handler.equals(r)) 
			{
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
