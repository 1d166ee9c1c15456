/*
 * Lists the sort options of the comparison pop-up, one row per ProperyListBean showing its
 * getPropertyName(). Rows are inflated from item_comparsion_sort and carry no selection state, so
 * every row is drawn alike.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ProjectScreenTwoOrThreeBean;

/**
 * 项目比较排序弹出框的Adapter：每行一个排序方式（属性名）
 */
public class ProjectComparsionSortAdapter<T extends ProjectScreenTwoOrThreeBean.ProperyListBean> extends BaseListAdapter<T> {
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.item_comparsion_sort;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        /**
         * The id is looked up inside item_comparsion_sort, so that layout must declare
         * tv_pop_aboutproduct_type.
         */
        @ViewInject(R.id.tv_pop_aboutproduct_type)
        private TextView tv_pop_aboutproduct_type;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            tv_pop_aboutproduct_type.setText(bean.getPropertyName());
        }
    }
}
