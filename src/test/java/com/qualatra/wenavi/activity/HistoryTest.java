/*
 * Robolectric tests of the history page: the destinations that navigations leave behind, the
 * common-address list, deleting and clearing entries, and the history on/off mode. Each check is
 * repeated after the app is ended and started again. The app is driven through a NavigationTest
 * instance used only as a helper, so its fields (app, lm, the dialogs) are the state these tests
 * share with it. restart() ends the running app before building a new one and opening its history
 * page. Dialog answers always go to the most recent AlertDialog.
 */
package com.qualatra.wenavi.activity;

import static com.qualatra.wenavi.activity.WeNaviActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.qualatra.wenavi.R;
import com.qualatra.wenavi.entity.NaviDesitination;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
	/**
	 * BANK is the history row for the bank that NavigationTest's route search picks. START is the
	 * history label for the start position, with five decimals: the given 116.4110, 39.9150 shows
	 * as "116.41100,39.91500".
	 */
	static final String BANK = "中国银行(西单支行),西单北大街110号", START = "116.41100,39.91500";
	/** The app driven from its start as the navigation tests drive it. */
	final NavigationTest nav = new NavigationTest();

	@Before
	public void givePosition() {
		// JUnit runs only this class's own @Before and @After, so the helper's set-up is forwarded
		// by hand. The last known GPS position has to exist before any start.
		nav.givePosition();
	}

	@After
	public void end() {
		// This needs nav.app to be set. Every test here starts the app through restart() or
		// nav.simulated() before it ends.
		nav.end();
	}

	/** The app started again (the one running ended), its history page opened. */
	Page_04201_Fragment restart() {
		// nav.app is null only before the first start of a test. Ending the running app first
		// means each restart sees only what outlived that app's end.
		if (nav.app != null)
			nav.end();
		nav.start();
		nav.click(R.id.historyButton);
		// This assumes the history button opens Page_04201_Fragment directly; any other page fails
		// here with a ClassCastException.
		return (Page_04201_Fragment) nav.shown();
	}

	/** From the history page: route planning to the newest entry's destination, then a simulated navigation. */
	void navigateAgain(Page_04201_Fragment page) {
		page.historyLabel.performClick();
		idle(200);
		nav.click(R.id.simulateButton);
		idle(1000);
	}

	static List<String> texts(List<?> items) {
		List<String> texts = new ArrayList<String>();
		for (Object o : items)
			texts.add(o.toString());
		return texts;
	}

	static void longClickRow(Page_04201_Fragment page, int position) {
		ListView list = (ListView) page.getView().findViewById(R.id.historyListView);
		// The listener is called directly with a null view and id 0, so the row never has to be
		// laid out. Only the adapter position matters.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
	}

	static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// The short idle lets whatever the button's handler posts run before the caller checks the
		// page.
		idle(10);
	}

	@Test
	public void startedNavigationIsInTheHistoryAndLeadsAgainToItsRoute() {
		nav.simulated();
		Page_04201_Fragment page = restart();
		// A single simulated navigation leaves exactly one entry.
		assertEquals(Arrays.asList(BANK), texts(page.historyList));
		assertEquals(START, page.historyLabel.getText().toString());

		page.historyLabel.performClick();
		idle(200);
		Page_02402_Fragment route = (Page_02402_Fragment) nav.shown();
		// The route reached from the history has the same distance and time as the one reached by
		// searching.
		assertEquals("全程3.2公里 约4分钟", route.routeText.getText().toString());
		assertEquals(BANK, route.getArguments().getString("description"));
	}

	@Test
	public void commonAddressesAreAddedUpToThreeAndKept() {
		restart();
		// The two built-in entries (家, 公司) don't count toward the limit, so three additions pass
		// without a dialog and the fourth shows the limit message.
		for (int i = 0; i < 3; i++)
			nav.click(R.id.addButton);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		nav.click(R.id.addButton);
		assertEquals("最多添加3条自定义地址!", PoiSearchTest.message());

		Page_04201_Fragment page = restart();
		assertEquals(Arrays.asList("家  请编辑地址", "公司  请编辑地址", "常用地址1  请编辑地址", "常用地址2  请编辑地址",
				"常用地址3  请编辑地址"), texts(page.destinationList));
	}

	@Test
	public void aCommonAddressWithNoAddressTextStillLoads() {
		NaviDesitination shop = new NaviDesitination();
		shop.setTitle("商店");
		shop.setLocation("");
		restart().sendCommand("CMD_ADD_A_DES", shop);
		// An empty location still yields a row: the title followed by two spaces and nothing after
		// them.
		assertEquals(Arrays.asList("家  请编辑地址", "公司  请编辑地址", "商店  "), texts(restart().destinationList));
	}

	@Test
	public void oneEntryDeletedThenAllClearedStaySoAfterARestart() {
		nav.simulated();
		// Moving the last known position makes the second navigation start elsewhere, so it adds a
		// second entry with a different start label.
		shadowOf(nav.lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, NavigationTest.location(116.4000, 39.9150));
		navigateAgain(restart());

		Page_04201_Fragment page = restart();
		assertEquals("116.40000,39.91500", page.historyLabel.getText().toString());
		longClickRow(page, 1);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList(BANK), texts(page.historyList));
		// After the entry is deleted, the label falls back to the remaining entry's start.
		assertEquals(START, page.historyLabel.getText().toString());

		page = restart();
		assertEquals(START, page.historyLabel.getText().toString());
		nav.click(R.id.clearButton);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(page.historyList.isEmpty());
		// Clearing empties both the list and the label.
		assertEquals("", page.historyLabel.getText().toString());

		assertTrue(restart().historyList.isEmpty());
	}

	@Test
	public void cancelledConfirmsAndAMissingPositionLeaveTheHistoryAsItIs() {
		nav.simulated();
		Page_04201_Fragment page = restart();
		longClickRow(page, 1);
		// Cancelling both the delete and the clear confirm leaves the single entry in place.
		answer(DialogInterface.BUTTON_NEGATIVE);
		nav.click(R.id.clearButton);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList(BANK), texts(page.historyList));

		// With no last known position, tapping the history label shows a message and the history
		// page stays shown.
		shadowOf(nav.lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		page = restart();
		assertEquals(Arrays.asList(BANK), texts(page.historyList));
		page.historyLabel.performClick();
		idle(10);
		assertEquals("暂时无法导航到该地点", PoiSearchTest.message());
		assertTrue(nav.shown() instanceof Page_04201_Fragment);
	}

	@Test
	public void historyModeHidesAndShowsTheHistory() {
		Page_04201_Fragment page = restart();
		nav.click(R.id.historyOffButton);
		assertEquals(View.GONE, page.historyLayout.getVisibility());
		nav.click(R.id.historyOnButton);
		assertEquals(View.VISIBLE, page.historyLayout.getVisibility());
	}
}
