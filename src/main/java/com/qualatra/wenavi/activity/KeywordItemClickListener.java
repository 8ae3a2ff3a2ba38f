package com.qualatra.wenavi.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中提示词或历史关键字: 填入输入框并检索
 */
class KeywordItemClickListener implements AdapterView.OnItemClickListener {
	final Page_02201_Fragment page;

	/**
	 * Shared by the history list and the cue-word popup.
	 */
	KeywordItemClickListener(Page_02201_Fragment page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The popup is closed before the keyword is filled in.
		page.popup.dismiss();
		page.keywordEdit.setText(parent.getItemAtPosition(position).toString());
		page.getActivity().runOnUiThread(new PerformClickRunnable(this));
	}
}
