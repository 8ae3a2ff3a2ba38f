package com.qualatra.sdk.frame;

/**
 * 
 * 类名称：MapClickNotifyInterface <br>
 * 类描述：地图单击事件通知接口 <br>
 */
public interface MapClickNotifyInterface {
	/**
	 * 地图模块单击事件通知
	 * @param x  屏幕坐标x 
	 * @param y  屏幕坐标y
	 */
    public void MapClickNotifyCallBack(int x, String y);
}
