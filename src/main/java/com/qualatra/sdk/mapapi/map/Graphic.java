/*
 * Pairs a Geometry with the Symbol used to draw it; both are fixed at construction.
 */
package com.qualatra.sdk.mapapi.map;

public class Graphic {

	private Geometry mGeometry;
	private Symbol mSymbol;
	public Graphic(Geometry geometry, Symbol symbol){
		this.mGeometry = geometry;
		this.mSymbol = symbol;
	}
	
	public Geometry getGeometry() {
		return mGeometry;
	}

	public long getID() {
		// The ID comes from hashCode, which this class does not override, so two graphics can
		// share an ID.
		return hashCode();
	}

	public Symbol getSymbol() {
		return mSymbol;
	}
	
}
