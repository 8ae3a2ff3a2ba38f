/*
 * Process-wide holder. onCreate initialises the map SDK and seeds the data cache with one
 * search-parameter object, one area repository and one route-plan object, each keyed by its
 * canonical class name. getController builds each controller by reflection on its first request
 * and reuses it after that.
 */
package com.qualatra.wenavi.model;

import android.app.Application;
import android.util.Log;

import com.qualatra.sdk.mapapi.NIMapManager;
import com.qualatra.wenavi.callback.Controller;
import com.qualatra.wenavi.entity.PoiSearchParam;
import com.qualatra.wenavi.entity.RoutePlanParam;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用: 初始化地图SDK, 按类名创建并保存各控制器; 保存运行期间的页面数据
 */
public class WeNaviApplication extends Application {
    private static final String TAG = WeNaviApplication.class.getCanonicalName();
    private final HashMap<String, Controller> controllers = new HashMap<String, Controller>();
    private final HashMap<String, Object> dataCache = new HashMap<String, Object>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so the SDK is ready before any
        // page uses it.
        new NIMapManager(this).init();
        dataCache.put(PoiSearchParam.class.getCanonicalName(), new PoiSearchParam());
        dataCache.put(AdminAreaRepository.class.getCanonicalName(), new AdminAreaRepository());
        dataCache.put(RoutePlanParam.class.getCanonicalName(), new RoutePlanParam());
    }

    public Map<String, Object> getDataCache() {
        return dataCache;
    }

    public Controller getController(String name) {
        Controller c = controllers.get(name);
        if (c == null) {
            try {
                // The class needs a public constructor taking Application. On any failure the
                // error is logged, nothing is cached and null is returned, so the next call tries
                // again.
                c = (Controller) Class.forName(name).getConstructor(Application.class).newInstance(this);
                controllers.put(name, c);
            } catch (Exception e) {
                Log.e(TAG, "cannot create controller " + name, e);
            }
        }
        return c;
    }
}
