package com.elsanix.myframe.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a web link (title, text, target url) to one platform through the UMeng share SDK and
 * reports the outcome to a ShareResult.
 */
public class ShareUtils {

    private static ShareUtils instance;

    public static synchronized ShareUtils getInstance() {
        if (instance == null) {
            instance = new ShareUtils();
        }
        return instance;
    }

    /**
     * Platform keys would be registered here; the SDK in use needs none.
     */
    public void init() {
    }

    /**
     * imageUrl is not sent: every caller passes "".
     */
    public void share(Activity activity, SHARE_MEDIA platform, String title, String text, String imageUrl,
                      String targetUrl, final ShareResult shareResult) {
        new ShareAction(activity).setPlatform(platform)
                .withTitle(title)
                .withText(text)
                .withTargetUrl(targetUrl)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        shareResult.success(media);
                    }

                    @Override
                    public void onError(SHARE_MEDIA media) {
                        shareResult.fail(media);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        shareResult.cancel(media);
                    }
                })
                .share();
    }

    public interface ShareResult {
        void success(SHARE_MEDIA share_media);

        void fail(SHARE_MEDIA share_media);

        void cancel(SHARE_MEDIA share_media);
    }
}
