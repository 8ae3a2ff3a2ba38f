// Stand-in for navinfoMapSDK's search client and the online search server behind it:
// the POI kind tree of the search data.
package com.qualatra.engine;

import com.qualatra.sdk.mapapi.search.core.POIKind;
import com.qualatra.sdk.mapapi.search.core.POIPKind;
import com.qualatra.sdk.mapapi.search.core.POISKind;
import com.qualatra.sdk.mapapi.search.poikind.POIKindSearchResult;
import com.qualatra.sdk.mapapi.search.poikind.POIKindSearcher;

import java.util.ArrayList;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Builds the kind tree from the "kinds" list of SearchData, copying names and codes three levels
 * deep, and hands it to the searcher's result callback before returning true.
 */
@Implements(POIKindSearcher.class)
public class ShadowPOIKindSearcher {

	@RealObject
	private POIKindSearcher searcher;

	@Implementation
	protected boolean searchFromJNI(int obj) {
		POIKindSearchResult res = new POIKindSearchResult();
		res.skinds = new ArrayList();
		for (JSONObject s : SearchData.list("kinds")) {
			POISKind skind = new POISKind();
			skind.name = s.optString("name");
			skind.pkinds = new ArrayList();
			for (JSONObject p : SearchData.list(s.optJSONArray("pkinds"))) {
				POIPKind pkind = new POIPKind();
				pkind.name = p.optString("name");
				pkind.kinds = new ArrayList();
				for (JSONObject k : SearchData.list(p.optJSONArray("kinds"))) {
					POIKind kind = new POIKind();
					kind.code = k.optString("code");
					kind.name = k.optString("name");
					pkind.kinds.add(kind);
				}
				skind.pkinds.add(pkind);
			}
			res.skinds.add(skind);
		}
		ReflectionHelpers.callInstanceMethod(searcher, "getPOIKindSearchResultCallback",
				ClassParameter.from(POIKindSearchResult.class, res));
		return true;
	}
}
