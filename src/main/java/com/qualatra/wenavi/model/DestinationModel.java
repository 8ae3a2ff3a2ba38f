/*
 * Collects the data of one navigation request through setters and packs it into a Bundle with
 * toBundle. currentPosition is fixed at construction and is only read back; it is not written into
 * the Bundle.
 */
package com.qualatra.wenavi.model;

import android.os.Bundle;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

/**
 * 导航目的地: 从当前位置出发, 到经纬度(1/3600000度)处; 调用页面和目的地描述
 */
public class DestinationModel {
    private final GeoPoint currentPosition;
    /**
     * Unlike currentPosition, this may stay null, and toBundle then stores null.
     */
    private GeoPoint startPosition;
    private String callerPage;
    private int longitude;
    private int latitude;
    private String description;

    public DestinationModel(GeoPoint currentPosition) {
        this.currentPosition = currentPosition;
    }

    public GeoPoint getCurrentPosition() {
        return currentPosition;
    }

    public void setStartPosition(GeoPoint startPosition) {
        this.startPosition = startPosition;
    }

    public void setCallerPage(String callerPage) {
        this.callerPage = callerPage;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The keys match the field names. Fields never set go in as null, or as 0 for longitude and
     * latitude.
     */
    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putSerializable("startPosition", startPosition);
        b.putString("callerPage", callerPage);
        b.putInt("longitude", longitude);
        b.putInt("latitude", latitude);
        b.putString("description", description);
        return b;
    }
}
