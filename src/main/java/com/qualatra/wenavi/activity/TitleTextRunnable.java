/*
 * Sets Page_01401_Fragment's title text when run, so the update can be posted as a Runnable.
 */
package com.qualatra.wenavi.activity;

class TitleTextRunnable implements Runnable {
	final Page_01401_Fragment	fragment	;
	final String	text	;
	
	TitleTextRunnable(Page_01401_Fragment fragment, String text) {
		this.fragment = fragment;
		this.text = text;
	};
	
	@Override
	public void run() {
		fragment.titleText.setText(text);
	}
}
