/*
 * Lists downloadable software, with each row showing a name, a size in megabytes and a download
 * control. Rows never start a download themselves. A tap on the download view passes the row
 * position to the DownFace supplied to the constructor, and the caller maps that position back to
 * its data.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.DownBean;

public class ProductDownFragmentAdapter<T extends DownBean> extends BaseListAdapter<T> {
    /**
     * Receives download taps; it is called without a null check, so a non-null value must be
     * passed in.
     */
    public DownFace face;

    public ProductDownFragmentAdapter(DownFace face) {
        this.face = face;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ProductDownFragmentAdapter.ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int i) {
        return R.layout.applicationtoolfragment_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {

        //软件名称
        @ViewInject(R.id.tv_applicationtoolfragment_item_name)
        private TextView tv_applicationtoolfragment_item_name;

        //软件大小
        @ViewInject(R.id.tv_applicationtoolfragment_item_size)
        private TextView tv_applicationtoolfragment_item_size;
        //下载
        @ViewInject(R.id.tv_applicationtoolfragment_item_down)
        private TextView tv_applicationtoolfragment_item_down;

        protected ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            tv_applicationtoolfragment_item_name.setText(bean.getSoftwareName());
            // When the size string is empty the size text is left unchanged.
            if (!TextUtils.isEmpty(bean.getMb())) {
                // The size string is read as a count of bytes and divided by 1048576 to give
                // megabytes; for example, "5242880" becomes 5.0, shown as "5.0M". A non-numeric
                // string throws NumberFormatException.
                double mb=Double.parseDouble(bean.getMb())/(1024*1024);
                // String.format uses the default locale, so the decimal separator can be a comma
                // on some devices.
                tv_applicationtoolfragment_item_size.setText(String.format("%.1f",mb)+"M");
            }
            // The listener is replaced on every bind so that it reports this row's current
            // position.
            tv_applicationtoolfragment_item_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    face.toDown(position);
                }
            });
        }
    }

    public interface DownFace {
        void toDown(int position);
    }
}
