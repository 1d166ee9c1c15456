// Stand-in for the mutils library: click on one cell of a BaseGridAdapter (the bean and its index in the list).
package com.lidroid.mutils.adapter;

public interface OnItemGridClickListener {
    void OnItemClick(Object item, int position);
}
