package com.elsanix.myframe.ui.vip;

import android.app.Activity;

/**
 * 问题盯单（投诉、反馈）界面（另行完成；此处只让打开它的界面能够编译）
 */
public class VipProblemTickUI extends Activity {
}
