/*
 * Asks the user to confirm deleting all keyword history on the 02201 page, then passes the answer
 * to a ClearKeywordHistoryConfirmListener.
 */
package com.qualatra.wenavi.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ClearKeywordHistoryClickListener implements OnClickListener {
	final Page_02201_Fragment	fragment	;
	
	ClearKeywordHistoryClickListener(Page_02201_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public void onClick(View v) {
		// When the history list is null or empty, no dialog appears, since there is nothing to
		// delete.
		if (fragment.historyItems != null && fragment.historyItems.size() > 0) {
			fragment.showConfirm("删除", "确实要删除所有历史记录么?", new ClearKeywordHistoryConfirmListener(this));
		}
	}
}
