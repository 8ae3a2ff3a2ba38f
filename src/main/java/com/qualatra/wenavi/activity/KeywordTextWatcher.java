/*
 * Drives Page_01301_Fragment's live keyword search: onTextChanged records the new text, and
 * afterTextChanged then searches the full text if it has at least two characters, or searches an
 * empty string otherwise.
 */
package com.qualatra.wenavi.activity;

import android.text.Editable;
import android.text.TextWatcher;

class KeywordTextWatcher implements TextWatcher {
	final Page_01301_Fragment	fragment	;
	private CharSequence lastText;
	
	KeywordTextWatcher(Page_01301_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public void afterTextChanged(Editable editable) {
		if (lastText.length() >= 2) {
			fragment.searchKeyword(editable.toString());
		} else {
			fragment.searchKeyword("");
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		lastText = text;
	}
}
