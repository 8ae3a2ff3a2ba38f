/*
 * Callback contract that receives an array of draw-route entries together with an integer event
 * code.
 */
package com.qualatra.sdk.navishell;

import com.qualatra.sdk.mapnavictrl.NaviDrawRouteArray;

public interface NaviDRLineCBFn {
	public void NaviDRLineCallBack(NaviDrawRouteArray pDrawRouteArray,int iEvent);
}
