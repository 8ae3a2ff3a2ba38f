package com.qualatra.wenavi.callback;

import android.view.View;

/**
 * Navigator Style Click Listener.
 */
class NavigatorStyleClickListener implements View.OnClickListener {

    final NavigationController panel;

    NavigatorStyleClickListener(NavigationController panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {

        if (panel.isNavigatorActive()) {

            // toggle the navigator style between 1 and 0.
            if (panel.navigatorStyle == 1) {
                panel.navigatorStyle = 0;
            } else {
                panel.navigatorStyle = 1;
            }

            panel.getNavigator().setNavigatorStyle(panel.navigatorStyle);

        } else {

            panel.activateNavigator();

        }

    }

}
