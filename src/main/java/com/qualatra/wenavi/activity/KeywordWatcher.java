/*
 * Feeds Page_02201_Fragment's cue-word suggestions as the keyword changes: onTextChanged keeps the
 * latest text, and afterTextChanged either requests cue words for it or falls back to the search
 * history list.
 */
package com.qualatra.wenavi.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class KeywordWatcher implements TextWatcher {
	final Page_02201_Fragment	fragment	;
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;
	
	KeywordWatcher(Page_02201_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public void afterTextChanged(Editable editable) {
		// The current selection bounds are captured into fields on every edit.
		selectionStart = fragment.keywordEdit.getSelectionStart();
		selectionEnd = fragment.keywordEdit.getSelectionEnd();
		String keyword = fragment.keywordEdit.getText().toString();
		// Two or more characters: refresh the region code from the selected region if one exists,
		// then send CMD_GET_CUEWORD; shorter text shows the history layout and rebinds the history
		// adapter.
		if (lastText.length() >= 2) {
			if (fragment.selectedRegion != null) {
				fragment.regionCode = fragment.selectedRegion.getCode();
			}
			fragment.sendCommand("CMD_GET_CUEWORD", keyword, fragment.regionCode);
		} else {
			fragment.historyLayout.setVisibility(View.VISIBLE);
			fragment.bindAdapter(fragment.historyAdapter);
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		lastText = text;
	}}
