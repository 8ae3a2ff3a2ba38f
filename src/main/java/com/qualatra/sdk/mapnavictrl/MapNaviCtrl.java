/*
 * Thin object wrapper over the static MapNaviCtrlJni calls. MapNaviCtrl_Create stores the handle
 * that native code returns, and every other method passes that handle as its first argument and
 * returns the native result unchanged. The handle is the only state, so Create must run before any
 * other call on an instance. Apart from a few argument conversions the methods add no logic, and
 * the public constants name event, notification, component and raster-operation codes.
 */
package com.qualatra.sdk.mapnavictrl;

import com.qualatra.sdk.mapoverlay.MapOverlayItem;

public class MapNaviCtrl
{
	/**
	 * Native handle set by MapNaviCtrl_Create. It is 0 until then, and because it is public, each
	 * call sends whatever value it holds at that moment.
	 */
	public int pMapNaviCtrl;

	/**
	 * The gesture codes run from 0 to 12 and overlap numerically with the BMN_ codes below, so a
	 * bare int does not show which set it belongs to.
	 */
	public final static int Event_none = 0;
	public final static int Event_clicked = 1;
	public final static int Event_down = 2;
	public final static int Event_swipe = 3;
	public final static int Event_swipe_up = 4;
	public final static int Event_rotation = 5;
	public final static int Event_rotation_up = 6;
	public final static int Event_zoom = 7;
	public final static int Event_zoom_up = 8;
	public final static int Event_zoom_in = 9;
	public final static int Event_zoom_out = 10;
	public final static int Event_fingers_up = 11;
	public final static int Event_longpress = 12;

	/**
	 * These two continue after the 0 to 12 notification block and match none of its values.
	 */
	public final static int BMN_FINISH = 14;
	public final static int BMN_MAP_ANIMATION_CANCEL = 15;

	public final static int BMN_REQUESTING = 0;
	public final static int BMN_REDRAW = 1;
	public final static int BMN_UPDATE = 2;
	public final static int BMN_ERROR = 3;
	public final static int BMN_REQUEST_SIZE = 4;
	public final static int BMN_RECEIVE_SIZE = 5;
	public final static int BMN_RC_UPDATE = 6;
	public final static int BMN_CLEAN_ALL_UPDATE = 7;
	public final static int BMN_MAP_DATA_UPDATE = 8;
	public final static int BMN_MAP_LOAD_FINISH = 9;
	public final static int BMN_MAP_ANIMATION_START = 10;
	public final static int BMN_MAP_ANIMATION_FINISH = 11;
	public final static int BMN_MAP_MOVE_FINISH = 12;

	// 组件类型
	public final static int COM_NONE = 0;
	/**
	 * Each component flag sits in its own bit (0x1, 0x10, 0x100, 0x1000), so OR-ing them gives
	 * distinct values; for example, COM_ROAD_CONDITION | COM_SHOWPOI is 4097.
	 */
	public final static int COM_ROAD_CONDITION = 1;
	public final static int COM_TRAFFIC_EVENT = 16;
	public final static int COM_INTERACTIVE_ROAD = 256;
	public final static int COM_SHOWPOI = 4096;
	public static final int RO_OR = 0;
	public static final int RO_XOR = 1;
	public static final int RO_COPY = 2;
	public static final int RO_NOT = 3;

	/**
	 * Does no native work; nothing is allocated until MapNaviCtrl_Create is called.
	 */
	public MapNaviCtrl()
	{
	}

	public void MapNaviCtrl_SetVoiceBusy(boolean busy)
	{
		MapNaviCtrlJni.MapNaviCtrl_SetVoiceBusy(pMapNaviCtrl, busy);
	}

	public void MapNaviCtrl_Create(int width, int height)
	{
		// Replaces the stored handle with the newly returned one, so this object no longer holds
		// any earlier handle.
		pMapNaviCtrl = MapNaviCtrlJni.MapNaviCtrl_Create(width, height);
	}

	public void MapNaviCtrl_Init()
	{
		MapNaviCtrlJni.MapNaviCtrl_Init(pMapNaviCtrl);
	}

	public void MapNaviCtrl_Fini()
	{
		MapNaviCtrlJni.MapNaviCtrl_Fini(pMapNaviCtrl);
	}

	public void MapNaviCtrl_Destroy()
	{
		// pMapNaviCtrl keeps its value after this call.
		MapNaviCtrlJni.MapNaviCtrl_Destroy(pMapNaviCtrl);
	}

