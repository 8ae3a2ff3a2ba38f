/*
 * Declares the Java side of a native map and navigation controller: every method is a static
 * native call, so the class keeps no state of its own. MapNaviCtrl_Create takes a transport and a
 * display view type and returns an int. Every other method takes an int handle as its first
 * argument, so that native-side value is the state all the calls share. Plain data classes in this
 * package carry settings in (NaviEnvironment, PosEnvironment, NaviAdditionalEnvironment) and
 * results out (MapScaleInfo). Any call throws UnsatisfiedLinkError unless a native library
 * providing these symbols has been loaded first.
 */
package com.qualatra.sdk.mapnavictrl;

import com.qualatra.sdk.mapoverlay.MapOverlayItem;

public class MapNaviCtrlJni {
	public static native void MapNaviCtrl_CircumventUpdateOrNot(int handle,boolean bOrNot);
	/**
	 * Route settings travel in NaviEnvironment, and the start, end and via points travel in
	 * PosEnvironment.
	 */
	public static native boolean MapNaviCtrl_ShowGeneralRouteView(int handle,NaviEnvironment pst,PosEnvironment posenv,int routetype);
	/**
	 * Returns the int that every other method here takes as its handle argument.
	 */
	public static native int MapNaviCtrl_Create(int transport,int displayViewType);
	public static native void MapNaviCtrl_Destroy(int handle);
	public static native void MapNaviCtrl_Init(int handle);
	public static native void MapNaviCtrl_Fini(int handle);
	public static native void MapNaviCtrl_MapStart(int handle);
	public static native void MapNaviCtrl_MapStop(int handle);
	public static native void MapNaviCtrl_Update(int handle);
	public static native void MapNaviCtrl_MapNotify(int handle);
	public static native void MapNaviCtrl_NaviNotify(int handle);
	public static native boolean MapNaviCtrl_MapSize(int handle, int iNew_x, int iNew_y);
	public static native String MapNaviCtrl_GetRectName(int handle, int x1, int y1, int x2, int y2);
	/**
	 * MapScaleInfo has only public fields and a default constructor, so the native side fills its
	 * fields directly.
	 */
	public static native MapScaleInfo MapNaviCtrl_GetMapScale(int handle);
	public static native void MapNaviCtrl_SetSimulateSpeed(int handle, boolean bOrNot);
	public static native boolean MapNaviCtrl_ShowComponents(int handle, int uType);
	public static native void MapNaviCtrl_SetVoiceBusy(int handle, boolean bBusy);
	public static native void MapNaviCtrl_ResumeSimulateShow(int handle);
	public static native int MapNaviCtrl_GetMapZoomratio(int handle);
	public static native void MapNaviCtrl_SetDirection(int handle, boolean bDirection);
	public static native int MapNaviCtrl_GetMapDirection(int handle);
	public static native void MapNaviCtrl_SetObviousGeneralRoute(int handle, int iViaIndex, boolean bOrNot);
	public static native void MapNaviCtrl_NaviDestroy(int handle);
	public static native boolean MapNaviCtrl_KeyTouchEvent(int handle, int event, float x, float y, float z);
	public static native void MapNaviCtrl_MapRedraw(int handle);
	public static native void MapNaviCtrl_SetDrawLineProperty(int handle,int iLineWidth,int iLineType,int wRed,int wGreen,int wBlue);
	public static native boolean MapNaviCtrl_NaviCreate(int handle);
	public static native boolean MapNaviCtrl_NaviRecordTrajectory(int handle, boolean bEnable);
	public static native boolean MapNaviCtrl_NaviUseTrajectory(int handle, boolean bEnable);
	public static native void MapNaviCtrl_NaviIsOver(int handle, boolean bEnable);
	public static native boolean MapNaviCtrl_NaviUpdateGPS(int handle,double dblX, double dblY, double dblD, double dblV);
	public static native void MapNaviCtrl_NaviPauseSimulateShow(int handle);
	public static native void MapNaviCtrl_ResumeDrawAndNavi(int handle);
	public static native void MapNaviCtrl_StopDrawKeepNavi(int handle, boolean bEnable);
	public static native void MapNaviCtrl_StopNavi(int handle);
	public static native void MapNaviCtrl_EnterMapView(int handle);
	/**
	 * NaviAdditionalEnvironment carries the route index and the simulation flag.
	 */
	public static native boolean MapNaviCtrl_ShowNaviView(int handle, NaviAdditionalEnvironment naviadditionalenv);
	public static native void MapNaviCtrl_SetCurrentImage(int handle,int iSize, MapOverlayItem item);
	public static native boolean MapNaviCtrl_zoomToRouteBound(int handle);
	public static native int MapNaviCtrl_GetLimitSpeed(int handle);
    
}
