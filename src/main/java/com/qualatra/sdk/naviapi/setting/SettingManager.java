package com.qualatra.sdk.naviapi.setting;

/**
 * 设置参数
 * @niXmlTag
 */
public class SettingManager {
	
	// 算路的方案类型:路线最短、最快
	public static int NAVIPLANTYPE_SHORTESTDISTANCE = 0;
	/**
	 * These values are public and not final, and nothing here checks a plan type against them.
	 */
	public static int NAVIPLANTYPE_FASTESTTIME = 1;
	public static int NAVIPLANTYPE_HIGHPRIORITY = 2;
	public static int NAVIPLANTYPE_STATEROADPRIORITY = 3;

	// 算路的方式
	public static int NAVIPLANMODE_DRIVE = 0;
	public static int NAVIPLANMODE_WALK = 1;

	/**
	 * Until setRoutePlanParam runs, settings are drive mode, shortest distance and no toll
	 * avoidance.
	 */
	private int mPlanMode = NAVIPLANMODE_DRIVE;

	private static SettingManager mInstance = null;

	private int iPlanType = NAVIPLANTYPE_SHORTESTDISTANCE;
	private boolean bAvoidTollRoad = false;

	/**
	 * @niXmlTag
	 */
	private SettingManager() {
	}

	/**
	 * @niXmlTag
	 */
	public static SettingManager getInstance() {
		// Created on first call; every caller then shares this one instance and its settings.
		if (mInstance == null) {
			mInstance = new SettingManager();
		}
		return mInstance;
	}

	/**
	 * 得到路线规划的方式
	 * @niXmlTag</BR>
	 * return :  0:驾车  1:步行
	 */
	public int getRoutePlanMode() {
		return mPlanMode;
	}

	/**
	 * 得到路线规划过程中的避开收费路段信息
	 * @niXmlTag</BR>
	 * return : true:避开收费 false:不避开收费
	 */
	public boolean getRoutePlanTollRoad() {
		return bAvoidTollRoad;
	}

	/**
	 * 得到路线规划方案设置信息
	 * @niXmlTag</BR> 
	 * return : 0:最短距离  1:最快时间  2:高速优先  3:省道优先
	 */
	public int getRoutePlanType() {
		return iPlanType;
	}

	/**
	 * 设置路线规划参数
	 * @niXmlTag</BR>
	 * @param  iNewPlanType: 路线规划策略配置</BR>                            
	 * @param  bNewAvoidToll:路线规划避开收费设置</BR>                            
	 * @param  planMode:路线规划方式
	 */
	public void setRoutePlanParam(int iNewPlanType, boolean bNewAvoidToll,
			int planMode) {
		// Values are stored unchecked, e.g. a plan type of 7 is returned as 7 by getRoutePlanType.
		mPlanMode = planMode;
		iPlanType = iNewPlanType;
		bAvoidTollRoad = bNewAvoidToll;

	}
}
