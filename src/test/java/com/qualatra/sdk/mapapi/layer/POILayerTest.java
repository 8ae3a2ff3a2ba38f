/*
 * Checks POILayer on a Robolectric activity. The manager is initialised before the MapView is
 * built. POIs are then loaded from a list and from a JSON file, looked up, changed, and cleared by
 * destroy.
 */
package com.qualatra.sdk.mapapi.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;

import com.qualatra.sdk.mapapi.NIMapManager;
import com.qualatra.sdk.mapapi.map.MapView;
import com.qualatra.sdk.maplayer.POI;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class POILayerTest {

	@Test
	public void loadsPoisChangesTheirIconsAndRefreshes() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new NIMapManager(activity).init();
		MapView mapView = new MapView(activity);
		POILayer layer = new POILayer(mapView);
		assertEquals(mapView, layer.getMapView());
		POI gate = new POI();
		gate.id = "gate";
		gate.icon = "poi";
		// Gate is still found after the file adds tower, so the second load does not drop what the
		// first one loaded.
		layer.LoadData(Arrays.asList(gate));
		File file = new File(activity.getFilesDir(), "pois.json");
		FileWriter writer = new FileWriter(file);
		// lat and lon are the SHANGHAI coordinates of MapControllerTest in 1/3600000-degree units;
		// 31.2304 times 3600000 gives 112429440.
		writer.write("[{\"id\":\"tower\",\"lon\":437305320,\"lat\":112429440,\"icon\":\"poi\"}]");
		writer.close();
		layer.LoadData(file.getPath());

		assertEquals(112429440, layer.getPOI("tower").lat);
		layer.updatePOI("gate", "highlight");
		assertEquals("highlight", layer.getPOI("gate").icon);
		// An unknown id gives null rather than throwing.
		assertNull(layer.getPOI("none"));

		// Setting a 24x24 bitmap and refreshing only needs to finish without an exception.
		layer.setIcons(Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888));
		layer.refreshLayer();
		layer.destroy();
		// destroy empties the layer.
		assertNull(layer.getPOI("gate"));
	}
}
