/*
 * Callback contract that reports an ordinary-navigation state, its navigation info object and an
 * integer error code.
 */
package com.qualatra.sdk.navishell;

public interface NaviOrdinaryNaviCBFn {
	public void NaviOrdinaryNaviCallBack(int iState, NaviOrdinaryNaviInfo pmyNaviInfo, int iErrCode);
}
