/*
 * The mutable title and location of a saved address. toString joins them with two spaces, and a
 * field that was never set prints as "null".
 */
package com.qualatra.wenavi.entity;

/**
 * 常用地址: 名称、地址
 */
public class NaviDesitination {
    private String title;
    private String location;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * 列表中显示名称和地址
     */
    @Override
    public String toString() {
        return title + "  " + location;
    }
}
