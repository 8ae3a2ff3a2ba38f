/*
 * Callback contract for map status change notifications carrying an id, an int and an
 * MKBaseMapStatus.
 */
package com.qualatra.sdk.mapnavictrl;

import com.qualatra.sdk.mapshell.MKBaseMapStatus;

public interface AppMapStatusChangeNotifyFn {

	public abstract void MapStatusChangeNotifyCallBack(int wId, int wParam, MKBaseMapStatus lParam);
}
