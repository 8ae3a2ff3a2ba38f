/*
 * Shows a dialog titled "注意" with the given text on Page_01301_Fragment when run.
 */
package com.qualatra.wenavi.activity;

class WarningRunnable implements Runnable {
	final Page_01301_Fragment	fragment	;
	final String	text	;
	
	WarningRunnable(Page_01301_Fragment fragment, String text) {
		this.fragment = fragment;
		this.text = text;
	};
	
	@Override
	public void run() {
		fragment.showDialog("注意", text, null);
	}
}
