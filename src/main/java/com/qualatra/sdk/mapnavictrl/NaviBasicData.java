package com.qualatra.sdk.mapnavictrl;

//导航基本信息
public class NaviBasicData {
	
	public String pRouteName;  //路线名称
	public int dwSumDistance;  //总距离 单位米
	public int dwSurplusDistance;//剩余距离 单位米
	public int dwSurplusTime;	//剩余时间 单位秒
	public int dwOnceDistance;  //当前组距离 单位米
	public String pNextRouteName;  //下一路线名称
	public int iNaviStatus;  			//导航状态 0 初始,1起点匹配,2放弃绕行,3绕行中,4到达终点
	public double dDirectionToEnd;   //导航组的第一个点到Next的角度
}
