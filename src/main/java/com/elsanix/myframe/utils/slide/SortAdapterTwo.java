/*
 * Shows property value beans as checkable rows grouped under letter headers, with a header only on
 * the first row of each leading sort letter and a tap that toggles the bean's check flag. Each tap
 * is reported to the selection or deselection listener, so both must be set before rows are
 * tapped. The title is always the bean's name. Each bind also reads a global flag from
 * MyApplication, and while that flag equals "2", every row bound is shown unchecked and its bean
 * is cleared.
 */
package com.elsanix.myframe.utils.slide;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ProjectScreenTwoOrThreeBean;

import java.util.List;

/**
 * 属性值筛选所用
 *
 */
public class SortAdapterTwo<T extends ProjectScreenTwoOrThreeBean.ProperyListBean.PropertyValuesBean> extends BaseListAdapter<T> implements
SectionIndexer {

	/**
	 * Receives the view and position when a tap checks a row; the Three listener receives taps
	 * that uncheck one.
	 */
	private ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo;
	private ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree;

	List<String>  brandmoreSelect ;

	private class ViewHolder extends BaseViewHolder<T> {
		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@ViewInject(R.id.catalog) private TextView catalog;
		@ViewInject(R.id.cb_slide) private CheckBox cb_slide;
		@ViewInject(R.id.ll_select) private LinearLayout ll_select;
		@ViewInject(R.id.title) private TextView title;
		@Override
		protected void prepareData() {
			// 根据position获取分类的首字母的Char ascii值
			int section = getSectionForPosition(position);
				// 如果当前位置等于该分类首字母的Char的位置 ，则认为此条目需要显示标题
			if (position == getPositionForSection(section)) {
				// Example: sort letters C, C, D give sections 67, 67, 68, so headers appear on
				// rows 0 and 2 only.
				catalog.setVisibility(View.VISIBLE);
				// 显示字母
				catalog.setText(bean.getSortLetters());
			} else {
				catalog.setVisibility(View.GONE);
			}

			// No remark is consulted here; the name is the only title source.
			title.setText(bean.getName());
			cb_slide.setChecked(bean.ischeck());
			// The listener is set again on every bind and reads the holder's current bean and
			// position when clicked.
			ll_select.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The checkbox is changed directly so the row reflects the toggle without
					// waiting for a rebind.
					if(!bean.ischeck()){
						bean.setIscheck(true);
						cb_slide.setChecked(true);
						itemAdapterOnClickListenerTwo.AdapterOnClickListener(v,position);
					}else{
						bean.setIscheck(false);
						cb_slide.setChecked(false);
						itemAdapterOnClickListenerThree.AdapterOnClickListener(v,position);
					}
				}
			});

			// 全局标记为"2"时清除选中状态
			if(!TextUtils.isEmpty(MyApplication.getInstance().getFlagselect())){
				// The checkbox and the bean are both cleared, so a later tap selects the row.
				if(MyApplication.getInstance().getFlagselect().equals("2")){
					// This runs after the checkbox was set from the bean above, so while the flag
					// is "2" it overrides the stored state on screen.
					cb_slide.setChecked(false);
					if(bean.ischeck()){
						bean.setIscheck(false);
						// The list is redrawn only when a bean actually changed. On the next bind
						// that bean is already unchecked, so this branch is skipped and the
						// refresh does not repeat.
						SortAdapterTwo.this.notifyDataSetChanged();
					}
				}
			}
		}
	}


	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.item;
	}
	public interface ItemAdapterOnClickListenerTwo {
		void AdapterOnClickListener(View view, int position);
	}

	public void setItemAdapterOnClickListenerTwo(ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo) {
		this.itemAdapterOnClickListenerTwo = itemAdapterOnClickListenerTwo;

	}
	public interface ItemAdapterOnClickListenerThree {
		void AdapterOnClickListener(View view, int position);
	}

	public void setItemAdapterOnClickListenerThree(ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree) {
		this.itemAdapterOnClickListenerThree = itemAdapterOnClickListenerThree;

	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	@Override
	public int getSectionForPosition(int position) {
		// Returns the char code of the first sort letter as stored, without upper-casing; an empty
		// string throws.
		return list.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	@Override
	public int getPositionForSection(int section) {
		// Linear scan from the top. Returns the first index whose upper-cased leading letter
		// equals the section, or -1 when none matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}


	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 *
	 * @param str
	 * @return
	 */
	private String getAlpha(String str) {
		// Uses the trimmed first character, upper-cased. For example, "b2" gives "B" and "_x"
		// gives "#". Blank input throws.
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
