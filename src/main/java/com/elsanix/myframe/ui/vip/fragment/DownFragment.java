package com.elsanix.myframe.ui.vip.fragment;

import android.support.v4.app.Fragment;

/**
 * 我的下载里的视频列表（另行完成；此处只让我的下载界面能够编译）
 */
public class DownFragment extends Fragment {
}
