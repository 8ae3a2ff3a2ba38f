/*
 * Receives the route-drawing array sent out by AppNaviResponseDrawRouteNotifyAdapter.
 */
package com.qualatra.sdk.mapnavictrl;

public interface AppNaviResponseDrawRouteFn {
	public abstract void NaviResponeDrawRouteNotifyCallBack(NaviDrawRouteArray drawRouteArray);
}
