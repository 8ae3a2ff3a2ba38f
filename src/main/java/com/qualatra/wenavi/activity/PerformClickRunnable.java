/*
 * When run, taps the search button in code on the page reached through the given
 * KeywordItemClickListener.
 */
package com.qualatra.wenavi.activity;

class PerformClickRunnable implements Runnable {
	final KeywordItemClickListener listener;
	PerformClickRunnable(KeywordItemClickListener listener) {
		this.listener = listener;
	}
	@Override
	public void run() {
		this.listener.page.searchButton.performClick();
	}
}
