/*
 * Callback contract for navigation responses carrying an id, match information and an int.
 */
package com.qualatra.sdk.mapnavictrl;

public interface AppNaviResponeFn {

	public abstract void NaviResponeNotifyCallBack(int wId, NaviMatchInfo MatchInfo, int wParam);
}
