/*
 * Base for presenters: holds the activity they work for, set through setActivity, and the
 * application, plus a toast helper usable from any thread.
 */
package com.elsanix.myframe.ui;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.lidroid.mutils.MUtils;
import com.elsanix.myframe.MyApplication;

/**
 * 所有界面操作（Presenter）的基类
 */
public class PresenterBase {
    protected MyApplication application = MyApplication.getApplication();
    /**
     * Null until setActivity is called, and getActivity returns null before that.
     */
    private FragmentActivity activity;

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * 在主线程弹出提示，网络或聊天回调的线程也可调用
     */
    public void makeText(final String content) {
        // Posted through the MUtils handler so the toast is shown on its thread, with the
        // application context rather than the activity.
        MUtils.getMUtils().getHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(application.getApplicationContext(), content, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
