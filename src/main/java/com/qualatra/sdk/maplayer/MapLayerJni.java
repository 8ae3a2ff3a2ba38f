/*
 * Static JNI bindings for a native map layer addressed by an int handle, covering creation, data
 * loading, POI update and lookup by id, drawing into a Bitmap and destruction.
 */
package com.qualatra.sdk.maplayer;

import android.graphics.Bitmap;

import java.util.List;

public class MapLayerJni {

	static public native int MapLayer_Create(int pMapLayer);

	static public native void MapLayer_Destroy(int pMapLayer);

	static public native void MapLayer_Refresh(int pMapLayer, Bitmap bitmap, int nIndex, int iWidth, int iHeight);

	static public native void MapLayer_UpdatePOI(int pMapLayer, String poiID, String iconPicture);

	static public native void MapLayer_LodaData(int pMapLayer, String data);

	static public native POI MapLayer_GetPOI(int pMapLayer, String poiID);

	static public native void MapLayer_LodaData2(int pMapLayer, List layerInfoList);

}
