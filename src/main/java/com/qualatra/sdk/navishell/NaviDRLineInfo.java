/*
 * Holds draw-route entries with a separate count and an event code; the constants define event
 * values 0, 1 and 2.
 */
package com.qualatra.sdk.navishell;

import com.qualatra.sdk.mapnavictrl.NaviDrawRouteInfo;

public class NaviDRLineInfo {
	public final int DRLINE_EVENT_DRAW = 0;
	public static final int DRLINE_EVENT_HIDE = 1;
	public static final int DRLINE_EVENT_DEL = 2;
	
	public NaviDrawRouteInfo[] pDrawRouteInfo;
	public int nCount;
	public int iEvent;
}
