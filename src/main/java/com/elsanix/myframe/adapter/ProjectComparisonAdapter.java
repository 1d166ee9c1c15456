/*
 * Shows project search results as rows that can be opened or ticked for comparison. Each row binds
 * a product bean's name, image, brand and model, and keeps its checkbox in step with the bean's
 * check flag. Tapping a row posts two EventBus messages, one with the product id and one with the
 * collect flag, then calls the first listener. Ticking or unticking the box flips the flag and
 * reports the product id to the second or the third listener. The caller must register each
 * listener a click uses, because the handlers call them without a null check.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ProjectScreenResultBean;
import com.elsanix.myframe.ui.eventbus.EventBusMessageBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ProjectComparisonAdapter<T extends ProjectScreenResultBean> extends BaseListAdapter<T> {
    private ItemAdapterOnClickListener itemAdapterOnClickListener;
    private ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo;
    private ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree;
    /**
     * Returned by getcomparsionlist; setlistempity replaces it with null, after which the getter
     * returns null.
     */
    List<String> selectlist = new ArrayList<>();

    @Override
    protected BaseViewHolder<T> loadView(Context context, T t, int position) {
        return new ViewHolder(context, getViewId(t, position));
    }

    @Override
    protected int getViewId(T t, int position) {
        return R.layout.homecomparisondapter_item;
    }

    /**
     * A null list counts as empty, giving zero rows.
     */
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public void setlistempity() {
        selectlist = null;
    }


    /**
     * Called after a row tap with the tapped view and the row position.
     */
    public interface ItemAdapterOnClickListener {
        void AdapterOnClickListener(View view, int position);

    }

    /**
     * Called when a row's box goes from unticked to ticked, with the product id as a string.
     */
    public interface ItemAdapterOnClickListenerTwo {
        void AdapterOnClickListener(View view, int position, String selectproductId);

    }

    /**
     * Called when a row's box goes from ticked to unticked, with the product id as a string.
     */
    public interface ItemAdapterOnClickListenerThree {
        void AdapterOnClickListener(View view, int position, String selectproductId);

    }

    //返回我得到的到到的所有的
    public List<String> getcomparsionlist() {
        return selectlist;
    }


    public void setItemAdapterOnClickListener(ItemAdapterOnClickListener itemAdapterOnClickListener) {
        this.itemAdapterOnClickListener = itemAdapterOnClickListener;
    }

    public void setItemAdapterOnClickListenerTwo(ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo) {
        this.itemAdapterOnClickListenerTwo = itemAdapterOnClickListenerTwo;
    }

    public void setItemAdapterOnClickListenerThree(ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree) {
        this.itemAdapterOnClickListenerThree = itemAdapterOnClickListenerThree;
    }


    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.cb_comparison)
        private CheckBox cb_comparison;
        @ViewInject(R.id.ll_detail)
        private LinearLayout ll_detail;

        @ViewInject(R.id.tv_projectscreenresult_item)
        private TextView tv_projectscreenresult_item;

        @ViewInject(R.id.tv_projectscreenresult_provalue)
        private TextView tv_projectscreenresult_provalue;

        @ViewInject(R.id.tv_projectscreenresult_name)
        private TextView tv_projectscreenresult_name;

        @ViewInject(R.id.iv_applicationtoolfragment_item)
        private ImageView iv_applicationtoolfragment_item;

        protected ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }


        @Override
        protected void prepareData() {
            tv_projectscreenresult_item.setText(bean.getProductName());
            // The product image falls back to programdefault while loading and on failure, and
            // Glide's ALL strategy caches both the source and the resized image on disk.
            Glide.with(context).load(bean.getProductImg())
                    .placeholder(R.drawable.programdefault)
                    .error(R.drawable.programdefault)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.1f)
                    .into(iv_applicationtoolfragment_item);
            // An empty brand clears the text the recycled view had.
            if (!TextUtils.isEmpty(bean.getBrandName())) {
                tv_projectscreenresult_provalue.setText(bean.getBrandName());
            } else {
                tv_projectscreenresult_provalue.setText("");
            }
            tv_projectscreenresult_name.setText(bean.getProductModel());

            // The handler reads the product from the list at this holder's position rather than
            // from the bean field.
            ll_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击item之后
                    int productId = list.get(position).getProductId();
                    String isCollect = list.get(position).getIsCollect();

                    Log.e("XUANZ", productId + "     " + isCollect);
                    // Message code 3 carries the product id and code 4 the collect flag; both go
                    // to the default bus, in that order, before the listener runs.
                    EventBusMessageBean eventMessage = new EventBusMessageBean(3, String.valueOf(productId));
                    EventBus.getDefault().post(eventMessage);
                    EventBusMessageBean eventMessageone = new EventBusMessageBean(4, isCollect);
                    EventBus.getDefault().post(eventMessageone);
                    itemAdapterOnClickListener.AdapterOnClickListener(v, position);
                }
            });

            // The checked state comes from the bean rather than the recycled view, so a reused row
            // shows the right tick.
            cb_comparison.setChecked(bean.isCheck());
            cb_comparison.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean flag is flipped first, so it matches the box's new state before the
                    // listener runs. For example, tapping an unticked row for product 12 sets
                    // isCheck to true and calls the second listener with "12".
                    if (bean.isCheck() == false) {
                        bean.setCheck(true);
                        String selectproductId = String.valueOf(list.get(position).getProductId());
                        itemAdapterOnClickListenerTwo.AdapterOnClickListener(v, position, selectproductId);

                    } else {
                        bean.setCheck(false);
                        String selectproductId = String.valueOf(list.get(position).getProductId());
                        itemAdapterOnClickListenerThree.AdapterOnClickListener(v, position, selectproductId);

                    }
                }
            });
        }


    }
}
