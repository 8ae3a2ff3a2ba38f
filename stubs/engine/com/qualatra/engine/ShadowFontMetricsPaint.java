// Stand-in for the host's font metrics, which the map's text labels are sized by: Robolectric's legacy
// graphics measures int font metrics only, and this gives the float ones the same values.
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
			metrics.top = m.top;
			metrics.ascent = m.ascent;
			metrics.descent = m.descent;
			metrics.bottom = m.bottom;
			metrics.leading = m.leading;
		}
		return spacing;
	}
}
