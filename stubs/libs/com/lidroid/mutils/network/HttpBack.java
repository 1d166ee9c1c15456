// Stand-in for the mutils library: the callback of a request; every method may be overridden alone.
package com.lidroid.mutils.network;

import android.widget.Toast;

import com.lidroid.mutils.MUtils;

public class HttpBack<T> {

    public void onSuccess(T t) {
    }

    public void onString(String s) {
    }

    /**
     * A failed request (NETWORK) shows errorMessage as a Toast; a STATUS failure shows nothing.
     */
    public void onFailure(HttpEnum e, String code, final String errorMessage) {
        if (e != HttpEnum.NETWORK) {
            return;
        }
        MUtils.getMUtils().getHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MUtils.getMUtils().getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
