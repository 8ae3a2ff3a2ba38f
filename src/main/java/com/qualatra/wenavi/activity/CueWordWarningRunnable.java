/*
 * Shows a dialog titled "注意" with the given text on Page_02201_Fragment when run, passing null as
 * the dialog's third argument.
 */
package com.qualatra.wenavi.activity;

class CueWordWarningRunnable implements Runnable {
	final Page_02201_Fragment	fragment	;
	final String text;
	
	CueWordWarningRunnable(Page_02201_Fragment fragment,String text) {
		this.fragment = fragment;
		this.text = text;
	};
	
	@Override
	public void run() {
		fragment.showDialog("注意", text, null);
	}
}
