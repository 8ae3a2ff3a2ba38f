package com.qualatra.sdk.mapnavictrl;

//点坐标结构描述
public class Point {
	
	public int x; //X轴坐标
	public int y; //Y轴坐标

}
