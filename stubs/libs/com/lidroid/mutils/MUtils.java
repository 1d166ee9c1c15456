// Stand-in for the mutils library: main-thread Handler, SharedPreferences store, app folder, signature, device log.
package com.lidroid.mutils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.lidroid.mutils.utils.Log;

import java.io.File;

public class MUtils {
    private static final String SHARED_NAME = "mutils";
    private static MUtils mUtils;
    private Context context;
    private Handler handler;

    public static MUtils getMUtils() {
        if (mUtils == null) {
            mUtils = new MUtils();
        }
        return mUtils;
    }

    /**
     * The application context: the one last handed to getPath (MyApplication.onCreate does that
     * first), else the running application found through ActivityThread.
     */
    public Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    context = ((Context) app).getApplicationContext();
                }
            } catch (Exception e) {
                Log.e("MUtils", "no application: " + e);
            }
        }
        return context;
    }

    public Handler getHandler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public String getShared(String key) {
        return getContext().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public void setShared(String key, String value) {
        getContext().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * A writable folder of the app (files/mutils), created when missing.
     */
    public String getPath(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File dir = new File(this.context.getFilesDir(), "mutils");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e("MUtils", "cannot create " + dir);
        }
        return dir.getAbsolutePath();
    }

    /**
     * The app's signing certificate as hex, "" when there is none.
     */
    @SuppressWarnings("deprecation")
    public String getSignature() {
        try {
            Context c = getContext();
            PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures != null && info.signatures.length > 0) {
                return info.signatures[0].toCharsString();
            }
        } catch (Exception e) {
            Log.e("MUtils", "signature: " + e);
        }
        return "";
    }

    public void machineInformation() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Log.i("MUtils", "device " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + "), screen " + dm.widthPixels + "x" + dm.heightPixels
                + " @" + dm.densityDpi + "dpi");
    }
}
