// Stand-in for the mutils library: a grid for a ListView; each row holds numColumns cells built by BaseViewHolders.
package com.lidroid.mutils.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.List;

public abstract class BaseGridAdapter<T> extends BaseAdapter {
    private final int numColumns;
    private List<T> list;
    private OnItemGridClickListener onItemGridClickListener;

    public BaseGridAdapter(int numColumns) {
        this.numColumns = numColumns;
    }

    /**
     * A holder for one cell; every cell uses it the same way.
     */
    protected abstract BaseViewHolder<T> loadView(Context context);

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemGridClickListener(OnItemGridClickListener onItemGridClickListener) {
        this.onItemGridClickListener = onItemGridClickListener;
    }

    private int size() {
        return list == null ? 0 : list.size();
    }

    /**
     * The number of rows.
     */
    @Override
    public int getCount() {
        return (size() + numColumns - 1) / numColumns;
    }

    /**
     * The beans of that row.
     */
    @Override
    public Object getItem(int row) {
        return list.subList(row * numColumns, Math.min(size(), (row + 1) * numColumns));
    }

    @Override
    public long getItemId(int row) {
        return row;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int row, View convertView, ViewGroup parent) {
        LinearLayout rowView;
        BaseViewHolder<T>[] holders;
        if (convertView instanceof LinearLayout && convertView.getTag() instanceof BaseViewHolder[]) {
            rowView = (LinearLayout) convertView;
            holders = (BaseViewHolder<T>[]) convertView.getTag();
        } else {
            rowView = new LinearLayout(parent.getContext());
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            holders = new BaseViewHolder[numColumns];
            for (int i = 0; i < numColumns; i++) {
                holders[i] = loadView(parent.getContext());
                rowView.addView(holders[i].convertView,
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            rowView.setTag(holders);
        }
        for (int i = 0; i < numColumns; i++) {
            final int index = row * numColumns + i;
            View cell = holders[i].convertView;
            if (index >= size()) {
                // keeps its share of the row's width
                cell.setVisibility(View.INVISIBLE);
                cell.setOnClickListener(null);
                continue;
            }
            cell.setVisibility(View.VISIBLE);
            final T bean = list.get(index);
            holders[i].bind(bean, index);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemGridClickListener != null) {
                        onItemGridClickListener.OnItemClick(bean, index);
                    }
                }
            });
        }
        return rowView;
    }
}
