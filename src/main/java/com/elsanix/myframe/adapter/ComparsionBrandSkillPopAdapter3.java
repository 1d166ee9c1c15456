/*
 * Shows a list of classification beans as checkable rows in a popup and passes each user toggle to
 * a callback. BaseListAdapter gets a holder from loadView on the single row layout, and
 * prepareData sets the checkbox, the name, the mark and the colours from the bean's check flag.
 * Checked means "#01a4f3" text and bar with the mark visible, and unchecked means "#333333" text,
 * a "#ffffff" bar and the mark gone. On a later toggle, the row is restyled and its position goes
 * to the Two listener when checked or the Three listener when unchecked.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.TechnicalClassificationBean3;

/**
 * 技能弹出框中的分类适配器。
 */
public class ComparsionBrandSkillPopAdapter3<T extends TechnicalClassificationBean3>
		extends BaseListAdapter<T> {
	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		// Each holder inflates the layout from getViewId, and that layout is shared by all rows.
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	public int getCount() {
		// A null list gives 0 rows rather than throwing on size().
		return list == null ? 0 : list.size();
	}

	@Override
	protected int getViewId(T bean, int position) {
		// The bean and position are not used, so the layout never varies.
		return R.layout.pop_aboutproduct_item;
	}

	/** 监听 */
	private ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo;

	/**
	 * This listener receives the checkbox and position on checking. It must be set before the user
	 * can toggle a row, because the callback calls it without a null check.
	 */
	public void setItemAdapterOnClickListenerTwo(
			ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo) {
		this.itemAdapterOnClickListenerTwo = itemAdapterOnClickListenerTwo;
	}

	public interface ItemAdapterOnClickListenerTwo {
		public void AdapterOnClickListener(View v, int position);
	}

	/** 监听 */
	private ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree;

	/**
	 * This listener receives the checkbox and position on unchecking. The same rule applies: set
	 * it first, because there is no null check.
	 */
	public void setItemAdapterOnClickListenerThree(
			ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree) {
		this.itemAdapterOnClickListenerThree = itemAdapterOnClickListenerThree;
	}

	public interface ItemAdapterOnClickListenerThree {
		public void AdapterOnClickListener(View v, int position);
	}

	public ComparsionBrandSkillPopAdapter3() {
		super();
	}

	/**
	 * These fields are injected from the row layout by ViewInject before binding.
	 */
	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.cb_pop_aboutproduct_type)
		private CheckBox cb_pop_aboutproduct_type;

		@ViewInject(R.id.im_pop_aboutproduct_check)
		private ImageView im_pop_aboutproduct_check;

		@ViewInject(R.id.view_pop_aboutproduct)
		private View view_pop_aboutproduct;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			// Binding sets the check state, the name, the mark, the text colour and the bar colour
			// without firing the listener. onCheckedChanged restyles on later changes.
			cb_pop_aboutproduct_type.setOnCheckedChangeListener(null);
			// The listener is detached at this point, so putting this bean's state onto a recycled
			// checkbox does not fire a stale callback.
			cb_pop_aboutproduct_type.setChecked(bean.isCheck());
			// The name is set on every bind, so text from the bean this holder showed before does
			// not carry over.
			cb_pop_aboutproduct_type.setText(bean.getName());
			im_pop_aboutproduct_check.setVisibility(bean.isCheck() ? View.VISIBLE : View.GONE);
			cb_pop_aboutproduct_type.setTextColor(Color.parseColor(bean.isCheck() ? "#01a4f3" : "#333333"));
			view_pop_aboutproduct.setBackgroundColor(Color.parseColor(bean.isCheck() ? "#01a4f3" : "#ffffff"));
			// The listener is attached after the state, text and colours are set. It reports only
			// user toggles, and it is rebuilt on each bind.
			cb_pop_aboutproduct_type
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// These branches repeat the styling chosen in prepareData, so a row
							// toggled on looks the same as one bound checked.
							if (isChecked) {
								im_pop_aboutproduct_check
										.setVisibility(View.VISIBLE);
								cb_pop_aboutproduct_type.setTextColor(Color
										.parseColor("#01a4f3"));
								view_pop_aboutproduct.setBackgroundColor(Color
										.parseColor("#01a4f3"));
								// For example, checking row 4 shows the mark and calls the Two
								// listener with position 4.
								itemAdapterOnClickListenerTwo
										.AdapterOnClickListener(buttonView,
												position);
							} else {
								im_pop_aboutproduct_check
										.setVisibility(View.GONE);
								cb_pop_aboutproduct_type.setTextColor(Color
										.parseColor("#333333"));
								view_pop_aboutproduct.setBackgroundColor(Color
										.parseColor("#ffffff"));
								// Unchecking row 4 hides the mark and calls the Three listener
								// with position 4. The bean's flag is not changed here.
								itemAdapterOnClickListenerThree
										.AdapterOnClickListener(buttonView,
												position);

							}

						}
					});
		}
	}

}
