package com.qualatra.sdk.mapnavictrl;

/** 导航查询信息 （高速费用、限速、节假日等）*/
public class NaviShowInfo {

	public int highWaycost;			//高速费用
	public String holidayNmae;  	//节假日名称
	public int speedLimit;			//限速(0表示路况良好，100表示严重拥堵)
	public int routeType;           //路线类型0、推荐1、免费2、高速
}
