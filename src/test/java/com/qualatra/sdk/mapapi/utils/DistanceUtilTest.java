/*
 * Checks the great-circle distance helper against known spans.
 */
package com.qualatra.sdk.mapapi.utils;

import static org.junit.Assert.assertEquals;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DistanceUtilTest {

	static GeoPoint at(double lat, double lon) {
		return new GeoPoint((int) Math.round(lat * 3600000), (int) Math.round(lon * 3600000));
	}

	@Test
	public void givesTheGreatCircleDistance() {
		// One degree of latitude on a sphere of radius 6371 km is about 111,195 m.
		assertEquals(111195, DistanceUtil.getDistance(at(30, 120), at(31, 120)), 1);
		// Identical points give exactly zero.
		assertEquals(0, DistanceUtil.getDistance(at(30, 120), at(30, 120)), 0);
		// The Beijing to Shanghai span is allowed 2 km of tolerance.
		assertEquals(1067000, DistanceUtil.getDistance(at(39.9042, 116.4074), at(31.2304, 121.4737)), 2000);
	}
}
