/*
 * Wraps a MapNaviCtrl engine for route planning and turn-by-turn guidance, and turns its numbered
 * engine events into typed callbacks for the app. NaviControllerCreate registers this object with
 * both notify adapters, and the engine then calls NaviResponeNotifyCallBack and
 * NaviResponeDrawRouteNotifyCallBack. A small status value (default, plan, navi) decides which
 * listener receives each event. NaviRoutePlan moves to plan, NaviRouteOrdinaryNavi requires plan
 * and moves to navi, and NaviStopShow steps back one level. NaviSetPlanParamemter must be called
 * before NaviRoutePlan, and the three listeners are static, so every instance shares them.
 */
package com.qualatra.sdk.navishell;

import android.util.Log;

import com.qualatra.sdk.mapnavictrl.AppNaviResponeFn;
import com.qualatra.sdk.mapnavictrl.AppNaviResponeNotifyAdapter;
import com.qualatra.sdk.mapnavictrl.AppNaviResponseDrawRouteFn;
import com.qualatra.sdk.mapnavictrl.AppNaviResponseDrawRouteNotifyAdapter;
import com.qualatra.sdk.mapnavictrl.MapNaviCtrl;
import com.qualatra.sdk.mapnavictrl.NaviAdditionalEnvironment;
import com.qualatra.sdk.mapnavictrl.NaviDrawRouteArray;
import com.qualatra.sdk.mapnavictrl.NaviEnvironment;
import com.qualatra.sdk.mapnavictrl.NaviMatchInfo;
import com.qualatra.sdk.mapnavictrl.PosEnvironment;
import com.qualatra.sdk.mapnavictrl.Position;
import com.qualatra.sdk.naviapi.NaviState;

import java.util.ArrayList;

public class NaviBaseController implements AppNaviResponeFn, AppNaviResponseDrawRouteFn {
	/**
	 * The listeners are static, so all instances share them: setting one through any controller
	 * replaces it for all, and NaviControllerDestroy on any instance clears all three.
	 */
	private static NaviRoutePlanCBFn RPcallbackfn = null;
	private static NaviOrdinaryNaviCBFn ONcallbackfn = null;
	private static NaviDRLineCBFn DRLinecallbackfn = null;
	/**
	 * Engine handle given to NaviControllerCreate and dropped by NaviControllerDestroy; while it
	 * is null, most public methods do nothing or return false.
	 */
	private MapNaviCtrl pmyCtrl = null;
	/**
	 * Plan settings stored by NaviSetPlanParamemter; NaviRoutePlan returns false while this is
	 * null.
	 */
	private NaviEnvironment	pmyPlan = null;
	private int ndemoweather = 0;
	/**
	 * Starts as true, so GPS fixes are ignored until NaviRouteOrdinaryNavi succeeds with
	 * bSimulation false.
	 */
	private boolean BSimulationNavi = true;
	/**
	 * Status that routes engine events: DEFAULT forwards nothing, PLAN feeds RPcallbackfn, NAVI
	 * feeds ONcallbackfn.
	 */
	private int iStatus = HANDLESTATUS_DEFAULT;
	/**
	 * Last cue type and distance, kept across events because position-only event 4 carries no cue
	 * data; -1 and 0 mean no cue seen since the last successful guidance start.
	 */
	private int nLastCueType = -1;
	private int nLastCueDis = 0;
	
	private static final int HANDLESTATUS_DEFAULT = 0;
	private static final int HANDLESTATUS_PLAN = 1;
	private static final int HANDLESTATUS_NAVI = 2;
	
	private static final int NAVIMAPDIRECTION_NORTH = 0;
	private static final int NAVIMAPDIRECTION_TURNWITHMAP = 1;
	
	private static final int NAVIROADCONDITIONS_NORMAL = 0;
	private static final int NAVIROADCONDITIONS_REALTIME =1;
	
	
	/**
	 * Native call that receives the engine's integer handle pMapNaviCtrl, not the MapNaviCtrl
	 * object.
	 */
	public static native void setCarImage(int pmyctrl,int itype,int ipath);
	
