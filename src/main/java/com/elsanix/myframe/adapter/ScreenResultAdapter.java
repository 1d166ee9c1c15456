/*
 * Lists products from a filter result, each row with a name, a brand, a model and an image. When
 * the user taps a row, the adapter posts that product's id as a String on the default EventBus.
 * Any subscriber that accepts String events receives it. The adapter itself keeps no state beyond
 * the list and holders managed by BaseListAdapter.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ProjectScreenResultBean;

import de.greenrobot.event.EventBus;

public class ScreenResultAdapter<T extends ProjectScreenResultBean>extends BaseListAdapter<T> {
    @Override
    protected BaseViewHolder<T> loadView(Context context, T t, int i) {
        // The layout id comes from getViewId, so changing the layout only needs getViewId changed.
        return new ViewHolder(context,getViewId(t,i));
    }

    @Override
    protected int getViewId(T t, int i) {
        return R.layout.screenresultadapter_item;
    }
    private class ViewHolder extends BaseViewHolder<T>{
        @ViewInject(R.id.iv_applicationtoolfragment_item)
        private ImageView iv_applicationtoolfragment_item;
        @ViewInject(R.id.tv_projectscreenresult_name2)
        private TextView tv_projectscreenresult_name2;
        @ViewInject(R.id.tv_projectscreenresult_pp)
        private TextView tv_projectscreenresult_pp;
        @ViewInject(R.id.tv_projectscreenresult_mode)
        private TextView tv_projectscreenresult_mode;
        @ViewInject(R.id.ll_sreenResult)
        private LinearLayout ll_sreenResult;



        protected ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            tv_projectscreenresult_name2.setText(bean.getProductName());
            tv_projectscreenresult_pp.setText(bean.getBrandName());
            // Glide is given the holder's context here, while other adapters use the convertView
            // context. The programdefault drawable covers both loading and failure.
            Glide.with(context)
                    .load(bean.getProductImg())
                    .placeholder(R.drawable.programdefault)
                    .error(R.drawable.programdefault)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .into(iv_applicationtoolfragment_item);
            tv_projectscreenresult_mode.setText(bean.getProductModel());//规格显示
            //------------------点击筛选条件下的产品，通过EventBus发出该产品的id------------//
            ll_sreenResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read from the adapter's list at the holder's position, not from
                    // bean, at the moment of the click.
                    int productId = list.get(position).getProductId();
                    Log.e("sdhbfhh",productId+"");
                    // The int id is sent as its decimal String, so subscribers must listen for
                    // String, not Integer. For example, id 42 arrives as "42".
                    EventBus.getDefault().post(String.valueOf(productId));

                }
            });
        }
    }
}
