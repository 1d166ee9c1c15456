/*
 * Flattens sections into one list in which each section is a header row followed by its item rows.
 * Every flat callback runs the position through locate, then dispatches to the header hook or the
 * item hook that a subclass implements.
 */
package com.elsanix.myframe.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表：每组先是一行组头（getSectionHeaderView），再是该组的 getCountForSection 行（getItemView）
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	/**
	 * The section of a list position and the row within it; the row is -1 for the section header.
	 */
	private int[] locate(int position) {
		int section = 0;
		// A position above this section's item count lies past the section, so its header plus its
		// items are subtracted. With sections of 3 and 2 items, position 5 becomes 1 in section 1,
		// which is row 0.
		while (position > getCountForSection(section)) {
			position -= getCountForSection(section) + 1;
			section++;
		}
		return new int[]{section, position - 1};
	}

	@Override
	public int getCount() {
		int count = 0;
		for (int section = 0; section < getSectionCount(); section++) {
			// Sections of 3 and 2 items give 4+3=7 rows; an empty section still adds its header.
			count += 1 + getCountForSection(section);
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		int[] at = locate(position);
		return at[1] < 0 ? null : getItem(at[0], at[1]);
	}

	@Override
	public long getItemId(int position) {
		int[] at = locate(position);
		return at[1] < 0 ? -1 : getItemId(at[0], at[1]);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Headers are type 0 and items type 1, so the list hands a recycled view back only to the
		// matching hook.
		return locate(position)[1] < 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] at = locate(position);
		return at[1] < 0 ? getSectionHeaderView(at[0], convertView, parent)
				: getItemView(at[0], at[1], convertView, parent);
	}
}
