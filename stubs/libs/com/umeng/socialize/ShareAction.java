// Stand-in for the UMeng share SDK's ShareAction: records the last share instead of opening a platform app.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {

    private static ShareAction lastShare;

    private SHARE_MEDIA platform;
    private String title;
    private String targetUrl;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A share without a target url fails; any other is recorded as the last share and succeeds.
     * The listener is answered on the main thread.
     */
    public void share() {
        final boolean shared = !TextUtils.isEmpty(targetUrl);
        if (shared) {
            lastShare = this;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (shared) {
                    listener.onResult(platform);
                } else {
                    listener.onError(platform);
                }
            }
        });
    }

    /** The last successful share, or null. */
    public static ShareAction getLastShare() {
        return lastShare;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