	public boolean MapNaviCtrl_ShowNaviView(NaviAdditionalEnvironment EnviInfo)
	{
		return MapNaviCtrlJni.MapNaviCtrl_ShowNaviView(pMapNaviCtrl, EnviInfo);
	}

	public void MapNaviCtrl_EnterMapView()
	{
		MapNaviCtrlJni.MapNaviCtrl_EnterMapView(pMapNaviCtrl);
	}

	public void MapNaviCtrl_StopNavi()
	{
		MapNaviCtrlJni.MapNaviCtrl_StopNavi(pMapNaviCtrl);
	}

	public boolean MapNaviCtrl_NaviCreate()
	{
		return MapNaviCtrlJni.MapNaviCtrl_NaviCreate(pMapNaviCtrl);
	}

	public void MapNaviCtrl_NaviDestroy()
	{
		MapNaviCtrlJni.MapNaviCtrl_NaviDestroy(pMapNaviCtrl);
	}

	public boolean MapNaviCtrl_NaviUpdateGPS(double lon, double lat, double direction, double speed)
	{
		// Longitude comes before latitude here, unlike RailSearcher, which passes latitude first.
		return MapNaviCtrlJni.MapNaviCtrl_NaviUpdateGPS(pMapNaviCtrl, lon, lat, direction, speed);
	}

	public boolean MapNaviCtrl_NaviUseTrajectory(boolean Use)
	{
		return MapNaviCtrlJni.MapNaviCtrl_NaviUseTrajectory(pMapNaviCtrl, Use);
	}

	public boolean MapNaviCtrl_NaviRecordTrajectory(boolean Record)
	{
		return MapNaviCtrlJni.MapNaviCtrl_NaviRecordTrajectory(pMapNaviCtrl, Record);
	}

	public void MapNaviCtrl_NaviIsOver(boolean IsOver)
	{
		MapNaviCtrlJni.MapNaviCtrl_NaviIsOver(pMapNaviCtrl, IsOver);
	}

	public void MapNaviCtrl_NaviNotify()
	{
		MapNaviCtrlJni.MapNaviCtrl_NaviNotify(pMapNaviCtrl);
	}

	public void MapNaviCtrl_NaviPauseSimulateShow()
	{
		MapNaviCtrlJni.MapNaviCtrl_NaviPauseSimulateShow(pMapNaviCtrl);
	}

	public String MapNaviCtrl_GetRectName(int wRadius, int wScreenX, int wScreenY)
	{
		// Turns a centre and a radius into a square with sides of 2*radius: radius 10 at (100,
		// 200) sends (90, 190, 110, 210).
		return MapNaviCtrlJni.MapNaviCtrl_GetRectName(pMapNaviCtrl, wScreenX - wRadius, wScreenY - wRadius, wScreenX + wRadius, wScreenY + wRadius);
	}

	public MapScaleInfo MapNaviCtrl_GetMapScale()
	{
		return MapNaviCtrlJni.MapNaviCtrl_GetMapScale(pMapNaviCtrl);
	}

	public int MapNaviCtrl_GetMapDirection()
	{
		return MapNaviCtrlJni.MapNaviCtrl_GetMapDirection(pMapNaviCtrl);
	}

	public int MapNaviCtrl_GetMapZoomratio()
	{
		return MapNaviCtrlJni.MapNaviCtrl_GetMapZoomratio(pMapNaviCtrl);
	}

	public int MapNaviCtrl_GetLimitSpeed()
	{
		return MapNaviCtrlJni.MapNaviCtrl_GetLimitSpeed(pMapNaviCtrl);
	}

	public void MapNaviCtrl_MapStart()
	{
		MapNaviCtrlJni.MapNaviCtrl_MapStart(pMapNaviCtrl);
	}

	public void MapNaviCtrl_MapStop()
	{
		MapNaviCtrlJni.MapNaviCtrl_MapStop(pMapNaviCtrl);
	}

	public void MapNaviCtrl_MapRedraw()
	{
		MapNaviCtrlJni.MapNaviCtrl_MapRedraw(pMapNaviCtrl);
	}

	public void MapNaviCtrl_MapNotify()
	{
		MapNaviCtrlJni.MapNaviCtrl_MapNotify(pMapNaviCtrl);
	}

