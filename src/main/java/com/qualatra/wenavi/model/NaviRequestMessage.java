/*
 * A request item passed between pages that converts to and from a Bundle. toBundle writes five
 * keys and the Bundle constructor reads the same keys back, so every field, kindName included,
 * survives a round trip.
 */
package com.qualatra.wenavi.model;

import android.os.Bundle;

/**
 * 页面之间的请求消息: 来源(或"HOME"), 目标页面, 消息类型, 附带数据
 */
public class NaviRequestMessage extends ModelItem {
    private String targetPage;
    private final String msgType;
    private final Bundle data;
    private String kindName = null;

    public NaviRequestMessage(String type, String targetPage, String msgType, Bundle data) {
        super(type);
        this.targetPage = targetPage;
        this.msgType = msgType;
        this.data = data;
    }

    public NaviRequestMessage(Class from, Class to, String msgType, Bundle data) {
        // Canonical class names are used, for example com.qualatra.wenavi.model.ModelItem;
        // getCanonicalName gives null for anonymous or local classes.
        this(from.getCanonicalName(), to.getCanonicalName(), msgType, data);
    }

    public NaviRequestMessage(Bundle b) {
        this(b.getString("type"), b.getString("targetPage"), b.getString("msgType"), b.getBundle("data"));
        // kindName is not a constructor argument, so it is restored after the chained call.
        this.kindName = b.getString("kindName");
    }

    public void setTargetPage(String targetPage) {
        this.targetPage = targetPage;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putString("type", getType());
        b.putString("targetPage", targetPage);
        b.putString("msgType", msgType);
        b.putString("kindName", kindName);
        b.putBundle("data", data);
        return b;
    }
}
