/*
 * Mirrors MapNaviCtrl instances into a native manager, keyed by each control's hashCode.
 * getInstance lazily builds the singleton, the native manager handle and the Java list together.
 * add and remove update both the native side and the list, and destroy releases the handle and
 * clears everything.
 */
package com.qualatra.sdk.mapnavictrlmanager;

import android.util.Log;

import com.qualatra.sdk.mapnavictrl.MapNaviCtrl;

import java.util.ArrayList;
import java.util.Iterator;

public class MapFragmentManager {
	
	private static MapFragmentManager mInstance = null;
	
	private static ArrayList allFragments = null;
	
	/**
	 * Handle from MapNaviCtrlManagerCreate, passed to every native manager call here.
	 */
	private static int mMNManager;
	
	static public void ResetFragmentManager()
	{
		Log.e("NAVI","HHHHHHHHHH ----- ResetFragmentManager 3");
	}
	
	public static MapFragmentManager getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new MapFragmentManager();
			mMNManager = MapNaviCtrlManager.MapNaviCtrlManagerCreate();
			allFragments = new ArrayList();
			Log.d("fragment", "MapFragmentManager -- getInstance");
		}
		return mInstance;
	}
	
	public void add(MapNaviCtrl map)
	{
		if (null == map) {
			return;
		}
		
		// already registered
		Iterator ite = allFragments.iterator();
		// Matching on hashCode makes a second add of the same control a no-op.
		while(ite.hasNext()){
			MapNaviCtrlInfor info = (MapNaviCtrlInfor)ite.next();
			if(info.id == map.hashCode()){
				return;
			}
		}
		
		Log.d("fragment", "MapFragmentManager -- add " + map.hashCode());
		MapNaviCtrlInfor info = new MapNaviCtrlInfor();
		info.id = map.hashCode();
		info.mMapNaviCtrl = map.pMapNaviCtrl;
		MapNaviCtrlManager.MapNaviCtrlManagerAddItem(mMNManager, info);
		allFragments.add(info);
	}
	
	public void remove(MapNaviCtrl map)
	{
		if (map != null) {
			Log.d("fragment", "MapFragmentManager -- remove " + map.hashCode());
			// Native removal runs even when the control was never added to the list.
			MapNaviCtrlManager.MapNaviCtrlManagerRemoveItem(mMNManager, map.hashCode());
			Iterator ite = allFragments.iterator();
			while(ite.hasNext()){
				MapNaviCtrlInfor info = (MapNaviCtrlInfor)ite.next();
				if(info.id == map.hashCode()){
					allFragments.remove(info);
					// Stopping right after the remove keeps the iterator from advancing over a
					// modified list, which would throw ConcurrentModificationException.
					break;
				}
			}
		}
	}
	
	public void recvtouchevent(MapNaviCtrl map)
	{
		if (map != null) {
			Log.d("fragment", "recvtouchevent" + map.hashCode());
		}
	}
	
	public void destroy()
	{
		Log.d("NAVI","HHHHHHHHHH -----MapFragmentManager -- destroy");
		MapNaviCtrlManager.MapNaviCtrlManagerDestroy(mMNManager);	
		allFragments.clear();
		// With mInstance null, the next getInstance creates a new native manager and list.
		mInstance = null;
	}

}