	public boolean MapNaviCtrl_ShowComponents(int OpenComType)
	{
		// OpenComType is forwarded as is, so a value with several flags combined reaches native
		// code unchanged.
		return MapNaviCtrlJni.MapNaviCtrl_ShowComponents(pMapNaviCtrl, OpenComType);
	}

	public boolean MapNaviCtrl_MapSize(int width, int height)
	{
		return MapNaviCtrlJni.MapNaviCtrl_MapSize(pMapNaviCtrl, width, height);
	}

	public void MapNaviCtrl_Update()
	{
		MapNaviCtrlJni.MapNaviCtrl_Update(pMapNaviCtrl);
	}

	public void MapNaviCtrl_SetDirection(int nDirectionMode)
	{
		// Only mode 0 maps to true; every other value, including negatives such as -1, maps to
		// false.
		if (nDirectionMode == 0)
		{
			// Returns early so that exactly one native call is made per invocation.
			MapNaviCtrlJni.MapNaviCtrl_SetDirection(pMapNaviCtrl, true);
			return;
		}

		MapNaviCtrlJni.MapNaviCtrl_SetDirection(pMapNaviCtrl, false);
	}

	public void MapNaviCtrl_CircumventUpdateOrNot(boolean bIsCiucumventUpdate)
	{
		MapNaviCtrlJni.MapNaviCtrl_CircumventUpdateOrNot(pMapNaviCtrl, bIsCiucumventUpdate);
	}

	public boolean MapNaviCtrl_KeyTouchEvent(int type, float x, float y, float offset )
	{
		// The type code and coordinates pass through unchanged, and the boolean comes straight
		// from native code.
		return MapNaviCtrlJni.MapNaviCtrl_KeyTouchEvent(pMapNaviCtrl, type, x, y,offset);
	}

	// ShowGeneralRouteShow
	// 参数介绍
	// NaviEnvironment			*pAddEnvironment,	附加信息
	// PosEnvironment			*pPosEnvironment,   地图上面坐标位置
	// UINT32					strategy			偏好
	public boolean MapNaviCtrl_ShowGeneralRouteView(NaviEnvironment pAddEnvironment, PosEnvironment pPosEnvironment, int strategy)
	{
		// The strategy value is passed on as given; this class does not check its range.
		return MapNaviCtrlJni.MapNaviCtrl_ShowGeneralRouteView(pMapNaviCtrl, pAddEnvironment, pPosEnvironment, strategy);
	}

	// 设置指定路线是否显示
	public void MapNaviCtrl_SetObviousGeneralRoute(int RouteIndex, boolean bShow)
	{
		MapNaviCtrlJni.MapNaviCtrl_SetObviousGeneralRoute(pMapNaviCtrl, RouteIndex, bShow);
	}

	// 设置Item
	public void MapNaviCtrl_SetCurrentImage(int RouteIndex, MapOverlayItem OverlayItem)
	{
		MapNaviCtrlJni.MapNaviCtrl_SetCurrentImage(pMapNaviCtrl, RouteIndex, OverlayItem);
	}

	// 放大到路线范围
	public boolean zoomToRouteBound()
	{
		return MapNaviCtrlJni.MapNaviCtrl_zoomToRouteBound(pMapNaviCtrl);
	}

	// 设置画线的类型
	public void MapNaviCtrl_SetDrawLineProperty(int dwType, int nNoPassLayer, int nNoPassWidth, int nNoPassColor, int NewLine_Layer)
	{
		MapNaviCtrlJni.MapNaviCtrl_SetDrawLineProperty(pMapNaviCtrl, dwType, nNoPassLayer, nNoPassWidth, nNoPassColor, NewLine_Layer);
	}

	// 设置导航退出关键字
	public void MapNaviCtrl_StopDrawKeepNavi(boolean bStopDrawKeep)
	{
		MapNaviCtrlJni.MapNaviCtrl_StopDrawKeepNavi(pMapNaviCtrl, bStopDrawKeep);
	}

	public void MapNaviCtrl_ResumeSimulateShow()
	{
		MapNaviCtrlJni.MapNaviCtrl_ResumeSimulateShow(pMapNaviCtrl);
	}

	public void MapNaviCtrl_SetSimulateSpeed(boolean bShowSimulateSpeed)
	{
		// Sends only the boolean; no speed value is passed from Java.
		MapNaviCtrlJni.MapNaviCtrl_SetSimulateSpeed(pMapNaviCtrl, bShowSimulateSpeed);
	}
}
