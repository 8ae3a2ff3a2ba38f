/*
 * Maps the clicked option's view id to a route plan command, stores it on the route fragment,
 * sends it, and updates the fragment's route plan display.
 */
package com.qualatra.wenavi.activity;

import android.content.DialogInterface;

import com.qualatra.wenavi.R;

class RoutePlanOptionListener implements android.content.DialogInterface.OnClickListener {
    final RoutePlanClickListener listener;

    RoutePlanOptionListener(RoutePlanClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each option has a radio button and an image; both ids map to the same command.
        if(which == R.id.rbTime || which == R.id.imTime) {
            listener.fragment.routePlanType = "CMD_ROUTE_PLAN_TIME";
        } else
        if(which == R.id.rbHighWay || which==R.id.imHighWay) {
            listener.fragment.routePlanType = "CMD_ROUTE_PLAN_HIGHWAY";
        } else
        if(which == R.id.rbDis || which==R.id.imDis) {
            listener.fragment.routePlanType = "CMD_ROUTE_PLAN_DISTANCE";
        } else
        if(which == R.id.rbFree || which==R.id.imFree) {
            listener.fragment.routePlanType = "CMD_ROUTE_PLAN_FREECHARGE";
        }
        // An unmatched id leaves routePlanType unchanged, so the previous command is sent and
        // applied again.
        listener.fragment.sendCommand(listener.fragment.routePlanType);
        listener.fragment.updateRoutePlan(listener.fragment.routePlanType);
    }
}
