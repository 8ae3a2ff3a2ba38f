/*
 * Callback that receives a city map notification as three ints: type, code and value.
 */
package com.qualatra.sdk.citymap;

public interface CityMapNotifyFn {

	public abstract void CityMapNotifyCallBack(int type, int code, int value);
}
