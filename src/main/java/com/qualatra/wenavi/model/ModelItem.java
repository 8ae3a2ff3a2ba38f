/*
 * Base item holding a type string; ModelRegistry stores these and NaviRequestMessage extends it.
 */
package com.qualatra.wenavi.model;

/**
 * 交给页面的数据项
 */
public class ModelItem {
    private final String type;

    public ModelItem(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
