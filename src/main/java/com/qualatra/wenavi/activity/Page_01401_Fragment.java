package com.qualatra.wenavi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qualatra.sdk.mapapi.map.MapView;
import com.qualatra.sdk.mapapi.map.OverlayItem;
import com.qualatra.sdk.mapapi.search.core.POIInfo;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.wenavi.R;
import com.qualatra.wenavi.callback.OverlayManager;
import com.qualatra.wenavi.entity.POITypeEntity;
import com.qualatra.wenavi.entity.PoiSearchParam;
import com.qualatra.wenavi.model.DestinationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 检索结果: 列表(上下滑动翻页)和地图标注; 检索半径, 点中标注后导航到该地点
 */
public class Page_01401_Fragment extends WeNaviBaseFragment {
	static final String TAG=Page_01401_Fragment.class.getCanonicalName();
	static final String NO_RESULT="没有找到相关地点";
	boolean touchFinished=false;
	List<Float> touchYs=new ArrayList<Float>();
	int lastTouchY=0;
	boolean atTop=true,atBottom=false;
	int currentPage=1,pageCount=0;
	/** 检索半径(米), 0为不限 */
	int radius=0;
	ListView resultListView=null;
	TextView titleText=null;
	TextView detailPanel=null;
	MapView mapView=null;
	OverlayManager overlayManager=null;
	DestinationModel model=null;
	GeoPoint targetPoint=null;
	String poiName=null,poiAddress=null;

	@Override
	protected int getLayoutId() {
		return R.layout.page_01401;
	}

	@Override
	protected void initView(View view) {
		this.titleText=(TextView)view.findViewById(R.id.titleText);
		this.detailPanel=(TextView)view.findViewById(R.id.detailPanel);
		this.resultListView=(ListView)view.findViewById(R.id.resultListView);
		this.resultListView.setOnTouchListener(new PagingTouchListener(this));
		this.resultListView.setOnScrollListener(new ScrollPageListener(this));
		this.mapView=(MapView)view.findViewById(R.id.mapView);
		this.overlayManager=new OverlayManager(this.getActivity(),this.mapView,this);
		view.findViewById(R.id.refreshButton).setOnClickListener(new RefreshClickListener(this));
		view.findViewById(R.id.radiusButton).setOnClickListener(new RadiusSelectClickListener(this));
		view.findViewById(R.id.retryButton).setOnClickListener(new RetryClickListener(this));
		view.findViewById(R.id.navigationButton).setOnClickListener(new NavigationClickListener(this));
	}

	@Override
	public void initData() {
		this.model=(DestinationModel)this.getController().getModel(DestinationModel.class.getCanonicalName());
		PoiSearchParam params=(PoiSearchParam)this.getDataCache().get(PoiSearchParam.class.getCanonicalName());
		Bundle args=this.getArguments();
		// A kindName argument resets the shared search parameters from the data cache, so other
		// pages see the reset too.
		if(args!=null && args.getString("kindName")!=null) {
			params.reset();
			params.setSearchType(args.getString("msgType"));
			params.setPoiType(new POITypeEntity(null,args.getString("kindName"),1));
			params.setRadius(Page_01301_Fragment.RADIUS);
		}
		// Radius and page are taken from the parameters after any reset.
		this.radius=params.getRadius();
		this.currentPage=params.getPageIndex();
		this.retry();
	}

	@Override
	public void onLoadTimeout() {
	}

	@Override
	public void onDestroyView() {
		// The map view is destroyed before the base class tears down the view.
		this.mapView.destroy();
		super.onDestroyView();
	}

	/**
	 * 导航中查找停车场时打开的本页, 返回时回到首页
	 */
	@Override
	protected Bundle getSavedBundle() {
		// The page state is rebuilt from the arguments it was opened with.
		return this.getArguments();
	}

	@Override
	public void restoreViewStatus(Bundle b) {
	}

	@Override
	public Bundle buildViewStatus() {
		return null;
	}

	/**
	 * RET_SEARCH_POI: 本页结果和页数; RET_CURRENT_POPITEM: 点中的标注
	 */
	@Override
	public void onReturnResult(Object... data) {
		// RET_SEARCH_POI needs three entries and RET_CURRENT_POPITEM needs two. Anything else goes
		// to the base class.
		if(data.length>2 && "RET_SEARCH_POI".equals(data[0])) {
			this.showResult((List)data[1],(Integer)data[2]);
		}
		else if(data.length>1 && "RET_CURRENT_POPITEM".equals(data[0])) {
			OverlayItem item=(OverlayItem)data[1];
			this.targetPoint=item.getPoint();
			this.poiName=item.getTitle();
			this.poiAddress=item.getSnippet();
			this.detailPanel.setText(this.poiName+"\n"+this.poiAddress);
			this.detailPanel.setVisibility(View.VISIBLE);
		}
		else {
			super.onReturnResult(data);
		}
	}

	void showResult(List pois,int pages) {
		this.pageCount=pages;
		// A new page is not at the bottom, so paging can continue.
		this.atBottom=false;
		ArrayList<String> names=new ArrayList<String>();
		for(Object o:pois) {
			POIInfo poi=(POIInfo)o;
			names.add(poi.name+"  "+poi.address);
		}
		this.resultListView.setAdapter(new ArrayAdapter<String>(this.getActivity(),android.R.layout.simple_list_item_1,names));
		this.overlayManager.showPois(pois);
		// With 0 pages the title is NO_RESULT. Otherwise page 2 of 5 reads as "第2/5页".
		this.getActivity().runOnUiThread(new TitleTextRunnable(this,
				pages==0 ? NO_RESULT : "第"+this.currentPage+"/"+pages+"页"));
	}

	/**
	 * 重新检索当前页
	 */
	void retry() {
		// Sends the cached parameter object, so any edits to it are sent with this search.
		this.sendCommand("CMD_SEARCH_POI",this.getDataCache().get(PoiSearchParam.class.getCanonicalName()));
	}

	/**
	 * 新的半径从第一页检索
	 */
	void onRadiusChanged(int radius) {
		// Only the page counter is reset here.
		this.currentPage=1;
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
