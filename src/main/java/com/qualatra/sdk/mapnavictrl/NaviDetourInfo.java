package com.qualatra.sdk.mapnavictrl;

//导航绕行信息
public class NaviDetourInfo {
	
	public String pDetourMsg; //绕行提示，文本
    public Mercator stDetourStart; //绕行路段起点
    public Mercator stDetourEnd;//绕行路段终点
	public NaviCueVoicePoint pDetourVoice; //绕行语音

}
