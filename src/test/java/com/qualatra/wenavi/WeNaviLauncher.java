package com.qualatra.wenavi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualatra.wenavi.activity.WeNaviActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, the host here: the launcher Activity, then its main looper
 * past the pages' ready message; prints the page shown and the texts of its views.
 */
@RunWith(RobolectricTestRunner.class)
public class WeNaviLauncher {

	@Test
	public void start() {
		WeNaviActivity activity = Robolectric.buildActivity(WeNaviActivity.class).setup().get();
		// The looper runs only what falls due within 2 s of virtual time. Until the ready message
		// is handled, the content fragment read next is not the page to print.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Fragment page = activity.getFragmentManager().findFragmentById(android.R.id.content);
		System.out.println("WeNavi: page " + page.getClass().getSimpleName());
		print(page.getView());
	}

	/**
	 * Buttons and edits are TextViews, so they print with their text. Other leaf views print
	 * nothing, and neither does a null view, since instanceof is false for null.
	 */
	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
