/*
 * A mutable flag, false by default, so navigation uses real GPS unless setSimulateNavi(true) is
 * called.
 */
package com.qualatra.wenavi.entity;

/**
 * 路线规划参数: 是否模拟导航(否则按GPS实际导航)
 */
public class RoutePlanParam {
    private boolean simulateNavi = false;

    public boolean isSimulateNavi() {
        return simulateNavi;
    }

    public void setSimulateNavi(boolean simulateNavi) {
        this.simulateNavi = simulateNavi;
    }
}
