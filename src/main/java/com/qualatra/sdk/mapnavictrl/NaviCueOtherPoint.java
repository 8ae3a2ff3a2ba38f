package com.qualatra.sdk.mapnavictrl;

//导航其他提示点
public class NaviCueOtherPoint {
	
	public int iCueType; //提示类型
	public int dwCueDistance; //到提示点的距离 单位为米
	public int dwCueValueDistance; //提示值 根据不同的提示类型 值不相同
}
