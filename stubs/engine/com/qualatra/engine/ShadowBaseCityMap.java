// Stand-in for the native engine library navinfoMapSDK: the offline city map downloader of BaseCityMap. There is
// no map server: a city's package size is the one the city list's map sizes give (fs0:/res/citylist/mapsize.dat),
// and a download gains a tenth each second on the main looper, notifying through CityMapNotifyFnAdapter.
package com.qualatra.engine;

import android.os.Handler;
import android.os.Looper;

import com.qualatra.sdk.api.FileClass;
import com.qualatra.sdk.citymap.BaseCityMap;
import com.qualatra.sdk.citymap.CityMapNotifyFnAdapter;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@Implements(BaseCityMap.class)
public class ShadowBaseCityMap {
	static final int VERSION = 1, STEP = 1000;

	/** One city's download: notifies its size, then its progress in percent, then its version and the finish. */
	static class Download implements Runnable {
		final Handler handler = new Handler(Looper.getMainLooper());
		final int city, bytes;
		int ratio;
		boolean sized;

		Download(int city, int bytes) {
			this.city = city;
			this.bytes = bytes;
		}

		public void run() {
			if (sized)
				ratio = Math.min(100, ratio + 10);
			CityMapNotifyFnAdapter.CityMapNotifyCallBack(sized ? 3 : 1, city, sized ? ratio : bytes);
			sized = true;
			if (ratio < 100) {
				handler.postDelayed(this, STEP);
			} else {
				CityMapNotifyFnAdapter.CityMapNotifyCallBack(9, city, VERSION);
				CityMapNotifyFnAdapter.CityMapNotifyCallBack(4, city, 0);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<Integer, Download> downloads(int handle) {
		return (Map<Integer, Download>) MapEngine.handles.get(handle);
	}

	/** The package size in bytes that the map sizes give the city, 0 if none. */
	static int size(int city) {
		try {
			File file = new File(FileClass.libToJavaPath("fs0:/res/citylist/mapsize.dat"));
			JSONObject data = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8")).getJSONObject("data");
			for (Iterator<String> i = data.keys(); i.hasNext();) {
				double megabytes = data.getJSONObject(i.next()).optDouble(String.valueOf(city), 0);
				if (megabytes > 0)
					return (int) Math.round(megabytes * 1024 * 1024);
			}
		} catch (Exception e) {
		}
		return 0;
	}

	@Implementation
	protected static int CityMapCreateJni(String workPath) {
		return MapEngine.put(new HashMap<Integer, Download>());
	}

	@Implementation
	protected static void CityMapDestoryJni(int handle) {
		for (Download download : downloads(handle).values())
			download.handler.removeCallbacks(download);
		MapEngine.handles.remove(handle);
	}

	@Implementation
	protected static int CityMapGetNewVersionJni(int handle) {
		return VERSION;
	}

	/** Start (0), pause (1) or remove (4) a city's download; a removed one keeps what it got only with keepFile. */
	@Implementation
	protected static boolean CityMapEnumByCodeJni(int handle, int city, int type, boolean keepFile) {
		Download download = downloads(handle).get(city);
		if (type == BaseCityMap.ENUM_START && download == null) {
			int bytes = size(city);
			if (bytes == 0)
				return false;
			downloads(handle).put(city, download = new Download(city, bytes));
		}
		if (download == null)
			return false;
		download.handler.removeCallbacks(download);
		if (type == BaseCityMap.ENUM_START) {
			download.sized = false;
			download.handler.post(download);
		} else if (type == BaseCityMap.ENUM_REMOVE && !keepFile) {
			downloads(handle).remove(city);
		}
		return true;
	}
}
