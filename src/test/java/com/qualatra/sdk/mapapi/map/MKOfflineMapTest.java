/*
 * Exercises MKOfflineMap city downloads under Robolectric. setUp initialises the manager and opens
 * a map whose listener appends the state of each TYPE_DOWNLOAD_UPDATE event to updates, and
 * tearDown destroys the map. The tests read download progress after each idle from MapViewTest.
 * They cover listing, progress, one-at-a-time queuing, pause and resume, removal, and the download
 * list kept across a destroy and reopen.
 */
package com.qualatra.sdk.mapapi.map;

import static com.qualatra.sdk.mapapi.map.MapViewTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.qualatra.sdk.api.FileClass;
import com.qualatra.sdk.mapapi.NIMapManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MKOfflineMapTest {
	/**
	 * City ids in the form that getUpdateInfo, start, pause and remove take.
	 */
	static final int HANGZHOU = 330100, NINGBO = 330200;
	MKOfflineMap offline;
	/**
	 * Shared by every map that open() creates, so a reopened map keeps adding to the same list.
	 */
	final List<Integer> updates = new ArrayList<Integer>();

	@Before
	public void setUp() {
		new NIMapManager(Robolectric.buildActivity(Activity.class).setup().get()).init();
		offline = open();
	}

	@After
	public void tearDown() {
		offline.destroy();
	}

	MKOfflineMap open() {
		// Each call builds a new map on the same path; the tests that call open again check what
		// the earlier map left behind.
		MKOfflineMap map = new MKOfflineMap("fs0:/citymap/");
		map.init(new MKOfflineMapListener() {
			public void onGetOfflineMapState(int type, int state) {
				if (type == MKOfflineMap.TYPE_DOWNLOAD_UPDATE)
					updates.add(state);
			}
		});
		return map;
	}

	MKOLUpdateElement element(int city) {
		return offline.getUpdateInfo(city);
	}

	@Test
	public void citiesAreListedAndDownloaded() {
		MKOLSearchRecord zhejiang = (MKOLSearchRecord) offline.searchCity("浙江省").get(0);
		// searchCity returns the province record, the full offline list has 5 entries, and the
		// province's first child is the city.
		assertEquals(5, offline.getOfflineCityList().size());
		assertEquals(1, zhejiang.cityType);
		MKOLSearchRecord hangzhou = (MKOLSearchRecord) zhejiang.childCities.get(0);
		assertEquals("杭州市", hangzhou.cityName);
		assertEquals(64.75, hangzhou.serversize, 0);

		// start returns true when the city begins downloading right away.
		assertTrue(offline.start(HANGZHOU));
		idle(0);
		assertEquals(MKOLUpdateElement.DOWNLOADING, element(HANGZHOU).status);
		assertEquals(64.75, element(HANGZHOU).serversize, 0.001);
		idle(3000);
		// Progress is 30 after 3 s and 100 after 10 s, which fits 10 points per second; the 11
		// updates fit one event per step from 0 to 100.
		assertEquals(30, element(HANGZHOU).ratio);
		idle(7000);
		assertEquals(MKOLUpdateElement.FINISHED, element(HANGZHOU).status);
		assertEquals(100, element(HANGZHOU).ratio);
		assertEquals(11, updates.size());
	}

	@Test
	public void oneCityDownloadsAtATimePausedOnesResumeAndRemovedOnesGo() {
		offline.start(HANGZHOU);
		// A second city is refused and left waiting while another one downloads.
		assertFalse(offline.start(NINGBO));
		assertEquals(MKOLUpdateElement.WAITING, element(NINGBO).status);
		idle(2000);
		offline.pause(HANGZHOU);
		assertEquals(MKOLUpdateElement.SUSPENDED, element(HANGZHOU).status);
		idle(5000);
		// Paused at 20 after 2 s, the ratio stays at 20 through 5 more seconds.
		assertEquals(20, element(HANGZHOU).ratio);

		// Starting a paused city returns true and resumes it, going from 20 to 30 within 1 s.
		assertTrue(offline.start(HANGZHOU));
		assertEquals(MKOLUpdateElement.DOWNLOADING, element(HANGZHOU).status);
		idle(1000);
		assertEquals(30, element(HANGZHOU).ratio);
		offline.remove(HANGZHOU, true);
		// remove with true drops the city's entry entirely, and afterwards no update event arrives
		// for any city, the waiting one included.
		assertNull(element(HANGZHOU));
		int notified = updates.size();
		idle(5000);
		assertEquals(notified, updates.size());
	}

	@Test
	public void theDownloadListOutlivesTheOfflineMap() {
		offline.start(HANGZHOU);
		// 11 s is enough for the whole download at the rate seen above.
		idle(11000);
		offline.destroy();
		offline = open();
		// The reopened map still reports the finished city and its size.
		assertEquals(MKOLUpdateElement.FINISHED, element(HANGZHOU).status);
		assertEquals(64.75, element(HANGZHOU).serversize, 0.001);
	}

	@Test
	public void aDownloadedVersionIsSavedAgainAfterARestart() throws Exception {
		offline.start(HANGZHOU);
		idle(11000);
		offline.destroy();
		offline = open();
		offline.start(NINGBO);
		// The engine path is mapped to a Java file path so the saved list can be read directly.
		File list = new File(FileClass.libToJavaPath("fs0:/res/citylist/downlist.dat"));
		JSONObject saved = new JSONObject(new String(Files.readAllBytes(list.toPath()), "UTF-8"));
		// After the restart, starting another city rewrites the list, and the first downloaded
		// entry carries version 1.
		assertEquals(1, saved.getJSONArray("downloaded").getJSONObject(0).getInt("version"));
	}
}
