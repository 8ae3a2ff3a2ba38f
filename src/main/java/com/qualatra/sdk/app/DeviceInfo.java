/*
 * Records the screen size and status bar height in static fields, which stay 0 until init runs.
 * Width takes the shorter side and height the longer, so a 1920×1080 landscape screen gives 1080
 * and 1920, the same as portrait. A missing status_bar_height resource leaves the bar height at 0.
 */
package com.qualatra.sdk.app;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceInfo {
	public static int mDrawableWidth = 0;
	public static int mDrawableHeight = 0;
	public static int mStatusBarHeight = 0;

	/**
	 * 由屏幕参数设置可绘制区域的宽高及状态栏高度
	 */
	public static void init(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		mDrawableWidth = Math.min(dm.widthPixels, dm.heightPixels);
		mDrawableHeight = Math.max(dm.widthPixels, dm.heightPixels);
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		mStatusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
