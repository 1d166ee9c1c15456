package com.elsanix.myframe.ui.vip.fragment;

/**
 * 我的下载：文档（type "3"），as DownFragment does for videos.
 */
public class WordFragment extends DownFragment {

    @Override
    protected String type() {
        return "3";
    }
}
