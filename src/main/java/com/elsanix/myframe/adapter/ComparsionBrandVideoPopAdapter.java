/*
 * Binds a list of VideoBean rows for a popup, each row a checkbox with the bean's name, a check
 * icon and a colored bar, all styled from the bean's check flag. On each bind, prepareData
 * restores that styling with the listener detached, then attaches a handler that restyles the row
 * and reports its position: to the Two listener when checked, to the Three listener when
 * unchecked. Both listeners come in through the setters and should be set before a user can toggle
 * a row, since the handler calls them directly. The handler does not write the new state back into
 * the bean.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VideoBean;

/**
 * 对比页面popwindow页面适配
 */
public class ComparsionBrandVideoPopAdapter<T extends VideoBean> extends BaseListAdapter<T> {
    /**
     * Receives the view and position of a row the user has just checked.
     */
    private ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo;
    /**
     * Receives the view and position of a row the user has just unchecked.
     */
    private ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree;

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }


    @Override
    public int getCount() {
        // A list that was never set yields zero rows instead of failing on size().
        return list == null ? 0 : list.size();
    }

    @Override
    protected int getViewId(T zjBean, int position) {

        // Every row uses this one layout, whatever the bean or position.
        return R.layout.pop_aboutproduct_item;
    }


    /**
     * 单选item逻辑
     */
    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.cb_pop_aboutproduct_type)
        private CheckBox cb_pop_aboutproduct_type;
        @ViewInject(R.id.view_pop_aboutproduct)
        private View view_pop_aboutproduct;
        @ViewInject(R.id.im_pop_aboutproduct_check)
        private ImageView im_pop_aboutproduct_check;


        public ViewHolder(Context context, final int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // The listener is removed first because setChecked fires it when the state changes; on
            // a recycled view the previous row's handler would otherwise report a selection or
            // deselection the user never made.
            cb_pop_aboutproduct_type.setOnCheckedChangeListener(null);
            cb_pop_aboutproduct_type.setChecked(bean.isCheck());
            im_pop_aboutproduct_check.setVisibility(bean.isCheck() ? View.VISIBLE : View.GONE);
            cb_pop_aboutproduct_type.setTextColor(Color.parseColor(bean.isCheck() ? "#01a4f3" : "#333333"));
            view_pop_aboutproduct.setBackgroundColor(Color.parseColor(bean.isCheck() ? "#01a4f3" : "#ffffff"));

            cb_pop_aboutproduct_type.setText(bean.getName());

            // The check icon, blue text and blue underline follow bean.isCheck() on bind and
            // change again on each toggle.
            cb_pop_aboutproduct_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isChecked is the state after the toggle, so a row going from unchecked to
                    // checked takes this branch and sends its position to the Two listener; unless
                    // a listener updates the bean, the next bind restores the bean's old check
                    // state.
                    if (isChecked) {
                        im_pop_aboutproduct_check.setVisibility(View.VISIBLE);
                        cb_pop_aboutproduct_type.setTextColor(Color.parseColor("#01a4f3"));
                        view_pop_aboutproduct.setBackgroundColor(Color.parseColor("#01a4f3"));
                        //选中项目
                        itemAdapterOnClickListenerTwo.AdapterOnClickListener(buttonView, position);
                    } else {
                        im_pop_aboutproduct_check.setVisibility(View.GONE);
                        cb_pop_aboutproduct_type.setTextColor(Color.parseColor("#333333"));
                        view_pop_aboutproduct.setBackgroundColor(Color.parseColor("#ffffff"));
                        itemAdapterOnClickListenerThree.AdapterOnClickListener(buttonView, position);

                    }
                }
            }); //点击内容项目

        }

    }

    public interface ItemAdapterOnClickListenerTwo {
        void AdapterOnClickListener(View view, int position);
    }

    public interface ItemAdapterOnClickListenerThree {
        void AdapterOnClickListener(View view, int position);
    }

    public void setItemAdapterOnClickListenerTwo(ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo) {
        this.itemAdapterOnClickListenerTwo = itemAdapterOnClickListenerTwo;
    }

    public void setItemAdapterOnClickListenerThree(ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree) {
        this.itemAdapterOnClickListenerThree = itemAdapterOnClickListenerThree;
    }

}
