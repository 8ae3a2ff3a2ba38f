package com.qualatra.wenavi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qualatra.wenavi.R;
import com.qualatra.wenavi.entity.NaviDesitination;
import com.qualatra.wenavi.entity.NaviHistory;
import com.qualatra.wenavi.model.DestinationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用地址(家、公司和至多3条自定义的)和导航历史: 历史列表的表头为最新一条的出发位置, 点击再次导航到它的目的地;
 * 长按删除一条, 确认后清空. 历史模式关时不显示导航历史
 */
public class Page_04201_Fragment extends WeNaviBaseFragment {
	/**
	 * Both lists back the adapters, so onReturnResult refills them in place. Assigning new lists
	 * would leave the adapters showing the old ones.
	 */
	List<NaviDesitination> destinationList=new ArrayList<NaviDesitination>();
	List<NaviHistory> historyList=new ArrayList<NaviHistory>();
	ArrayAdapter<NaviDesitination> destinationAdapter=null;
	HistoryAdapterHolder historyAdapterHolder=null;
	TextView historyLabel=null;
	View historyLayout=null;
	/** 历史模式: 1开, 0关 */
	int historyMode=1;

	@Override
	protected int getLayoutId() {
		return R.layout.page_04201;
	}

	@Override
	protected void initView(View view) {
		view.findViewById(R.id.backButton).setOnClickListener(new HistoryFragmentClickListener(this));
		view.findViewById(R.id.historyOnButton).setOnClickListener(new HistoryModeOnClickListener(this));
		view.findViewById(R.id.historyOffButton).setOnClickListener(new HistoryModeOffClickListener(this));
		view.findViewById(R.id.addButton).setOnClickListener(new AddDestinationClickListener(this));
		view.findViewById(R.id.clearButton).setOnClickListener(new ClearNaviHistoryClickListener(this));
		this.destinationAdapter=new ArrayAdapter<NaviDesitination>(this.getActivity(),android.R.layout.simple_list_item_1,this.destinationList);
		((ListView)view.findViewById(R.id.destinationListView)).setAdapter(this.destinationAdapter);
		this.historyLayout=view.findViewById(R.id.historyLayout);
		this.historyLabel=new TextView(this.getActivity());
		this.historyLabel.setOnClickListener(new HistoryItemClickListener(this));
		ListView historyListView=(ListView)view.findViewById(R.id.historyListView);
		// The header is added before setAdapter and cannot be selected. Because of it, the
		// position in the long-click listener counts the header row, so history entry i arrives as
		// position i+1.
		historyListView.addHeaderView(this.historyLabel,null,false);
		this.historyAdapterHolder=new HistoryAdapterHolder(
				new ArrayAdapter<NaviHistory>(this.getActivity(),android.R.layout.simple_list_item_1,this.historyList));
		historyListView.setAdapter(this.historyAdapterHolder.getAdapter());
		// Returning true consumes the long press, so no ordinary item click follows it.
		historyListView.setOnItemLongClickListener((parent,v,position,id) -> {
			this.showConfirm("提示","您确认要删除这条历史记录么?",new HistoryDeleteConfirmListener(this,position));
			return true;
		});
	}

	@Override
	public void initData() {
		this.sendCommand("CMD_GET_ALL_HISTORY");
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
	 * RET_ALL_HISTORY: 导航历史(新的在前)和常用地址
	 */
	@Override
	public void onReturnResult(Object... data) {
		// Needs at least three elements, because data[1] holds the history and data[2] the
		// destinations. Any other result goes to the base class.
		if(data.length>2 && "RET_ALL_HISTORY".equals(data[0])) {
			this.historyList.clear();
			this.historyList.addAll((List<NaviHistory>)data[1]);
			this.destinationList.clear();
			this.destinationList.addAll((List<NaviDesitination>)data[2]);
			// The header shows the start location of the newest entry, or is empty when there is
			// no history.
			this.historyLabel.setText(this.historyList.isEmpty() ? "" : this.historyList.get(0).getStartLocation());
			this.refreshHistoryList();
		}
		else {
			super.onReturnResult(data);
		}
	}

	void refreshHistoryList() {
		// historyMode takes effect only here. setHistoryMode alone leaves the view unchanged until
		// the next refresh.
		this.historyLayout.setVisibility(this.historyMode==1 ? View.VISIBLE : View.GONE);
		this.historyAdapterHolder.getAdapter().notifyDataSetChanged();
		this.destinationAdapter.notifyDataSetChanged();
	}

	static void setHistoryMode(Page_04201_Fragment page,int mode) {
		page.historyMode=mode;
	}

	/**
	 * 从当前位置再次导航到历史记录的目的地: 交给路线规划
	 */
	static void navigateFromHistory(Page_04201_Fragment page,NaviHistory history,boolean latest) {
		// getModel returns null when there is no current GPS position, so the dialog replaces
		// navigation.
		DestinationModel model=(DestinationModel)page.getController().getModel(DestinationModel.class.getCanonicalName());
		if(model==null) {
			page.showDialog("提示","暂时无法导航到该地点",null);
			return;
		}
		// Navigation starts from the current position, not from the start location stored in the
		// history entry.
		model.setStartPosition(model.getCurrentPosition());
		model.setCallerPage(page.getClassName());
		model.setLongitude(history.getLongitude());
		model.setLatitude(history.getLatitude());
		model.setDescription(history.getDescription());
		page.navigateTo(Page_02402_Fragment.class,model.toBundle());
	}

	/**
	 * 历史列表的适配器: 列表有表头, ListView.getAdapter()是包装过的
	 */
	static class HistoryAdapterHolder {
		private final ArrayAdapter<NaviHistory> adapter;

		HistoryAdapterHolder(ArrayAdapter<NaviHistory> adapter) {
			this.adapter=adapter;
		}

		ArrayAdapter<NaviHistory> getAdapter() {
			return this.adapter;
		}
	}
}
