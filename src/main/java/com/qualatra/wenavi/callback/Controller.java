package com.qualatra.wenavi.callback;

import com.qualatra.wenavi.activity.PageRequest;

/**
 * 控制器接口定义
 *
 */
public interface Controller {
    /**
     * 更新数据
     * @param objects
     */
    void update(Object... objects);

    /**
     * 根据Key获取值
     */
    Object getValue(String key);

    void showPage(PageRequest request);

    void onShow();

    void onHide();

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onDestroy();

    void onBackPressed();

}
