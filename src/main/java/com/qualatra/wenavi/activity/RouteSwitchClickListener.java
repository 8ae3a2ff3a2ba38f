/*
 * On click, asks the route fragment to switch to another route via onSwitchRoute.
 */
package com.qualatra.wenavi.activity;

import android.view.View;

class RouteSwitchClickListener implements android.view.View.OnClickListener {
    final Page_02402_Fragment fragment;

    RouteSwitchClickListener(Page_02402_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onSwitchRoute();
    }
}
