/*
 * Renders TextItem labels on the map: it draws each label's text into a bitmap sized to the
 * measured text and adds that bitmap as an OverlayItem marker at the label's point. allText keeps
 * the TextItems in insertion order for index lookups and size. textItems maps each TextItem to the
 * OverlayItem made for it, so removeText can remove the matching marker. addText, removeText and
 * removeAll keep both in step with the inherited items.
 */
package com.qualatra.sdk.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.qualatra.sdk.common.Overlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextOverlay extends Overlay {
	private Paint mPaint = null;
	private List allText = new ArrayList();
	private Map textItems = new HashMap();

	public TextOverlay(MapView mapView) {
		super(mapView);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
	}
	
	/**
	 * Rounds positive values up to the next whole number: 12.3 gives 13 and 12.0 stays 12.
	 * Negative values are truncated toward zero.
	 */
	private int floatToInt(float f){
		int i = (int)f;
		if(f>i){
			i = i+1;
		}
		return i;
	}
	
	private OverlayItem textItemToOverlayItem(TextItem text){
		OverlayItem item = new OverlayItem();
		item.setSnippet(text.text);
		float ax =0f;
		float ay =0f;
		// ALIGN_NONE uses the item's own mAnchorX and mAnchorY; any unknown align value centres
		// like ALIGN_CENTER.
		switch(text.align){
			case TextItem.ALIGN_NONE:
				ax = text.mAnchorX;
				ay = text.mAnchorY;
				break;
			case TextItem.ALIGN_CENTER:	
				ax = 0.5f;
				ay = 0.5f;
				break;
			case TextItem.ALIGN_TOP:
				ax = 0.5f;
				ay = 0.0f;
				break;
			case TextItem.ALIGN_BOTTOM:
				ax = 0.5f;
				ay = 1.0f;
				break;
			case TextItem.ALIGN_LEFT:
				ax = 0.0f;
				ay = 0.5f;
				break;
			case TextItem.ALIGN_RIGHT:
				ax = 1.0f;
				ay = 0.5f;
				break;
			default:
				ax = 0.5f;
				ay = 0.5f;
				break;
		}
			
		item.setAnchor(ax,ay);
		item.setGeoPoint(text.pt);
		// fontColor, bgColor and text must be set on the TextItem, since each is read here without
		// a null check.
		mPaint.setColor(text.fontColor.toInt());
		mPaint.setTextSize(text.fontSize);	
		mPaint.setTypeface(text.typeface);
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		float width = mPaint.measureText(text.text);
		// The height runs from the font's top to its bottom, and drawing at y = -fm.top puts the
		// baseline low enough that the tallest glyphs fit inside the bitmap.
		float height = fm.bottom-fm.top;
	
		int iw = floatToInt(width);
		int ih = floatToInt(height);
		Bitmap newbmp = Bitmap.createBitmap(iw,ih, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newbmp);
		canvas.drawColor(text.bgColor.toInt());
		canvas.drawText(text.text, 0f, -fm.top, mPaint);
		item.setMarker(new BitmapDrawable(newbmp));
		return item;
	}

	/**
	 * 向地图上添加文字
	 * 
	 * @param
	 *            text 文字项
	 */
	public void addText(TextItem text) {
		if (text != null) {
			this.setIconOwer(true);
			OverlayItem item = this.textItemToOverlayItem(text);
			this.AddItem(item);
			textItems.put(text, item);

			allText.add(text);
		}
	}

	/**
	 * 获取地图上所有文字
	 * 
	 * @return 地图文字信息
	 */
	public List getAllText() {
		return allText;
	}

	/**
	 * 获取地图上的某一个文字
	 * 
	 * @param i
	 *            索引
	 * @return 地图文字信息
	 */
	public TextItem getText(int i) {
		if (i >= 0 && i < allText.size()) {
			return (TextItem) allText.get(i);
		}
		return null;
	}

	/**
	 * 从地图上删除所有的文字
	 * 
	 */
	public boolean removeAll() {
		this.RemoveAll();
		allText.clear();
		textItems.clear();
		return true;
	}

	/**
	 * 从地图上删除指定的文字
	 * 
	 * @param text
	 *            要删除的文字项
	 */
	public boolean removeText(TextItem text) {
		if ( text != null) {
			OverlayItem item = (OverlayItem) textItems.remove(text);
			// Returns true only when both the marker and the list entry were removed; the map
			// entry is dropped before RemoveItem runs.
			if (this.RemoveItem( item)) {
				return allText.remove(text);
			}
		}
		return false;
	}

	/**
	 * 获取地图上文字的数量
	 * 
	 * @return 文字数量
	 */
	public int size() {
		return allText.size();
	}

}
