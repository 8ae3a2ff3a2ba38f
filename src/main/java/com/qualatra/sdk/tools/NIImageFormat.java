/*
 * Static helpers move images among Bitmap, Drawable, byte arrays and input streams, chaining into
 * one another: bytes and streams decode to a Bitmap, which bitmap2Drawable wraps with the
 * application resources. drawable2Bitmap goes the other way, drawing onto a new bitmap whose sides
 * are rounded up to powers of two.
 */
package com.qualatra.sdk.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.qualatra.sdk.api.Const;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class NIImageFormat {
    
    /**
     * 将java中的Bitmap转换成byte数组
     * 
     * @param bm
     * @return
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 将Bitmap变成inputstream
     * 
     * @param bm
     * @return
     */
    public static InputStream Bitmap2InputStream(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    /**
     * 将Bitmap变成inputstream的可指定图片质量的方法
     * 
     * @param bm
     * @param quality
     * @return
     */
    public static InputStream Bitmap2InputStream(Bitmap bm, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }
	
    /**
     * 将byte数组变成InputStream
     * @param b
     * @return
     */
    public static InputStream Byte2InputStream(byte[] b)
    {
    	return new ByteArrayInputStream(b);
    }
    /**
     * 将byte数组变成bitmap
     * 
     * @param b
     * @return
     */
    public static Bitmap Bytes2Bitmap(byte[] b) {
        // An empty array yields null without decoding; a null array throws here.
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

    /**
     * 将byte数组变成Drawable
     * 
     * @param b
     * @return
     */
    public static Drawable Bytes2Drawable(byte[] b) {
        // A null Bitmap, from empty or undecodable bytes, is passed to bitmap2Drawable as is.
        return bitmap2Drawable(Bytes2Bitmap(b));
    }

    /**
     * 将inputstream转换为bitmap
     * 
     * @param inputStream
     * @return
     */
    public static Bitmap InputStream2Bitmap(InputStream inputStream) {
        return BitmapFactory.decodeStream(inputStream);
    }

    /**
     * 将InputStream转换成Byte数组
     * 
     * @param is
     * @return
     */
    public static byte[] InputStream2Bytes(InputStream is) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] readByte = new byte[1024];
        try {
            int len;
            // Reads in 1024-byte chunks until end of stream; the stream is left open for the
            // caller to close.
            while ((len = is.read(readByte, 0, 1024)) != -1) {
                baos.write(readByte, 0, len);
            }
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when a read fails, so callers get null rather than partial data.
        return null;
    }

    /**
     * 将inputstream转换成Drawable
     * 
     * @param inputstream
     * @return
     */
    public static Drawable InputStream2Drawable(InputStream inputstream) {
        return bitmap2Drawable(InputStream2Bitmap(inputstream));
    }

    private static int MapAlgorithmGetMinPow2n(int val) {

        // Rounds up to the next power of two: 100 becomes 128, while 64, already a power, stays
        // 64.
        return sIs2n(val) > 0 ? sMax2n(val) : val;
    }
    private static int sIs2n(int n) {

        // Clears the lowest set bit; a nonzero result means n has more than one bit set.
        return (n - 1) & n;
    }
    private static int sMax2n(int n) {
        // Strips low bits until only the highest remains, then doubles it: 100 to 96 to 64, then
        // 128.
        return sIs2n(n) > 0 ? sMax2n(sIs2n(n)) : n*2;
    }


    /**
     * 将Drawable转换成bitmap
     * 
     * @param drawable
     * @param scaled
     * @return
     */
    public static Bitmap drawable2Bitmap(final Drawable drawable, boolean scaled) {
        // Only the bitmap is rounded up; the drawable is drawn at its own size from the top-left,
        // so 100 by 60 covers part of 128 by 64.
        Bitmap bitmap = Bitmap.createBitmap(MapAlgorithmGetMinPow2n(Resource.getWidth(drawable, scaled)), MapAlgorithmGetMinPow2n(Resource.getHeight(drawable, scaled)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, Resource.getWidth(drawable, scaled), Resource.getHeight(drawable, scaled));
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 将bitmap转换成Drawable
     * 
     * @param bitmap
     * @return
     */
    public static Drawable bitmap2Drawable(Bitmap bitmap) {
        return new BitmapDrawable(Const.getAppContext().getResources(), bitmap);
    }

}
