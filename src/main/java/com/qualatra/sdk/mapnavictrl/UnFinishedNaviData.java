package com.qualatra.sdk.mapnavictrl;

public class UnFinishedNaviData {
	
	public String ppStEndGid; //|分割 多个 end|start end|start多个以此类推
	public Position ppStPstEnd; //|分割 多个 end|start end|start多个以此类推

}
