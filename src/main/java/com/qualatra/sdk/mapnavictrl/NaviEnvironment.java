package com.qualatra.sdk.mapnavictrl;

public class NaviEnvironment {
	
	public int iNaviMode;	//导航方式 0无效 1自车 2警车
	public int iPlanType;//算路类型 0无效 1经济 2距离 3高速优先
	public int uUserGender;//码表	引导用语(4字节对齐)
	public int iNaviVoiceType;//0正常 1安静
	public int iNaviBypassPromptType;//是否绕行提醒（0 绕行提醒 1 不需要提醒)	
	public int VoiceType;//语音导航提示详细程度 0详细电子眼 1疲劳安全驾驶提醒 2只播路口数据
	public boolean bAvoidTollRoad;// 不走高速 ，true表示不走高速
	public boolean bAvoidTrafficLights;// 避开红绿灯，true表示避开红绿灯
	public boolean bVoiceCueSimple;// 精简播报，true表示精简
	

}
