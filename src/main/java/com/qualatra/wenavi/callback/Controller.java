/*
 * Declares what a page controller must provide: commands taking any number of arguments, model
 * values looked up by string key, a view attached through a page request, and lifecycle callbacks.
 */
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
    void executeCommand(Object... objects);

    /**
     * 根据Key获取值
     */
    Object getModel(String key);

    void attachView(PageRequest request);

    void onShow();

    void onHide();

    void onViewStart();

    void onViewStop();

    void onViewPause();

    void onViewResume();

    void onViewDestroyed();

    void onViewBack();

}
