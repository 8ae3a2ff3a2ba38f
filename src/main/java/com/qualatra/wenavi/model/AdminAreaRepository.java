/*
 * Loads the administrative-area tree from the SDK and caches it. request starts the SDK query. The
 * callback converts the result into the province list and a map from each area code to its
 * children, and getChildAreas reads that map. Once a non-null province list is cached, later
 * request calls answer from it at once.
 */
package com.qualatra.wenavi.model;

import com.qualatra.sdk.mapapi.search.adminarea.AdminArea;
import com.qualatra.sdk.mapapi.search.adminarea.AdminAreaListener;
import com.qualatra.sdk.mapapi.search.adminarea.AdminAreaRecord;
import com.qualatra.sdk.mapapi.search.adminarea.AdminAreaResult;
import com.qualatra.wenavi.entity.AdminAreaEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 行政区: 从SDK的AdminArea取得省、市、县, 按上一级的编码保存下一级
 */
public class AdminAreaRepository implements AdminAreaListener {
    /**
     * Filled by add: each province code maps to its cities, and each other code maps to its
     * childRegions, or to null where there are none. A code seen twice keeps the later list.
     */
    private final HashMap<String, List<AdminAreaEntity>> childAreas = new HashMap<String, List<AdminAreaEntity>>();
    private List<AdminAreaEntity> provinces = null;
    private AdminArea adminArea = null;
    /**
     * Only the latest caller is kept, so a listener replaced before the SDK answers is never
     * called.
     */
    private AdminAreaRecordListener listener = null;

    /**
     * 省级行政区列表交给listener; 第一次时向SDK请求
     */
    public void request(AdminAreaRecordListener listener) {
        if (provinces != null) {
            listener.onAdminAreaRecordResponse(provinces);
            return;
        }
        this.listener = listener;
        if (adminArea == null) {
            adminArea = new AdminArea(this);
        }
        adminArea.request();
    }

    /**
     * 编码为code的行政区的下一级, 没有时为null
     */
    public List<AdminAreaEntity> getChildAreas(String code) {
        return childAreas.get(code);
    }

    @Override
    public void onGetAdminAreaListener(AdminAreaResult res) {
        // If getAdminAreaRecord returns null, provinces stays null, the listener receives null,
        // and the next request queries the SDK again.
        provinces = add(adminArea.getAdminAreaRecord(res.citylist));
        listener.onAdminAreaRecordResponse(provinces);
    }

    /**
     * Converts the records and, as a side effect, stores each record's children under its code,
     * recursing one level per call; null input gives null.
     */
    private List<AdminAreaEntity> add(List records) {
        if (records == null) {
            return null;
        }
        List<AdminAreaEntity> areas = new ArrayList<AdminAreaEntity>();
        for (Object o : records) {
            AdminAreaRecord r = (AdminAreaRecord) o;
            areas.add(new AdminAreaEntity(r.code, r.name));
            childAreas.put(r.code, add(r.type == AdminAreaRecord.PROVINCE ? r.childCities : r.childRegions));
        }
        return areas;
    }
}
