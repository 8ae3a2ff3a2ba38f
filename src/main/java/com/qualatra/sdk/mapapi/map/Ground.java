/*
 * Describes an image placed on the map by a left-bottom and right-top GeoPoint plus a centre
 * point. Bounds come either from a centre and a width and height in Mercator units spread around
 * the anchor fractions, or directly from two corners with the centre taken as their midpoint. The
 * protected getters expose bitmap, corners and centre to classes in this package.
 */
package com.qualatra.sdk.mapapi.map;

import android.graphics.Bitmap;

import com.qualatra.sdk.mapnavictrl.Mercator;
import com.qualatra.sdk.mapnavictrl.Position;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.sdk.tools.LocationTools;

public class Ground {

	private Bitmap mBitmap = null;
	private GeoPoint leftBottom = null;
	private GeoPoint rightTop = null;
	private GeoPoint mLocation = null;
	/**
	 * Fractions of the extent that lie left and below the centre; 0.5 centres the image.
	 */
	private float mAnchorX = 0.5f;
	private float mAnchorY = 0.5f;
	/**
	 * Stored and returned only; nothing in this class reads it.
	 */
	private float mTransparency;

	/**
	 * Width and height are added to Mercator ix and iy, so they are in Mercator units. Both sides
	 * use the anchor, which is always 0.5 here, so each side gets half: ix 1000, width 200 gives
	 * 900 to 1100. Casts truncate to int.
	 */
	public Ground(Bitmap bitmap, GeoPoint location, int width, int height) {

		mBitmap = bitmap;
		mLocation = location;
		Position gLoation = LocationTools.GeoPointToPosition(location);
		Mercator meLoation = LocationTools.PositionToMercator(gLoation);
		Mercator meLB = new Mercator();
		Mercator meRT = new Mercator();
		meLB.ix = (int) (meLoation.ix - width * mAnchorX);
		meLB.iy = (int) (meLoation.iy - height * mAnchorY);
		meRT.ix = (int) (meLoation.ix + width * mAnchorX);
		meRT.iy = (int) (meLoation.iy + height * mAnchorY);
		Position gLB = LocationTools.MercatorToPosition(meLB);
		Position gRT = LocationTools.MercatorToPosition(meRT);
		leftBottom = LocationTools.PositionToGeoPoint(gLB);
		rightTop = LocationTools.PositionToGeoPoint(gRT);
	}

	/**
	 * mLocation is always null at this point, so a fresh point is created. The centre is the
	 * integer midpoint of the E6 values; latitudes 39000000 and 39000001 give 39000000.
	 */
	public Ground(Bitmap bitmap, GeoPoint lbGeo, GeoPoint rtGeo) {
		mBitmap = bitmap;
		leftBottom = lbGeo;
		rightTop = rtGeo;
		if (mLocation == null) {
			mLocation = new GeoPoint(0, 0);
		}
		mLocation.setLatitudeE6((leftBottom.getLatitudeE6() + rightTop
				.getLatitudeE6()) / 2);
		mLocation.setLongitudeE6((leftBottom.getLongitudeE6() + rightTop
				.getLongitudeE6()) / 2);

	}

	public float getAnchorX() {
		return mAnchorX;
	}

	public float getAnchorY() {
		return mAnchorY;
	}

	protected Bitmap getBitMap() {
		return mBitmap;
	}

	protected GeoPoint getLeftBottom() {
		return leftBottom;
	}

	protected GeoPoint getLocation() {
		return mLocation;
	}

	protected GeoPoint getRightTop() {
		return rightTop;
	}

	public float getTransparency() {
		return mTransparency;
	}

	/**
	 * Affects only later calls to setPosition with a width and height; existing corners are not
	 * recomputed.
	 */
	public void setAnchor(float AnchorX, float AnchorY) {
		mAnchorX = AnchorX;
		mAnchorY = AnchorY;
	}

	public void setBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	/**
	 * The anchor splits the extent unevenly: ix 1000, width 200, anchorX 0.25 gives left 950 and
	 * right 1150.
	 */
	public void setPosition(GeoPoint location, int width, int height) {
		mLocation = location;
		Position gLoation = LocationTools.GeoPointToPosition(location);
		Mercator meLoation = LocationTools.PositionToMercator(gLoation);
		Mercator meLB = new Mercator();
		Mercator meRT = new Mercator();
		meLB.ix = (int) (meLoation.ix - width * mAnchorX);
		meLB.iy = (int) (meLoation.iy - height * mAnchorY);
		meRT.ix = (int) (meLoation.ix + width * (1 - mAnchorX));
		meRT.iy = (int) (meLoation.iy + height * (1 - mAnchorY));
		Position gLB = LocationTools.MercatorToPosition(meLB);
		Position gRT = LocationTools.MercatorToPosition(meRT);
		leftBottom = LocationTools.PositionToGeoPoint(gLB);
		rightTop = LocationTools.PositionToGeoPoint(gRT);
	}

	/**
	 * Replaces mLocation with a new midpoint GeoPoint rather than changing the old one.
	 */
	public void setPosition(GeoPoint lbGeo, GeoPoint rtGeo) {
		leftBottom = lbGeo;
		rightTop = rtGeo;
		mLocation = new GeoPoint((leftBottom.getLatitudeE6() + rightTop
				.getLatitudeE6()) / 2, (leftBottom.getLongitudeE6() + rightTop
				.getLongitudeE6()) / 2);

	}

	public void setTransparency(float Transparency) {
		mTransparency = Transparency;
	}
}
