/*
 * Sends CMD_STOP_NAVIGATE, then replaces the navigation page with Page_02201_Fragment. The new
 * page receives a MSG_REQUEST_LOCATION request built from this fragment's class and the target
 * class.
 */
package com.qualatra.wenavi.activity;

import android.view.View;

import com.qualatra.wenavi.model.NaviRequestMessage;

class StopNavigateClickListener implements android.view.View.OnClickListener {
    final Page_02501_Fragment fragment;

    StopNavigateClickListener(Page_02501_Fragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.sendCommand("CMD_STOP_NAVIGATE");
        fragment.replaceWith(Page_02201_Fragment.class, new NaviRequestMessage(fragment.getClass(), Page_02201_Fragment.class, "MSG_REQUEST_LOCATION", null).toBundle());
    }
}
