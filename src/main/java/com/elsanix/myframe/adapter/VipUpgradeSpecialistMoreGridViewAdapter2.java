/*
 * Shows every IndustrysBean as a checkbox cell from project_comparsion_gridview_item, with no
 * limit on the count. prepareData restores each box from the bean's ischeck flag. When the user
 * checks a box, it reports name, id and position through MoreFace2.getCheckCount5 and leaves the
 * box blue and disabled. The bean's flag is never set here, so whether a choice persists across
 * rebinds depends on what the callback does with it.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.GoodSkillBean;

public class VipUpgradeSpecialistMoreGridViewAdapter2<T extends GoodSkillBean.IndustrysBean> extends BaseListAdapter<T> {

	/**
	 * Assigned only in the constructor; every reported selection from this grid passes through it.
	 */
	private MoreFace2 moreFace2;

	/**
	 * 点击接口
	 */
	public interface MoreFace2 {
		/**
		 * 添加
		 * @param industrysName 名称
		 * @param induId id
		 * @param position list position
		 */
		void getCheckCount5(String industrysName, String induId, int position);
	}
	
	public VipUpgradeSpecialistMoreGridViewAdapter2(MoreFace2 moreFace2) {
		super();
		this.moreFace2 = moreFace2;
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.project_comparsion_gridview_item;
	}
	
	private class ViewHolder extends BaseViewHolder<T> {

		protected ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@ViewInject(R.id.cb_textItem)
		private CheckBox cb_textItem;

		@Override
		protected void prepareData() {
			// The listener is cleared before setChecked so restoring a checked bean does not
			// trigger getCheckCount5 as if the user had just picked it.
			cb_textItem.setOnCheckedChangeListener(null);
			cb_textItem.setChecked(bean.ischeck());
			
			cb_textItem.setText(bean.getIndustrysName());
			// Unchecked beans are re-enabled; checked ones keep the box's existing enabled state.
			if (!bean.ischeck()) {
				cb_textItem.setEnabled(true);
			}
			cb_textItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// A new check reports the item, then disables the box to prevent unchecking.
					// An uncheck only switches back to the gray style and makes no callback.
					if (isChecked) {
						moreFace2.getCheckCount5(bean.getIndustrysName(), bean.getInduId(), position);
						cb_textItem.setEnabled(false);
						cb_textItem.setBackgroundResource(R.drawable.shape_rangle_blue);
						cb_textItem.setTextColor(Color.parseColor("#01a4f3"));
					}else {
						cb_textItem.setBackgroundResource(R.drawable.shape_rangle_gray);
						cb_textItem.setTextColor(Color.parseColor("#333333"));
					}
					
				}
			});
		}
	}

}
