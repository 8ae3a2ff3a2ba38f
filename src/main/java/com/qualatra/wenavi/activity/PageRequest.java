/*
 * Contract each page offers to the navigator and controller: its name, back handling and result
 * passing. It extends the MirrorLink listener, so WeNaviActivity can route MirrorLink events to
 * the current page.
 */
package com.qualatra.wenavi.activity;

import com.qualatra.mirrorlink.IMirrorLinkListener;
import com.qualatra.wenavi.callback.Controller;

/**
 * 页面接口: 导航器和控制器看到的页面
 */
public interface PageRequest extends IMirrorLinkListener {
	String getClassName();

	void setController(Controller c);

	void setNavigator(PageNavigator navigator);

	void setResult(Object rs);

	void onBack();

	void onReturnResult(Object... data);
}
