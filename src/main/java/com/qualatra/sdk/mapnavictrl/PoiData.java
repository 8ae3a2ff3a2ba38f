package com.qualatra.sdk.mapnavictrl;

/*
 * POI 信息  请各位仔细阅读
 * UI使用 如果 gid存在，那么就说明这个poi有详细信息
 * 如果没有gid那么就说明无详细信息
 * 
 * */
public class PoiData {

	public Position nPosition;	//坐标
	public String pName;		//名称
	public boolean bMyPosition;	//坐标是否有效
	public String pGid;			//gid 	
	public String pAdress;		//地址  
	public String pTelphone;	//电话  请注意
	public String pJansonStr;	//json	串
}
