// Stand-in for the mutils library: the shared progress dialog and the app's version code.
package com.lidroid.mutils.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Utils {
    private static Utils utils;
    private int layoutRes;
    private int progressId;
    private int textId;
    private int styleRes;
    private int capbWidthRes;
    private Dialog dialog;
    private Activity dialogActivity;

    public static Utils getUtils() {
        if (utils == null) {
            utils = new Utils();
        }
        return utils;
    }

    /**
     * The progress dialog's layout, its progress view and text view, and the dialog style.
     */
    public void info(int layoutRes, int progressId, int textId, int styleRes) {
        this.layoutRes = layoutRes;
        this.progressId = progressId;
        this.textId = textId;
        this.styleRes = styleRes;
    }

    /**
     * Size (a dimen resource) of the round progress view, used for its width and height.
     */
    public void setCapbWidth(int dimenRes) {
        this.capbWidthRes = dimenRes;
    }

    /**
     * Shows the progress dialog over that activity; one dialog at a time, none over a finishing
     * activity.
     */
    public void showProgressDialog(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        Activity activity = (Activity) context;
        if (dialog != null && dialog.isShowing()) {
            if (dialogActivity == activity) {
                return;
            }
            dismissDialog();
        }
        Dialog d = new Dialog(activity, styleRes);
        if (layoutRes != 0) {
            d.setContentView(layoutRes);
            View progress = d.findViewById(progressId);
            if (progress != null && capbWidthRes != 0) {
                int size = activity.getResources().getDimensionPixelSize(capbWidthRes);
                ViewGroup.LayoutParams lp = progress.getLayoutParams();
                lp.width = size;
                lp.height = size;
                progress.setLayoutParams(lp);
            }
            View text = d.findViewById(textId);
            if (text instanceof TextView && TextUtils.isEmpty(((TextView) text).getText())) {
                ((TextView) text).setText("加载中...");
            }
        } else {
            d.setContentView(new ProgressBar(activity));
        }
        d.setCanceledOnTouchOutside(false);
        d.show();
        dialog = d;
        dialogActivity = activity;
    }

    /**
     * Dismisses the progress dialog, if one shows.
     */
    public void dismissDialog() {
        Dialog d = dialog;
        Activity activity = dialogActivity;
        dialog = null;
        dialogActivity = null;
        if (d != null && d.isShowing() && !activity.isDestroyed()) {
            d.dismiss();
        }
    }

    public int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e("Utils", "version code: " + e);
            return 0;
        }
    }
}
