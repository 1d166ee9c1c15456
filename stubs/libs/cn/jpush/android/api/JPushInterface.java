// Stand-in for the JPush SDK: keeps the alias and tags set; the messages the push service (JPushCloud) holds for the alias reach the app as broadcasts.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

public class JPushInterface {
    private static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    private static Context context;
    private static String alias;
    private static Set<String> tags;

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Connects to the push service: from now on its messages for the alias are delivered.
     */
    public static void init(Context context) {
        JPushInterface.context = context.getApplicationContext();
        JPushCloud.connect(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
    }

    /**
     * Stores the alias and tags, answers the callback with code 0 and delivers what waits for the alias.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags;
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
        deliver();
    }

    /** On the main thread, sends each message waiting for the current alias to the app's receivers, its extras as string extras. */
    private static void deliver() {
        final Context app = context;
        if (app == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(alias)) {
                    return;
                }
                for (Map<String, String> extras : JPushCloud.take(alias)) {
                    Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
                    intent.setPackage(app.getPackageName());
                    for (Map.Entry<String, String> extra : extras.entrySet()) {
                        intent.putExtra(extra.getKey(), extra.getValue());
                    }
                    app.sendBroadcast(intent);
                }
            }
        });
    }
}
