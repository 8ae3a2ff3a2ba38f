/*
 * An immutable POI category of code, name and level, set only through the constructor. toString
 * gives the name, which is what a list built from these objects displays.
 */
package com.qualatra.wenavi.entity;

/**
 * POI类型: 类型编码(按名称检索时为null)、名称、级别
 */
public class POITypeEntity {
    private final String code;
    private final String name;
    private final int level;

    public POITypeEntity(String code, String name, int level) {
        this.code = code;
        this.name = name;
        this.level = level;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * 列表中显示名称
     */
    @Override
    public String toString() {
        return name;
    }
}
