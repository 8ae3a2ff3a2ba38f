/*
 * Marks the cached route plan parameters for simulated navigation, then opens Page_02501_Fragment.
 */
package com.qualatra.wenavi.activity;

import android.view.View;

import com.qualatra.wenavi.entity.RoutePlanParam;

class SimulateNaviClickListener implements android.view.View.OnClickListener {
    final Page_02402_Fragment fragment;

    SimulateNaviClickListener(Page_02402_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RoutePlanParam params = (RoutePlanParam)fragment.getDataCache().get(RoutePlanParam.class.getCanonicalName());
        // With no cached RoutePlanParam, it still navigates, just without the simulate flag.
        if(params != null)
            params.setSimulateNavi(true);
        fragment.navigateTo(Page_02501_Fragment.class);
    }
}
