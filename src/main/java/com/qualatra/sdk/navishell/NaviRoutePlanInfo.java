/*
 * Distance and time of the common and real-time route plans, filled when route planning finishes.
 */
package com.qualatra.sdk.navishell;

public class NaviRoutePlanInfo {
	//表示通常方案剩余距离
	public int nCommonPlanDis;
	//表示通常方案剩余时间
	public int nCommonPlanTime;
	//表示实时路况算路方案剩余距离
	public int nRealPlanDis;
	//表示实时路况算路方案剩余时间
	public int nRealPlanTime;
	//回调规划结束,区域提示信息
	public String pOtherVoice;
	//实时天气结构体
	public NaviWeatherInfo sWeatherInfo;
}
