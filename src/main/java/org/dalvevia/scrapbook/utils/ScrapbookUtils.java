/*
 * Reports whether external storage is writable by checking Environment's state string.
 */
package org.dalvevia.scrapbook.utils;

import android.os.Environment;

public class ScrapbookUtils {
	public static boolean isSdCardWritable() {
		String state = Environment.getExternalStorageState();
		boolean sdCardIsWritable = false;
		// Only the fully mounted state counts; read-only mounts return false.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			sdCardIsWritable = true;
		}
		
		return sdCardIsWritable;
	}
}
