/*
 * Shows each property name as a check box and reports checks and unchecks through two listeners,
 * with a third listener for a "更多" cell. The cell at position 12, or any cell whose label ends up
 * as "更多", gets a click listener that forwards to listener Four. Check state lives on the beans. A
 * global flag held by MyApplication can clear each bean as it is bound. A check writes true to the
 * bean, stores the property name in propertyName and calls listener Two. An uncheck writes false
 * and calls listener Three.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ProjectScreenTwoOrThreeBean;

public class ProjectBrandGridViewTwoorThreeAdapter<T extends ProjectScreenTwoOrThreeBean.ProperyListBean> extends BaseListAdapter<T> {
    public interface ItemAdapterOnClickListenerTwo{
        void AdapterOnClickListener(View view, int position);
    }
    private ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree;
    public interface ItemAdapterOnClickListenerThree{
        void AdapterOnClickListener(View view,int position);
    }
    private ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo;
    private ItemAdapterOnClickListenerFour itemAdapterOnClickListenerFour;
    public interface ItemAdapterOnClickListenerFour{
        void AdapterOnClickListener(View view,int position);
    }
    @Override
    protected BaseViewHolder<T> loadView(Context context,final T bean, int position) {
        return new ViewHolder(context, getViewId(bean,position));
    }

    @Override
    protected int getViewId(T bean,int position) {
        return R.layout.project_comparsion_gridview_item;
    }
    public  void setItemAdapterOnClickListenerTwo(ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo){
        this.itemAdapterOnClickListenerTwo=itemAdapterOnClickListenerTwo;
    }
    public  void setItemAdapterOnClickListenerThree(ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree){
        this.itemAdapterOnClickListenerThree = itemAdapterOnClickListenerThree;
    }
    public  void setitemAdapterOnClickListenerFour(ItemAdapterOnClickListenerFour itemAdapterOnClickListenerFour){
        this.itemAdapterOnClickListenerFour=itemAdapterOnClickListenerFour;
    }
    /**
     * Name of the most recently checked property. It is written only inside the check listener and
     * is shared by all rows.
     */
    String propertyName;
    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.cb_textItem)
        private CheckBox cb_textItem;
        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }
        @Override
        protected void prepareData() {

            // An empty name leaves the text from the box's previous use in place.
            if (!TextUtils.isEmpty(bean.getPropertyName())){
                cb_textItem.setText(bean.getPropertyName());
            }

            // Position 12 is the thirteenth cell.
            if (position==12){
                cb_textItem.setText("更多");
            }
            // The click listener is added only when the label is "更多", whether that label came
            // from position 12 or from a bean with that name.
            if (cb_textItem.getText().toString().equals("更多")){
                cb_textItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemAdapterOnClickListenerFour.AdapterOnClickListener(v,position);
                    }
                });
            }
            // A recycled box still holds the previous bind's listener: it must not fire on this bind.
            cb_textItem.setOnCheckedChangeListener(null);
            // When the global flag is "2", the box and the bean are both cleared. The bean's state
            // is then applied right after.
            if (!TextUtils.isEmpty(MyApplication.getInstance().getFlagselect())&&MyApplication.getInstance().getFlagselect().equals("2")){
                cb_textItem.setChecked(false);
                bean.setIscheck(false);
            }
            // With the old listener detached, this restore fires no callback.
            cb_textItem.setChecked(bean.ischeck());
            // The listener is attached only after the state is restored, so only user toggles
            // reach the callbacks.
            cb_textItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The bean is updated before any callback, so a later rebind shows the user's
                    // choice.
                    bean.setIscheck(isChecked);
                    if (isChecked){
                            // A checked "更多" cell is stored as checked but is not reported.
                            if (!cb_textItem.getText().toString().equals("更多")){
                                 // The name is read from list at this cell's position.
                                 propertyName = list.get(position).getPropertyName();
                                Log.e("选中的属性的值",propertyName);
                                itemAdapterOnClickListenerTwo.AdapterOnClickListener(buttonView,position);
                            }
                    }else {
                        // Unchecks are reported for every cell, "更多" included.
                        itemAdapterOnClickListenerThree.AdapterOnClickListener(buttonView,position);
                    }
                }
            });
        }
    }
}
