/*
 * Callback interface receiving a status code, route plan data and an extra integer message.
 */
package com.qualatra.sdk.naviapi;

import com.qualatra.sdk.naviapi.routeplan.RoutePlanData;

public interface RoutePlanListener {
    void onRoutePlanListener(int status, RoutePlanData routePlanData, int extMsg);
}
