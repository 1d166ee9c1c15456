/*
 * Second grid over the same kind of map list, inheriting the "content" text and the single-cell
 * highlight unchanged.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 视频详情的选集分组格子（"1-10"、"10-20"…），与选集格子同样显示
 */
public class VideoPlantingParticularsGridViewAdapter2 extends VideoPlantingParticularsGridViewAdapter {

    public VideoPlantingParticularsGridViewAdapter2(Context context, ArrayList<HashMap<String, Object>> list) {
        super(context, list);
    }
}
