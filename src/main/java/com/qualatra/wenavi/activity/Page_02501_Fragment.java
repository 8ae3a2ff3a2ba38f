/*
 * Navigation page. initData reads the simulate flag from the cached RoutePlanParam and sends
 * CMD_START_NAVIGATE with the map and style button. For real navigation with GPS off, it asks the
 * user to open location settings. RET_NAVI_INFO replies update the remaining distance, time and
 * cue text, and onDestroyView hands the map back before destroying it.
 */
package com.qualatra.wenavi.activity;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qualatra.sdk.mapapi.map.MapView;
import com.qualatra.sdk.naviapi.NaviInfo;
import com.qualatra.wenavi.R;
import com.qualatra.wenavi.entity.RoutePlanParam;

/**
 * 导航: 沿规划的路线模拟导航或实际导航, 显示剩余的距离、时间和导航提示; 切换地图方向,
 * 查找停车场(停止导航, 检索附近的停车场); 实际导航而定位服务未开启时提示设置
 */
public class Page_02501_Fragment extends WeNaviBaseFragment {
	TextView naviText=null,cueText=null;
	View styleButton=null;
	MapView mapView=null;

	@Override
	protected int getLayoutId() {
		return R.layout.page_02501;
	}

	@Override
	protected void initView(View view) {
		this.naviText=(TextView)view.findViewById(R.id.naviText);
		this.cueText=(TextView)view.findViewById(R.id.cueText);
		this.styleButton=view.findViewById(R.id.styleButton);
		this.mapView=(MapView)view.findViewById(R.id.mapView);
		view.findViewById(R.id.backButton).setOnClickListener(new NaviFragmentClickListener(this));
		view.findViewById(R.id.stopButton).setOnClickListener(new StopNavigateClickListener(this));
		view.findViewById(R.id.parkingButton).setOnClickListener(
				v -> this.showConfirm("提示","停止导航并查找附近的停车场?",new ParkingSearchDialogListener(this)));
	}

	@Override
	public void initData() {
		boolean simulate=((RoutePlanParam)this.getDataCache().get(RoutePlanParam.class.getCanonicalName())).isSimulateNavi();
		this.sendCommand("CMD_START_NAVIGATE",this.mapView,this.styleButton,simulate);
		LocationManager lm=(LocationManager)this.getActivity().getSystemService(Context.LOCATION_SERVICE);
		// Simulated navigation needs no GPS, so the check is skipped.
		if(!simulate && !lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
			this.showConfirm("提示","定位服务未开启，请设置！",new LocationSettingsDialogListener(this));
	}

	@Override
	public void onLoadTimeout() {
	}

	/**
	 * 地图随页面销毁: 导航先放开它
	 */
	@Override
	public void onDestroyView() {
		this.sendCommand("CMD_RELEASE_MAP",this.mapView);
		this.mapView.destroy();
		super.onDestroyView();
	}

	@Override
	public void restoreViewStatus(Bundle b) {
	}

	@Override
	public Bundle buildViewStatus() {
		return null;
	}

	/**
	 * RET_NAVI_INFO: 剩余的距离(米)、时间(秒)和导航提示
	 */
	@Override
	public void onReturnResult(Object... data) {
		if(data.length>1 && "RET_NAVI_INFO".equals(data[0])) {
			NaviInfo info=(NaviInfo)data[1];
			// Seconds round up to whole minutes: 61 s gives 2, 60 gives 1 and 0 gives 0. A
			// distance of 2500 m shows as 2.5 km.
			this.naviText.setText(String.format("剩余%.1f公里 约%d分钟",info.surplusDistance/1000.0,(info.surplusTime+59)/60));
			// A null cue leaves the last one on screen.
			if(info.voiceString!=null)
				this.cueText.setText(info.voiceString);
		}
		else {
			super.onReturnResult(data);
		}
	}
}
