/*
 * On confirm, stops the running navigation and opens Page_01401_Fragment with a search-POI-by-kind
 * request for a fixed kind name.
 */
package com.qualatra.wenavi.activity;

import android.content.DialogInterface;

import com.qualatra.wenavi.model.NaviRequestMessage;

class ParkingSearchDialogListener implements android.content.DialogInterface.OnClickListener {
    final Page_02501_Fragment fragment;

    ParkingSearchDialogListener(Page_02501_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == 0) {
            // The stop command is sent before leaving the page.
            fragment.sendCommand("CMD_STOP_NAVIGATE");
            NaviRequestMessage request = new NaviRequestMessage("HOME", Page_01401_Fragment.class.getCanonicalName(), "MSG_SEARCH_POI_BY_KIND_NAME", null);
            request.setKindName("\u505C\u8F66\u573A");
            // The request travels as a Bundle built by toBundle.
            fragment.navigate(2, Page_01401_Fragment.class, request.toBundle(), null);
        }
    }
}
