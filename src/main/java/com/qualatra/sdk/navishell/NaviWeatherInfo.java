package com.qualatra.sdk.navishell;

public class NaviWeatherInfo {
	//天气
	public String pWeatherStr;
	//天气描述
	public String pEnvironmentStr;
	//温度
	public double nTemperature;
	//天气id
	public int nWeatherImage;
	//城市名
	public String pCityStr;
}
