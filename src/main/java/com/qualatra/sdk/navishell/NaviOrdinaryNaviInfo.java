package com.qualatra.sdk.navishell;

public class NaviOrdinaryNaviInfo {
	//表示位置坐标x
	public int iLocix;
	//表示位置坐标y
	public int iLociy;
	//自车当前车速
	public double dSpeed;
	//自车当前真实方向
	public double dDirection;
	//表示自车当前到目的点的方向
	public double dDirectionToEnd;
	//表示距离下个引导点的距离
	public int dwOnceDistance;	
	//表示剩余距离
    public int dwSurplusDistance; 
    //表示剩余时间
    public int dwSurplusTime;
    //表示导航状态
    public int iNaviStatus;	
	//引导类型
	public int iCueType;
	//引导提示距离
	public int iCueDis;
	//当前道路名
	public String pRouteName;
	//下一道路名
	public String pNextRouteName;
	//语音文件号
	public String pNaviWavData;
	//实时天气结构体
	public NaviWeatherInfo sWeatherInfo;
	
}
