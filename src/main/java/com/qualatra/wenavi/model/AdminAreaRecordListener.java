/*
 * Callback that receives the province list from AdminAreaRepository.request.
 */
package com.qualatra.wenavi.model;

import java.util.List;

/**
 * 取得省级行政区列表(AdminAreaEntity)时调用, 没有取得时为null
 */
public interface AdminAreaRecordListener {
    void onAdminAreaRecordResponse(List list);
}
