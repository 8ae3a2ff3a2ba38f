/*
 * Display helpers: dp-to-pixel conversion, keeping the screen on for a page, and turning a
 * reverse-geocoding result into text.
 */
package com.qualatra.wenavi.util;

import android.content.Context;
import android.view.ViewGroup;

import com.qualatra.sdk.mapapi.search.geocode.ReverseGeoCodeResult;
import com.qualatra.wenavi.activity.DialogHost;

public class DisplayUtil {
    /**
     * Adding 0.5 before truncating rounds the result: 3 dp at density 1.5 gives 4.5 + 0.5, which
     * is 5.
     */
    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 车载页面的样式: 页面显示时屏幕常亮
     */
    public static void applyStyle(DialogHost host, ViewGroup root) {
        root.setKeepScreenOn(true);
    }

    /**
     * 反地理编码结果转为地址文字, 没有地址时用坐标
     */
    public static String parseReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result and a result with neither address nor point both give an empty string.
        if (result == null) {
            return "";
        }
        if (result.address != null && result.address.length() > 0) {
            return result.address;
        }
        if (result.point != null) {
            // Converts 1/3600000 degree to degrees, longitude first: 419400000 gives 116.5.
            return result.point.getLongitudeE6() / 3600000.0 + "," + result.point.getLatitudeE6() / 3600000.0;
        }
        return "";
    }
}
