/*
 * Holds the start, end and via points for MapNaviCtrl_ShowGeneralRouteView; pViaPoint is a raw
 * ArrayList, so its element type is unchecked.
 */
package com.qualatra.sdk.mapnavictrl;

import java.util.ArrayList;

//坐标 
public class PosEnvironment {
	
	public Position stStart; //起点
	public Position stEnd;   //终点
	public ArrayList	pViaPoint;  	//途经点
	public String pstStartGid;
	public String pstEndGid;
	
}
