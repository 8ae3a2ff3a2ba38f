/*
 * Turns a search result into an array of cue words that hold only each point's name, and hands it
 * to a ResultReporter tagged RET_CUEWORD.
 */
package com.qualatra.wenavi.callback;

import com.qualatra.sdk.mapapi.search.awsearch.AWSearchResult;
import com.qualatra.sdk.mapapi.search.awsearch.OnGetAWSearchResultListener;
import com.qualatra.sdk.mapapi.search.core.POIInfo;
import com.qualatra.wenavi.entity.CueWordEntity;

class SearchResultCallback implements OnGetAWSearchResultListener {

	final ResultReporter reporter;

	SearchResultCallback(ResultReporter reporter) {
		this.reporter = reporter;
	}

	@Override
	public void onGetAWSearchResult(final AWSearchResult result) {
		// A null result, or a null or empty poi list, reports nothing at all.
		if (result != null) {
			if (result.pois != null && result.pois.size() > 0) {
				CueWordEntity[] cueWords = new CueWordEntity[result.pois.size()];
				for (int i = 0; i < result.pois.size(); i++) {
					CueWordEntity entity = new CueWordEntity();
					// Array order follows the list order.
					entity.setName(((POIInfo) result.pois.get(i)).name);
					cueWords[i] = entity;
				}
				reporter.report("RET_CUEWORD", cueWords);
			}
		}
	}

}
