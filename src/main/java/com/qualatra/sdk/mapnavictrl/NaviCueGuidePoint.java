package com.qualatra.sdk.mapnavictrl;

//导航提示节点
public class NaviCueGuidePoint {
	
	public int uType; //导航条状态
	public int uScale; //比例尺 1,2,3,4,5,6
	public int dwDistance; //到提示点的距离 单位为米
	public int dwArrowID; //箭头ID  箭头ID
    public int dwBackID; //背景ID  导航背景图
    public int dwCityID; //	城市ID  目前只针对于显示实景

}
