/*
 * Stores a first-start flag in the given activity's private preferences, which reads true until a
 * caller sets it otherwise.
 */
package com.qualatra.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtil {
    public static final String PROPERTY_IS_FIRST_START = "property_is_first_start";

    private SharedPreferences preference = null;

    public SharedPrefUtil(Activity activity) {
	preference = activity.getPreferences(Context.MODE_PRIVATE);
    }

    public boolean getIsFirstStart() {
	return preference.getBoolean(PROPERTY_IS_FIRST_START, true);
    }

    public void setIsFirstStart(boolean isFirstStart) {
	// commit() writes synchronously before returning, so a following getIsFirstStart() sees the
	// new value.
	preference.edit().putBoolean(PROPERTY_IS_FIRST_START, isFirstStart).commit();
    }
}
