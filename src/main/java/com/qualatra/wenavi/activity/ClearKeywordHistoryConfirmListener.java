/*
 * Clears keyword history once the confirm dialog is answered, reaching the page fragment through
 * the click listener that opened the dialog.
 */
package com.qualatra.wenavi.activity;

import android.content.DialogInterface;

class ClearKeywordHistoryConfirmListener implements android.content.DialogInterface.OnClickListener {
	final ClearKeywordHistoryClickListener	parent	;
	
	ClearKeywordHistoryConfirmListener(ClearKeywordHistoryClickListener parent) {
		this.parent = parent;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		// Only a which value of 0 clears the history; any other value leaves it alone.
		if (which == 0) {
			parent.fragment.sendCommand("CMD_DELETE_ALL_KEYWORD");
			// After the delete command is sent, the adapter is given null and notified, so the
			// shown list is redrawn from its new items.
			parent.fragment.historyAdapter.setItems(null);
			parent.fragment.historyAdapter.notifyDataSetChanged();
		}
	}
}
