package com.elsanix.myframe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 搜索历史：每行一条搜索词
 */
public class ScreenHistorAdapter<T> extends BaseListAdapter<T> {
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
        }
    }
}
