/*
 * Covers forward and reverse geocoding. A helper builds a geocoder whose listener saves each kind
 * of result to its own field. Points are built from decimal degrees so that expected coordinates
 * can be written readably. Each test reads the fields right after the call, so the results must
 * arrive before the call returns.
 */
package com.qualatra.sdk.mapapi.search.geocode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qualatra.sdk.mapapi.search.core.AddressComponent;
import com.qualatra.sdk.mapapi.search.core.GeoCodeObj;
import com.qualatra.sdk.mapapi.search.core.POI;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeoCoderTest {

	private GeoCodeResult geoCode;
	private ReverseGeoCodeResult reverse;

	private GeoCoder geoCoder() {
		GeoCoder geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCoderResultListener(new OnGetGeoCoderResultListener() {
			public void onGetGeoCodeResult(GeoCodeResult res) {
				geoCode = res;
			}

			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult res) {
				reverse = res;
			}
		});
		return geoCoder;
	}

	/**
	 * Converts degrees to the integer units GeoPoint holds, 3,600,000 per degree, and truncates
	 * the fraction. Expected points go through this same conversion so that they compare equal.
	 */
	private static GeoPoint point(double lat, double lon) {
		return new GeoPoint((int) (lat * 3600000), (int) (lon * 3600000));
	}

	@Test
	public void geocodeGivesThePointOfTheAddress() {
		assertTrue(geoCoder().geocode("北京西站"));

		assertEquals(0, geoCode.status);
		GeoCodeObj geo = (GeoCodeObj) geoCode.geos.get(0);
		assertEquals("北京西站", geo.name);
		assertEquals(1.0, geo.confidence, 1e-9);
		assertEquals(point(39.8950, 116.3215), geo.point);
		assertEquals("北京市丰台区莲花池东路118号", geo.address);
		assertEquals("丰台区", ((AddressComponent) geo.coms.get(2)).name);
	}

	@Test
	public void geocodeWithoutMatchOrAddress() {
		geoCoder().geocode("火星基地");
		// An unknown address is not an error: the status stays 0 and the match list is empty.
		assertEquals(0, geoCode.status);
		assertEquals(0, geoCode.geos.size());

		geoCoder().geocode("");
		// An empty address, by contrast, gives status 1.
		assertEquals(1, geoCode.status);
	}

	@Test
	public void reverseGeoCodeGivesTheAddressAndNearbyPois() {
		assertTrue(geoCoder().reverseGeoCode(point(39.9081, 116.4101)));

		assertEquals("北京市东城区东长安街33号", reverse.address);
		assertEquals("北京饭店", ((POI) reverse.pois.get(0)).name);
		AddressComponent district = (AddressComponent) reverse.coms.get(2);
		assertEquals("district", district.type);
		assertEquals("110101", district.code);
	}

	@Test
	public void reverseGeoCodeFarFromPoisGivesTheCountyAndOutOfRangeNothing() {
		geoCoder().reverseGeoCode(point(38.04, 114.54));
		assertEquals("河北省石家庄市长安区", reverse.address);
		assertEquals(0, reverse.pois.size());

		// A point with no covering area leaves the address null and the component list empty.
		geoCoder().reverseGeoCode(point(30.0, 100.0));
		assertNull(reverse.address);
		assertEquals(0, reverse.coms.size());
	}
}
