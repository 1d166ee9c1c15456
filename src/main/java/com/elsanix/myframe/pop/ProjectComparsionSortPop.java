/*
 * Shows a list in an XListView backed by ProjectComparsionSortAdapter and reports row taps to a
 * listener set by the caller. A tapped row has its text recoloured, then the view and position are
 * forwarded. The ensure button and the outer layout dismiss the pop and pass the click to the
 * inherited onClickListener when set.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.xlist.XListView;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ProjectComparsionSortAdapter;

/**
 * 项目比较中的Pop
 */
public class ProjectComparsionSortPop extends CommentPopUtils implements View.OnClickListener {
    private Button btn_ensure;
    private LinearLayout ll_pop_aboutproduct;
    private XListView xl_comparsion_sort;
    /**
     * Holds the constructor argument; nothing in this class reads it.
     */
    public int i;
    public ProjectComparsionSortAdapter projectComparsionSortAdapter;
    /**
     * Receives row taps; set through setItemAdapterOnClickListener.
     */
    private ItemAdapterOnClickListener itemAdapterOnClickListener;

    public ProjectComparsionSortPop(View view, Context context, int layoutResID, int i) {
        super(view, context, layoutResID);
        this.i = i;
    }

    @Override
    public void initLayout(View view, Context context) {

        btn_ensure = (Button) view.findViewById(R.id.btn_ensure);
        ll_pop_aboutproduct = (LinearLayout) view.findViewById(R.id.ll_pop_aboutproduct);
        xl_comparsion_sort = (XListView) view.findViewById(R.id.xl_comparsion_sort);
        projectComparsionSortAdapter = new ProjectComparsionSortAdapter();
        xl_comparsion_sort.setAdapter(projectComparsionSortAdapter);
        // Recolours only the tapped row's text; nothing here resets rows tapped earlier.
        xl_comparsion_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = (TextView) view.findViewById(R.id.tv_pop_aboutproduct_type);
                textView.setTextColor(Color.parseColor("#01a4f3"));
                // Called without a null check, so setItemAdapterOnClickListener must be called
                // before the first tap.
                itemAdapterOnClickListener.AdapterOnClickListener(view, position);

            }
        });
        btn_ensure.setOnClickListener(this);
        ll_pop_aboutproduct.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Either view dismisses; any other id only reaches the forwarding below.
        switch (view.getId()) {
            case R.id.btn_ensure:
                dismiss();//马上回退
                break;
            case R.id.ll_pop_aboutproduct:
                dismiss();//马上回退
                break;

        }
        // Forwarded after the dismiss, for each click this listener gets.
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    /**
     * 设置子条目的点击监听
     *
     * @param itemAdapterOnClickListener
     */
    public void setItemAdapterOnClickListener(ItemAdapterOnClickListener itemAdapterOnClickListener) {
        // Replaces any earlier listener; only one is kept.
        this.itemAdapterOnClickListener = itemAdapterOnClickListener;
    }


    public interface ItemAdapterOnClickListener {
        void AdapterOnClickListener(View v, int position);
    }
}
