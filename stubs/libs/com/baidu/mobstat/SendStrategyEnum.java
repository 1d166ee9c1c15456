// Stand-in for the Baidu mobile statistics SDK: when statistics are sent.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START
}
