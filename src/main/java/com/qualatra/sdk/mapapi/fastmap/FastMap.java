/*
 * Thin Java wrapper over native fast-map calls. The constructor copies the native
 * navigation-control handle from the MapView once. The get and set methods pass that handle, along
 * with the mesh info, to the static native methods.
 */
package com.qualatra.sdk.mapapi.fastmap;

import com.qualatra.sdk.mapapi.map.MapView;

public class FastMap {

	public static native int McFastMapControlCreate(int nMapCtrl);
	public static native void  McFastMapControlDestory(int nCtrl);

    public static native void setScreenNeedMeshInfo(int nCtrl, ScreenNeedMeshInfo pKPI);
    public static native ScreenNeedMeshInfo getScreenNeedMeshInfo(int nCtrl);

    
	/**
	 * Stays 0 until the constructor copies the handle.
	 */
	private int mapNaviCtrl = 0;	
	public FastMap(MapView mapView){
		// The MapView's navigation control must already exist, because its handle is read only
		// here.
		this.mapNaviCtrl = mapView.getMapNaviCtrl().pMapNaviCtrl;
	}
	
    public void FastMapDestory(){
    	
    }

    public ScreenNeedMeshInfo getScreenNeedMeshInfo() {
    	return FastMap.getScreenNeedMeshInfo(mapNaviCtrl);
    
    }

    public void setScreenNeedMeshInfo(ScreenNeedMeshInfo pKPI) {

    	FastMap.setScreenNeedMeshInfo(mapNaviCtrl, pKPI);

    }

}
