package com.qualatra.sdk.mapnavictrl;

//导航语音提示点
public class NaviCueVoicePoint {
	
	public int iCueType; //播音类型 0 无版本 1 正常导航 2 安静提示
	public String pNaviWavData; //波特 （首个字节为引擎版本、次字节为是否一致标记、其余字节为数据）
	public int dwNaviSizeWavData; //波特数据长度

}
