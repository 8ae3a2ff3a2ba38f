/*
 * Holds one mutable map point as integer latitude and longitude; equals and hashCode both use only
 * these two values, so changing a point inside a hash-based collection moves its hash.
 */
package com.qualatra.sdk.platform.comapi.basestruct;

import java.io.Serializable;

/**
 * 点对象的结构类，描述地图上的一个点的构成
 */
public class GeoPoint implements Serializable {
	private static final long serialVersionUID = 6161980745383779958L;
	/** 表示经度，以微度为单位 */
	private int mLonE6 = 0;
	/** 表示纬度，以微度为单位 */
	private int mLatE6 = 0;
	
	/**
	 * 通过纬度、经度构造对象
	 * 
	 * @param latitudeE6 纬度
	 * @param longitudeE6 经度
	 */
	public GeoPoint(int latitudeE6, int longitudeE6) {
		// Arguments come latitude first, the reverse of the field order.
		mLonE6 = longitudeE6;
		mLatE6 = latitudeE6;
	}
	
	@Override
	public boolean equals(Object o) {		
		if (o instanceof GeoPoint) {
			GeoPoint other = (GeoPoint)o;
			
			if (other.getLatitudeE6() == this.getLatitudeE6() && other.getLongitudeE6() == this.getLongitudeE6())
				return true;
		}
		
		return false;
	}
	
	@Override
	public int hashCode() {
		// Example: latitude 2, longitude 5 gives 31*2+5 = 67.
		return 31 * mLatE6 + mLonE6;
	}
	
	public int getLatitudeE6() {
		return mLatE6;
	}

	public int getLongitudeE6() {
		return mLonE6;
	}
	
	public void setLatitudeE6(int latitude) {
		mLatE6 = latitude;
	}
	
	public void setLongitudeE6(int longitude) {
		mLonE6 = longitude;
	}
}
