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
import com.elsanix.myframe.beans.DownBean;
import com.elsanix.myframe.utils.DataCleanManager;

/**
 * 应用工具查询界面的中间数据界面适配器
 *
 */
public class ApplicationToolFragmentAdapter<T extends DownBean> extends BaseListAdapter<T> {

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
            String mb = "";
            // Size text is set only when getMb is non-empty. The string is parsed as a double and
            // formatting is left to DataCleanManager.getFormatSize. Text that is not a number
            // makes Double.parseDouble throw NumberFormatException.
            if (!TextUtils.isEmpty(bean.getMb())) {
                double vSize = Double.parseDouble(bean.getMb());
                mb = DataCleanManager.getFormatSize(vSize);

                tv_applicationtoolfragment_item_size.setText(mb);
            }
            tv_applicationtoolfragment_item_down.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // position is read from the holder when the tap happens, not copied when the
                    // listener is attached.
                    face.toDown(position);
                }
            });
        }

    }

    public interface DownFace {
        void toDown(int position);
    }

    public DownFace face;

    /**
     * face is called without a null check on each tap, so a non-null DownFace is expected here.
     */
    public ApplicationToolFragmentAdapter(DownFace face) {
        this.face = face;
    }

}
