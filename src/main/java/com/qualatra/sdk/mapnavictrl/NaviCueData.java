package com.qualatra.sdk.mapnavictrl;

//导航提示信息
public class NaviCueData {

	public String pCueMsg; //提示语，文本 （没有调整）
	public NaviCueGuidePoint pNaviCueGuidePoint; //导航提示信息
    public NaviCueVoicePoint pVoiceCuePoint;	//播音提示信息
    public NaviCueOtherPoint pOtherCuePoint;	//提示信息

}
