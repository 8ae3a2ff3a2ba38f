/*
 * Scroll listener for Page_02201_Fragment's history list. onScroll does nothing, and during a
 * touch scroll the state handler checks whether the list sits at its last or first item.
 */
package com.qualatra.wenavi.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ListScrollStateListener implements OnScrollListener {
	final Page_02201_Fragment	fragment	;
	
	ListScrollStateListener(Page_02201_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
	
	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// Last visible position equals count minus one when the final item is on screen, e.g.
			// 20 items with last visible position 19.
			if (fragment.historyListView.getLastVisiblePosition() == (fragment.historyListView.getCount() - 1)) {
			}
			
			// First visible position 0 means the list is at its top.
			if (fragment.historyListView.getFirstVisiblePosition() == 0) {
			}
			
			break;
		}
	}
}
