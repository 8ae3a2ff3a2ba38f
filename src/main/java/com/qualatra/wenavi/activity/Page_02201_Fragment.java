package com.qualatra.wenavi.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.qualatra.wenavi.R;
import com.qualatra.wenavi.entity.AdminAreaEntity;
import com.qualatra.wenavi.entity.CueWordEntity;
import com.qualatra.wenavi.model.NaviRequestMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地检索: 在选定的地区按关键字检索(输入时给出提示词), 结果在Page_02301显示; 关键字历史
 */
public class Page_02201_Fragment extends WeNaviBaseFragment {
	static final String SEARCH="搜索";
	static final String ALL_REGIONS="全国";
	List<String> historyItems=new ArrayList<String>();
	HistoryAdapter historyAdapter=null;
	EditText keywordEdit=null;
	Button searchButton=null;
	Button regionButton=null;
	View startButton=null;
	View historyLayout=null;
	ListView historyListView=null;
	PopupWindow popup=null;
	AdminAreaEntity selectedRegion=null;
	String regionCode=null;
	/** 打开本页的请求(有时), 转交结果页 */
	NaviRequestMessage pageModel=null;

	@Override
	protected int getLayoutId() {
		return R.layout.page_02201;
	}

	@Override
	protected void initView(View view) {
		// pageModel stays null when the page is opened without arguments.
		if(this.getArguments()!=null)
			this.pageModel=new NaviRequestMessage(this.getArguments());
		this.keywordEdit=(EditText)view.findViewById(R.id.keywordEdit);
		this.keywordEdit.addTextChangedListener(new KeywordWatcher(this));
		this.searchButton=(Button)view.findViewById(R.id.searchButton);
		this.searchButton.setOnClickListener(new KeywordSearchClickListener(this));
		this.regionButton=(Button)view.findViewById(R.id.regionButton);
		// When the view is rebuilt, a region picked earlier is kept.
		this.regionButton.setText(this.selectedRegion==null ? ALL_REGIONS : this.selectedRegion.getName());
		this.regionButton.setOnClickListener(v -> new AdminAreaPicker(this).show());
		view.findViewById(R.id.voiceButton).setOnClickListener(v -> this.sendCommand("CMD_RECONGNISE"));
		this.startButton=view.findViewById(R.id.startButton);
		// Enabled once the keyword history has loaded.
		this.startButton.setOnClickListener(new ReloadClickListener(this));
		view.findViewById(R.id.backButton).setOnClickListener(new DismissKeyboardClickListener(this));
		view.findViewById(R.id.clearButton).setOnClickListener(new ClearKeywordHistoryClickListener(this));
		this.historyLayout=view.findViewById(R.id.historyLayout);
		this.historyListView=(ListView)view.findViewById(R.id.historyListView);
		this.historyListView.setOnItemClickListener(new KeywordItemClickListener(this));
		this.historyListView.setOnScrollListener(new ListScrollStateListener(this));
		this.historyListView.setOnTouchListener(new DismissPopupTouchListener(this));
		// The adapter is backed by historyItems, so the size check in the clear listener sees what
		// the adapter shows.
		this.historyAdapter=new HistoryAdapter(this.getActivity(),this.historyItems);
		ListView cueWordList=new ListView(this.getActivity());
		cueWordList.setOnItemClickListener(new KeywordItemClickListener(this));
		this.popup=new PopupWindow(cueWordList,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		this.bindAdapter(this.historyAdapter);
	}

	@Override
	public void initData() {
		this.sendCommand("CMD_GET_ALL_KEYWORD");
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
	public void onPause() {
		// The popup is closed before pausing, so it is not left showing over a paused page.
		this.popup.dismiss();
		super.onPause();
	}

	/**
	 * RET_CUEWORD: 提示词; RET_ALL_KEYWORD: 关键字历史; RET_SEARCH_POI: 检索结果的页数; RET_DESTINATION: 语音输入的目的地;
	 * RET_NEWWORK_DISABLED: 检索结束, 提示设置网络
	 */
	@Override
	public void onReturnResult(Object... data) {
		if(data.length>1 && "RET_CUEWORD".equals(data[0])) {
			this.showCueWords((CueWordEntity[])data[1]);
		}
		else if(data.length>1 && "RET_ALL_KEYWORD".equals(data[0])) {
			this.historyAdapter.setItems((List<String>)data[1]);
			this.historyAdapter.notifyDataSetChanged();
			// The start button is only enabled after the history arrives.
			this.startButton.setEnabled(true);
		}
		else if(data.length>2 && "RET_SEARCH_POI".equals(data[0])) {
			this.onSearchResult((Integer)data[2]);
		}
		else if(data.length>1 && "RET_DESTINATION".equals(data[0])) {
			this.navigateTo(Page_02402_Fragment.class,(Bundle)data[1]);
		}
		else {
			// The search ends before the base class handles the result, so the keyword box is
			// usable again.
			if("RET_NEWWORK_DISABLED".equals(data[0]))
				this.endSearch();
			super.onReturnResult(data);
		}
	}

	/**
	 * 1: 重新读取关键字历史
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// Message 1 reloads the keyword history. Other messages go to the base class.
		if(msg.what==1) {
			this.initData();
			return true;
		}
		return super.handleMessage(msg);
	}

	/**
	 * 提示词列在输入框下; 检索中不再显示
	 */
	void showCueWords(CueWordEntity[] words) {
		// A disabled keyword box means a search is running, and cue words arriving then are
		// ignored.
		if(!this.keywordEdit.isEnabled())
			return;
		((ListView)this.popup.getContentView()).setAdapter(
				new ArrayAdapter<CueWordEntity>(this.getActivity(),android.R.layout.simple_list_item_1,words));
		// The history is hidden while cue words are shown.
		this.historyLayout.setVisibility(View.INVISIBLE);
		if(!this.popup.isShowing())
			this.popup.showAsDropDown(this.keywordEdit);
	}

	/**
	 * 历史列表(关闭提示词)
	 */
	void bindAdapter(ListAdapter adapter) {
		// Showing the history closes any cue-word popup.
		this.popup.dismiss();
		this.historyListView.setAdapter(adapter);
	}

	/**
	 * 检索结束(有结果或没有网络): 可以再次检索
	 */
	private void endSearch() {
		this.keywordEdit.setEnabled(true);
		// The search button's tag is cleared along with its text.
		this.searchButton.setTag(null);
		this.searchButton.setText(SEARCH);
	}

	/**
	 * 检索结束: 有结果时记入关键字历史并打开结果页, 没有时提示
	 */
	void onSearchResult(int pages) {
		this.endSearch();
		// No results: a warning is shown and the keyword is not added to history.
		if(pages==0) {
			this.getActivity().runOnUiThread(new CueWordWarningRunnable(this,Page_01401_Fragment.NO_RESULT));
		}
		else {
			// The trimmed keyword is recorded before the result page opens.
			this.sendCommand("CMD_ADD_KEYWORD",this.keywordEdit.getText().toString().trim());
			new OpenSecondPageClickListener(this).onClick(this.searchButton);
		}
	}

	/**
	 * 在选择器中选定的地区
	 */
	void selectRegion(AdminAreaEntity region) {
		this.selectedRegion=region;
		// regionCode follows every selection. region must not be null.
		this.regionCode=region.getCode();
		this.regionButton.setText(region.getName());
	}

	/**
	 * 关键字历史列表, 与historyItems共用数据; setItems(null)清空
	 */
	static class HistoryAdapter extends ArrayAdapter<String> {
		HistoryAdapter(Context context,List<String> items) {
			super(context,android.R.layout.simple_list_item_1,items);
		}

		void setItems(List<String> items) {
			// clear also empties the shared historyItems list. null leaves it empty.
			this.clear();
			if(items!=null)
				this.addAll(items);
		}
	}
}
