package com.elsanix.myframe.adapter;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * 视频集的分组格子（如"1-10"）：与选集格子相同
 */
public class VideoPlantingParticularsGridViewAdapter2 extends VideoPlantingParticularsGridViewAdapter {

    public VideoPlantingParticularsGridViewAdapter2(Context context, List<HashMap<String, Object>> list) {
        super(context, list);
    }
}
