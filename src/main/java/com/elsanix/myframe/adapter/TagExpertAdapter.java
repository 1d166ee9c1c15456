/*
 * Turns a list of strings into tags for a tag cloud, one TextView per string. Each getView call
 * inflates tag_expert_item afresh and sets the string as its text.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsanix.myframe.R;

import java.util.List;

/**
 * 标签云（TagCloudLayout）的标签：每个字符串一个标签
 */
public class TagExpertAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public TagExpertAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Requires a non-null list; the count follows the list's current size.
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root view of tag_expert_item must itself be a TextView, because the inflated view is
        // cast directly.
        TextView tv_tag = (TextView) View.inflate(context, R.layout.tag_expert_item, null);
        tv_tag.setText(list.get(position));
        return tv_tag;
    }
}