	/**
	 * Creates the engine, enables its notifications, then registers this object with both
	 * adapters; it must run before any other method. The passed controller is later destroyed by
	 * NaviControllerDestroy.
	 */
	public void NaviControllerCreate(MapNaviCtrl pmyMapNaviCtrl) {
		pmyCtrl = pmyMapNaviCtrl;
		pmyCtrl.MapNaviCtrl_NaviCreate();
		pmyCtrl.MapNaviCtrl_NaviNotify();
		AppNaviResponeNotifyAdapter.setNaviNotifyListener(this);
		AppNaviResponseDrawRouteNotifyAdapter.setNaviNotifyListener(this);
	}
	
	/**
	 * Destroys the engine before dropping the reference and unregistering. iStatus is left
	 * unchanged, so after a new create the old status still gates calls.
	 */
	public void NaviControllerDestroy() {
		pmyCtrl.MapNaviCtrl_NaviDestroy();
		pmyCtrl = null;
		RPcallbackfn = null;
		ONcallbackfn = null;
		DRLinecallbackfn = null;
		AppNaviResponeNotifyAdapter.removeNaviNotifyListener(this);
		AppNaviResponseDrawRouteNotifyAdapter.removeNaviNotifyListener(this);
	}

	
	/**
	 * Passing true stops map drawing while guidance keeps running; false resumes drawing.
	 */
	public void NaviControllerIsInBackground(boolean bIsInBackground) {
		if (pmyCtrl != null)
		{
			pmyCtrl.MapNaviCtrl_StopDrawKeepNavi(bIsInBackground);
		}
	}
	
	/*注意：调用此函数要验证是否处在导航以及真实导航状态中*/
	public boolean NaviControllerNaviUpdateGPS(double dLon, double dLat, double dGSpeed, double dDirection) {
		// Only real guidance accepts fixes; during planning, simulation or before create this
		// returns false without touching the engine.
		if (pmyCtrl != null && HANDLESTATUS_NAVI == iStatus && BSimulationNavi == false)
		{
			// The engine takes direction before speed, the reverse of this method's parameter
			// order.
			return pmyCtrl.MapNaviCtrl_NaviUpdateGPS(dLon, dLat, dDirection, dGSpeed);
		}
		return false;
	}

	
	public void NaviControllerResumeSimulateNavi()
	{
		// Only meaningful in navi status; in other states the call is silently skipped.
		if (pmyCtrl != null && HANDLESTATUS_NAVI == iStatus)
		{
			pmyCtrl.MapNaviCtrl_ResumeSimulateShow();
		}
	}


	public void  NaviControllerSetCurrentImage(int layer,int itemHash)
	{
		if(pmyCtrl != null)
		{
			// Passes the engine's native handle field together with the layer and item values
			// unchanged.
			setCarImage(pmyCtrl.pMapNaviCtrl, layer, itemHash);
		}
	}


	/**
	 * A null listener stops route-line delivery, because NaviResponeDrawRouteNotifyCallBack checks
	 * for it.
	 */
	public void  NaviControllerSetDRLineListener(NaviDRLineCBFn DRLineListener)
	{
		DRLinecallbackfn = DRLineListener;
	}
	
	
	public void  NaviControllerSetDrawLineProperty(int iNormalIndex, int iNormalWidth, int nNormalColor, 
			int iSpareIndex, int iSpareWidth)
	{
		if (pmyCtrl != null)
		{
			// Values are forwarded unchanged; no range checks are done here.
			pmyCtrl.MapNaviCtrl_SetDrawLineProperty(iNormalIndex,iNormalWidth,nNormalColor,iSpareIndex,iSpareWidth);
		}
	}
	
	
	public void  NaviControllerSetNaviDirection(int iDirection)
	{
		if (pmyCtrl != null)
		{
			pmyCtrl.MapNaviCtrl_SetDirection(iDirection);
		}
	}


	/**
	 * Replaces the shared guidance listener; with it null, every event is dropped while in navi
	 * status.
	 */
	public void  NaviControllerSetNaviListener(NaviOrdinaryNaviCBFn NaviListener)
	{
		ONcallbackfn = NaviListener;
	}
	
	public void  NaviControllerSetNaviSpeed(boolean bSpeed)
	{
		if (pmyCtrl != null)
		{
			// Forwarded only when the engine exists; there is no status check, unlike pause and
			// resume.
			pmyCtrl.MapNaviCtrl_SetSimulateSpeed(bSpeed);
		}
	}


