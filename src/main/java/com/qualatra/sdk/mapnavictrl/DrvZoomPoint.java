/*
 * Plain holder of a Position plus integer zoom and distance values.
 */
package com.qualatra.sdk.mapnavictrl;

public class DrvZoomPoint {
	public Position			pst;
	public int				dwDistance;
	public int				wZoom;
	public int				wBeforeDistance;
	public int				wLatterDistance;
}
