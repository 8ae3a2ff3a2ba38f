package com.qualatra.wenavi.activity;

import android.content.DialogInterface;

import com.qualatra.wenavi.R;

class RoutePlanOptionListener implements android.content.DialogInterface.OnClickListener {
    final RoutePlanClickListener listener;

    RoutePlanOptionListener(RoutePlanClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        if(i == R.id.rbTime || i == R.id.imTime) {
            listener.fragment.routePlanType = "CMD_ROUTE_PLAN_TIME";
        } else
        if(i == R.id.rbHighWay || i==R.id.imHighWay) {
            listener.fragment.routePlanType = "CMD_ROUTE_PLAN_HIGHWAY";
        } else
        if(i == R.id.rbDis || i==R.id.imDis) {
            listener.fragment.routePlanType = "CMD_ROUTE_PLAN_DISTANCE";
        } else
        if(i == R.id.rbFree || i==R.id.imFree) {
            listener.fragment.routePlanType = "CMD_ROUTE_PLAN_FREECHARGE";
        }
        listener.fragment.sendCommand(listener.fragment.routePlanType);
        listener.fragment.updateRoutePlan(listener.fragment.routePlanType);
    }
}
