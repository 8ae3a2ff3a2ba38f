/*
 * Holds the scale bar data that MapNaviCtrl_GetMapScale returns from native code.
 */
package com.qualatra.sdk.mapnavictrl;

//地图比例尺信息(本地应答)
public class MapScaleInfo {
	
	public int scaleMeters;  //比例尺代表的实际距离(米)
	public byte scalePixels; //比例尺代表的距离对应的像素长度
	public byte scaleid; 	//该比例尺在比例尺列表中的位置(该字段可由指针＋比例尺结构体大小计算出)
	public byte scalecount;   //比例尺列表中，记录的比例尺条目数

}
