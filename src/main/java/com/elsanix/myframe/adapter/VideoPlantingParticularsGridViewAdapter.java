/*
 * Binds each map in the list to a grid cell that shows its "content" value. selectPostion stores
 * the chosen index and redraws; getView then gives that cell the shape_rangle_blue background and
 * #01a4f3 text, and every other cell shape_rangle_gray and #333333.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsanix.myframe.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 视频详情的选集格子：每格显示 "content"，选中的一格高亮
 */
public class VideoPlantingParticularsGridViewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String, Object>> list;
    /**
     * -1 means no cell is selected, since grid positions start at 0.
     */
    private int selection = -1;

    public VideoPlantingParticularsGridViewAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    public void selectPostion(int position) {
        selection = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HashMap<String, Object> getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Shares its cell layout and text id with GridViewAdapter.
            convertView = View.inflate(context, R.layout.project_comparsion_gridview_item2, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.tv_project_comparsion_gridview_item2_text);
        // A map without a "content" key shows the text "null" rather than failing.
        text.setText(String.valueOf(list.get(position).get("content")));
        // Background and color are set in both branches, so a recycled cell that was selected
        // before is reset.
        text.setBackgroundResource(position == selection ? R.drawable.shape_rangle_blue : R.drawable.shape_rangle_gray);
        text.setTextColor(position == selection ? Color.parseColor("#01a4f3") : Color.parseColor("#333333"));
        return convertView;
    }
}
