/*
 * Renders a view into a new ARGB_8888 bitmap at the size the view asks for.
 */
package com.qualatra.wenavi.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;

public class ViewBitmapUtil {
    /**
     * 视图按其所需大小画成位图
     */
    public static Bitmap captureView(View view) {
        // UNSPECIFIED lets the view choose its own size. Layout must follow measure before
        // drawing, and a measured width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
