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
    public static void writepng(byte[] b){
        // 删除旧的a文件
        if (FileClass.sys_fexist(PNGFILE) == 1) {
            FileClass.sys_fremove(PNGFILE);
        }

        FileClass f = null;
        f = new FileClass();
        f.sys_fopen(PNGFILE, 3);
        f.sys_fwrite(b, b.length);
        f.sys_fclose();

    }
}
