/*
 * Tag adapter for the search page that reuses TagExpertAdapter's binding of one TextView per
 * string, unchanged.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;

import java.util.List;

/**
 * 搜索页热门标签（TagCloudLayout）：与专家标签同样的一行一个字符串
 */
public class TagBaseAdapter extends TagExpertAdapter {

    public TagBaseAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