	public void NaviControllerSetNaviVoiceBusy(boolean bVoiceBusy)
	{
		if (pmyCtrl != null) {
			pmyCtrl.MapNaviCtrl_SetVoiceBusy(bVoiceBusy);
		}
	}

	
	public void NaviControllerSetPauseSimulateNavi()
	{
		if (pmyCtrl != null && HANDLESTATUS_NAVI == iStatus)
		{
			pmyCtrl.MapNaviCtrl_NaviPauseSimulateShow();
		}
	}


	/**
	 * Replaces the shared planning listener; with it null, every event is dropped while in plan
	 * status.
	 */
	public void NaviControllerSetPlanListener(NaviRoutePlanCBFn PlanListener)
	{
		RPcallbackfn = PlanListener;
	}

	
	/**
	 * Sends the routes with flag 0 when the array holds at least one entry; an empty or partly
	 * null array is reported as null with flag 1. Nothing is sent without a route-line listener,
	 * whatever the status.
	 */
	public void NaviResponeDrawRouteNotifyCallBack(NaviDrawRouteArray pDrawRouteArray)
	{
		Log.e("", "jdoedr--------getRoute OK");

		if (pDrawRouteArray != null && DRLinecallbackfn != null)
		{
			if (pDrawRouteArray.nCount > 0 && pDrawRouteArray.pDrawRouteInfo != null)
			{
				DRLinecallbackfn.NaviDRLineCallBack(pDrawRouteArray,0);
			}
			else
			{
				Log.e("", "jdoedr--------getRoute null del");
				DRLinecallbackfn.NaviDRLineCallBack(null,1);
			}
		}
	}

