// Stand-in for the UMeng share SDK's UMShareListener (share result callback).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform);

    void onCancel(SHARE_MEDIA platform);
}
