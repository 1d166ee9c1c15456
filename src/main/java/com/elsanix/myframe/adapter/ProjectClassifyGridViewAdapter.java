/*
 * A plain BaseAdapter that shows product category property values as check boxes in a grid and
 * reports each toggle through two listeners. getView reuses rows through a ViewHolder stored in
 * the view's tag. It labels the box from the bean, restores the check state from the bean, and
 * then attaches a listener that writes changes back to the bean. When a global flag from
 * MyApplication equals "2", each bean is cleared as it is bound. Listener Two receives checks and
 * listener Three receives unchecks; both must be set before the user can toggle a box.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ProjectSelectBean;

import java.util.List;

public class ProjectClassifyGridViewAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 数据源
     */
    private List<ProjectSelectBean.ProductCategorysBean.ProValuesBeanX> mList;
    /**
     * 布局填充器
     */
    private LayoutInflater inflater;
    private ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree;
    public interface ItemAdapterOnClickListenerThree{
        void AdapterOnClickListener(View view,int position);
    }
    private ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo;
    public interface ItemAdapterOnClickListenerTwo{
        void AdapterOnClickListener(View view,int position);
    }
    /**
     * The caller's list is kept as the data source, so later edits to it appear on the next
     * getView.
     */
    public ProjectClassifyGridViewAdapter(Context mContext, List<ProjectSelectBean.ProductCategorysBean.ProValuesBeanX> mList) {
        this.mContext = mContext;
        this.mList = mList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The item is inflated without a parent, so layout params declared on the item's root
            // are not applied.
            convertView = inflater.inflate(R.layout.project_comparsion_gridview_item5, null);
            viewHolder.cb_mTextView = (CheckBox) convertView.findViewById(R.id.cb_textItem);
            // The holder is stored as the tag, so a recycled row skips findViewById.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mList != null) {
            // Declared final so the checked-change listener below can write back to this exact
            // bean.
            final ProjectSelectBean.ProductCategorysBean.ProValuesBeanX productCategorysBean = mList.get(position);
            if (viewHolder.cb_mTextView != null) {
                // Remark takes priority over property value. If both are empty, the recycled box
                // keeps its old text.
                if (!TextUtils.isEmpty(productCategorysBean.getRemark())){
                    viewHolder.cb_mTextView.setText(productCategorysBean.getRemark());
                }else if (!TextUtils.isEmpty(productCategorysBean.getPropertyValue())){
                    viewHolder.cb_mTextView.setText(productCategorysBean.getPropertyValue());
                }

            }
            // A recycled box still holds the previous bind's listener: it must not fire on this bind.
            viewHolder.cb_mTextView.setOnCheckedChangeListener(null);
            // When the global flag is "2", the box and the bean are both cleared. The bean's state
            // is then applied on the next line.
            if (!TextUtils.isEmpty(MyApplication.getInstance().getFlagselect())&&MyApplication.getInstance().getFlagselect().equals("2")){
                viewHolder.cb_mTextView.setChecked(false);
                productCategorysBean.setIscheck(false);
            }
            viewHolder.cb_mTextView.setChecked(productCategorysBean.ischeck());
            // The listener is added only after the state is restored, so only user toggles reach
            // the callbacks.
            viewHolder.cb_mTextView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The bean is written first, so a rebind of this row shows the toggled state.
                    productCategorysBean.setIscheck(isChecked);
                    if (isChecked){
                        // position is the final parameter captured when this row was bound.
                        itemAdapterOnClickListenerTwo.AdapterOnClickListener(buttonView,position);
                    }else {
                        itemAdapterOnClickListenerThree.AdapterOnClickListener(buttonView,position);
                    }

                }
            });
        }
        return convertView;
    }
    /**
     * Holds the one check box found in the item layout.
     */
    class ViewHolder {
        CheckBox cb_mTextView;
    }

    /**
     * Listener Two receives the box and its position on each check.
     */
    public void setItemAdapterOnClickListenerTwo(ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo) {
        this.itemAdapterOnClickListenerTwo = itemAdapterOnClickListenerTwo;
    }

    public void setItemAdapterOnClickListenerThree(ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree) {
        this.itemAdapterOnClickListenerThree = itemAdapterOnClickListenerThree;
    }
}
