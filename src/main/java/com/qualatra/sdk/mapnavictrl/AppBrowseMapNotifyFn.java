/*
 * Callback contract for browse-map notifications carrying an id, an int and a string.
 */
package com.qualatra.sdk.mapnavictrl;

public interface AppBrowseMapNotifyFn {

	public abstract void BrowseMapNotifyCallBack(int wId, int wParam, String lParam);
}
