// Stand-in for the Hyphenate chat SDK: result of an asynchronous chat call.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
