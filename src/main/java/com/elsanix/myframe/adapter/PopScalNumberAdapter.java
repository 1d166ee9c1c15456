/*
 * Shows a pop-up choice list with one text row per element and one highlighted row. Row text comes
 * from text(), which subclasses override to show a field of their element type. setSeclection
 * stores the chosen index and redraws, so every visible row recolors against it.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;

/**
 * 选择弹出层（PopScalNumber）的列表：每行一项文字，选中的一行高亮
 */
public class PopScalNumberAdapter<T> extends BaseListAdapter<T> {
    /**
     * -1 leaves every row in the default color, since no position equals it.
     */
    private int seclection = -1;

    public void setSeclection(int seclection) {
        this.seclection = seclection;
        notifyDataSetChanged();
    }

    /**
     * 一行显示的文字
     */
    protected String text(T bean) {
        // Default row text; a null element shows as "null".
        return String.valueOf(bean);
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.pop_scalnumber_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_pop_scalnumber_item)
        private TextView tv_pop_scalnumber_item;

        protected ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            tv_pop_scalnumber_item.setText(text(bean));
            // The chosen row gets #01a4f3 and the others #333333; both branches run, so a redrawn
            // row never keeps a stale color.
            tv_pop_scalnumber_item.setTextColor(position == seclection ? Color.parseColor("#01a4f3") : Color.parseColor("#333333"));
        }
    }
}
