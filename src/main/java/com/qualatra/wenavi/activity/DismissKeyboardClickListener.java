/*
 * Hides the soft keyboard and then navigates back from Page_02201_Fragment when the bound view is
 * clicked.
 */
package com.qualatra.wenavi.activity;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

class DismissKeyboardClickListener implements OnClickListener {
	final Page_02201_Fragment	fragment	;
	
	DismissKeyboardClickListener(Page_02201_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public void onClick(View v) {
		View view = fragment.getActivity().getWindow().peekDecorView();
		// peekDecorView returns null while the window has no decor view; without it there is no
		// window token to hide the keyboard from, so only the back step runs.
		if (view != null) {
			InputMethodManager manager = ((InputMethodManager) fragment.getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE));
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		fragment.onBack();
	}
}
