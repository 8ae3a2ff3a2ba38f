/*
 * Handles reverse geocoding replies for the user's current position. The parsed address is stored
 * on the navigation controller, and the current location is redrawn so it shows the new address.
 * Forward geocode results are ignored.
 */
package com.qualatra.wenavi.callback;

import com.qualatra.sdk.mapapi.search.geocode.GeoCodeResult;
import com.qualatra.sdk.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.qualatra.sdk.mapapi.search.geocode.ReverseGeoCodeResult;
import com.qualatra.wenavi.util.DisplayUtil;

/**
 * Location Address Listener.
 */
class LocationAddressListener implements OnGetGeoCoderResultListener {

    final NavigationController navigation;

    LocationAddressListener(NavigationController navigation) {
        this.navigation = navigation;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        // The address is stored before showCurrentLocation runs, so the redraw uses it.
        navigation.currentAddress = DisplayUtil.parseReverseGeoCodeResult(result);
        navigation.showCurrentLocation(navigation.currentLocation);
    }

}
