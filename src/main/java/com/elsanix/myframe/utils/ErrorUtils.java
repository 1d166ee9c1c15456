/*
 * info installs a process-wide default handler. It logs each uncaught exception's stack trace,
 * then passes the exception to the handler that was set before, so the usual crash handling still
 * follows.
 */
package com.elsanix.myframe.utils;

import com.lidroid.mutils.utils.Log;

/**
 * 未捕获异常记录到日志，再交给系统默认处理
 */
public class ErrorUtils {

    public static void info() {
        final Thread.UncaughtExceptionHandler system = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                Log.e("ErrorUtils", android.util.Log.getStackTraceString(ex));
                if (system != null) {
                    system.uncaughtException(thread, ex);
                }
            }
        });
    }
}
