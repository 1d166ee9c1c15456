/*
 * status is the shared handler for server replies. It dismisses the loading dialog and parses the
 * reply as JSON. The data field goes to the callback only when status is 1. Any other status shows
 * the message as a toast. Status 2 while a non-empty login value is held also logs out of chat and
 * push and opens the login screen.
 */
package com.elsanix.myframe.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.UIManager;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.login.LoginUI;
import com.elsanix.myframe.ui.login.chat.widget.DemoHelper;

import cn.jpush.android.api.JPushInterface;

/**
 * 解析服务器回复 {"status":1,"message":"","data":...}：1 成功，2 登录失效，其他失败
 */
public class NetUtils {
    public static final int SUCCESS = 1;
    public static final int LOGIN_INVALID = 2;

    public static void status(Context context, String reply, NetCallBack callBack) {
        Utils.getUtils().dismissDialog();
        JSONObject json;
        try {
            // Malformed text may throw or parse to null. Both cases end in the same toast, with no
            // callback.
            json = JSONObject.parseObject(reply);
        } catch (Exception e) {
            json = null;
        }
        if (json == null) {
            Toast.makeText(context, "服务器数据异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // getIntValue gives 0 for a missing status, which falls into the failure branch.
        int status = json.getIntValue("status");
        if (status == SUCCESS) {
            String data = json.getString("data");
            // A null data field reaches the callback as "", so onSuccess always gets a string.
            callBack.onSuccess(data == null ? "" : data);
            return;
        }
        Toast.makeText(context, json.getString("message"), Toast.LENGTH_SHORT).show();
        MyApplication application = MyApplication.getApplication();
        // The non-empty check means the logout runs once. setC("") clears the value, so later
        // status-2 replies only show the toast.
        if (status == LOGIN_INVALID && !TextUtils.isEmpty(application.getC())) {
            // 登录已失效（如在别处登录）：结束会话，回到登录页
            application.setC("");
            UIManager.getInstance().popAllActivity();
            DemoHelper.getInstance().logout(false, null);
            JPushInterface.setAliasAndTags(context, "", null, null);
            Intent intent = new Intent(context, LoginUI.class);
            // This flag is needed to start an activity from a context that may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
