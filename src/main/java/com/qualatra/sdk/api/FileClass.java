/*
 * Maps virtual drive paths onto app directories and does file I/O on them. libToJavaPath turns a
 * path such as "fs2:/a/b.dat" into a real path. Each instance holds at most one open
 * RandomAccessFile: sys_fopen sets it, sys_fread and sys_fwrite use it, and sys_fclose releases
 * it. Results are ints, where 1 or a byte count means success and 0 means failure.
 */
package com.qualatra.sdk.api;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 虚拟盘文件操作: fs0:/ 为应用数据目录, fs1:/ 为外部存储目录, fs2:/ 为缓存目录
 */
public class FileClass {
	public static final int MODE_READ = 0;
	/**
	 * Any mode other than MODE_READ and MODE_CREATE opens the file read-write.
	 */
	public static final int MODE_CREATE = 3;

	private RandomAccessFile mFile = null;

	/**
	 * The text after the first ':' is appended to the root. "fs1:" picks external files, "fs2:"
	 * picks the cache, and anything else picks the internal files directory. With no ':', indexOf
	 * gives -1, so the whole string is kept.
	 */
	public static String libToJavaPath(String libPath) {
		File root;
		if (libPath.startsWith("fs1:")) {
			root = Const.getAppContext().getExternalFilesDir(null);
		} else if (libPath.startsWith("fs2:")) {
			root = Const.getAppContext().getCacheDir();
		} else {
			root = Const.getAppContext().getFilesDir();
		}
		return new File(root, libPath.substring(libPath.indexOf(':') + 1)).getPath();
	}

	public int sys_fopen(String libPath, int mode) {
		File file = new File(libToJavaPath(libPath));
		try {
			if (mode == MODE_CREATE) {
				file.getParentFile().mkdirs();
				// createNewFile returns false when the file already exists, so MODE_CREATE fails
				// rather than open an existing file.
				if (!file.createNewFile()) {
					return 0;
				}
				mFile = new RandomAccessFile(file, "rw");
			} else {
				// "r" opens only an existing file; a missing one throws, which returns 0 and
				// leaves mFile null. "rw" creates a missing file.
				mFile = new RandomAccessFile(file, mode == MODE_READ ? "r" : "rw");
			}
			return 1;
		} catch (IOException e) {
			mFile = null;
			return 0;
		}
	}

	public int sys_fread(byte[] buf, int size) {
		try {
			int total = 0;
			while (total < size) {
				// read may return fewer bytes than asked, so the loop runs until size bytes are
				// read or the file ends. With 10 bytes left and size 16, it returns 10.
				int len = mFile.read(buf, total, size - total);
				if (len < 0)
					break;
				total += len;
			}
			return total;
		} catch (IOException e) {
			// Any I/O error returns 0, even if some bytes were already read.
			return 0;
		}
	}

	public int sys_fwrite(byte[] buf, int len) {
		try {
			mFile.write(buf, 0, len);
			return len;
		} catch (IOException e) {
			return 0;
		}
	}

	public int sys_fclose() {
		if (mFile != null) {
			try {
				mFile.close();
			} catch (IOException e) {
			}
			mFile = null;
		}
		// Always returns 1. A close error is ignored and mFile is cleared either way.
		return 1;
	}

	public static int sys_fgetsize(String libPath) {
		// File.length gives 0 for a missing file, and the long result is cast to int.
		return (int) new File(libToJavaPath(libPath)).length();
	}

	public static int sys_fexist(String libPath) {
		return new File(libToJavaPath(libPath)).exists() ? 1 : 0;
	}

	public static int sys_fremove(String libPath) {
		// delete returns false for a missing file or a non-empty directory, which gives 0.
		return new File(libToJavaPath(libPath)).delete() ? 1 : 0;
	}
}
