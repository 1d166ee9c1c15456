/*
 * Fills a pop-up list of property rows, each a checkbox with a tick, label colour and background
 * that mark selection. The selected state lives in each bean: prepareData draws the row from
 * ischeck(), and a toggle stores the new value with setIscheck before redrawing and calling back.
 * A change to checked calls the listener set by setItemAdapterOnClickListenerTwo, and a change to
 * unchecked calls the one set by setItemAdapterOnClickListenerThree; each receives the checkbox
 * and the row position. The label prefers the remark text and falls back to the property name.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ProjectScreenTwoOrThreeBean;

/**
 * 项目对比弹出框的Adapter
 *
 */
public class ComparsionBrandPopTwoAdapter<T extends ProjectScreenTwoOrThreeBean.ProperyListBean> extends BaseListAdapter<T> {
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    protected int getViewId(T bean, int position) {
        // Every row uses this layout, so each id injected in the ViewHolder must exist in
        // pop_aboutproduct_item.
        return R.layout.pop_aboutproduct_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.cb_pop_aboutproduct_type)
        private CheckBox cb_pop_aboutproduct_type;//条目选中的复选框

        @ViewInject(R.id.im_pop_aboutproduct_check)
        private ImageView im_pop_aboutproduct_check;//条目选中对号

        @ViewInject(R.id.view_pop_aboutproduct)
        private View view_pop_aboutproduct;//条目选中状态的背景视图

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // Any earlier binding's listener is removed and the state is restored from the bean
            // before this binding's listener is attached, so restoring it does not run a listener
            // or call either callback. The tick, blue text and background are applied here from
            // the bean and again inside the listener.
            cb_pop_aboutproduct_type.setOnCheckedChangeListener(null);
            cb_pop_aboutproduct_type.setChecked(bean.ischeck());
            im_pop_aboutproduct_check.setVisibility(bean.ischeck() ? View.VISIBLE : View.GONE);
            cb_pop_aboutproduct_type.setTextColor(Color.parseColor(bean.ischeck() ? "#01a4f3" : "#333333"));
            view_pop_aboutproduct.setBackgroundColor(Color.parseColor(bean.ischeck() ? "#01a4f3" : "#ffffff"));
            // TextUtils.isEmpty treats a null and a zero-length remark alike. So a bean with no
            // remark and propertyName "Size" shows "Size", while any non-empty remark replaces the
            // property name.
            if (!TextUtils.isEmpty(bean.getRemark())){
                cb_pop_aboutproduct_type.setText(bean.getRemark());
            }else {
                cb_pop_aboutproduct_type.setText(bean.getPropertyName());
            }
            cb_pop_aboutproduct_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The bean is updated before the views and callbacks, so a callback that reads
                    // the bean, and the next bind of this row, already see the new state.
                    bean.setIscheck(isChecked);
                    if (isChecked) {
                        im_pop_aboutproduct_check.setVisibility(View.VISIBLE);
                        cb_pop_aboutproduct_type.setTextColor(Color.parseColor("#01a4f3"));
                        view_pop_aboutproduct.setBackgroundColor(Color.parseColor("#01a4f3"));
                        // Callback Two fires only on a change to checked, with the checkbox and
                        // the holder's position read at that moment. It is called without a null
                        // check, so it must be set before the user can tick a row.
                        itemAdapterOnClickListenerTwo.AdapterOnClickListener(buttonView, position);
                    } else {
                        im_pop_aboutproduct_check.setVisibility(View.GONE);
                        cb_pop_aboutproduct_type.setTextColor(Color.parseColor("#333333"));
                        view_pop_aboutproduct.setBackgroundColor(Color.parseColor("#ffffff"));
                        // Callback Three is the unchecked counterpart and must also be set before
                        // any row can be unticked.
                        itemAdapterOnClickListenerThree.AdapterOnClickListener(buttonView, position);
                    }
                }
            });
        }
    }

    /**
     * Receives rows that become checked, registered through the setter below.
     */
    public interface ItemAdapterOnClickListenerTwo {
        void AdapterOnClickListener(View view, int position);
    }

    public void setItemAdapterOnClickListenerTwo(ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo) {
        this.itemAdapterOnClickListenerTwo = itemAdapterOnClickListenerTwo;
    }

    private ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo;

    /**
     * Receives rows that become unchecked, registered through the setter below.
     */
    public interface ItemAdapterOnClickListenerThree {
        void AdapterOnClickListener(View view, int position);
    }

    public void setItemAdapterOnClickListenerThree(ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree) {
        this.itemAdapterOnClickListenerThree = itemAdapterOnClickListenerThree;
    }

    private ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree;


    /**
     * A callback type with the same signature as Two and Three. It is stored through
     * setitemAdapterOnClickListenerFour into the field below.
     */
    public interface ItemAdapterOnClickListenerFour {
        void AdapterOnClickListener(View view, int position);
    }

    public void setitemAdapterOnClickListenerFour(ItemAdapterOnClickListenerFour itemAdapterOnClickListenerFour) {
        this.itemAdapterOnClickListenerFour = itemAdapterOnClickListenerFour;
    }

    private ItemAdapterOnClickListenerFour itemAdapterOnClickListenerFour;

}
