/*
 * Shows tool entries with a name, a size in megabytes and a download label, limited to the first
 * two items of the list. getCount caps the row count and loadView builds a ViewHolder on the
 * shared row layout. prepareData fills the views and attaches a click listener that reports the
 * row position to the DownFace given to the constructor.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ScreenBean;

/**
 * 应用工具查询界面的中间数据界面适配器2
 *
 */
public class ApplicationToolFragmentAdapter2<T extends ScreenBean.ToolsBean> extends BaseListAdapter<T> {

    @Override
    public int getCount() {
        // Caps the rows at two: a list of 5 gives 2, a list of 1 gives 1, and an empty list gives
        // 0.
        return list.size() <= 2 ? list.size() : 2;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int item) {
        return R.layout.applicationtoolfragment_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.iv_applicationtoolfragment_item)
        private ImageView iv_applicationtoolfragment_item;//图片
        @ViewInject(R.id.tv_applicationtoolfragment_item_name)
        private TextView tv_applicationtoolfragment_item_name;//名称
        @ViewInject(R.id.tv_applicationtoolfragment_item_size)
        private TextView tv_applicationtoolfragment_item_size;//大小
        @ViewInject(R.id.tv_applicationtoolfragment_item_down)
        private TextView tv_applicationtoolfragment_item_down;//下载

        protected ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            tv_applicationtoolfragment_item_name.setText(bean.getSoftwareName());
            if (!TextUtils.isEmpty(bean.getMb())) {
                double vSize = Double.parseDouble(bean.getMb());
                // getMb is taken as a byte count and divided by 1024 twice. For example, "3145728"
                // gives 3.0 and the text "3.0M", and "1572864" gives 1.5 and "1.5M". Non-numeric
                // text makes parseDouble throw.
                vSize = vSize / 1024 / 1024;
                tv_applicationtoolfragment_item_size.setText(String.format("%.1f",vSize) + "M");
            } else {
                // An empty getMb blanks the size view instead of keeping whatever text it held.
                tv_applicationtoolfragment_item_size.setText("");
            }
            tv_applicationtoolfragment_item_down.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // position is read from the holder at tap time. face is used without a null
                    // check, so it must be non-null.
                    face.toDown(position);
                }
            });
        }

    }


    public interface DownFace {
        void toDown(int position);
    }

    public DownFace face;

    public ApplicationToolFragmentAdapter2(DownFace face) {
        this.face = face;
    }

}
