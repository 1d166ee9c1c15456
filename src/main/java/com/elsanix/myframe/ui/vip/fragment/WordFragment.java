package com.elsanix.myframe.ui.vip.fragment;

import android.support.v4.app.Fragment;

/**
 * 我的下载里的文档列表（另行完成；此处只让我的下载界面能够编译）
 */
public class WordFragment extends Fragment {
}
