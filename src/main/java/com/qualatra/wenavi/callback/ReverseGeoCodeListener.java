package com.qualatra.wenavi.callback;

import com.qualatra.sdk.mapapi.search.geocode.GeoCodeResult;
import com.qualatra.sdk.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.qualatra.sdk.mapapi.search.geocode.ReverseGeoCodeResult;
import com.qualatra.wenavi.util.DisplayUtil;

/**
 * Reverse GeoCode Listener.
 */
class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {

    final NavigationController player;

    ReverseGeoCodeListener(NavigationController player) {
        this.player = player;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        player.currentAddress =DisplayUtil.parseReverseGeoCodeResult(result);
         player.showCurrentLocation(player.currentLocation);
    }

}
