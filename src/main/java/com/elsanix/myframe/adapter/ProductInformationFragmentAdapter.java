/*
 * Shows a product's specification parameters as rows, each pairing a parameter name with its
 * value. Data comes from the adapter's list, and getCount is overridden so that a list that has
 * not been set gives an empty view instead of failing.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ProjectDetailFragmentBean;

/**
 * 产品
 * 的规格参数
 */
public class ProductInformationFragmentAdapter<T extends ProjectDetailFragmentBean.ParamsBean> extends BaseListAdapter<T> {

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ProductInformationFragmentAdapter.ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int i) {
        return R.layout.produc_productinformationfragmentadapter_item;
    }

    /**
     * A null list counts as zero rows, so the list can be bound before its data has arrived.
     */
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    private class ViewHolder extends BaseViewHolder<T> {

        //产品项
        @ViewInject(R.id.tv_produc_productinformationfragmentadapter_item_param)
        private TextView tv_produc_productinformationfragmentadapter_item_param;
        //产品项的内容
        @ViewInject(R.id.tv_produc_productinformationfragmentadapter_item_value)
        private TextView tv_produc_productinformationfragmentadapter_item_value;

        protected ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // Both texts are read from the element at the row's position in the list rather than
            // from the holder's bean.
            tv_produc_productinformationfragmentadapter_item_value.setText((list.get(position).getPropertyValue()));
            tv_produc_productinformationfragmentadapter_item_param.setText(list.get(position).getPropery());
        }
    }
}
