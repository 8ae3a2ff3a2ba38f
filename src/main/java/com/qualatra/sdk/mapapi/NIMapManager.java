/*
 * Loads the native map library the first time the class is used and registers the application
 * context with Const on construction. init copies bundled resource assets into the fs0 file area
 * only when the version text stored there differs from the bundled one. destroy tears down the
 * shared MapFragmentManager instance.
 */
package com.qualatra.sdk.mapapi;

import android.content.Context;

import com.qualatra.sdk.api.Const;
import com.qualatra.sdk.api.FileClass;
import com.qualatra.sdk.mapnavictrlmanager.MapFragmentManager;
import com.qualatra.sdk.tools.Resource;

public class NIMapManager {
	private Context mContext = null;

	static {
		System.loadLibrary("navinfoMapSDK");
	}
	
	public NIMapManager(Context context) {
		mContext = context;
		Const.setAppContext(mContext);
	}

	/**
	 * Sizes a buffer with sys_fgetsize, reads the whole file in one call and decodes it as UTF-8.
	 * It returns "" when the open fails, when fewer bytes than the size are read, or when decoding
	 * throws.
	 */
	private String readLocationFile(String fullPath) {
		int size = 0;
		byte[] buffer = null;
		String version = null;
		FileClass file = null;
		size = FileClass.sys_fgetsize(fullPath);
		buffer = new byte[size];
		file = new FileClass();
		// open mode 0 = read; a return of 0 means the open failed
		if (file.sys_fopen(fullPath, FileClass.MODE_READ) == 0) {
			return "";
		} else {
			if (size == file.sys_fread(buffer, size)) {
				try {
					version = new String(buffer, "UTF-8");
				} catch (Exception e) {
					file.sys_fclose();
					version = null;
				}
				file.sys_fclose();
				if (version == null) {
					version = "";
				}
				return version;
			} else {
				file.sys_fclose();
			}
		}
		return "";
	}

	private void startCopyFile() {
		float density = mContext.getResources().getDisplayMetrics().density;
		// Copying happens only when the installed version text differs from the bundled one, so an
		// unchanged version skips every copy below. The version file is written before the
		// resource directories.
		if (true != readLocationFile("fs0:/res/rsversion").equals(
				Resource.getAssetString("res/rsversion", mContext))) {
			Const.copyAssetFile("res/rsversion",
					FileClass.libToJavaPath("fs0:/res/rsversion"));
			// A display density of exactly 3 picks the android30 map set; every other density,
			// such as 2 or 4, uses android20.
			if (3 == density) {
				Resource.copyAssetsDir(mContext, "res/map/android30",
						"fs0:/res/map/", ".rs", false);
			} else {
				Resource.copyAssetsDir(mContext, "res/map/android20",
						"fs0:/res/map/", ".rs", false);
			}
			Resource.copyAssetsDir(mContext, "res/logic/",
					"fs0:/res/logic/", ".rs", false);
			Resource.copyAssetsDir(mContext, "res/navigation",
					"fs0:/res/navigation/", ".rs", false);

			Resource.copyAssetsDir(mContext, "res/api",
					"fs0:/res/api/", ".rs", false);

			Resource.copyAssetsDir(mContext, "res/citylist",
					"fs0:/res/citylist/", ".dat", false);

			Resource.copyAssetsDir(mContext, "res/search",
					"fs0:/res/search/", ".rs", false);
		}
	}
	
	/**
	 * Returns true whatever the copy step does, so callers cannot learn from it whether resources
	 * were copied.
	 */
	public boolean init() {

		startCopyFile();
		return true;
	}

	public void destroy() {

		MapFragmentManager.getInstance().destroy();
	}
	
	public Context getContext() {
		return mContext;
	}
}
