/*
 * Binds up to nine values of one property into checkbox cells of a grid and turns taps into
 * callbacks. getCount caps the grid, loadView inflates one layout for every cell, and
 * ViewHolder.prepareData labels each cell, mirrors the bean's check flag and wires the click. On
 * each bind, listener Four decides whether the ninth cell becomes a "更多>" cell, whose taps go to
 * listener Five. Taps on other cells flip the bean's ischeck flag and report the value and
 * property names to listener Two when it is set on, or to Three when it is cleared. Four must be
 * set before binding, and Two, Three and Five before a tap reaches them.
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
import com.elsanix.myframe.beans.ProjectScreenTwoOrThreeBean;

/**
 * T must be a PropertyValuesBean or a subtype, and the holder reads remark, value name, property
 * name and the check flag through it.
 */
public class ProjectComparsionTwoorThreeGridViewAdapter <T extends ProjectScreenTwoOrThreeBean.ProperyListBean.PropertyValuesBean> extends BaseListAdapter<T>{
        /**
         * Overwritten on every click on a value cell, so they hold the names of the value
         * clicked last.
         */
        String  valueName,propertyName;

        @Override
        public int getCount() {
                // The grid holds at most nine cells: a list of 12 values shows indices 0 to 8 and
                // the rest are never bound, while a null or empty list gives 0.
                int count=0;
                if (list!=null&&list.size()>0){
                        count=list.size()>9?9:list.size();

                }
                return count;
        }

        @Override
        protected BaseViewHolder<T> loadView(Context context, T t, int position) {
                return new ViewHolder(context,getViewId(t,position));
        }

        @Override
        protected int getViewId(T t, int position) {
                return R.layout.project_comparsion_gridview_item5;
        }

        private class ViewHolder extends BaseViewHolder<T>{
                @ViewInject(R.id.cb_textItem)
                private CheckBox cb_textItem;
                public ViewHolder(Context context, int layoutID) {
                        super(context, layoutID);
                }
                @Override
                protected void prepareData() {
                        // A non-empty remark is used as the label; otherwise the value name is.
                        if (!TextUtils.isEmpty(bean.getRemark())){
                                cb_textItem.setText(bean.getRemark());
                        }else {
                                cb_textItem.setText(bean.getValueName());
                        }
                        // Listener Four is called on every bind, so it must be set before the grid
                        // draws; only a return of 0 turns on the "更多>" cell.
                        final boolean moreCell=itemAdapterOnClickListenerFour.AdapterOnClickListener()==0;
                        if (moreCell){
                                // Index 8 is the last of the nine cells getCount allows, so the
                                // "更多>" label replaces the ninth value's label; the background
                                // resource set last replaces the white colour.
                                if (position==8){
                                        cb_textItem.setText("更多>");
                                        cb_textItem.setBackgroundColor(Color.parseColor("#ffffff"));
                                        cb_textItem.setChecked(false);
                                        cb_textItem.setBackgroundResource(R.drawable.shape_rangle_white);
                                }
                        }
                        // The checked state follows the bean, so a rebind shows what earlier taps
                        // stored in it.
                        cb_textItem.setChecked(bean.ischeck());
                        cb_textItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        // Clicks on the "更多>" cell never toggle the bean. They reset
                                        // the cell's look and pass the view and position to
                                        // listener Five, which must be set by then.
                                        if (position==8&&moreCell){
                                                cb_textItem.setBackgroundColor(Color.parseColor("#ffffff"));
                                                cb_textItem.setChecked(false);
                                                cb_textItem.setBackgroundResource(R.drawable.shape_rangle_white);
                                                itemAdapterOnClickListenerFive.AdapterOnClickListener(v,position);
                                        }else {
                                                // The names are read from list at this holder's
                                                // position and kept in the adapter-wide fields
                                                // before the flag changes.
                                                valueName=list.get(position).getValueName();
                                                propertyName=list.get(position).getPropertyName();
                                                // Tapping an unchecked cell marks its bean checked;
                                                // tapping a checked one clears the flag and tells
                                                // listener Three.
                                                if (!bean.ischeck()){
                                                        bean.setIscheck(true);
                                                        // A cell whose text is exactly "更多" is marked
                                                        // checked, but listener Two is not told.
                                                        if (!cb_textItem.getText().toString().equals("更多")){
                                                                itemAdapterOnClickListenerTwo.AdapterOnClickListener(v,valueName,propertyName);
                                                        }
                                                }else {
                                                        bean.setIscheck(false);
                                                        itemAdapterOnClickListenerThree.AdapterOnClickListener(v,valueName,propertyName);
                                                }
                                        }

                                }
                        });
                }
        }

        /**
         * Told about each selected value with its value and property names. It must be set before
         * any value cell is clicked.
         */
        public ProjectComparsionTwoorThreeGridViewAdapter.ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo;
        public void setItemAdapterOnClickListenerTwo(ProjectComparsionTwoorThreeGridViewAdapter.ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo) {
                this.itemAdapterOnClickListenerTwo = itemAdapterOnClickListenerTwo;
        }

        public interface ItemAdapterOnClickListenerTwo{
                void AdapterOnClickListener(View view,String valueName,String propertyName);
        }


        public ProjectComparsionTwoorThreeGridViewAdapter.ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree;
        public void setItemAdapterOnClickListenerThree(ProjectComparsionTwoorThreeGridViewAdapter.ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree) {
                this.itemAdapterOnClickListenerThree = itemAdapterOnClickListenerThree;
        }

        /**
         * Receives the value and property names of a cell whose check flag a tap has just cleared.
         */
        public interface ItemAdapterOnClickListenerThree{
                void AdapterOnClickListener(View view,String valueName,String propertyName);
        }

        public ProjectComparsionTwoorThreeGridViewAdapter.ItemAdapterOnClickListenerFour itemAdapterOnClickListenerFour;
        public void setItemAdapterOnClickListenerFour(ProjectComparsionTwoorThreeGridViewAdapter.ItemAdapterOnClickListenerFour itemAdapterOnClickListenerFour) {
                this.itemAdapterOnClickListenerFour = itemAdapterOnClickListenerFour;
        }

        /**
         * Asked on every bind with no arguments; only a return of 0 is tested, and it enables the
         * "更多>" cell at index 8.
         */
        public interface ItemAdapterOnClickListenerFour{
                int AdapterOnClickListener();
        }

        /**
         * Receives clicks on the "更多>" cell only.
         */
        private ItemAdapterOnClickListenerFive itemAdapterOnClickListenerFive;
        public void setitemAdapterOnClickListenerFive(ItemAdapterOnClickListenerFive itemAdapterOnClickListenerFive) {
                this.itemAdapterOnClickListenerFive = itemAdapterOnClickListenerFive;
        }

        public interface ItemAdapterOnClickListenerFive{
                void AdapterOnClickListener(View view,int postion);
        }
}
