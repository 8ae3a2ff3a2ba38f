/*
 * Handles reverse geocoding replies for the navigation target. The parsed address is stored on the
 * controller, and then onTargetAddressResolved is called so later steps can read it. Forward
 * geocode results are ignored.
 */
package com.qualatra.wenavi.callback;

import com.qualatra.sdk.mapapi.search.geocode.GeoCodeResult;
import com.qualatra.sdk.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.qualatra.sdk.mapapi.search.geocode.ReverseGeoCodeResult;
import com.qualatra.wenavi.util.DisplayUtil;

/**
 * Target Address Listener.
 */
class TargetAddressListener implements OnGetGeoCoderResultListener {

    final NavigationController navigation;

    TargetAddressListener(NavigationController navigation) {
        this.navigation = navigation;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        navigation.targetAddress = DisplayUtil.parseReverseGeoCodeResult(result);

        // Called after targetAddress is set, so the callback sees the new value.
        navigation.onTargetAddressResolved();
    }

}
