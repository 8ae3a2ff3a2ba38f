/*
 * Callback contract that reports a route-planning state, its plan info object and an integer error
 * code.
 */
package com.qualatra.sdk.navishell;

public interface NaviRoutePlanCBFn {
	public void NaviRoutePlanCallBack(int iState, NaviRoutePlanInfo pmyPlanInfo, int iErrCode);
}
