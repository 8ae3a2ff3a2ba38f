// Part of the stand-in for the native engine library navinfoMapSDK and its host: the font metrics that the
// map's text labels are sized by. Robolectric's legacy graphics measures int metrics only; the float ones match them.
package com.qualatra.engine;

import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

@Implements(Paint.class)
public class ShadowFontMetricsPaint extends ShadowPaint {

	@Implementation
	protected static float nGetFontMetrics(long paint, Paint.FontMetrics metrics, boolean useLocale) {
		Paint.FontMetricsInt m = new Paint.FontMetricsInt();
		int spacing = nGetFontMetricsInt(paint, m);
		if (metrics != null) {
			// Unlike Android, whose float metrics can hold fractions, these are always whole
			// numbers.
			metrics.top = m.top;
			metrics.ascent = m.ascent;
			metrics.descent = m.descent;
			metrics.bottom = m.bottom;
			metrics.leading = m.leading;
		}
		return spacing;
	}
}
