/*
 * Click handler for the navigator style button. While the navigator is active, each click flips
 * the style between street and north and applies it to the navigator; otherwise the click
 * activates the navigator.
 */
package com.qualatra.wenavi.callback;

import android.view.View;

import com.qualatra.sdk.naviapi.NaviManager;

/**
 * Navigator Style Click Listener.
 */
class NavigatorStyleClickListener implements View.OnClickListener {

    final NavigationController navigation;

    NavigatorStyleClickListener(NavigationController navigation) {
        this.navigation = navigation;
    }

    @Override
    public void onClick(View view) {

        if (navigation.isNavigatorActive()) {

            // toggle the navigator style between street and north.
            if (navigation.navigatorStyle == NaviManager.NaviStyle_Street) {
                navigation.navigatorStyle = NaviManager.NaviStyle_North;
            } else {
                navigation.navigatorStyle = NaviManager.NaviStyle_Street;
            }

            // The stored style is updated first, so the controller's field and the navigator stay
            // in step.
            navigation.getNavigator().setNavigatorStyle(navigation.navigatorStyle);

        } else {

            navigation.activateNavigator();

        }

    }

}
