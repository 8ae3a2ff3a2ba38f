/*
 * Carries one planned route: start and end points, a list of pass-by points and an optional marker
 * drawable for each of the three roles, held in plain fields with no checks. NavigationOverlay
 * reads it to place its markers, and a null marker there means the overlay's own icon is used
 * instead.
 */
package com.qualatra.sdk.naviapi.routeplan;

import android.graphics.drawable.Drawable;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * 
 * 路线规划的结果
 * @niXmlTag
 */
public class MKRoute {
	private GeoPoint mStartPoint; // 起点
	private GeoPoint mEndPoint; // 终点
	/**
	 * Untyped list whose elements NavigationOverlay casts to GeoPoint; it can only be set through
	 * customizeRoute.
	 */
	private ArrayList mPassPoint; // 途径点
	private Drawable mStMarker; // 起点标注
	private Drawable mEnMarker; // 终点标注
	private Drawable mPassMarker; // 途径点标注

	/**
	 * @niXmlTag
	 */
	public void setEnMarker(Drawable endMarker) {
		this.mEnMarker = endMarker;
	}

	/**
	 * @niXmlTag
	 */
	public MKRoute() {
	}

	/**
	 * @niXmlTag
	 */
	public void customizeRoute(GeoPoint start, GeoPoint end, ArrayList via) {
		// Replaces all three points at once; the pass-by list is stored by reference, so later
		// changes to the caller's list show through getPassbyPoint.
		mStartPoint = start;
		mEndPoint = end;
		mPassPoint = via;
	}

	/**
	 * @niXmlTag
	 */
	public Drawable getEnMarker() {
		return mEnMarker;
	}

	/**
	 * @niXmlTag
	 */
	public GeoPoint getEndPoint() {
		return mEndPoint;
	}

	/**
	 * @niXmlTag
	 */
	public Drawable getPassbyMarker() {
		return mPassMarker;
	}

	/**
	 * @niXmlTag
	 */
	public ArrayList getPassbyPoint() {
		return mPassPoint;
	}

	/**
	 * @niXmlTag
	 */
	public Drawable getStMarker() {
		return mStMarker;
	}

	/**
	 * @niXmlTag
	 */
	public GeoPoint getStartPoint() {
		return mStartPoint;
	}

	/**
	 * @niXmlTag
	 */
	public void setEndPoint(GeoPoint endPoint) {
		this.mEndPoint = endPoint;
	}

	/**
	 * @niXmlTag
	 */
	public void setPassbyMarker(Drawable passMarker) {
		this.mPassMarker = passMarker;
	}

	/**
	 * @niXmlTag
	 */
	public void setStMarker(Drawable startMarker) {
		this.mStMarker = startMarker;
	}

	/**
	 * @niXmlTag
	 */
	public void setStartPoint(GeoPoint startPoint) {
		this.mStartPoint = startPoint;
	}
}
