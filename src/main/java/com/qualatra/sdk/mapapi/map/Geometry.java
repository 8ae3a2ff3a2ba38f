/*
 * Holds one overlay shape as a GraphicsOverlayItem type code, an optional radius or pixel size,
 * and a list of Position vertices built from the GeoPoints' E6 integer latitude and longitude.
 * Each setter clears the list first, so a Geometry describes only the last shape set. Only
 * setCircle and setPoint write radiusORpixel, so the other setters leave whatever value it already
 * had.
 */
package com.qualatra.sdk.mapapi.map;

import com.qualatra.sdk.mapnavictrl.Position;
import com.qualatra.sdk.mapoverlay.GraphicsOverlayItem;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class Geometry {
	// type: 1 arc, 2 circle, 3 envelope, 4 point, 6 polyline, 7 polygon, 8 leading line
	public int type;
	/**
	 * Read as a radius after setCircle and as a point size after setPoint.
	 */
	public int radiusORpixel = 0;
	/**
	 * An untyped list of Position objects whose order carries meaning: center, start, end for an
	 * arc, and left-top then right-bottom for an envelope.
	 */
	public ArrayList geoPoints = new ArrayList();

	/**
	 * Stores three vertices in a fixed order, so the arc's center is always geoPoints.get(0) and
	 * its end is geoPoints.get(2).
	 */
	public void setArc(GeoPoint center, GeoPoint start, GeoPoint end) {
		geoPoints.clear();
		type = GraphicsOverlayItem.ARC;
		Position center_Position = new Position();
		center_Position.lat = center.getLatitudeE6();
		center_Position.lon = center.getLongitudeE6();

		Position start_Position = new Position();
		start_Position.lat = start.getLatitudeE6();
		start_Position.lon = start.getLongitudeE6();

		Position end_Position = new Position();
		end_Position.lat = end.getLatitudeE6();
		end_Position.lon = end.getLongitudeE6();

		geoPoints.add(center_Position);
		geoPoints.add(start_Position);
		geoPoints.add(end_Position);
	}

	public void setCircle(GeoPoint center, int radius) {
		geoPoints.clear();
		type = GraphicsOverlayItem.CIRCLE;
		radiusORpixel = radius;
		Position center_Position = new Position();
		center_Position.lat = center.getLatitudeE6();
		center_Position.lon = center.getLongitudeE6();
		geoPoints.add(center_Position);
	}

	public void setEnvelope(GeoPoint leftTop, GeoPoint rightBottom) {
		geoPoints.clear();
		type = GraphicsOverlayItem.ENVELOPE;
		Position p1 = new Position();
		p1.lat = leftTop.getLatitudeE6();
		p1.lon = leftTop.getLongitudeE6();
		Position p2 = new Position();
		p2.lat = rightBottom.getLatitudeE6();
		p2.lon = rightBottom.getLongitudeE6();
		geoPoints.add(p1);
		geoPoints.add(p2);
	}

	/**
	 * Copies every point in array order. An empty array leaves an empty list with the type still
	 * set, and a null array throws NullPointerException at points.length.
	 */
	public void setLeadingLine(GeoPoint[] points) {
		geoPoints.clear();
		type = GraphicsOverlayItem.LEADINGLINE;
		for (int i = 0; i < points.length; i++) {
			Position pos = new Position();
			pos.lat = points[i].getLatitudeE6();
			pos.lon = points[i].getLongitudeE6();
			geoPoints.add(pos);
		}
	}

	public void setPoint(GeoPoint center, int size) {
		geoPoints.clear();
		type = GraphicsOverlayItem.POINT;
		radiusORpixel = size;
		Position center_Position = new Position();
		center_Position.lat = center.getLatitudeE6();
		center_Position.lon = center.getLongitudeE6();
		geoPoints.add(center_Position);
	}

	/**
	 * Uses the same conversion as setLeadingLine and setPolygon; only the type code differs, so
	 * the vertex list alone cannot tell these shapes apart.
	 */
	public void setPolyLine(GeoPoint[] points) {
		geoPoints.clear();
		type = GraphicsOverlayItem.LINE;
		for (int i = 0; i < points.length; i++) {
			Position pos = new Position();
			pos.lat = points[i].getLatitudeE6();
			pos.lon = points[i].getLongitudeE6();
			geoPoints.add(pos);
		}
	}

	/**
	 * Vertices are stored exactly as given, with no repeat of the first point added to close the
	 * ring.
	 */
	public void setPolygon(GeoPoint[] points) {
		geoPoints.clear();
		type = GraphicsOverlayItem.POLYGON;
		for (int i = 0; i < points.length; i++) {
			Position pos = new Position();
			pos.lat = points[i].getLatitudeE6();
			pos.lon = points[i].getLongitudeE6();
			geoPoints.add(pos);
		}
	}
}
