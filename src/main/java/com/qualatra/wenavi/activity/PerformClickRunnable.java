package com.qualatra.wenavi.activity;

class PerformClickRunnable implements Runnable {
	final ClickHolder holder;
	PerformClickRunnable(ClickHolder holder) {
		this.holder = holder;
	}
	@Override
	public void run() {
		this.holder.page.searchButton.performClick();
	}
}
