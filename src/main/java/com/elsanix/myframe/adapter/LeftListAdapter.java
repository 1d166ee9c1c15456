/*
 * Drives the left column of a condition filter: row labels come from the leftStr strings rather
 * than from the bean list, and the parallel flagArray marks which rows are highlighted. getCount
 * reads leftStr, so the row count follows the strings, and flagArray must hold at least as many
 * entries as leftStr. The array is held by reference, so a caller that flips a flag and refreshes
 * the list sees the new highlight.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件筛选左边listview适配器
 */
public class LeftListAdapter<T extends BaseBean> extends BaseListAdapter<T> {


    private Context context;
    private List<String> leftStr;
    boolean[] flagArray;

    public LeftListAdapter(Context context, List<String> leftStr, boolean[] flagArray) {
        this.leftStr = leftStr;
        this.context = context;
        this.flagArray = flagArray;
    }

    /**
     * This constructor starts leftStr empty, since getCount and prepareData both read it.
     */
    public LeftListAdapter(Context context, boolean[] flagArray) {
        this.leftStr = new ArrayList<String>();

        this.context = context;
        this.flagArray = flagArray;
    }

    @Override
    public int getCount() {
        return leftStr.size();
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.project_left_list_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.left_list_item)
        private TextView left_list_item;
        @ViewInject(R.id.project_line_select)
        private ImageView project_line_select;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            left_list_item.setText(leftStr.get(position));

            // A true flag gives a light-gray background, blue text and the selection marker; false
            // resets all three, which a recycled row needs because it may have been highlighted
            // before.
            if (flagArray[position]) {
                left_list_item.setBackgroundColor(Color.parseColor("#e8edf2"));
                left_list_item.setTextColor(Color.parseColor("#01a4f3"));
                project_line_select.setVisibility(View.VISIBLE);
            } else {
                left_list_item.setBackgroundColor(Color.parseColor("#ffffff"));
                left_list_item.setTextColor(Color.parseColor("#333333"));
                project_line_select.setVisibility(View.GONE);
            }
        }

    }
}
