/*
 * Shows the images attached to a question in a grid. The grid base adapter asks loadView for a
 * holder, which always inflates the same cell layout. prepareData logs the bound url and loads it
 * into the injected ImageView with Glide, using the video drawable as placeholder and error image,
 * full disk caching and a one-tenth thumbnail.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.mutils.adapter.BaseGridAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.QuestionDetailBean;

public class QuestionAskImageGridAdapter<T extends QuestionDetailBean.ImageListBean> extends BaseGridAdapter<T>{

    public QuestionAskImageGridAdapter(int numColumns) {
        // The column count is handed straight to the grid base adapter.
        super(numColumns);
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context) {
        return new ViewHolder(context,R.layout.item_ask_image_gride);
    }
    private class ViewHolder extends BaseViewHolder<T>{
        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @ViewInject(R.id.iv_ask_image)
        private ImageView iv_ask_image;

        @Override
        protected void prepareData() {
            Log.e("image---->",bean.getImgurl());

            Glide.with(context).load(bean.getImgurl()).placeholder(R.drawable.video)
                    .error(R.drawable.video).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.1f)
                    .into(iv_ask_image);

        }
    }

}
