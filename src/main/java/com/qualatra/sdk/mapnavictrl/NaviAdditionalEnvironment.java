/*
 * Carries the chosen route index and the simulation flag for MapNaviCtrl_ShowNaviView.
 */
package com.qualatra.sdk.mapnavictrl;

public class NaviAdditionalEnvironment {
	
	public int iRouteType;   //路线类型，从0开始的索引，选择几条路线就给几，最多3条

	public boolean bSimulation;  //是否模拟导航
}
