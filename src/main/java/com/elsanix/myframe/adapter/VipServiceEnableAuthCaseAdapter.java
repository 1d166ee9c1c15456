/*
 * Lists VipServiceEnableCaseBean items in vip_serviceenablecase_item rows, each showing the bean's
 * project count and a delete icon. A tap on the icon reports the row's position to the DeleteFace
 * callback stored by the constructor, so the adapter itself does not remove rows.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VipServiceEnableCaseBean;

public class VipServiceEnableAuthCaseAdapter<T extends VipServiceEnableCaseBean> extends BaseListAdapter<T> {


    /**
     * Receives the position of the row whose delete icon was tapped.
     */
    public DeleteFace face;

    public VipServiceEnableAuthCaseAdapter(DeleteFace face) {
        this.face = face;
    }

    public interface DeleteFace {
        void delete(int position);
    }


    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {

        return new ViewHolder(context, getViewId(bean, position));
	}
	

	@Override
	protected int getViewId(T bean, int i) {
        return R.layout.vip_serviceenablecase_item;
	}
	

    private class ViewHolder extends BaseViewHolder<T> {


        @ViewInject(R.id.tv_vip_serviceenableauth_item)
        private TextView tv_vip_serviceenableauth_item;

        @ViewInject(R.id.iv_vip_serviceenableauth_item_delete)
        private ImageView iv_vip_serviceenableauth_item_delete;

        protected ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
		}


		@Override
        protected void prepareData() {
            // The text is set straight from getProjectCount, with no formatting here.
            tv_vip_serviceenableauth_item.setText(bean.getProjectCount());
            iv_vip_serviceenableauth_item_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is a field read when the tap happens, not when the listener is set,
                    // so the callback gets the row index current at click time.
                    face.delete(position);
                }
			});
            

		}
    }

}
