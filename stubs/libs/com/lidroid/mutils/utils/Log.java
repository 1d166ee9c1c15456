// Stand-in for the mutils library: log wrapper over android.util.Log that can be switched off.
package com.lidroid.mutils.utils;

public class Log {
    private static final String TAG = "mutils";
    private static boolean debug = true;

    public static void setDebug(boolean debug) {
        Log.debug = debug;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (debug) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }
}
