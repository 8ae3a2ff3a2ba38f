/*
 * Callback interface receiving a status code, navigation info and an extra integer message.
 */
package com.qualatra.sdk.naviapi;

public interface NavigationListener {
    void onNavigationListener(int status, NaviInfo naviInfo, int extMsg);
}
