/*
 * A mutable holder for one suggested place name; toString returns null until setName is called.
 */
package com.qualatra.wenavi.entity;

/**
 * 提示词: 输入关键字时检索到的地点名称
 */
public class CueWordEntity {
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 列表中显示名称
     */
    @Override
    public String toString() {
        return name;
    }
}
