/*
 * Robolectric tests of the activity that hosts the pages and their back stack. start() builds and
 * sets up the activity, and shown() reads the fragment placed in the content view. idle() advances
 * the paused main looper, so delayed work such as the welcome speech and posted page changes runs
 * only when a test calls it.
 */
package com.qualatra.wenavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class WeNaviActivityTest {

	static WeNaviActivity start() {
		return Robolectric.buildActivity(WeNaviActivity.class).setup().get();
	}

	static void idle(long millis) {
		// Runs only the main-looper tasks that fall due within the given time; page transactions
		// and delayed prompts wait for this.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static Page_00000_Fragment shown(WeNaviActivity activity) {
		// The cast assumes that every page shown in these tests is a Page_00000_Fragment.
		return (Page_00000_Fragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
	}

	@Test
	public void startShowsFirstPageWhichPlaysTheWelcome() {
		WeNaviActivity activity = start();
		Page_00000_Fragment page = shown(activity);
		assertEquals(Page_00000_Fragment.WELCOME, page.promptText.getText().toString());

		// By 1100 ms the welcome has been spoken and the prompt text has replaced it.
		idle(1100);
		assertEquals(Page_00000_Fragment.WELCOME,
				shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
		assertEquals(Page_00000_Fragment.PROMPT, page.promptText.getText().toString());
	}

	@Test
	public void backOnTheFirstPageEndsTheAppOnceItIsReady() {
		WeNaviActivity activity = start();
		activity.onBackPressed();
		// Back is ignored until the first page is ready, which the later call shows happens within
		// 1100 ms.
		assertFalse(activity.isFinishing());

		idle(1100);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void navigatorKeepsABackStackOfPages() {
		WeNaviActivity activity = start();
		Page_00000_Fragment home = shown(activity);
		assertFalse(activity.canGoBack());

		Bundle args = new Bundle();
		activity.openPage(Page_00000_Fragment.class, args, "to the page");
		// The page change is posted, so the looper must run before shown() sees the new page.
		idle(10);
		Page_00000_Fragment second = shown(activity);
		assertNotSame(home, second);
		assertSame(args, second.getArguments());
		assertEquals("to the page", second.getResultData());
		assertTrue(activity.canGoBack());

		// A replace keeps the stack depth, so going back from here still lands on home, which
		// receives "back" as its result data.
		activity.replacePage(Page_00000_Fragment.class, null, null);
		idle(10);
		assertNotSame(second, shown(activity));
		activity.showPageWithData(null, "back");
		idle(10);
		assertSame(home, shown(activity));
		assertEquals("back", home.getResultData());
		assertFalse(activity.canGoBack());

		activity.openPage(Page_00000_Fragment.class, null, null);
		activity.openPage(Page_00000_Fragment.class, null, null);
		// showPage(null) returns to home past both opened pages in one step.
		activity.showPage(null);
		idle(10);
		assertSame(home, shown(activity));

		// Hiding the first page finishes the activity.
		activity.hidePage(null);
		assertTrue(activity.isFinishing());
	}
}
