package com.elsanix.myframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 计算器的选项列表：每行一个选项，选中的一行高亮
 */
public class PopScalNumberAdapter<T> extends BaseListAdapter<T> {
    private int seclection = -1;

    public void setSeclection(int seclection) {
        this.seclection = seclection;
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return android.R.layout.simple_list_item_1;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(android.R.id.text1)
        private TextView text1;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            text1.setText(String.valueOf(bean));
            text1.setTextColor(position == seclection ? Color.parseColor("#01a4f3") : Color.parseColor("#333333"));
        }
    }
}