	/**
	 * Maps engine event numbers 0 to 12 onto listener calls; only 0 to 7 reach a listener, and
	 * each of those cases checks the status again.
	 */
	public void NaviResponeNotifyCallBack(int iEvent,NaviMatchInfo pstNaviMatchInfo,int iErrCode)
    {
		// Drops the event when the current status has no matching listener. In default status the
		// check passes, but every case below also tests the status, so nothing is forwarded.
		if ((HANDLESTATUS_PLAN == iStatus && null == RPcallbackfn) || (HANDLESTATUS_NAVI == iStatus && null == ONcallbackfn))
		{
			return;
		}
		
		switch(iEvent)
		{
			// Events 0 to 2 carry no data object; they go to whichever listener matches the
			// status, along with the engine's error code.
			case 0:
				Log.e("","CCCCCCCCCC--callback NAVI_NET_REQUEST!!!");
                if (HANDLESTATUS_PLAN == iStatus)
                {
                	RPcallbackfn.NaviRoutePlanCallBack(NaviState.NAVI_NET_REQUEST, null, iErrCode);
                }
                else if (HANDLESTATUS_NAVI == iStatus)
                {
                	ONcallbackfn.NaviOrdinaryNaviCallBack(NaviState.NAVI_NET_REQUEST, null, iErrCode);
                }
				break;
				
			case 1:
				Log.e("","CCCCCCCCCC--callback NAVI_NET_FINISH!!!");
                if (HANDLESTATUS_PLAN == iStatus)
                {
                	RPcallbackfn.NaviRoutePlanCallBack(NaviState.NAVI_NET_FINISH, null, iErrCode);
                }
                else if (HANDLESTATUS_NAVI == iStatus)
                {
                	ONcallbackfn.NaviOrdinaryNaviCallBack(NaviState.NAVI_NET_FINISH, null, iErrCode);
                }
				break;
	
			case 2:
				Log.e("","CCCCCCCCCC--callback NAVI_ERROR!!!");
                if (HANDLESTATUS_PLAN == iStatus)
                {
                	RPcallbackfn.NaviRoutePlanCallBack(NaviState.NAVI_ERROR, null, iErrCode);
                }
                else if (HANDLESTATUS_NAVI == iStatus)
                {
                	ONcallbackfn.NaviOrdinaryNaviCallBack(NaviState.NAVI_ERROR, null, iErrCode);
                }
				break;
			
            case 3:
            	Log.e("","CCCCCCCCCC--callback NAVI_ROUTE_BROWSE_FINISH!!!");
                // Route planning finished: reported only in plan status and only when route data
                // is present.
                if (HANDLESTATUS_PLAN == iStatus && pstNaviMatchInfo != null && pstNaviMatchInfo.pRouteData != null)
                {
                	NaviRoutePlanInfo pmycallbackinfo = new NaviRoutePlanInfo();
                	pmycallbackinfo.nCommonPlanDis = 0;
                	pmycallbackinfo.nCommonPlanTime = 0;
                	pmycallbackinfo.nRealPlanDis = 0;
                	pmycallbackinfo.nRealPlanTime = 0;
                	pmycallbackinfo.pOtherVoice = null;
                	pmycallbackinfo.sWeatherInfo = null;
                	
                    // With two routes, the entry whose iRouteType is 0 fills the common fields and
                    // the other fills the real-time fields. For types [1, 0], index 0 goes to
                    // nReal* and index 1 to nCommon*. With one route, only the common fields are
                    // set and the real-time ones stay 0.
                    if (pstNaviMatchInfo.pRouteData.uRouteCount > 1)
                    {
                        // 两条路线的情况
                        if (pstNaviMatchInfo.pRouteData.pInfoArray[0].iRouteType == 0)
                        {
                        	pmycallbackinfo.nCommonPlanDis = pstNaviMatchInfo.pRouteData.pInfoArray[0].dwDistance;
                        	pmycallbackinfo.nCommonPlanTime = pstNaviMatchInfo.pRouteData.pInfoArray[0].dwTotalDuration;
                        	pmycallbackinfo.nRealPlanDis = pstNaviMatchInfo.pRouteData.pInfoArray[1].dwDistance;
                        	pmycallbackinfo.nRealPlanTime = pstNaviMatchInfo.pRouteData.pInfoArray[1].dwTotalDuration;
                        }
                        else
                        {
                        	pmycallbackinfo.nRealPlanDis = pstNaviMatchInfo.pRouteData.pInfoArray[0].dwDistance; // 算路回调的路径信息中，第一个信息里存储的是实时路线数据
                        	pmycallbackinfo.nRealPlanTime = pstNaviMatchInfo.pRouteData.pInfoArray[0].dwTotalDuration; // pRouteData->pInfoArray数组的第二个成员里存储的是通常路线数据
                        	pmycallbackinfo.nCommonPlanDis = pstNaviMatchInfo.pRouteData.pInfoArray[1].dwDistance;
                        	pmycallbackinfo.nCommonPlanTime = pstNaviMatchInfo.pRouteData.pInfoArray[1].dwTotalDuration;
                        }
                    }
                    else
                    {
                        // 一条路线的情况
                        pmycallbackinfo.nCommonPlanDis = pstNaviMatchInfo.pRouteData.pInfoArray[0].dwDistance;
                        pmycallbackinfo.nCommonPlanTime = pstNaviMatchInfo.pRouteData.pInfoArray[0].dwTotalDuration;
                    }
                    
                    if (RPcallbackfn != null)
                    {
                    	RPcallbackfn.NaviRoutePlanCallBack(NaviState.NAVI_ROUTEPLAN_FINISH,pmycallbackinfo, iErrCode);
                    }
                }
				break;
            
            case 4:
            	Log.e("","CCCCCCCCCC--callback NAVI_NAVI_DEFAULT!!!");
                // Position update: needs the draw point and basic data, but carries no cue or
                // voice data, so pNaviWavData stays null.
                if (HANDLESTATUS_NAVI == iStatus && pstNaviMatchInfo != null && pstNaviMatchInfo.stNaviDrawPoint!= null &&  pstNaviMatchInfo.stBasicData!= null)
                {
                	NaviOrdinaryNaviInfo pmycallbackinfo = new NaviOrdinaryNaviInfo();
                	pmycallbackinfo.dDirection = 0.0;
                	pmycallbackinfo.dDirectionToEnd = 0.0;
                	pmycallbackinfo.dSpeed = 0.0;
                	pmycallbackinfo.dwOnceDistance = 0;
                	pmycallbackinfo.dwSurplusDistance = 0;
                	pmycallbackinfo.dwSurplusTime = 0;
                	pmycallbackinfo.iNaviStatus = 0;
                	pmycallbackinfo.pNaviWavData = null;
                	pmycallbackinfo.pNextRouteName = null;
                	pmycallbackinfo.pRouteName = null;
                	
                	pmycallbackinfo.iLocix = 0;
                	pmycallbackinfo.iLociy = 0;
                	// Reuses the cue from the last cue event, so the UI keeps showing the pending
                	// maneuver between cues.
                	pmycallbackinfo.iCueType = nLastCueType;
                	pmycallbackinfo.iCueDis = nLastCueDis;
                	
                	// These overwrite the zero defaults set just above; only the route names
                	// remain conditional.
                	pmycallbackinfo.iLocix = pstNaviMatchInfo.stNaviDrawPoint.ix;
                	pmycallbackinfo.iLociy = pstNaviMatchInfo.stNaviDrawPoint.iy;
                	
                	pmycallbackinfo.dDirection = pstNaviMatchInfo.stNaviDrawPoint.dDirection;
                	pmycallbackinfo.dDirectionToEnd = pstNaviMatchInfo.stBasicData.dDirectionToEnd;
                	pmycallbackinfo.dSpeed = pstNaviMatchInfo.stNaviDrawPoint.dSpeed;
                	
                	pmycallbackinfo.dwOnceDistance = pstNaviMatchInfo.stBasicData.dwOnceDistance;
                	pmycallbackinfo.dwSurplusDistance = pstNaviMatchInfo.stBasicData.dwSurplusDistance;
                	pmycallbackinfo.dwSurplusTime = pstNaviMatchInfo.stBasicData.dwSurplusTime;
                	pmycallbackinfo.iNaviStatus = pstNaviMatchInfo.stBasicData.iNaviStatus;
                	
                	pmycallbackinfo.sWeatherInfo = null;
                	
                	if (pstNaviMatchInfo.stBasicData.pRouteName != null)
                	{
                		pmycallbackinfo.pRouteName = pstNaviMatchInfo.stBasicData.pRouteName;
                	}
                	
                	if (pstNaviMatchInfo.stBasicData.pNextRouteName != null)
                	{
                		pmycallbackinfo.pNextRouteName = pstNaviMatchInfo.stBasicData.pNextRouteName;
                	}
                	
                	if (ONcallbackfn != null)
                		{
                    	ONcallbackfn.NaviOrdinaryNaviCallBack(NaviState.NAVI_ORDINARYNAVI,pmycallbackinfo, iErrCode);
                		}
                }
            	break;
            
            case 5:
            	Log.e("","CCCCCCCCCC--callback NAVI_NAVI_CUE!!!");
                // Cue event: it needs the same data as event 4 plus stCueData, and it also
                // refreshes the remembered cue.
                if (HANDLESTATUS_NAVI == iStatus && pstNaviMatchInfo != null && pstNaviMatchInfo.stNaviDrawPoint!= null &&  pstNaviMatchInfo.stBasicData!= null && pstNaviMatchInfo.stCueData != null)
                {
                	NaviOrdinaryNaviInfo pmycallbackinfo = new NaviOrdinaryNaviInfo();
                	pmycallbackinfo.dDirection = 0.0;
                	pmycallbackinfo.dDirectionToEnd = 0.0;
                	pmycallbackinfo.dSpeed = 0.0;
                	pmycallbackinfo.dwOnceDistance = 0;
                	pmycallbackinfo.dwSurplusDistance = 0;
                	pmycallbackinfo.dwSurplusTime = 0;
               	 	pmycallbackinfo.iNaviStatus = 0;
               	 	pmycallbackinfo.pNaviWavData = null;
               	 	pmycallbackinfo.pNextRouteName = null;
               	 	pmycallbackinfo.pRouteName = null;
               	 	pmycallbackinfo.iCueType = -1;
               	 	
               	 	pmycallbackinfo.iLocix = 0;
               	 	pmycallbackinfo.iLociy = 0;
               	 	pmycallbackinfo.iLocix = pstNaviMatchInfo.stNaviDrawPoint.ix;
                	pmycallbackinfo.iLociy = pstNaviMatchInfo.stNaviDrawPoint.iy;
                	
                	pmycallbackinfo.dDirection = pstNaviMatchInfo.stNaviDrawPoint.dDirection;
                	pmycallbackinfo.dDirectionToEnd = pstNaviMatchInfo.stBasicData.dDirectionToEnd;
                	pmycallbackinfo.dSpeed = pstNaviMatchInfo.stNaviDrawPoint.dSpeed;
                	
                	pmycallbackinfo.dwOnceDistance = pstNaviMatchInfo.stBasicData.dwOnceDistance;
                	pmycallbackinfo.dwSurplusDistance = pstNaviMatchInfo.stBasicData.dwSurplusDistance;
                	pmycallbackinfo.dwSurplusTime = pstNaviMatchInfo.stBasicData.dwSurplusTime;
               	 	pmycallbackinfo.iNaviStatus = pstNaviMatchInfo.stBasicData.iNaviStatus;
               		pmycallbackinfo.sWeatherInfo = null;
                	
                	// Voice data is attached only when a voice cue point with data exists;
                	// otherwise it stays null.
                	if (pstNaviMatchInfo.stCueData.pVoiceCuePoint != null 
                			&& pstNaviMatchInfo.stCueData.pVoiceCuePoint.pNaviWavData != null)
                	{
                		pmycallbackinfo.pNaviWavData = pstNaviMatchInfo.stCueData.pVoiceCuePoint.pNaviWavData;
                	}
                	
                	if (pstNaviMatchInfo.stBasicData.pRouteName != null)
                	{
                		pmycallbackinfo.pRouteName = pstNaviMatchInfo.stBasicData.pRouteName;
                	}
                	
                	if (pstNaviMatchInfo.stBasicData.pNextRouteName != null)
                	{
                		pmycallbackinfo.pNextRouteName = pstNaviMatchInfo.stBasicData.pNextRouteName;
                	}
                	
                	// The stored cue changes only when an other-cue point arrives. For example, a
                	// cue of type 3 at distance 200 is stored, and every later event 4 reports 3
                	// and 200 until another cue replaces it.
                	if (pstNaviMatchInfo.stCueData.pOtherCuePoint != null)
                	{
                		nLastCueType = pstNaviMatchInfo.stCueData.pOtherCuePoint.iCueType;
                		nLastCueDis = pstNaviMatchInfo.stCueData.pOtherCuePoint.dwCueValueDistance;
                	}
                	
                	pmycallbackinfo.iCueType = nLastCueType;
                	pmycallbackinfo.iCueDis = nLastCueDis;
                	
					// 导航状态为 2 时表示已到达目的地
					if (pmycallbackinfo.iNaviStatus != 2)
					{
						if (ONcallbackfn != null)
						{
							ONcallbackfn.NaviOrdinaryNaviCallBack(NaviState.NAVI_ORDINARYNAVI,pmycallbackinfo, iErrCode);
						}
					}
					else
					{
						if (ONcallbackfn != null)
						{
							// On arrival, the raw state 4 is passed instead of NAVI_ORDINARYNAVI,
							// so listeners must test for 4 to see arrival.
							ONcallbackfn.NaviOrdinaryNaviCallBack(4,pmycallbackinfo, iErrCode);
						}
					}
                }
            	break;
			
            case 6:
            	Log.e("","CCCCCCCCCC--callback NAVI_NAVI_START!!!");
            	// Start and finish carry no data object and always report error code 0, whatever
            	// code the engine sent.
            	if (HANDLESTATUS_NAVI == iStatus)
            	{
            		if (ONcallbackfn != null)
                    {
                		ONcallbackfn.NaviOrdinaryNaviCallBack(NaviState.NAVI_NAVISTART,null, 0);
                    }
            	}
            	break;
			
            case 7:
            	Log.e("","CCCCCCCCCC--callback NAVI_NAVI_FINISH!!!");
            	if (HANDLESTATUS_NAVI == iStatus)
            	{
            		if (ONcallbackfn != null)
                    {
                		ONcallbackfn.NaviOrdinaryNaviCallBack(NaviState.NAVI_NAVIFINISH,null, 0);
                    }
            	}
            	break;
            
            // Events 8 to 12 are only logged and reach no listener.
            case 8:
            	Log.e("","CCCCCCCCCC--callback NAVI_DETOUR_CUE!!!");
            	break;

            case 9:
            	Log.e("","CCCCCCCCCC--callback NAVI_STARTANDENDINFO!!!");
            	break;
            	
            case 10:
            	Log.e("","CCCCCCCCCC--callback NAVI_BUSPLAN!!!");
            	break;
            	
            case 11:
            	Log.e("","CCCCCCCCCC--callback NAVI_GUIDEUPDATE!!!");
            	break;
			
            case 12:
            	Log.e("","CCCCCCCCCC--callback NAVI_QUERYPLAN_TWOPOINT!!!");
            	break;
            	
            default:
            	break;
		}
		
    }
	
