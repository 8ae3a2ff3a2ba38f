package com.qualatra.wenavi.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatra.wenavi.R;
import com.qualatra.wenavi.util.DisplayUtil;
import com.qualatra.wenavi.util.ViewBitmapUtil;

/**
 * Renders a text label as a bitmap for display. The text goes into an inflated popup layout, which
 * is sized to the text and captured. The capture is drawn over a three-part stretchable
 * background. One builder reuses the same view and drawables across calls.
 */
public class LabelBitmapBuilder {
    private Context context;
    /**
     * Starts at 10 but is overwritten from the captured bitmap on every render.
     */
    private int height;
    private Drawable leftDrawable;
    private View labelView;
    /**
     * Intrinsic width of the middle piece, which keeps its natural width while the side pieces
     * stretch.
     */
    private int middleWidth;
    private Drawable middleDrawable;
    private Drawable rightDrawable;
    /**
     * Used both to estimate text width at 18dp and as the paint when the captured text bitmap is
     * drawn.
     */
    private Paint textPaint;
    private int width;

    public LabelBitmapBuilder(Context context) {
        textPaint = new Paint();
        height = 10;
        this.context = context;
        labelView = createLabelView(context);
        textPaint.setTextSize(DisplayUtil.dip2px(context, 18F));
        leftDrawable = context.getResources().getDrawable(R.drawable.ui_01401_label_1_left);
        middleDrawable = context.getResources().getDrawable(R.drawable.ui_01401_label_1_middle);
        rightDrawable = context.getResources().getDrawable(R.drawable.ui_01401_label_1_right);
        middleWidth = middleDrawable.getIntrinsicWidth();
    }

    /**
     * The returned bitmap is new on every call, and the intermediate captures are recycled here.
     */
    public Bitmap renderLabel(String text) {
        ((TextView)labelView.getTag()).setText(text);
        // Width is estimated from textPaint at 18dp plus 20dp of padding, not measured from the
        // TextView.
        float textWidth = textPaint.measureText(text) + DisplayUtil.dip2px(context, 20F);
        Bitmap bitmap = ViewBitmapUtil.captureView(labelView);
        width = bitmap.getWidth();
        Log.d("width", (new StringBuilder("WeNaviUtil.dip2px(mcontext, 220)=")).append(DisplayUtil.dip2px(context, 220F)).toString());
        Log.d("width", (new StringBuilder("textWidth=")).append(textWidth).toString());
        // long labels are wrapped onto two lines at half the text width
        if(textWidth > DisplayUtil.dip2px(context, 220F)) {
            // Half the estimated width forces the TextView to wrap onto two lines. For example, a
            // 600px estimate gives a 300px-wide, two-line label.
            width = (int)textWidth / 2;
            Log.d("width", (new StringBuilder("mScreenW1=")).append(width).toString());
            Log.d("width", (new StringBuilder("textWidth=")).append(textWidth).toString());
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The same margins are applied in both branches. The new layout params stay on the
            // shared TextView until the next render replaces them.
            layoutparams.setMargins(DisplayUtil.dip2px(context, 5F), DisplayUtil.dip2px(context, 5F), DisplayUtil.dip2px(context, 5F), DisplayUtil.dip2px(context, 12F));
            ((TextView)labelView.getTag()).setLayoutParams(layoutparams);
            // The first capture is only a measurement, so it is recycled and the view re-captured
            // with the new width.
            bitmap.recycle();
            bitmap = ViewBitmapUtil.captureView(labelView);
        } else {
            width = (int)textWidth;
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutparams.setMargins(DisplayUtil.dip2px(context, 5F), DisplayUtil.dip2px(context, 5F), DisplayUtil.dip2px(context, 5F), DisplayUtil.dip2px(context, 12F));
            ((TextView)labelView.getTag()).setLayoutParams(layoutparams);
            bitmap.recycle();
            bitmap = ViewBitmapUtil.captureView(labelView);
        }
        // Final size comes from the second capture, margins included.
        width = bitmap.getWidth();
        Log.d("width", (new StringBuilder("mScreenW2=")).append(width).toString());
        height = bitmap.getHeight();
        Bitmap label = Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(label);
        // Sides split the width left over beyond the middle piece. For example, width 300 and
        // middleWidth 40 give left 0–130, middle 130–170 and right 170–300.
        leftDrawable.setBounds(0, 0, (width - middleWidth) / 2, height);
        middleDrawable.setBounds((width - middleWidth) / 2, 0, (width - middleWidth) / 2 + middleWidth, height);
        rightDrawable.setBounds((width - middleWidth) / 2 + middleWidth, 0, width, height);
        leftDrawable.draw(canvas);
        middleDrawable.draw(canvas);
        rightDrawable.draw(canvas);
        // Drawn over the background at the origin, so text and frame share the same size.
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, textPaint);
        bitmap.recycle();
        return label;
    }

    /**
     * The TextView is stored as the layout's tag so renderLabel can reach it without a lookup.
     * Called from the constructor.
     */
    public View createLabelView(Context context) {
        LinearLayout layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.popupview_layout, null);
        TextView textView = (TextView)layout.findViewById(R.id.tv_pop_name);
        layout.setTag(textView);
        return layout;
    }
}
