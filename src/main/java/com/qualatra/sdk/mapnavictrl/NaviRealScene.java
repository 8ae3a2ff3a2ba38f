/*
 * Holds real-scene data. m_pPoints stores x and y interleaved, so point k (counting from 0) sits
 * at indices 2k and 2k+1. Each image array is paired with its size field.
 */
package com.qualatra.sdk.mapnavictrl;

//实景信息
public class NaviRealScene {
	
	public short[] m_pPoints;	/* 需要绘制的点，双字节交错：点1x、点1y、点2x、点2y...（点均是屏幕点）（首字节为箭头点、次字节起为连线点）		*/
	public int m_PointCount;	/* 关键点数量（前若干个点表示箭头轮廓，其余点表示连线）	*/
	public byte[] m_pArrowImg;	/* 箭头图片（考虑到效率问题，此处暂不对数据进行拷贝，因此需要注意数据生命周期）	*/
	public int m_ArrowImgSize;	/* 箭头图片尺寸	*/
	public byte[] m_pBackgroundImg;	/* 背景图片（考虑到效率问题，此处暂不对数据进行拷贝，因此需要注意数据生命周期）	*/
	public int m_BgImgSize;	/* 背景图片尺寸	*/

}
