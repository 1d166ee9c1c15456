/*
 * Shows at most twelve property values as check boxes and turns taps into one of three callbacks.
 * getCount caps the cells at 12, and the last visible cell, at position 11, is relabelled "更多>".
 * Tapping that cell clears its check and passes the view to listener Four. Tapping any other cell
 * flips the bean's ischeck flag, and reports a new selection to listener Two or a removed one to
 * listener Three. All three listeners are plain fields set through their setters and are called
 * without null checks.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ProjectSelectBean;

public class ProjectBrandGridViewAdapter<T extends ProjectSelectBean.BrandsBean.ProValuesBean> extends BaseListAdapter<T> {
    @Override
    public int getCount() {
        // Examples: a null or empty list gives 0, 5 items give 5, and 20 items give 12, so items
        // past index 11 are not shown.
        int size = 0;
        if (list != null && list.size() > 0) {
             if (list.size() <= 12) {
                size = list.size();
            } else if (list.size() > 12) {
                size = 12;
            }
        }
        return size;
    }

    public interface ItemAdapterOnClickListenerTwo{
        void AdapterOnClickListener(int position);
    }
    private ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree;
    public interface ItemAdapterOnClickListenerThree{
        void AdapterOnClickListener(int position);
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
        return R.layout.project_comparsion_gridview_item5;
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

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.cb_textItem)
        private CheckBox cb_textItem;
        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {

                // Remark takes priority over property value. If both are empty, the box keeps the
                // text it already had.
                if (!TextUtils.isEmpty(bean.getRemark())){
                    cb_textItem.setText(bean.getRemark());
                }else if (!TextUtils.isEmpty(bean.getPropertyValue())){
                    cb_textItem.setText(bean.getPropertyValue());
                }

            // Only position 11 is relabelled. With exactly 12 items, the twelfth item's own label
            // is replaced as well.
            if (position==11){
                cb_textItem.setText("更多>");

            }

                // The box mirrors the bean on every bind, so check state survives view reuse.
                cb_textItem.setChecked(bean.ischeck());
                cb_textItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A CheckBox toggles itself before onClick runs, so the "more" cell is
                        // forced back to unchecked here and given the white background.
                        if (position==11){//更多
                            cb_textItem.setBackgroundColor(Color.parseColor("#ffffff"));
                            cb_textItem.setChecked(false);
                            cb_textItem.setBackgroundResource(R.drawable.shape_rangle_white);
                            itemAdapterOnClickListenerFour.AdapterOnClickListener(v,position);
                        } else {
                            // The bean flag, not the box, decides the direction. False becomes
                            // true and is reported to Two; true becomes false and is reported to
                            // Three.
                            if (!bean.ischeck()) {
                                bean.setIscheck(true);
                                // A cell whose label is exactly "更多" is marked checked but is not
                                // reported to Two.
                                if (!cb_textItem.getText().toString().equals("更多")) {
                                    itemAdapterOnClickListenerTwo.AdapterOnClickListener(position);
                                }
                            } else {
                                bean.setIscheck(false);
                                itemAdapterOnClickListenerThree.AdapterOnClickListener(position);
                            }

                        }
                    }
                });

        }
    }
}
