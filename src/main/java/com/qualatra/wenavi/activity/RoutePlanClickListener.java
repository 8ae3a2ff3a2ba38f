/*
 * Opens a ChoiceDialog preselected with the fragment's route plan type; RoutePlanOptionListener
 * handles the pick. The fragment's activity must be a DialogHost for the cast.
 */
package com.qualatra.wenavi.activity;

import android.view.View;

class RoutePlanClickListener implements android.view.View.OnClickListener {
    final Page_02402_Fragment fragment;

    RoutePlanClickListener(Page_02402_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With no earlier choice, the time-based plan is preselected and stored.
        if(fragment.routePlanType == null) {
            fragment.routePlanType = "CMD_ROUTE_PLAN_TIME";
        }
        (new ChoiceDialog((DialogHost)fragment.getActivity())).show(fragment.routePlanType, new RoutePlanOptionListener(this));
    }
}
