// Stand-in for the mutils library: one row (or grid cell) view; inflates its layout, injects its @ViewInject/@OnClick members, binds a bean.
package com.lidroid.mutils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lidroid.xutils.ViewUtils;

public abstract class BaseViewHolder<T> {
    protected Context context;
    protected View convertView;
    protected T bean;
    protected int position;
    final int layoutID;
    private boolean injected;

    protected BaseViewHolder(Context context, int layoutID) {
        this.context = context;
        this.layoutID = layoutID;
        this.convertView = LayoutInflater.from(context).inflate(layoutID, null);
        convertView.setTag(this);
    }

    /**
     * Fills the views from bean and position; runs on every bind.
     */
    protected abstract void prepareData();

    /**
     * Sets bean and position, then prepareData(). The annotated members are injected at the
     * first bind, after the subclass's own field initialisers have run.
     */
    void bind(T bean, int position) {
        if (!injected) {
            ViewUtils.inject(this, convertView);
            injected = true;
        }
        this.bean = bean;
        this.position = position;
        prepareData();
    }
}
