/*
 * Round-trips a navigation request through a Bundle and checks that the rebuilt message writes the
 * same Bundle again. It also checks that a message built from classes reads back its type as a
 * class name.
 */
package com.qualatra.wenavi.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NaviRequestMessageTest {

	@Test
	public void bundleFormReadsBackWhatToBundleWrote() {
		Bundle data = new Bundle();
		data.putInt("radius", 5000);
		NaviRequestMessage msg = new NaviRequestMessage("HOME", "Page_01401", "MSG_SEARCH_POI_BY_KIND_NAME", data);
		msg.setKindName("停车场");
		Bundle b = msg.toBundle();
		NaviRequestMessage back = new NaviRequestMessage(b);

		assertEquals("HOME", back.getType());
		// Bundle does not override equals, so the two bundles are compared through their string
		// forms.
		assertEquals(b.toString(), back.toBundle().toString());
		assertTrue(b.toString().contains("停车场") && b.toString().contains("radius=5000"));

		NaviRequestMessage fromPage = new NaviRequestMessage(String.class, Integer.class, "MSG_REQUEST_LOCATION", null);
		// The first class argument is read back as its fully qualified name.
		assertEquals("java.lang.String", new NaviRequestMessage(fromPage.toBundle()).getType());
	}
}
