/*
 * Nearby search page. initData asks for POI kinds, and RET_POI_KIND fills the type list. Kind
 * buttons, the type list and the keyword box lead to searchByPoiType or searchKeyword. Both go
 * through newSearch, which reuses the single PoiSearchParam in the data cache, then open
 * Page_01401 with no arguments, so that shared object carries the search. Message 1 plays the
 * spoken prompt and message 7 re-enables the start button.
 */
package com.qualatra.wenavi.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.qualatra.audio.AudioPlayer;
import com.qualatra.wenavi.R;
import com.qualatra.wenavi.entity.POITypeEntity;
import com.qualatra.wenavi.entity.PoiSearchParam;

import java.util.List;

/**
 * 周边检索: 按类别、POI类型或关键字检索当前位置周围的POI, 结果在Page_01401显示
 */
public class Page_01301_Fragment extends WeNaviBaseFragment {
	static final String PROMPT="请选择周边的类别或类型, 或输入关键字";
	static final String NO_KEYWORD="请输入关键字";
	/** 周边检索的默认半径(米) */
	static final int RADIUS=5000;
	View startButton=null;
	EditText keywordEdit=null;
	ListView poiTypeListView=null;
	private AudioPlayer player=null;

	@Override
	protected int getLayoutId() {
		return R.layout.page_01301;
	}

	@Override
	protected void initView(View view) {
		this.keywordEdit=(EditText)view.findViewById(R.id.keywordEdit);
		this.keywordEdit.addTextChangedListener(new KeywordTextWatcher(this));
		this.poiTypeListView=(ListView)view.findViewById(R.id.poiTypeListView);
		this.poiTypeListView.setOnItemClickListener(new PoiTypeItemClickListener(this));
		this.startButton=view.findViewById(R.id.startButton);
		this.startButton.setOnClickListener(new DisableButtonClickListener(this));
		view.findViewById(R.id.backButton).setOnClickListener(new HideKeyboardSearchClickListener(this));
		view.findViewById(R.id.clearButton).setOnClickListener(new ClearKeywordClickListener(this));
		view.findViewById(R.id.searchButton).setOnClickListener(new SearchClickListener(this));
		view.findViewById(R.id.bankButton).setOnClickListener(new BankKindClickListener(this));
		view.findViewById(R.id.foodButton).setOnClickListener(new DiningKindClickListener(this));
		view.findViewById(R.id.parkingButton).setOnClickListener(new ParkingKindClickListener(this));
		view.findViewById(R.id.pharmacyButton).setOnClickListener(new PharmacyKindClickListener(this));
		view.findViewById(R.id.hotelButton).setOnClickListener(new HotelKindClickListener(this));
		view.findViewById(R.id.hospitalButton).setOnClickListener(new HospitalKindClickListener(this));
		view.findViewById(R.id.toiletButton).setOnClickListener(new ToiletKindClickListener(this));
	}

	@Override
	public void initData() {
		// The kind list arrives later as RET_POI_KIND in onReturnResult.
		this.sendCommand("CMD_GET_POI_KIND");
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

	@Override
	public void onReturnResult(Object... data) {
		// Needs both a tag and a payload, and data[1] is cast to a POITypeEntity list without a
		// check. Any other reply goes to the base class.
		if(data.length>1 && "RET_POI_KIND".equals(data[0])) {
			this.poiTypeListView.setAdapter(new ArrayAdapter<POITypeEntity>(this.getActivity(),
					android.R.layout.simple_list_item_1,(List<POITypeEntity>)data[1]));
		}
		else {
			super.onReturnResult(data);
		}
	}

	/**
	 * 1: 播报提示; 7: 播报完毕, 可以再次播报
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if(msg.what==1) {
			// Created on first use and reused for later prompts.
			if(this.player==null)
				this.player=new AudioPlayer(this.getActivity());
			this.player.play(PROMPT,new AudioPlayListener(this));
			// True means the message was handled here; other codes fall through to the base
			// handler.
			return true;
		}
		else if(msg.what==7) {
			this.startButton.setEnabled(true);
			return true;
		}
		return super.handleMessage(msg);
	}

	/**
	 * 按类别名称或类型编码检索当前位置周围的POI
	 */
	void searchByPoiType(POITypeEntity type,String searchType) {
		PoiSearchParam params=this.newSearch(searchType);
		params.setPoiType(type);
		this.navigateTo(Page_01401_Fragment.class);
	}

	/**
	 * 按关键字检索当前位置周围的POI; 没有关键字时提示
	 */
	void searchKeyword(String keyword) {
		// Blank or whitespace-only input shows a warning on the UI thread and starts no search.
		// Otherwise the trimmed text is stored, so "  bank " becomes "bank".
		if(keyword.trim().length()==0) {
			this.getActivity().runOnUiThread(new WarningRunnable(this,NO_KEYWORD));
			return;
		}
		PoiSearchParam params=this.newSearch("MSG_SEARCH_POI_BY_KEYWORD");
		params.setKeyword(keyword.trim());
		this.navigateTo(Page_01401_Fragment.class);
	}

	private PoiSearchParam newSearch(String searchType) {
		// PoiSearchParam must already be in the data cache under its canonical class name.
		PoiSearchParam params=(PoiSearchParam)this.getDataCache().get(PoiSearchParam.class.getCanonicalName());
		// reset runs first, so it cannot clear the type and radius set next; the caller then sets
		// its own field.
		params.reset();
		params.setSearchType(searchType);
		params.setRadius(RADIUS);
		return params;
	}
}
