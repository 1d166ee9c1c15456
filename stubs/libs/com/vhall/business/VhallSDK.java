// Stand-in for the Vhall live-video SDK: set-up only; no live service is reached.
package com.vhall.business;

import android.content.Context;

public class VhallSDK {
    private static VhallSDK instance;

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
}
