/*
 * Measures and empties the app's cache directories. getTotalCacheSize sums file sizes under the
 * internal cache dir, adds the external one when external storage is mounted, and formats the byte
 * count. clearAllCache deletes the contents of the same directories. Both recurse through
 * subfolders, and treat null, missing or unlistable directories as empty.
 */
package com.elsanix.myframe.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Measures and clears the app's cache folders (internal and external cache dirs).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * size in bytes, e.g. "0K", "12.50KB", "1.20MB", "2.00GB".
     */
    public static String getFormatSize(double size) {
        // Each unit step divides by 1024. For example, 1,572,864 bytes gives 1536 KB, then 1.5 MB,
        // which is under 1 GB, so the result is "1.50MB". Anything under 1024 bytes returns "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return twoDecimals(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return twoDecimals(megaByte) + "MB";
        }
        return twoDecimals(gigaByte) + "GB";
    }

    private static String twoDecimals(double value) {
        // The BigDecimal is built from Double.toString, so the printed decimal is rounded rather
        // than the binary double: 2.345 becomes "2.35".
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * The directory itself is kept. Each child is emptied depth-first before it is deleted,
     * because File.delete fails on a non-empty directory.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
