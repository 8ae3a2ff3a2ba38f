/*
 * Plain record of two public int fields, id and mMapNaviCtrl, with no behaviour of its own.
 */
package com.qualatra.sdk.mapnavictrlmanager;

public class MapNaviCtrlInfor {
	public int id;
	public int mMapNaviCtrl;
}
