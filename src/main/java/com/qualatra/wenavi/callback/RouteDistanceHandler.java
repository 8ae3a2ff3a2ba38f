/*
 * Redraws, on message 0, a two-point line from the current location to the panel's target point,
 * then reports the straight-line distance. When there is no location fix, the map center is used
 * as the start. The handler reads shared panel state (overlay, graphic, map view, location,
 * target) on the looper of the thread that created it.
 */
package com.qualatra.wenavi.callback;

import android.os.Handler;
import android.os.Message;

import com.qualatra.sdk.mapapi.utils.DistanceUtil;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

class RouteDistanceHandler extends Handler {
    final SettingsPanel host;

    RouteDistanceHandler(SettingsPanel host) {
        super();
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only code 0 is handled; any other message code does nothing.
        switch (msg.what) {
            case 0:
                // 更新当前位置到目标点的连线并通知距离
                if (host.lineOverlay == null) {
                    return;
                }
                GeoPoint from = host.mapView.getMapCenter();
                if (host.currentLocation != null && host.currentLocation.pt != null) {
                    from = host.currentLocation.pt;
                }

                GeoPoint to = host.targetPoint;
                GeoPoint[] line = new GeoPoint[2];
                line[0] = from;
                line[1] = to;
                if (host.lineOverlay != null) {
                    // The line is updated and the distance reported only while the overlay is
                    // still attached to the map view; otherwise the message is dropped.
                    if (host.mapView.getOverlays().contains(host.lineOverlay)) {
                        host.lineGraphic.getGeometry().setPolyLine(line);
                        host.lineOverlay.updateData(host.lineGraphic);
                        // The cast truncates toward zero, so a distance of 152.9 is reported as
                        // 152.
                        int distance = (int) DistanceUtil.getDistance(from, to);

                        host.notifyResult("RET_DISTANCE_TO_CURRENT_LOC", distance);
                    }
                }
                break;
        }
    }
}
