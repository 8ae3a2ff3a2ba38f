/*
 * An immutable code and name for one administrative area. toString returns the name, so a list
 * built from these objects shows it directly.
 */
package com.qualatra.wenavi.entity;

/**
 * 行政区(省、市、县): 编码(快捷城市以名称为编码)、名称
 */
public class AdminAreaEntity {
    private final String code;
    private final String name;

    public AdminAreaEntity(String code, String name) {
        this.code = code;
        this.name = name;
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
