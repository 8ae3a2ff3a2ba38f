package com.qualatra.sdk.mapapi.map;

import android.graphics.Typeface;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

/**
 * 定义一个文字Item
 * 
 */
public class TextItem {

	public static final int ALIGN_NONE = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_TOP = 2;
	public static final int ALIGN_BOTTOM = 3;
	public static final int ALIGN_LEFT = 4;
	public static final int ALIGN_RIGHT = 5;

	public int align; // 文本对齐方式
	// 文本对齐参考 align = ALIGN_CENTER，float 0.5 0.5 为居中显示，文本item点的偏移为文本宽的一半，高的一半，
	// align= ALIGN_NONE, float 1f,1f为向左下方偏移，文本item点的偏移为文本的宽和高
	// align= ALIGN_NONE, float 0f,0f就是向右上方偏移，文本item点的偏移为0
	// align = ALIGN_LEFT,则向右上方偏移，偏移为文本的高的一半，
	// align = ALIGN_RIGHT,则向左上方偏移，偏移为文本的高的一半，
	// align = ALIGN_TOP,向下下方偏移，偏移为文本的宽的一半，
	// align = ALIGN_BOTTOM,向下上方偏移，偏移为文本的宽的一半，
	public Typeface typeface; // 绘制文字的字体
	public Symbol.Color bgColor; // 文字的背景色
	public GeoPoint pt; // 文字左端的起始地理位置
	public int fontSize; // 文字的字体大小
	public Symbol.Color fontColor; // 文字的字体颜色
	public String text; // 要绘制的文字
	public float mAnchorX;
	public float mAnchorY;

	public TextItem() {

	}

}
