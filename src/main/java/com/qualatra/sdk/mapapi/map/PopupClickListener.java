package com.qualatra.sdk.mapapi.map;

/**
 * 弹出气泡点击接口
 * 
 */
public abstract interface PopupClickListener {
	/**
	 * OnClickedPopup 点击了弹出气泡
	 * 
	 * @param indexes 点击弹出气泡所在的地理位置数组
	 */
	public abstract void onClickedPopup(int[] indexes);
}
