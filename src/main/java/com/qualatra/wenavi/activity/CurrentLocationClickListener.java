/*
 * On click, sends CMD_CURRENT_LOCATION through the route fragment and changes no local state.
 */
package com.qualatra.wenavi.activity;

import android.view.View;

class CurrentLocationClickListener implements android.view.View.OnClickListener {
    final Page_02402_Fragment fragment;

    CurrentLocationClickListener(Page_02402_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.sendCommand("CMD_CURRENT_LOCATION");
    }
}
