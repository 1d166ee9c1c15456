package com.elsanix.myframe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 消息界面的分页：系统消息、求助消息
 */
public class VipMessagePagerAdapter extends ResourcePagerAdapter {

    public VipMessagePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
