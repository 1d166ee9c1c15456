/*
 * Shows a grid of checkbox options, one per property value, and reports each toggle to the caller.
 * Each checkbox is labelled with the value's remark, or else its property value, and is ticked
 * from the bean's check flag. A click flips that flag and gathers the property values of every
 * checked item in the adapter's list. It passes them to one listener for checking and to another
 * for unchecking.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ProjectSelectBean;

import java.util.ArrayList;
import java.util.List;

public class ProjectComparsionBrandGridViewAdapter<T extends ProjectSelectBean.PropertiesBean.ProValuesBeanXX> extends BaseListAdapter<T> {

    private class ViewHolder extends BaseViewHolder<T> {


        @ViewInject(R.id.cb_textItem)
        private CheckBox cb_textItem;
        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // If both the remark and the property value are empty, the checkbox text is left
            // unchanged.
            if (!TextUtils.isEmpty(bean.getRemark())) {

                cb_textItem.setText(bean.getRemark());
            } else if (!TextUtils.isEmpty(bean.getPropertyValue())) {

                cb_textItem.setText(bean.getPropertyValue());
            }
            // The checkbox state is taken from the bean on every bind, so the bean's flag, not the
            // widget, holds the selection.
            cb_textItem.setChecked(bean.ischeck());
            cb_textItem.setOnClickListener(new View.OnClickListener() {
                List<String> listproperties;

                @Override
                public void onClick(View v) {

                    // The flag is flipped before the list is gathered, so the list includes a
                    // newly checked item and excludes a newly unchecked one. With A and C checked,
                    // clicking B sends [A, B, C] to the check listener.
                    if (!bean.ischeck()) {
                        bean.setIscheck(true);
                        Log.e("xjsjf", list.get(position).getPropertyValue());
                        propertyName = list.get(position).getPropertyName();
                        listproperties = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).ischeck()) {
                                listproperties.add(list.get(i).getPropertyValue());
                            }
                        }

                        // Passes the clicked item's position, value and property name, the checked
                        // values, and the platform constant android.R.attr.type as Type.
                        // itemAdapterOnClickListenerTwo must be set before a checking click.
                        itemAdapterOnClickListenerTwo.AdapterOnClickListener(v, position, list.get(position).getPropertyValue(), propertyName, listproperties, android.R.attr.type);
                    } else {
                        bean.setIscheck(false);
                        propertyName = list.get(position).getPropertyName();
                        //得到集合
                        listproperties = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).ischeck()) {
                                listproperties.add(list.get(i).getPropertyValue());
                            }
                        }
                        // The unchecking path reports to itemAdapterOnClickListenerThree, which
                        // must be set before such a click.
                        itemAdapterOnClickListenerThree.AdapterOnClickListener(v, position, list.get(position).getPropertyValue(), propertyName, listproperties, android.R.attr.type);
                    }
                }
            });
        }


    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.project_comparsion_gridview_item5;
    }
    public String getProdictwebname(List<String> namelist) {
        StringBuilder sb=new StringBuilder();
        for (int i = 0; i < namelist.size(); i++) {
            sb.append(namelist.get(i));
            if(namelist.size()-1!=i){
                sb.append(",");
            }
        }
        System.out.println("sb--->"+sb.toString());
        return sb.toString();
    }
    public interface ItemAdapterOnClickListenerTwo {
        void AdapterOnClickListener(View v, int position, String propertyValue, String propertyName, List<String> listproperties,int Type);
    }

    public ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo;

    public void setItemAdapterOnClickListenerTwo(ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo) {
        this.itemAdapterOnClickListenerTwo = itemAdapterOnClickListenerTwo;

    }

    public interface ItemAdapterOnClickListenerThree {
        void AdapterOnClickListener(View v, int position, String propertyValue, String propertyName, List<String> listproperties,int Type);
    }

    public ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree;

    public void setItemAdapterOnClickListenerThree(ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree) {
        this.itemAdapterOnClickListenerThree = itemAdapterOnClickListenerThree;

    }
    /**
     * Overwritten with the clicked item's property name on every click.
     */
    String propertyName;
}
