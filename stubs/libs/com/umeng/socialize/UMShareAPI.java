// Stand-in for the UMeng share SDK: the share API singleton; nothing is shared from here.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** A share platform's result would be handed back here; the stand-in platforms answer directly. */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    public void release() {
    }
}