	/**
	 * Guidance needs a completed plan status; calling it from default or navi status returns false
	 * without changing anything.
	 */
	public boolean NaviRouteOrdinaryNavi(boolean bSimulation, int iRouteType){
		
		if ((null == pmyCtrl) || (HANDLESTATUS_PLAN != iStatus))
		{
			return false;
		}
		
		NaviAdditionalEnvironment	pmyNavi = new  NaviAdditionalEnvironment();
		pmyNavi.bSimulation = bSimulation;
		pmyNavi.iRouteType = iRouteType;
		
		// Stops any current display first. The status is set before ShowNaviView, so any
		// notification the engine delivers from inside that call is routed as guidance.
		pmyCtrl.MapNaviCtrl_StopNavi();
		iStatus = HANDLESTATUS_NAVI;
		if(pmyCtrl.MapNaviCtrl_ShowNaviView(pmyNavi))
		{
			// On success the remembered cue is cleared, and the simulation flag decides whether
			// GPS updates are accepted.
			nLastCueType = -1;
			nLastCueDis = 0;
			BSimulationNavi = bSimulation;
			return true;
		}
		else
		{
			// On failure the status drops to default, not back to plan, so a new NaviRoutePlan is
			// needed before trying guidance again.
			iStatus = HANDLESTATUS_DEFAULT;
			return false;
		}
	}
	
