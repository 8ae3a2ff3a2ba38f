/*
 * Tests for AdminArea. request() hands the listener a result whose citylist text
 * getAdminAreaRecord parses into a tree: provinces, each with childCities, each with childRegions.
 * Every level is an AdminAreaRecord with a type and a point. The result is read straight after
 * request() returns, so delivery happens within the call. A missing city or region array leaves
 * that child list null. A nonzero status or text that is not JSON gives null instead of a list.
 */
package com.qualatra.sdk.mapapi.search.adminarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdminAreaTest {

	@Test
	public void requestDeliversTheTreeThatRecordsAreParsedFrom() {
		final AdminAreaResult[] got = new AdminAreaResult[1];
		// The lambda stores the delivered result in a one-element array so the test can read it
		// after request() returns.
		AdminArea adminArea = new AdminArea(res -> got[0] = res);
		assertTrue(adminArea.request());

		assertEquals(0, got[0].status);
		ArrayList provinces = adminArea.getAdminAreaRecord(got[0].citylist);
		// The served list has 3 provinces. The second is 河北省, whose second city 廊坊市 has 广阳区 as its
		// first region.
		assertEquals(3, provinces.size());
		AdminAreaRecord hebei = (AdminAreaRecord) provinces.get(1);
		assertEquals("河北省", hebei.name);
		AdminAreaRecord langfang = (AdminAreaRecord) hebei.childCities.get(1);
		assertEquals("廊坊市", langfang.name);
		assertEquals("广阳区", ((AdminAreaRecord) langfang.childRegions.get(0)).name);
	}

	@Test
	public void parsesProvinceCityRegionTreeWithPoints() {
		String json = "{\"status\":0,\"province\":[{\"code\":\"110000\",\"name\":\"北京市\",\"py\":\"bjs\","
				+ "\"geo\":\"POINT(116.4 39.9)\",\"city\":[{\"code\":\"110100\",\"name\":\"北京市\",\"py\":\"bjs\","
				+ "\"geo\":\"POINT(116.4 39.9)\",\"region\":[{\"code\":\"110105\",\"name\":\"朝阳区\",\"py\":\"cyq\","
				+ "\"geo\":\"POINT(116.5 39.95)\"}]}]}]}";
		// A null listener is enough when only the parsing is tested.
		ArrayList provinces = new AdminArea(null).getAdminAreaRecord(json);

		assertEquals(1, provinces.size());
		AdminAreaRecord province = (AdminAreaRecord) provinces.get(0);
		assertEquals(AdminAreaRecord.PROVINCE, province.type);
		AdminAreaRecord city = (AdminAreaRecord) province.childCities.get(0);
		assertEquals(AdminAreaRecord.CITY, city.type);
		AdminAreaRecord region = (AdminAreaRecord) city.childRegions.get(0);
		assertEquals("朝阳区", region.name);
		assertEquals(AdminAreaRecord.REGION, region.type);
		// The expected values convert degrees to 1/3600000-degree units with the same truncating
		// int cast.
		assertEquals((int) (39.95 * 3600000), region.point.getLatitudeE6());
		assertEquals((int) (116.5 * 3600000), region.point.getLongitudeE6());
	}

	@Test
	public void entriesWithoutChildrenKeepTheirFollowers() {
		// The first province has no "city" key. Parsing must still reach the provinces after it,
		// and 东莞市 in the same way has no "region".
		String json = "{\"status\":0,\"province\":[{\"code\":\"710000\",\"name\":\"台湾省\",\"py\":\"tws\","
				+ "\"geo\":\"POINT(121.5 25.0)\"},{\"code\":\"440000\",\"name\":\"广东省\",\"py\":\"gds\","
				+ "\"geo\":\"POINT(113.3 23.1)\",\"city\":[{\"code\":\"441900\",\"name\":\"东莞市\",\"py\":\"dgs\","
				+ "\"geo\":\"POINT(113.7 23.0)\"},{\"code\":\"440100\",\"name\":\"广州市\",\"py\":\"gzs\","
				+ "\"geo\":\"POINT(113.3 23.1)\",\"region\":[{\"code\":\"440104\",\"name\":\"越秀区\",\"py\":\"yxq\","
				+ "\"geo\":\"POINT(113.3 23.1)\"}]}]}]}";
		ArrayList provinces = new AdminArea(null).getAdminAreaRecord(json);

		assertEquals(2, provinces.size());
		assertNull(((AdminAreaRecord) provinces.get(0)).childCities);
		AdminAreaRecord guangdong = (AdminAreaRecord) provinces.get(1);
		assertEquals(2, guangdong.childCities.size());
		assertNull(((AdminAreaRecord) guangdong.childCities.get(0)).childRegions);
		AdminAreaRecord guangzhou = (AdminAreaRecord) guangdong.childCities.get(1);
		assertEquals("越秀区", ((AdminAreaRecord) guangzhou.childRegions.get(0)).name);
	}

	@Test
	public void badStatusGivesNoRecords() {
		// Both a failing status and unparseable text give null, not an empty list.
		assertNull(new AdminArea(null).getAdminAreaRecord("{\"status\":1,\"province\":[]}"));
		assertNull(new AdminArea(null).getAdminAreaRecord("not json"));
	}
}
