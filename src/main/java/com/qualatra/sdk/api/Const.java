package com.qualatra.sdk.api;

import android.content.Context;

import com.qualatra.sdk.app.DeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Const {
	private static Context mAppContext = null;

	public static void setAppContext(Context context) {
		// The application context is kept when there is one, so this static field does not hold on
		// to an Activity.
		mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		DeviceInfo.init(mAppContext);
	}

	public static Context getAppContext() {
		return mAppContext;
	}

	/**
	 * 将asset目录下的文件拷贝到指定路径
	 */
	public static boolean copyAssetFile(String assetPath, String destPath) {
		// copyAssetFile needs setAppContext to have run first, because the asset manager comes
		// from the stored context. It returns false on any read or write error.
		File dest = new File(destPath);
		dest.getParentFile().mkdirs();
		InputStream in = null;
		OutputStream out = null;
		try {
			in = mAppContext.getAssets().open(assetPath);
			out = new FileOutputStream(dest);
			byte[] buffer = new byte[4096];
			int len;
			// read returns -1 at end of stream, which ends the loop.
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			// Errors while closing are ignored and do not change the result that was already
			// returned.
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
	}
}
