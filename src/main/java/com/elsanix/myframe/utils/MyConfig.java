package com.elsanix.myframe.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 图片加载配置
 */
public class MyConfig {
    /**
     * 圆形头像
     */
    public static DisplayImageOptions optionsRound = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new RoundedBitmapDisplayer(360))
            .build();
}
