/*
 * An immutable record of one started navigation. The getters only return what the constructor was
 * given, and toString gives the description, so a history list shows "name,address".
 */
package com.qualatra.wenavi.entity;

/**
 * 导航历史: 一次开始的导航的编号、出发位置("经度,纬度")、目的地的经纬度(1/3600000度)和描述("名称,地址")
 */
public class NaviHistory {
    private final long myId;
    private final String startLocation;
    /**
     * In 1/3600000 degree, for example 116.5 degrees is stored as 419400000.
     */
    private final int longitude;
    private final int latitude;
    private final String description;

    public NaviHistory(long myId, String startLocation, int longitude, int latitude, String description) {
        this.myId = myId;
        this.startLocation = startLocation;
        this.longitude = longitude;
        this.latitude = latitude;
        this.description = description;
    }

    public long getMyId() {
        return myId;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public int getLongitude() {
        return longitude;
    }

    public int getLatitude() {
        return latitude;
    }

    public String getDescription() {
        return description;
    }

    /**
     * 列表中显示目的地
     */
    @Override
    public String toString() {
        return description;
    }
}
