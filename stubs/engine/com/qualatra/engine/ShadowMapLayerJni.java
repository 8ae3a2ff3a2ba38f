// Stand-in for the native engine library navinfoMapSDK: the POI marker layers of MapLayerJni.
package com.qualatra.engine;

import android.graphics.Bitmap;

import com.qualatra.engine.MapEngine.Layer;
import com.qualatra.sdk.maplayer.MapLayerJni;
import com.qualatra.sdk.maplayer.POI;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@Implements(MapLayerJni.class)
public class ShadowMapLayerJni {

	@Implementation
	protected static int MapLayer_Create(int mapNaviCtrl) {
		return MapEngine.put(new Layer(mapNaviCtrl));
	}

	@Implementation
	protected static void MapLayer_Destroy(int handle) {
		MapEngine.handles.remove(handle);
	}

	/** POIs given as maplayer.POI objects. */
	@Implementation
	protected static void MapLayer_LodaData2(int handle, List pois) {
		for (Object o : pois)
			MapEngine.layer(handle).items.put(((POI) o).id, o);
	}

	/** POIs from a file: a JSON array of {id, lon, lat, icon}. */
	@Implementation
	protected static void MapLayer_LodaData(int handle, String path) throws Exception {
		JSONArray array = new JSONArray(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			POI poi = new POI();
			poi.id = o.getString("id");
			poi.lon = o.getInt("lon");
			poi.lat = o.getInt("lat");
			poi.icon = o.optString("icon");
			MapEngine.layer(handle).items.put(poi.id, poi);
		}
	}

	@Implementation
	protected static POI MapLayer_GetPOI(int handle, String id) {
		return (POI) MapEngine.layer(handle).items.get(id);
	}

	@Implementation
	protected static void MapLayer_UpdatePOI(int handle, String id, String icon) {
		POI poi = MapLayer_GetPOI(handle, id);
		if (poi != null)
			poi.icon = icon;
	}

	/** The next frame draws icon index of the strip of width x height icons. */
	@Implementation
	protected static void MapLayer_Refresh(int handle, Bitmap icons, int index, int width, int height) {
		MapEngine.layer(handle).option = Bitmap.createBitmap(icons, index * width, 0, width, height);
	}
}
