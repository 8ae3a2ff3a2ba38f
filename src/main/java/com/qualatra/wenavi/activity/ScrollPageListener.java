/*
 * Tracks whether Page_01401_Fragment's result list rests at its top or bottom, so
 * PagingTouchListener can decide whether a swipe may change page. It logs the count and visible
 * positions on every scroll-state change, but updates atTop and atBottom only when scrolling
 * stops.
 */
package com.qualatra.wenavi.activity;

import android.util.Log;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ScrollPageListener implements OnScrollListener {
	final Page_01401_Fragment	fragment	;
	
	ScrollPageListener(Page_01401_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		Log.d(Page_01401_Fragment.TAG, "count=" + view.getCount());
		Log.d(Page_01401_Fragment.TAG, "getLastVisiblePosition=" + view.getLastVisiblePosition());
		Log.d(Page_01401_Fragment.TAG, "getFirstVisiblePosition=" + view.getFirstVisiblePosition());
		
		switch (scrollState) {
		// 当不滚动时
		case OnScrollListener.SCROLL_STATE_IDLE:
			// 判断滚动到底部
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				fragment.atBottom = true;
			} else {
				fragment.atBottom = false;
			}
			
			if (view.getFirstVisiblePosition() == 0) {
				fragment.atTop = true;
			} else {
				fragment.atTop = false;
			}
			
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		}
	}}
