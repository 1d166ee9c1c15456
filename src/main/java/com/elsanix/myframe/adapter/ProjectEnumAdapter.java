/*
 * Shows a list of category names and draws one row, chosen by its index, as highlighted. setMake
 * stores that index and rebinds the list, and each ViewHolder.prepareData compares its position
 * with it to pick the background, the text colour and the visibility of the selection line. A
 * holder-level click handler forwards taps to an AdapterView.OnItemClickListener set through
 * setOnItem.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ProjectFragmentBean;

public class ProjectEnumAdapter<T extends ProjectFragmentBean> extends BaseListAdapter<T> {
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until setMake
     * picks another.
     */
    int make = 0;

    public void setMake(int make) {
        // Setting the same index again returns early and skips a rebind.
        if (this.make == make) {
            return;
        }
        this.make = make;
        notifyDataSetChanged();
    }


    private AdapterView.OnItemClickListener onItem;

    public void setOnItem(AdapterView.OnItemClickListener onItem) {
        this.onItem = onItem;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T t, int position) {
        return new ViewHolder(context, getViewId(t, position));
    }

    @Override
    protected int getViewId(T t, int position) {
        return R.layout.item_project_enum;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_item_project_enum)
        private TextView tv_item_project_enum;
        @ViewInject(R.id.rl_left)
        private RelativeLayout rl_left;
        @ViewInject(R.id.project_line_select)
        private ImageView project_line_select;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // An empty category name leaves whatever text the row view already shows.
            if (!TextUtils.isEmpty(bean.getCategoryName())) {
                tv_item_project_enum.setText(bean.getCategoryName());
            }
            // The matching row gets the tinted background, blue text and a visible selection line;
            // every other row ends with a white background, dark text and the line gone.
            if (position==make){
                rl_left.setBackgroundColor(Color.parseColor("#e8edf2"));
                tv_item_project_enum.setTextColor(Color.parseColor("#01a4f3"));
                project_line_select.setVisibility(View.VISIBLE);

            }else{
                if (position==0){
                    rl_left.setBackgroundColor(Color.parseColor("#e8edf2"));
                    tv_item_project_enum.setTextColor(Color.parseColor("#01a4f3"));
                    project_line_select.setVisibility(View.VISIBLE);
                }
                tv_item_project_enum.setTextColor(Color.parseColor("#333333"));
                project_line_select.setVisibility(View.GONE);
                rl_left.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }


        private View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when no listener is set. Parent and view are passed as null, and
                // the holder's position fills both the position and id arguments, so receivers can
                // rely only on the last two. The row is then highlighted at once, without waiting
                // for setMake.
                if (onItem != null) {
                    onItem.onItemClick(null, null, ViewHolder.this.position, position);
                    project_line_select.setVisibility(View.VISIBLE);
                    rl_left.setBackgroundColor(Color.parseColor("#e8edf2"));
                }
            }
        };
    }

}
