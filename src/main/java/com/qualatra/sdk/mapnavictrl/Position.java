/*
 * Stores a longitude and latitude pair as ints and is shared by several classes here.
 */
package com.qualatra.sdk.mapnavictrl;

public class Position {
	
	public int lon;
	public int lat;
}
