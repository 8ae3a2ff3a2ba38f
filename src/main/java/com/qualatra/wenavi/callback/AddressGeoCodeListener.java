package com.qualatra.wenavi.callback;

import com.qualatra.sdk.mapapi.search.geocode.GeoCodeResult;
import com.qualatra.sdk.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.qualatra.sdk.mapapi.search.geocode.ReverseGeoCodeResult;
import com.qualatra.wenavi.util.DisplayUtil;

/**
 * Address GeoCode Listener.
 */
class AddressGeoCodeListener implements OnGetGeoCoderResultListener {

    final NavigationController player;

    AddressGeoCodeListener(NavigationController player) {
        this.player = player;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        player.targetAddress = DisplayUtil.parseReverseGeoCodeResult(result);

        player.onTargetAddressResolved();
    }

}
