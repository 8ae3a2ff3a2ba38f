/*
 * Serializable result of a POI kind search, holding an integer status and the untyped list skinds.
 */
package com.qualatra.sdk.mapapi.search.poikind;

import java.io.Serializable;
import java.util.List;

public class POIKindSearchResult implements Serializable {
	private static final long serialVersionUID = 6264716683113447102L;
	public int status;
	public List skinds;
}
