/*
 * Renders each String as a tag in a project_comparsion_gridview_item3 cell and reports the tag's
 * text through DeleteFace.delete2 when its icon is tapped. loadView builds a ViewHolder from
 * getViewId's layout, and prepareData sets the text and the icon's listener.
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

/**适配器
 *
 * @param <T>
 */
public class VipUpgradeSpecialisSelectEdtGridViewAdapter2<T extends String> extends BaseListAdapter<T>{


	/**
	 * Public and non-final, so the receiver can be swapped after construction; each click uses the
	 * value held at that moment.
	 */
	public DeleteFace face;

	public interface DeleteFace {
		void delete2(String induId);
	}

	public VipUpgradeSpecialisSelectEdtGridViewAdapter2(DeleteFace face) {
		super();
		this.face = face;
	}
	
	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}
	
	private class ViewHolder extends BaseViewHolder<T> {
		protected ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@ViewInject(R.id.tv_textItem)
		private TextView tv_textItem;
		
		@ViewInject(R.id.iv_teconogy)
		private ImageView iv_teconogy;

		@Override
		protected void prepareData() {
			tv_textItem.setText(bean);
			iv_teconogy.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Reports the value rather than an index, so equal strings in the list cannot
					// be told apart by the receiver.
					face.delete2(bean);
				}
			});
		}
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.project_comparsion_gridview_item3;
	}

}
