// Stand-in for the Baidu mobile statistics SDK: no statistics are sent.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void setSendLogStrategy(Context context, SendStrategyEnum sendStrategy, int sendInterval, boolean wifiOnly) {
    }

    public static void start(Context context) {
    }
}
