/*
 * Checks the choice dialog's single-choice lists and its confirm dialog, reading each dialog back
 * through Robolectric's record of the latest alert dialog. It also checks that a page dismisses
 * its dialog on pause. Answers land in one shared field through a recording click listener.
 */
package com.qualatra.wenavi.activity;

import static com.qualatra.wenavi.activity.WeNaviActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.qualatra.wenavi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChoiceDialogTest {
	/**
	 * -100 marks that no answer has arrived yet.
	 */
	int answer = -100;
	final DialogInterface.OnClickListener recorder = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			answer = which;
		}
	};

	AlertDialog shown() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void choiceListsOpenOnTheSelectionAndAnswerIndexOrOptionId() {
		ChoiceDialog dialog = new ChoiceDialog(WeNaviActivityTest.start());
		dialog.show("2", recorder);
		// A numeric selection string opens the list with that index checked. Clicking an item
		// answers its index and closes the dialog.
		assertEquals(2, shown().getListView().getCheckedItemPosition());
		shadowOf(shown()).clickOnItem(4);
		assertEquals(4, answer);
		assertFalse(shown().isShowing());

		dialog.show("CMD_ROUTE_PLAN_HIGHWAY", recorder);
		// A named option opens its list at position 1. Clicking item 2 answers that option's view
		// id, R.id.rbDis, rather than an index.
		assertEquals(1, shown().getListView().getCheckedItemPosition());
		shadowOf(shown()).clickOnItem(2);
		assertEquals(R.id.rbDis, answer);

		dialog.show("0", recorder);
		shadowOf(shown()).clickOnItem(4);
		assertEquals(4, answer);
	}

	@Test
	public void confirmAnswersZeroForOkAndOneForCancel() {
		ChoiceDialog dialog = new ChoiceDialog(WeNaviActivityTest.start());
		dialog.showConfirm("删除", "确实要删除所有历史记录么?", recorder);
		shown().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Button clicks are delivered through the main looper, hence the idle; OK answers 0.
		idle(10);
		assertEquals(0, answer);

		dialog.showConfirm("删除", "确实要删除所有历史记录么?", recorder);
		shown().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(10);
		assertEquals(1, answer);
	}

	@Test
	public void pageDismissesItsDialogWhenPaused() {
		WeNaviActivity activity = WeNaviActivityTest.start();
		WeNaviActivityTest.shown(activity).showDialog("提示", "请选择目标地点", null);
		AlertDialog message = shown();
		WeNaviActivityTest.shown(activity).onPause();
		assertFalse(message.isShowing());
	}
}
