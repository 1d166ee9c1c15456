/*
 * Binds each ProjectFragmentBean to a row that shows the category name, an optional select strip
 * and a nested grid of child categories. Each bind builds a fresh Project2ItemAdapter for the grid
 * and fills it with the bean's getProductCategorys list. Tapping a grid cell starts
 * ProjectHomeComparisonUI with the parent and child category ids as string extras. Tapping the
 * select strip passes the view and the row position to the listener set through
 * setItemAdapterOnClickListener.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ProjectFragmentBean;
import com.elsanix.myframe.ui.resource.ProjectHomeComparisonUI;
import com.elsanix.myframe.views.MyGridView;

public class Project2Adapter<T extends ProjectFragmentBean> extends BaseListAdapter<T> {
    /**
     * One receiver handles select-strip taps for every row. It is null until
     * setItemAdapterOnClickListener is called, and prepareData calls it without a null check, so
     * it must be set before any strip can be tapped.
     */
    private ItemAdapterOnClickListener itemAdapterOnClickListener;

    @Override
    protected BaseViewHolder<T> loadView(Context context,final T bean, int position) {
        // The layout id comes from getViewId, so changing the row layout only needs that method.
        return new ViewHolder(context,getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.item_project2;
    }

    //专栏的点击事件
    public interface ItemAdapterOnClickListener {
        /**
         * Receives the tapped strip view and the outer row position, not a position inside the
         * nested grid.
         */
        void AdapterOnClickListener(View view, int position);
    }
    public void setItemAdapterOnClickListener(ItemAdapterOnClickListener itemAdapterOnClickListener) {
        this.itemAdapterOnClickListener = itemAdapterOnClickListener;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_item_project2)
        private TextView tv_item_project2;
        @ViewInject(R.id.mgv_item_project2)
        private MyGridView mgv_item_project2;
        @ViewInject(R.id.ll_project_select)
        private LinearLayout ll_project_select;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            String categoryName = bean.getCategoryName();
            tv_item_project2.setText(categoryName);
            // Only a type of exactly "1" shows the strip. Any other value hides it with GONE, so
            // it takes no space in the row.
            if (bean.getType().equals("1")) {//显示头部选择
                ll_project_select.setVisibility(View.VISIBLE);
            } else {
                ll_project_select.setVisibility(View.GONE);
            }
            //内部适配器
            Project2ItemAdapter adapter = new Project2ItemAdapter();
            // A new inner adapter is built on every bind, so a reused row starts from this bean's
            // children and not from the previous row's children.
            mgv_item_project2.setAdapter(adapter);
            adapter.setList(bean.getProductCategorys());

            adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, ProjectHomeComparisonUI.class);
                    // Here position is the grid cell index, which shadows the row position, so it
                    // indexes getProductCategorys. For example, tapping the third cell reads
                    // element 2.
                    int categorychildId = bean.getProductCategorys().get(position).getCategoryId();
                    int categoryId = bean.getCategoryId();
                    // Both ids are sent as strings, so the receiving screen has to read them as
                    // string extras.
                    intent.putExtra("categorychildId", String.valueOf(categorychildId));
                    intent.putExtra("categoryId", String.valueOf(categoryId));
                    context.startActivity(intent);
                }
            });
            ll_project_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemAdapterOnClickListener.AdapterOnClickListener(v, position);
                }
            });
        }
    }

}
