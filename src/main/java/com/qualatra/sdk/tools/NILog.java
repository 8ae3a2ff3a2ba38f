/*
 * Sends error logs to Android Log and writes a PNG byte array to one fixed file path, removing the
 * earlier file first when the existence check returns 1.
 */
package com.qualatra.sdk.tools;

import android.util.Log;

import com.qualatra.sdk.api.FileClass;

/**
 * <ul>
 * <b>App日志输出类</b>
 * </ul>
 */
public class NILog {

    private static final String  PNGFILE  = "fs1:/a.png";

    public static void e(final String TAG, final String msg) {
        Log.e(TAG, msg);
    }
    public static void writepng(byte[] png){
        // 删除旧的a文件
        if (FileClass.sys_fexist(PNGFILE) == 1) {
            FileClass.sys_fremove(PNGFILE);
        }

        FileClass file = null;
        file = new FileClass();
        file.sys_fopen(PNGFILE, FileClass.MODE_CREATE);
        file.sys_fwrite(png, png.length);
        file.sys_fclose();

    }
}
