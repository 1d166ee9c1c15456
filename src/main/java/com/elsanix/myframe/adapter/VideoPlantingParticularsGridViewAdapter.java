package com.elsanix.myframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsanix.myframe.R;

import java.util.HashMap;
import java.util.List;

/**
 * 视频集的选集格子：每格显示"content"，选中的一格高亮
 */
public class VideoPlantingParticularsGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<HashMap<String, Object>> list;
    private int selected = -1;

    public VideoPlantingParticularsGridViewAdapter(Context context, List<HashMap<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    public void selectPostion(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.project_comparsion_gridview_item2, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.tv_project_comparsion_gridview_item2_text);
        text.setText(String.valueOf(list.get(position).get("content")));
        text.setTextColor(position == selected ? Color.parseColor("#01a4f3") : Color.parseColor("#333333"));
        return convertView;
    }
}
