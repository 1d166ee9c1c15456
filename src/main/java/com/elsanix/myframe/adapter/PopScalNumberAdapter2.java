package com.elsanix.myframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VideoBean;
import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 选择弹出层（PopScalNumber2）的列表：每行一个名称，选中的一行高亮
 */
public class PopScalNumberAdapter2<T extends VideoBean> extends BaseListAdapter<T> {
    private int selection = -1;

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
            tv_pop_scalnumber_item.setText(bean.getName());
            tv_pop_scalnumber_item.setTextColor(position == selection ? Color.parseColor("#01a4f3") : Color.parseColor("#333333"));
        }
    }
}
