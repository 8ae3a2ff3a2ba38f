/*
 * Walks through the app's destination search page, reached from its start page: cue words while
 * typing, region picking across province, city and county, keyword search with its results and the
 * route planning page, the no-network path, and the keyword history kept in shared preferences.
 * Before each test, a small place file of two provinces and three places is written to a temp file
 * named by a system property, and a last known GPS position is set. Each test then starts the
 * activity through open(), which the teardown relies on. Helpers click or type and then idle, so
 * that posted work runs.
 */
package com.qualatra.wenavi.activity;

import static com.qualatra.wenavi.activity.PoiSearchTest.message;
import static com.qualatra.wenavi.activity.WeNaviActivityTest.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualatra.wenavi.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DestinationSearchTest {
	ActivityController<WeNaviActivity> app;
	WeNaviActivity activity;

	/** Beijing (东城区, 丰台区) and Hebei (廊坊市/广阳区), a place named 北京… in each county, the position in 东城区. */
	@Before
	public void givePlacesAndPosition() throws Exception {
		// Codes follow the nesting: province 110000 holds city 110100, which holds 东城区 110101 and
		// 丰台区 110106; 河北省 130000 holds 廊坊市 131000, which holds 广阳区 131003. Each place's admin
		// field names its county.
		String json = "{\"province\":[" + area("110000", "北京市", "\"city\":[" + area("110100", "北京市", "\"region\":["
				+ area("110101", "东城区", null) + "," + area("110106", "丰台区", null) + "]") + "]") + ","
				+ area("130000", "河北省", "\"city\":[" + area("131000", "廊坊市", "\"region\":[" + area("131003", "广阳区", null) + "]")
						+ "]")
				+ "],\"pois\":[" + poi("北京站", "毛家湾胡同甲13号", "110101") + "," + poi("北京西站", "莲花池东路118号", "110106") + ","
				+ poi("北京路", "新华路1号", "131003") + "]}";
		File data = File.createTempFile("places", ".json");
		data.deleteOnExit();
		Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
		// The search reads its place data from the file named by this property, which is cleared
		// after each test.
		System.setProperty("engine.search.data", data.getPath());
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(116.41);
		here.setLatitude(39.91);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	static String area(String code, String name, String children) {
		// Every area shares one WKT point and an empty py field. When children is given, it is a
		// ready JSON member, such as a city or region array.
		return "{\"code\":\"" + code + "\",\"name\":\"" + name + "\",\"py\":\"\",\"geo\":\"POINT(116.4 39.9)\""
				+ (children == null ? "" : "," + children) + "}";
	}

	static String poi(String name, String address, String admin) {
		// All places share one point; admin ties each place to its county's code.
		return "{\"name\":\"" + name + "\",\"address\":\"" + address + "\",\"admin\":\"" + admin
				+ "\",\"geo\":\"POINT(116.42 39.90)\"}";
	}

	@After
	public void dropPlaces() {
		System.clearProperty("engine.search.data");
		// Needs app to be set, so every test must call open().
		app.pause().stop().destroy();
	}

	static SharedPreferences store() {
		// History is stored here under the key keywords as newline-separated entries, newest
		// first.
		return RuntimeEnvironment.getApplication().getSharedPreferences("wenavi", Context.MODE_PRIVATE);
	}

	WeNaviBaseFragment shown() {
		return (WeNaviBaseFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
	}

	Page_02201_Fragment open() {
		app = Robolectric.buildActivity(WeNaviActivity.class).setup();
		activity = app.get();
		// The start page's destination button leads to the search page, which is shown after the
		// idle.
		shown().getView().findViewById(R.id.destinationButton).performClick();
		idle(10);
		return (Page_02201_Fragment) shown();
	}

	static void type(Page_02201_Fragment page, String text) {
		// Setting the text triggers the cue-word lookup; the idle lets it show its popup.
		page.keywordEdit.setText(text);
		idle(10);
	}

	static void click(View view) {
		view.performClick();
		idle(10);
	}

	static List<String> items(AdapterView<?> list) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++)
			items.add(list.getItemAtPosition(i).toString());
		return items;
	}

	static AlertDialog picker(Page_02201_Fragment page) {
		click(page.regionButton);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static ListView areas(AlertDialog picker) {
		return (ListView) picker.findViewById(R.id.listView);
	}

	static String text(AlertDialog picker, int id) {
		return ((TextView) picker.findViewById(id)).getText().toString();
	}

	static void choose(AlertDialog picker, int position) {
		shadowOf(areas(picker)).performItemClick(position);
	}

	static void ok(AlertDialog dialog) {
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
	}

	Page_02301_Fragment search(Page_02201_Fragment page, String keyword) {
		type(page, keyword);
		click(page.searchButton);
		return (Page_02301_Fragment) shown();
	}

	void back() {
		// 1.1 s of looper time passes before the back press, then a short idle shows the previous
		// page.
		idle(1100);
		activity.onBackPressed();
		idle(10);
	}

	@Test
	public void twoCharactersBringCueWordsAndAPickedOneIsSearched() {
		Page_02201_Fragment page = open();
		type(page, "北京");
		// Two characters with no region chosen match places in both provinces.
		assertTrue(page.popup.isShowing());
		ListView words = (ListView) page.popup.getContentView();
		assertEquals(asList("北京站", "北京西站", "北京路"), items(words));

		// Picking a cue word fills in the keyword, closes the popup and searches at once, without
		// a search button press.
		shadowOf(words).performItemClick(1);
		idle(10);
		assertEquals("北京西站", page.keywordEdit.getText().toString());
		assertFalse(page.popup.isShowing());
		assertEquals(asList("北京西站  莲花池东路118号"), items(((Page_02301_Fragment) shown()).resultListView));
	}

	@Test
	public void cueWordsNeedTwoCharactersBelowThatTheHistoryIsShown() {
		Page_02201_Fragment page = open();
		type(page, "北");
		// One character shows no popup. Dropping back below two characters hides the popup and
		// shows the history list, with its own adapter, again.
		assertFalse(page.popup.isShowing());
		type(page, "北京");
		assertTrue(page.popup.isShowing());
		assertEquals(View.INVISIBLE, page.historyLayout.getVisibility());
		type(page, "京");
		assertFalse(page.popup.isShowing());
		assertEquals(View.VISIBLE, page.historyLayout.getVisibility());
		assertSame(page.historyAdapter, page.historyListView.getAdapter());
	}

	@Test
	public void keywordSearchInAChosenRegionListsItsMatchesEachLeadingToRoutePlanning() {
		Page_02201_Fragment page = open();
		// An empty keyword only yields a prompt message.
		click(page.searchButton);
		assertEquals("请您输入目的地", message());

		AlertDialog picker = picker(page);
		// Position 0 at each level picks 北京市, then its city 北京市, then 东城区.
		choose(picker, 0);
		choose(picker, 0);
		choose(picker, 0);
		ok(picker);
		assertEquals("东城区", page.regionButton.getText().toString());
		type(page, "北京");
		// With a county chosen, cue words are limited to the places in that county.
		assertEquals(asList("北京站"), items((ListView) page.popup.getContentView()));
		page.searchButton.performClick();
		// While the search runs, the button shows a busy label and the keyword is locked until the
		// idle completes the search.
		assertEquals("查询中...", page.searchButton.getText().toString());
		assertFalse(page.keywordEdit.isEnabled());
		idle(10);
		Page_02301_Fragment results = (Page_02301_Fragment) shown();
		// The result title joins the region name and the keyword.
		assertEquals("东城区: 北京", results.titleText.getText().toString());
		assertEquals(asList("北京站  毛家湾胡同甲13号"), items(results.resultListView));

		shadowOf(results.resultListView).performItemClick(0);
		// Picking a result opens the route planning page, with the place's address in the target
		// text.
		idle(200);
		assertTrue(((Page_02402_Fragment) shown()).targetText.getText().toString().contains("毛家湾胡同甲13号"));
	}

	@Test
	public void withoutANetworkTheKeywordSearchAsksForTheNetworkSettingsAndEnds() {
		PoiSearchTest.noNetwork();
		Page_02201_Fragment page = open();
		type(page, "北京站");
		click(page.searchButton);
		idle(500);
		// The search stops on the same page, with the keyword re-enabled and the button label
		// restored.
		assertEquals("网络不可用，请设置！", message());
		assertSame(page, shown());
		assertTrue(page.keywordEdit.isEnabled());
		assertEquals(Page_02201_Fragment.SEARCH, page.searchButton.getText().toString());
	}

	@Test
	public void pickerListsEachLevelsChildrenOrTakesAQuickGridCity() {
		Page_02201_Fragment page = open();
		AlertDialog picker = picker(page);
		assertEquals(asList("北京市", "河北省"), items(areas(picker)));
		choose(picker, 1);
		assertEquals("河北省", text(picker, R.id.provinceButton));
		assertEquals(asList("廊坊市"), items(areas(picker)));
		choose(picker, 0);
		assertEquals(asList("广阳区"), items(areas(picker)));
		choose(picker, 0);
		assertEquals("广阳区", text(picker, R.id.countyButton));
		// A county has no children, so the list empties.
		assertEquals(0, areas(picker).getCount());
		ok(picker);
		assertEquals("广阳区", page.regionButton.getText().toString());
		assertEquals("131003", page.regionCode);

		picker = picker(page);
		GridView grid = (GridView) picker.findViewById(R.id.gridPanel);
		// The quick grid holds 24 cities, and position 1 is 上海市.
		assertEquals(24, grid.getCount());
		Button shanghai = (Button) grid.getAdapter().getView(1, null, grid);
		assertEquals("上海市", shanghai.getText().toString());
		shanghai.performClick();
		// A grid city skips the lists: the display text is the name plus two spaces, the area list
		// is hidden, and the region code becomes the city name itself rather than a numeric code.
		assertEquals("上海市  ", text(picker, R.id.displayText));
		assertEquals(View.INVISIBLE, areas(picker).getVisibility());
		ok(picker);
		assertEquals("上海市", page.regionCode);
	}

	@Test
	public void choosingAnUpperLevelAgainResetsTheLowerOnes() {
		Page_02201_Fragment page = open();
		AlertDialog picker = picker(page);
		View city = picker.findViewById(R.id.cityButton), county = picker.findViewById(R.id.countyButton);
		// The city button starts out unclickable; once a province and a city are chosen, the
		// county button becomes clickable.
		assertFalse(city.isClickable());
		choose(picker, 0);
		choose(picker, 0);
		assertTrue(county.isClickable());
		assertEquals(asList("东城区", "丰台区"), items(areas(picker)));

		click(picker.findViewById(R.id.provinceButton));
		assertEquals(asList("北京市", "河北省"), items(areas(picker)));
		// Choosing another province resets city and county to their placeholder labels and locks
		// the county button. OK then takes the province's code.
		choose(picker, 1);
		assertEquals("选择市", text(picker, R.id.cityButton));
		assertEquals("选择县", text(picker, R.id.countyButton));
		assertFalse(county.isClickable());
		ok(picker);
		assertEquals("130000", page.regionCode);
	}

	@Test
	public void searchedKeywordsAreListedOnTheNextVisitAndAfterARestartTillClearedAfterTheConfirm() {
		Page_02201_Fragment page = open();
		assertEquals(0, page.historyListView.getCount());
		search(page, "北京站");
		back();
		// Back returns to the same page instance, whose history now lists the search.
		assertSame(page, shown());
		assertEquals(asList("北京站"), items(page.historyListView));

		page = open();
		// A new activity reads the same history back from the store.
		assertEquals(asList("北京站"), items(page.historyListView));
		click(page.getView().findViewById(R.id.clearButton));
		assertEquals("确实要删除所有历史记录么?", message());
		// Cancelling the confirm keeps the history; OK empties it.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
		assertEquals(1, page.historyListView.getCount());
		click(page.getView().findViewById(R.id.clearButton));
		ok(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(0, page.historyListView.getCount());
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		click(page.getView().findViewById(R.id.clearButton));
		// With the history empty, clear shows no new dialog.
		assertSame(confirm, ShadowAlertDialog.getLatestAlertDialog());
		// The cleared history stays cleared for a new activity.
		assertEquals(0, open().historyListView.getCount());
	}

	@Test
	public void historyIsReadFromTheStoreNewestFirstWithoutRepeatsAndWithoutKeywordsThatFoundNothing() {
		// Entries seeded into the store are listed in their stored order.
		store().edit().putString("keywords", "北京站\n旧词").commit();
		Page_02201_Fragment page = open();
		assertEquals(asList("北京站", "旧词"), items(page.historyListView));
		search(page, "北京路");
		back();
		search(page, "北京站");
		// After searching 北京路, the store reads 北京路, 北京站, 旧词. Searching 北京站 again moves it to the
		// front instead of adding a repeat.
		assertEquals("北京站\n北京路\n旧词", store().getString("keywords", null));

		back();
		type(page, "加油站");
		click(page.searchButton);
		// A keyword with no results shows the no-result message, stays on the page and leaves the
		// store untouched.
		assertEquals(Page_01401_Fragment.NO_RESULT, message());
		assertSame(page, shown());
		assertEquals("北京站\n北京路\n旧词", store().getString("keywords", null));
	}
}
