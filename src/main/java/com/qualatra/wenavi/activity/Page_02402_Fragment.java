/*
 * Route planning page for the destination passed as fragment arguments. initData sends
 * CMD_SHOW_ROUTE with the map, arguments and debug panel, then the current plan command. Replies
 * update the route, address and distance texts. routePlanType is one of
 * ChoiceDialog.ROUTE_PLAN_TYPES; planButton shows the matching ROUTE_PLANS label, and
 * onSwitchRoute cycles through the types. The navigate button opens Page_02501, which reads the
 * simulate flag that initData clears in the cached RoutePlanParam.
 */
package com.qualatra.wenavi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualatra.sdk.mapapi.map.MapView;
import com.qualatra.wenavi.R;
import com.qualatra.wenavi.entity.RoutePlanParam;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;

/**
 * 路线规划: 到目的地(DestinationModel.toBundle())的路线和它的长度、时间, 目的地和当前位置的地址;
 * 路线偏好, 切换路线, 开始导航或模拟导航. 标题在10秒内点8次以上显示调试面板
 */
public class Page_02402_Fragment extends WeNaviBaseFragment {
	static final String TAG=Page_02402_Fragment.class.getCanonicalName();
	volatile int clickCount=0;
	Timer clickTimer=null;
	View debugPanel=null;
	/**
	 * Null until initData runs; a value already set is kept when initData runs again.
	 */
	String routePlanType=null;
	Button planButton=null;
	TextView routeText=null,targetText=null,locationText=null,distanceText=null;
	MapView mapView=null;

	@Override
	protected int getLayoutId() {
		return R.layout.page_02402;
	}

	@Override
	protected void initView(View view) {
		this.debugPanel=view.findViewById(R.id.debugPanel);
		this.planButton=(Button)view.findViewById(R.id.planButton);
		this.routeText=(TextView)view.findViewById(R.id.routeText);
		this.targetText=(TextView)view.findViewById(R.id.targetText);
		this.locationText=(TextView)view.findViewById(R.id.locationText);
		this.distanceText=(TextView)view.findViewById(R.id.distanceText);
		this.mapView=(MapView)view.findViewById(R.id.mapView);
		view.findViewById(R.id.backButton).setOnClickListener(new RouteFragmentActionListener(this));
		view.findViewById(R.id.titleText).setOnClickListener(new ClickCountListener(this));
		this.planButton.setOnClickListener(new RoutePlanClickListener(this));
		view.findViewById(R.id.switchButton).setOnClickListener(new RouteSwitchClickListener(this));
		view.findViewById(R.id.locationButton).setOnClickListener(new CurrentLocationClickListener(this));
		view.findViewById(R.id.simulateButton).setOnClickListener(new SimulateNaviClickListener(this));
		view.findViewById(R.id.naviButton).setOnClickListener(v -> this.navigateTo(Page_02501_Fragment.class));
	}

	/**
	 * 按偏好(默认时间优先)规划路线; 导航为实际导航, 除非点了模拟导航
	 */
	@Override
	public void initData() {
		((RoutePlanParam)this.getDataCache().get(RoutePlanParam.class.getCanonicalName())).setSimulateNavi(false);
		if(this.routePlanType==null)
			this.routePlanType="CMD_ROUTE_PLAN_TIME";
		// The destination bundle travels here as the arguments given when the page was opened.
		this.sendCommand("CMD_SHOW_ROUTE",this.mapView,this.getArguments(),this.debugPanel);
		this.sendCommand(this.routePlanType);
		this.updateRoutePlan(this.routePlanType);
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
		// super.onDestroyView runs only after the map is destroyed.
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
	 * RET_ROUTE_PLAN: 路线长度(米)和时间(分钟); RET_TARGET_ADDRESS, RET_CURRENT_LOCATION: 地址;
	 * RET_DISTANCE_TO_CURRENT_LOC: 调试面板上当前位置到目的地的直线距离(米)
	 */
	@Override
	public void onReturnResult(Object... data) {
		if(data.length>2 && "RET_ROUTE_PLAN".equals(data[0])) {
			// data[1] is metres and must be an Integer, and data[2] must be an integral type for
			// %d. For example, 12345 and 20 give "全程12.3公里 约20分钟".
			this.routeText.setText(String.format("全程%.1f公里 约%d分钟",(Integer)data[1]/1000.0,data[2]));
		}
		else if(data.length>1 && "RET_TARGET_ADDRESS".equals(data[0])) {
			this.targetText.setText("目的地: "+data[1]);
		}
		else if(data.length>1 && "RET_CURRENT_LOCATION".equals(data[0])) {
			this.locationText.setText("当前位置: "+data[1]);
		}
		else if(data.length>1 && "RET_DISTANCE_TO_CURRENT_LOC".equals(data[0])) {
			this.distanceText.setText("直线距离: "+data[1]+"米");
		}
		else {
			super.onReturnResult(data);
		}
	}

	void updateRoutePlan(String type) {
		// ROUTE_PLAN_TYPES and ROUTE_PLANS are parallel arrays, so the type's index picks its
		// label. A type not in the list gives index -1 and throws.
		this.planButton.setText(ChoiceDialog.ROUTE_PLANS[Arrays.asList(ChoiceDialog.ROUTE_PLAN_TYPES).indexOf(type)]);
	}

	/**
	 * 换用下一种路线偏好的路线
	 */
	void onSwitchRoute() {
		List<String> types=Arrays.asList(ChoiceDialog.ROUTE_PLAN_TYPES);
		// Moves to the next type and wraps from the last back to the first. A null or unknown type
		// gives -1 + 1 = 0, the first type.
		this.routePlanType=types.get((types.indexOf(this.routePlanType)+1)%types.size());
		this.sendCommand(this.routePlanType);
		this.updateRoutePlan(this.routePlanType);
	}
}
