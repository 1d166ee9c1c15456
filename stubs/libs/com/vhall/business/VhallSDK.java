// Stand-in for the Vhall live-video SDK: set-up, and accepting a watch for any non-empty activity id; no live service is reached.
package com.vhall.business;

import android.content.Context;
import android.text.TextUtils;

public class VhallSDK {
    private static VhallSDK instance;

    public interface RequestCallback {
        void onSuccess();

        void onError(int code, String msg);
    }

    public static VhallSDK getInstance() {
        if (instance == null) {
            instance = new VhallSDK();
        }
        return instance;
    }

    public static void init(Context context, String appKey, String appSecret) {
    }

    public static void setLogEnable(boolean enable) {
    }

    public void initWatch(String activityId, String userName, String email, String password, String extra,
                          WatchLive watchLive, RequestCallback callback) {
        if (TextUtils.isEmpty(activityId)) {
            callback.onError(-1, "活动不存在");
            return;
        }
        watchLive.available = true;
        callback.onSuccess();
    }
}
