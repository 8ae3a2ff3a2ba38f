/*
 * Carries the remaining distance in meters, the time in seconds and an off-route flag.
 */
package com.qualatra.sdk.mapnavictrl;

public class NaviShareInfo {
	
	public int dwDistance;//显示用到结束点的距离（米）
	public int dwTime; //用时（秒）
	public byte uOffRoute; //是否偏离线路

}
