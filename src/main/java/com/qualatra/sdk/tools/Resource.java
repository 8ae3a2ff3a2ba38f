/*
 * Reads application assets as files, text or drawables, and computes drawable sizes scaled for the
 * screen density taken from the application context in Const.
 */
package com.qualatra.sdk.tools;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.qualatra.sdk.api.Const;
import com.qualatra.sdk.api.FileClass;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Resource {
	public static void copyAssetsDir(Context context, String SrcPath,
			String DstPath, String Suffix, boolean IsOverwrite) {
		AssetManager assetManager = context.getAssets();
		// Any IOException stops the copy silently, leaving files copied so far in place.
		try {
			for (String Name : assetManager.list(SrcPath)) {
				// Keeps only the text before the first dot, so "icon.big.png" becomes "icon" plus
				// Suffix; DstPath is joined with no separator, so it must end with one.
				String BaseName = Name.split("\\.")[0];
				String Path = DstPath + BaseName + Suffix;

				Const.copyAssetFile(SrcPath + File.separator + Name,
						FileClass.libToJavaPath(Path));
			}
		} catch (IOException e) {

		}

	}

	/**
	 * 
	 * @descript 读取asset目录下文件。
	 * 
	 * @return String 文件内容
	 */
	public static String getAssetString(String filePath, Context context) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(context.getAssets().open(filePath)));
			StringBuilder sb = new StringBuilder();
			String str;
			while ((str = reader.readLine()) != null) {
				// Every line, the last included, gets a newline appended, so any line ending in
				// the asset becomes a single newline.
				sb.append(str).append("\n");
			}
			return sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
			// A missing or unreadable asset returns an empty string, not null.
			return "";
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public static Drawable getDrawableFromAssets(Context context, String fileName) {
		Drawable d = null;
		AssetManager assetManager = context.getAssets();
		InputStream in = null;
		try {
			in = assetManager.open(fileName);
			d = Drawable.createFromStream(in,null);
			in.close();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null when the asset cannot be opened.
		return d;
	}
	public static int getHeight(final Drawable drawable, boolean scaled) {
		if (drawable != null) {
			Context context = Const.getAppContext();
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			int dpi = dm.densityDpi;
			if (scaled) {
				// Scales the intrinsic size by density times dpi over DENSITY_XXHIGH (480): with
				// density 2 and 320 dpi, 90 pixels becomes 90*2*320/480 = 120.
				return (int) (drawable.getIntrinsicHeight() * dm.density * dpi / DisplayMetrics.DENSITY_XXHIGH);
			} else {
				// Unscaled returns the intrinsic height as is, which may be -1 for drawables
				// without one.
				return (drawable.getIntrinsicHeight());
			}
		}
		return 0;
	}

	/**
	 * Same as getHeight(drawable, true).
	 */
	public static int getHeight(final Drawable drawable) {
		if (drawable != null) {
			Context context = Const.getAppContext();
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			int dpi = dm.densityDpi;
			return (int) (dm.density * drawable.getIntrinsicHeight() * dpi / DisplayMetrics.DENSITY_XXHIGH);
		}
		return 0;
	}

	public static int getWidth(final Drawable drawable, boolean scaled) {
		if (drawable != null) {
			Context context = Const.getAppContext();
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			int dpi = dm.densityDpi;
			if (scaled) {
				return (int) (drawable.getIntrinsicWidth() * dm.density * dpi / DisplayMetrics.DENSITY_XXHIGH);
			} else {
				return (drawable.getIntrinsicWidth());
			}

		}
		return 0;
	}

	/**
	 * Same as getWidth(drawable, true); a null drawable gives 0.
	 */
	public static int getWidth(final Drawable drawable) {
		if (drawable != null) {
			Context context = Const.getAppContext();
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			int dpi = dm.densityDpi;
			return (int) (dm.density * drawable.getIntrinsicWidth() * dpi / DisplayMetrics.DENSITY_XXHIGH);
		}
		return 0;
	}


}
