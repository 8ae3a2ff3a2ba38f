/*
 * Turns vertical swipes on Page_01401_Fragment's result list into page changes of a POI search.
 * Each touch Y is appended to touchYs. On release or cancel, the total drag decides whether to
 * load the previous or next page through the cached PoiSearchParam and CMD_SEARCH_POI.
 * ScrollPageListener sets the atTop and atBottom flags that gate this.
 */
package com.qualatra.wenavi.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.qualatra.wenavi.entity.PoiSearchParam;

class PagingTouchListener implements OnTouchListener {
	final Page_01401_Fragment	fragment	;
	
	PagingTouchListener(Page_01401_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// After a gesture ends, the next event starts a fresh list of Y positions; a move event
		// clears touchFinished so its points accumulate.
		if (fragment.touchFinished) {
			fragment.touchYs.clear();
		}
		
		fragment.touchYs.add(event.getY());
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			fragment.touchFinished = true;
			fragment.lastTouchY = (int) event.getY();
			
			// Last Y minus first Y, so positive means the finger moved down. Example: start 400,
			// release 520 gives d=120, past the 80-pixel threshold.
			float d = fragment.touchYs.get(fragment.touchYs.size() - 1) - fragment.touchYs.get(0);
			
			Log.d(Page_01401_Fragment.TAG, "d=" + d);
			Log.d(Page_01401_Fragment.TAG, "toTop=" + fragment.atTop);
			Log.d(Page_01401_Fragment.TAG, "curPage=" + fragment.currentPage);
			
			if (fragment.resultListView.getFirstVisiblePosition() == 0) {
				fragment.atTop = true;
			}
			// A downward swipe at the top steps back one page, never below page 1; the upward case
			// below steps forward, never past pageCount.
			if ((d > 80) && (fragment.atTop) && (fragment.currentPage > 1)) {
				fragment.currentPage = fragment.currentPage - 1;
				
				PoiSearchParam params = (PoiSearchParam) fragment.getDataCache().get(PoiSearchParam.class.getCanonicalName());
				if (params != null) {
					params.setPageIndex(fragment.currentPage);
					params.setPageRows(10);
					
					fragment.detailPanel.setVisibility(View.INVISIBLE);
					
					fragment.sendCommand("CMD_SEARCH_POI", params);
				}
			}
			
			if ((d < -80) && (fragment.atBottom) && (fragment.currentPage < fragment.pageCount)) {
				fragment.currentPage = fragment.currentPage + 1;
				
				PoiSearchParam params = (PoiSearchParam) fragment.getDataCache().get(PoiSearchParam.class.getCanonicalName());
				if (params != null) {
					params.setPageIndex(fragment.currentPage);
					params.setPageRows(10);
					
					fragment.sendCommand("CMD_SEARCH_POI", params);
				}
			}
			
			break;
		case MotionEvent.ACTION_MOVE:
			fragment.touchFinished = false;
			break;
		case MotionEvent.ACTION_DOWN:
			break;
		}
		return false;
	}
}
