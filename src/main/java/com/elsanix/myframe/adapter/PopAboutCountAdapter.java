/*
 * Lists the options of a filter pop-up as text rows, each showing String.valueOf of its element,
 * with at most one row highlighted. setSeclection stores the chosen index and redraws the list,
 * and each row's holder compares its own position with that index while binding.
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
 * 筛选弹框的选项列表（pop_aboutcount），选中的一项高亮
 */
public class PopAboutCountAdapter<T> extends BaseListAdapter<T> {
    /**
     * -1 matches no row position, so nothing is highlighted until setSeclection is called.
     */
    private int selection = -1;

    /**
     * 高亮第 position 项
     */
    public void setSeclection(int position) {
        selection = position;
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.pop_aboutcount_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_pop_aboutcount_item)
        private TextView tv_pop_aboutcount_item;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            tv_pop_aboutcount_item.setText(String.valueOf(bean));
            // Both branches set a color, so a row redrawn after the selection moves loses its old
            // highlight.
            tv_pop_aboutcount_item.setTextColor(position == selection ? Color.parseColor("#01a4f3") : Color.parseColor("#666666"));
        }
    }
}
