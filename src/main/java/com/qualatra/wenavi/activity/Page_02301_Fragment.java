/*
 * Results page for a destination search. The title joins the region passed as result data, or
 * ALL_REGIONS, with the keyword from the cached PoiSearchParam. initData sends that param with
 * CMD_SEARCH_POI, and RET_SEARCH_POI fills the list. Tapping a row turns that POI into a
 * destination in DestinationModel and opens the route page with it.
 */
package com.qualatra.wenavi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qualatra.sdk.mapapi.search.core.POIInfo;
import com.qualatra.wenavi.R;
import com.qualatra.wenavi.entity.AdminAreaEntity;
import com.qualatra.wenavi.entity.PoiSearchParam;
import com.qualatra.wenavi.model.DestinationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地检索结果: 选定地区内与关键字相符的地点; 选中一个后规划到它的路线
 */
public class Page_02301_Fragment extends WeNaviBaseFragment {
	TextView titleText=null;
	ListView resultListView=null;
	/**
	 * Rows are built from this list in order, so a row's position is its index here.
	 */
	List pois=new ArrayList();

	@Override
	protected int getLayoutId() {
		return R.layout.page_02301;
	}

	@Override
	protected void initView(View view) {
		// Null when no region was passed.
		AdminAreaEntity region=(AdminAreaEntity)this.getResultData();
		PoiSearchParam params=(PoiSearchParam)this.getDataCache().get(PoiSearchParam.class.getCanonicalName());
		this.titleText=(TextView)view.findViewById(R.id.titleText);
		this.titleText.setText((region==null ? Page_02201_Fragment.ALL_REGIONS : region.getName())+": "+params.getKeyword());
		this.resultListView=(ListView)view.findViewById(R.id.resultListView);
		this.resultListView.setOnItemClickListener((parent,v,position,id) -> this.navigateToPoi((POIInfo)this.pois.get(position)));
	}

	@Override
	public void initData() {
		this.sendCommand("CMD_SEARCH_POI",this.getDataCache().get(PoiSearchParam.class.getCanonicalName()));
	}

	@Override
	public void onLoadTimeout() {
	}

	@Override
	public void restoreViewStatus(Bundle b) {
	}

	@Override
	public Bundle buildViewStatus() {
		return null;
	}

	/**
	 * RET_SEARCH_POI: 本页结果
	 */
	@Override
	public void onReturnResult(Object... data) {
		if(data.length>1 && "RET_SEARCH_POI".equals(data[0])) {
			// Replaced by the reply's list; each row then reads "name  address".
			this.pois=(List)data[1];
			ArrayList<String> names=new ArrayList<String>();
			for(Object o:this.pois)
				names.add(((POIInfo)o).name+"  "+((POIInfo)o).address);
			this.resultListView.setAdapter(new ArrayAdapter<String>(this.getActivity(),android.R.layout.simple_list_item_1,names));
		}
		else {
			super.onReturnResult(data);
		}
	}

	/**
	 * 从当前位置到选中的地点("POINT(经度 纬度)")
	 */
	void navigateToPoi(POIInfo poi) {
		DestinationModel model=(DestinationModel)this.getController().getModel(DestinationModel.class.getCanonicalName());
		if(model==null) {
			// Without the model, a dialog says navigation is not possible and nothing else
			// changes.
			this.handleMissingModel();
			return;
		}
		// "POINT(" is 6 characters, so this keeps the text between it and the final ")". For
		// example, "POINT(116.4 39.9)" gives "116.4" and "39.9".
		String[] lonLat=poi.geo.value.substring(6,poi.geo.value.length()-1).split(" ");
		model.setStartPosition(model.getCurrentPosition());
		model.setCallerPage(this.getClassName());
		// Degrees are multiplied by 3,600,000 and truncated to int, so 116.4 becomes 419,040,000.
		model.setLongitude((int)(Double.parseDouble(lonLat[0])*3600000));
		model.setLatitude((int)(Double.parseDouble(lonLat[1])*3600000));
		model.setDescription(poi.name+","+poi.address);
		// The bundle is built after every setter, so it holds the full destination.
		this.startNavigation(model.toBundle());
	}

	/**
	 * 目的地交给路线规划
	 */
	void startNavigation(Bundle destination) {
		this.navigateTo(Page_02402_Fragment.class,destination);
	}

	void handleMissingModel() {
		this.showDialog("提示","暂时无法导航到该地点",null);
	}
}