	/**
	 * Needs the engine and plan parameters. It copies only lon and lat of the two endpoints,
	 * passes the via-point list as given, and may be called in any status.
	 */
	public boolean NaviRoutePlan(Position startPosition, Position endPosition, ArrayList pViaPoint) {
		if ((null == pmyCtrl) || (null == pmyPlan))
		{
			return false;
		}
		
		PosEnvironment pmyPos = new PosEnvironment();
		pmyPos.stStart = new Position();
		pmyPos.stStart.lon = startPosition.lon;
		pmyPos.stStart.lat = startPosition.lat;
		pmyPos.stEnd = new Position();
		pmyPos.stEnd.lon = endPosition.lon;
		pmyPos.stEnd.lat = endPosition.lat;
		// Fixed identifier strings are sent for both endpoints whatever the input positions are.
		pmyPos.pstEndGid = new String("sampleendtest");
		pmyPos.pstStartGid = new String("samplestarttest");
		pmyPos.pViaPoint = pViaPoint;
		pmyCtrl.MapNaviCtrl_StopNavi();
		// The status is set before the engine call so that planning notifications raised during it
		// go to the plan listener; on failure it falls to default.
		iStatus = HANDLESTATUS_PLAN;
		if(pmyCtrl.MapNaviCtrl_ShowGeneralRouteView(pmyPlan,pmyPos,1)) {
			return true;
		} else {
			iStatus = HANDLESTATUS_DEFAULT;
			return false;
		}
	}
	
	
	public void NaviSetPlanParamemter(NaviEnvironment pPlan) {
		// The same object is reused by every later NaviRoutePlan until it is replaced.
		this.pmyPlan = pPlan;
	}
	
	/**
	 * Steps back one level: navi goes to plan, so guidance can restart without replanning, and
	 * plan goes to default; default stays default.
	 */
	public void NaviStopShow() {
		if (null != pmyCtrl)
		{
			pmyCtrl.MapNaviCtrl_StopNavi();
			
			if (HANDLESTATUS_PLAN == iStatus)
			{
				iStatus = HANDLESTATUS_DEFAULT;
			}
			else if (HANDLESTATUS_NAVI == iStatus)
			{
				iStatus = HANDLESTATUS_PLAN;
			}
		}
	}
	
	public boolean zoomToRouteBound()
	{
		// Returns false when no engine exists, and otherwise the engine's result.
		return pmyCtrl != null ? pmyCtrl.zoomToRouteBound() : false;
	}
}
