/*
 * Dialog that picks a region in one of two ways: a quick city from a grid, or a drill-down through
 * province, city and county in a list. show builds the views, wires the three level buttons and
 * opens the dialog. Each level button calls showLevel with that level's areas. Province areas come
 * from recordList; lower levels come from the AdminAreaRepository found in the page's data cache.
 * On OK, getSelectedArea goes to page.selectRegion.
 */
package com.qualatra.wenavi.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualatra.wenavi.R;
import com.qualatra.wenavi.entity.AdminAreaEntity;
import com.qualatra.wenavi.model.AdminAreaRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地区选择对话框: 逐级选择省、市、县, 或选快捷城市; 确定后交给目的地检索页
 */
class AdminAreaPicker {
	/** 快捷城市(第一项为标题) */
	final String[] gridLabels={"热门城市","北京市","上海市","广州市","深圳市","天津市","重庆市",
			"杭州市","南京市","武汉市","成都市","西安市","苏州市","郑州市","长沙市","沈阳市","青岛市",
			"济南市","大连市","宁波市","厦门市","福州市","石家庄市","廊坊市","昆明市"};
	final Page_02201_Fragment page;
	final Context context;
	/**
	 * Keyed by canonical class name; repository() reads the AdminAreaRepository stored here.
	 */
	final Map<String,Object> sessionStore;
	/** 选中的快捷城市, 没有时为"" */
	String selectedText="";
	/** 列出的级别: 0省, 1市, 2县 */
	int level=0;
	/**
	 * Set as the user picks. getSelectedArea uses the deepest one that is non-null.
	 */
	AdminAreaEntity selectedProvince=null,selectedCity=null,selectedCounty=null;
	/** 列出的行政区; recordList为省级 */
	List adminAreaList=null,recordList=null;
	View titleBar=null,gridPanel=null;
	Button provinceButton=null,cityButton=null,countyButton=null;
	TextView displayText=null;
	ListView listView=null;

	AdminAreaPicker(Page_02201_Fragment page) {
		this.page=page;
		this.context=page.getActivity();
		this.sessionStore=page.getDataCache();
	}

	void show() {
		View view=View.inflate(this.context,R.layout.page_02401,null);
		this.titleBar=view.findViewById(R.id.titleBar);
		this.provinceButton=(Button)view.findViewById(R.id.provinceButton);
		this.provinceButton.setOnClickListener(v -> this.showLevel(0,this.recordList,this.provinceButton));
		this.cityButton=(Button)view.findViewById(R.id.cityButton);
		// Reads selectedProvince's code, so this button works only after a province is chosen.
		// refreshPickerState keeps it unclickable until then.
		this.cityButton.setOnClickListener(v -> this.showLevel(1,this.repository().getChildAreas(this.selectedProvince.getCode()),this.cityButton));
		this.countyButton=(Button)view.findViewById(R.id.countyButton);
		this.countyButton.setOnClickListener(v -> this.showLevel(2,this.repository().getChildAreas(this.selectedCity.getCode()),this.countyButton));
		// Runs after the listeners are set, because setOnClickListener makes a view clickable
		// again.
		this.refreshPickerState();
		this.displayText=(TextView)view.findViewById(R.id.displayText);
		this.listView=(ListView)view.findViewById(R.id.listView);
		this.listView.setOnItemClickListener(new AdminAreaItemClickListener(this));
		this.gridPanel=view.findViewById(R.id.gridPanel);
		((GridView)this.gridPanel).setAdapter(new CityGridAdapter(this));
		new AlertDialog.Builder(this.context).setTitle("选择地区").setView(view)
				.setPositiveButton("确定",(d,which) -> {
					// With nothing chosen, getSelectedArea is null and the page is not called. The
					// dialog closes either way.
					if(this.getSelectedArea()!=null)
						this.page.selectRegion(this.getSelectedArea());
				})
				.setNegativeButton("取消",null).show();
		// Sent once the dialog is showing, with a callback that holds this picker. recordList
		// stays null until it is assigned.
		this.repository().request(new AdminAreaRecordCallback(this));
	}

	AdminAreaRepository repository() {
		// Null when the data cache has no repository under that key.
		return (AdminAreaRepository)this.sessionStore.get(AdminAreaRepository.class.getCanonicalName());
	}

	/**
	 * 选中的快捷城市(以名称为编码), 或选到的最下一级行政区; 都没有时为null
	 */
	AdminAreaEntity getSelectedArea() {
		// A quick city wins over the list choice. Otherwise, with a province and city chosen but
		// no county, the city is returned.
		if(this.selectedText.length()>0)
			return new AdminAreaEntity(this.selectedText,this.selectedText);
		return this.selectedCounty!=null ? this.selectedCounty : this.selectedCity!=null ? this.selectedCity : this.selectedProvince;
	}

	/**
	 * 列出省级行政区
	 */
	void updateListView() {
		this.showLevel(0,this.recordList,this.provinceButton);
	}

	void showLevel(int level,List areas,Button button) {
		this.level=level;
		this.adminAreaList=areas;
		updateLevelButton(this,button);
		this.showAreaList();
	}

	void showAreaList() {
		// A null list becomes an empty one, so before data arrives the list shows no rows instead
		// of failing. Each row shows its entry's toString.
		this.listView.setAdapter(new ArrayAdapter<Object>(this.context,android.R.layout.simple_list_item_1,
				this.adminAreaList==null ? new ArrayList<Object>() : this.adminAreaList));
	}

	/**
	 * 上一级选定后才能选市、县
	 */
	void refreshPickerState() {
		this.cityButton.setClickable(this.selectedProvince!=null);
		this.countyButton.setClickable(this.selectedCity!=null);
	}

	/**
	 * 标出正在选择的级别
	 */
	static void updateLevelButton(AdminAreaPicker picker,Button button) {
		// Exactly one button is marked when the argument is one of the three; any other button
		// clears all marks.
		picker.provinceButton.setSelected(button==picker.provinceButton);
		picker.cityButton.setSelected(button==picker.cityButton);
		picker.countyButton.setSelected(button==picker.countyButton);
	}
}
