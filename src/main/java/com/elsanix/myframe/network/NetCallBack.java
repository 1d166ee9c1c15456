package com.elsanix.myframe.network;

/**
 * 网络请求的回调
 */
public abstract class NetCallBack {

    /**
     * 请求成功，返回结果
     */
    public void onSuccess(String result) {
    }


}
