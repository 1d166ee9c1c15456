// Stand-in for the mutils library: list adapter over List<T> whose rows are BaseViewHolders.
package com.lidroid.mutils.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    /** The rows; null until the first setList. */
    protected List<T> list;
    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * A holder for the row at position, built with getViewId(bean, position) as its layout.
     */
    protected abstract BaseViewHolder<T> loadView(Context context, T bean, int position);

    protected abstract int getViewId(T bean, int position);

    /**
     * Shows that list (kept by reference, not copied).
     */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the rows shown.
     */
    public void addList(List<T> more) {
        if (list == null) {
            list = new ArrayList<T>();
        }
        if (more != null) {
            list.addAll(more);
        }
        notifyDataSetChanged();
    }

    /**
     * Clicks on a row report the row's index in the list (header rows of the ListView not
     * counted).
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    /**
     * The item of a ListView row id, as onItemClick hands it (header rows already left out).
     */
    public T getItem(long id) {
        return getItem((int) id);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // a subclass may show more rows than the list holds (its getCount); those get a null bean
        T bean = list != null && position < list.size() ? list.get(position) : null;
        int viewId = getViewId(bean, position);
        BaseViewHolder<T> holder = null;
        if (convertView != null && convertView.getTag() instanceof BaseViewHolder
                && ((BaseViewHolder<T>) convertView.getTag()).layoutID == viewId) {
            holder = (BaseViewHolder<T>) convertView.getTag();
        }
        if (holder == null) {
            holder = loadView(parent.getContext(), bean, position);
        }
        holder.bind(bean, position);
        if (onItemClickListener != null) {
            holder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(parent instanceof AdapterView ? (AdapterView<?>) parent : null,
                            v, position, position);
                }
            });
        }
        return holder.convertView;
    }
}
