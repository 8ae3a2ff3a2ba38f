/*
 * Robolectric tests of how the controller and the pages work together: the application holds one
 * ControllerKey that the shown page uses, and a model stored for the home page is consumed when
 * that page resumes. Reports made on a worker thread reach the page only once the main looper
 * runs. A network-disabled report opens a settings dialog, and the page's view status carries over
 * to the next start.
 */
package com.qualatra.wenavi.activity;

import static com.qualatra.wenavi.activity.WeNaviActivityTest.idle;
import static com.qualatra.wenavi.activity.WeNaviActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.speech.tts.TextToSpeech;

import com.qualatra.wenavi.callback.ControllerKey;
import com.qualatra.wenavi.model.ModelItem;
import com.qualatra.wenavi.model.ModelRegistry;
import com.qualatra.wenavi.model.WeNaviApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PageResultsTest {

	static ControllerKey controller(WeNaviActivity activity) {
		WeNaviApplication app = (WeNaviApplication) activity.getApplication();
		// The controller is looked up in the application by ControllerKey's canonical name.
		return (ControllerKey) app.getController(ControllerKey.class.getCanonicalName());
	}

	@Test
	public void controllerIsMadeOnceAndReportsToThePageOnTheMainThread() throws Exception {
		ActivityController<WeNaviActivity> started = Robolectric.buildActivity(WeNaviActivity.class).setup();
		final WeNaviActivity activity = started.get();
		final ControllerKey controller = controller(activity);
		assertSame(controller, shown(activity).getController());

		String page = Page_00000_Fragment.class.getCanonicalName();
		ModelRegistry registry = (ModelRegistry) controller.getModel(ModelRegistry.class.getCanonicalName());
		registry.putModel(page, new ModelItem("HOME"));
		started.pause().resume();
		// The resume pops the model put for the home page, so a later pop finds nothing.
		assertNull(registry.popModel(page));

		Thread worker = new Thread(new Runnable() {
			public void run() {
				controller.executeCommand("CMD_UNKNOWN");
				controller.report("RET_ERROR", "E_NET");
			}
		});
		worker.start();
		worker.join();
		// Both calls ran on the worker thread, but the error toast appears only after the main
		// looper idles, which shows the report is handed to the main thread.
		assertNull(ShadowToast.getTextOfLatestToast());
		idle(10);
		assertEquals("E_NET", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void networkDisabledAsksToOpenTheSettings() {
		WeNaviActivity activity = WeNaviActivityTest.start();
		controller(activity).report("RET_NEWWORK_DISABLED");
		idle(600);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络不可用，请设置！", shadowOf(dialog).getMessage().toString());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(10);
		assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void viewStatusSavedOnLeavingIsRestoredOnTheNextStart() {
		ActivityController<WeNaviActivity> first = Robolectric.buildActivity(WeNaviActivity.class).setup();
		// The first run idles long enough to create the welcome speech instance.
		idle(1100);
		TextToSpeech welcome = ShadowTextToSpeech.getLastTextToSpeechInstance();
		first.pause().stop().destroy();

		WeNaviActivity activity = WeNaviActivityTest.start();
		assertEquals(Page_00000_Fragment.PROMPT, shown(activity).promptText.getText().toString());
		idle(1100);
		// The second start shows the saved prompt text and creates no new TextToSpeech instance.
		assertSame(welcome, ShadowTextToSpeech.getLastTextToSpeechInstance());
	}
}
