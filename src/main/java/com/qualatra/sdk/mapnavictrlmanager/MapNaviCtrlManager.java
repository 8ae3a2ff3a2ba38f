/*
 * Declares static native entry points, implemented outside Java through JNI, for a manager object
 * held as an int handle. MapNaviCtrlManagerCreate is the only method that returns such an int, and
 * every other method takes it as its first argument, so a handle from Create is needed before the
 * rest can be called.
 */
package com.qualatra.sdk.mapnavictrlmanager;

public class MapNaviCtrlManager {
	public static native int MapNaviCtrlManagerCreate();
	public static native void MapNaviCtrlManagerDestroy(int pMapNaviCtrlManager);
	public static native void MapNaviCtrlManagerReset(int pMapNaviCtrlManager);
	public static native void MapNaviCtrlManagerSetNeedActivity(int pMapNaviCtrlManager, int needActivity);
	public static native void MapNaviCtrlManagerAddItem(int pMapNaviCtrlManager, MapNaviCtrlInfor mapMapNaviCtrlInfor);
	public static native void MapNaviCtrlManagerRemoveItem(int pMapNaviCtrlManager, int mapID);
}
