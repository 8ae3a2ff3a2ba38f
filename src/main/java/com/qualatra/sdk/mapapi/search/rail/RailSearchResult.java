/*
 * Public mutable fields describing one rail search result, including its position.
 */
package com.qualatra.sdk.mapapi.search.rail;

public class RailSearchResult {
	public String status;
	public double lat;
	public double lon;
	public String name;
	public String userid;
	public String verid;
	public int scenicid;
}
