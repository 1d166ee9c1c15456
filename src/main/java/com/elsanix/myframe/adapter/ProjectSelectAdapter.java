/*
 * Binds a list of filter properties, and draws each one either as a grid of selectable values or
 * as a numeric range slider, depending on its isScope flag. getViewId picks the layout for each
 * row and ViewHolder.prepareData fills it. For isScope 1 it builds a nested
 * ProjectComparsionBrandGridViewAdapter. That adapter's select and deselect callbacks rebuild the
 * row's comma-joined summary with getProdictwebname, store it in the bean and forward the event to
 * this adapter's listeners Two and Three. For isScope 2 it labels the row and hands the first
 * value's price bounds to the RangeSeekBar. Several fields sit at adapter level and are
 * overwritten by whichever row was bound or touched last.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ProjectSelectBean;
import com.elsanix.myframe.views.MyGridView;
import com.elsanix.myframe.views.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;

public class ProjectSelectAdapter<T extends ProjectSelectBean.PropertiesBean> extends BaseListAdapter<T> {

    @Override
    protected BaseViewHolder<T> loadView(Context context, T t, int position) {
        return new ViewHolder(context, getViewId(t, position));
    }

    @Override
    protected int getViewId(T t, int position) {
        int type = 0;
        // isScope 2 gets the range layout; 1 and every other value share the grid layout, but
        // prepareData fills rows only for 1 and 2.
        if (2 == list.get(position).getIsScope()) {
            type = R.layout.project_comparsion_branditem_two_scope;
        } else if (1 == list.get(position).getIsScope()) {
            type = R.layout.project_comparsion_branditem_two;
        } else {
            type = R.layout.project_comparsion_branditem_two;
        }
        return type;
    }

    List<ProjectSelectBean.PropertiesBean.ProValuesBeanXX> proValues;
    /**
     * Static, so it holds the grid adapter of the isScope 1 row bound most recently, across all
     * instances of this class; each such bind replaces it.
     */
    public static ProjectComparsionBrandGridViewAdapter projectcomparsionbrandgridviewadapter;


    public String remark;
    /**
     * Gets the property name of every select event, one entry per event, duplicates included.
     */
    private List<String> propertyNamelist = new ArrayList<>();
    String propertyName;

    /**
     * Joins the names with commas and no spaces: ["A","B","C"] gives "A,B,C", a single name gives
     * that name alone, and an empty list gives an empty string. The result is also printed to
     * standard output, and a null list throws.
     */
    public String getProdictwebname(List<String> namelist) {

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < namelist.size(); i++) {
            sb.append(namelist.get(i));
            if (namelist.size() - 1 != i) {

                sb.append(",");
            }

        }
        System.out.println("sb--->" + sb.toString());

        return sb.toString();
    }

    /**
     * Price bounds read from the first value of the isScope 2 row bound last.
     */
    String bigPrice, smallPrice;
    /**
     * The slider callback sets these to its truncated integer ends followed by two spaces; a left
     * end of 12.7 gives "12  ".
     */
    private String dystart = "", dyend = "";

    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.tv_select)
        private TextView tv_select;
        @ViewInject(R.id.tv_select_two)
        private TextView tv_select_two;
        @ViewInject(R.id.project_comparsion_gridview)
        private MyGridView project_comparsion_gridview;
        @ViewInject(R.id.sb_project_select)
        private RangeSeekBar sb_project_select;
        @ViewInject(R.id.tv_select_scope)
        private TextView tv_select_scope;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            if (bean.getIsScope() == 1) {
                // A new grid adapter is made on every bind, so its listeners always close over
                // this row's bean and text view.
                projectcomparsionbrandgridviewadapter = new ProjectComparsionBrandGridViewAdapter();
                if (bean.getProValues() != null) {
                    // With null values the new adapter is not attached to the grid, though the
                    // listeners below are still set on it.
                    projectcomparsionbrandgridviewadapter.setList(bean.getProValues());
                    project_comparsion_gridview.setAdapter(projectcomparsionbrandgridviewadapter);
                }
                if (!TextUtils.isEmpty(bean.getRemark())) {
                    tv_select.setText(bean.getRemark());
                } else if (!TextUtils.isEmpty(bean.getPropertyName())) {
                    tv_select.setText(bean.getPropertyName());
                }
                // The second label shows the summary stored in the bean, so selections made
                // earlier survive a rebind.
                tv_select_two.setText(bean.getText());

                projectcomparsionbrandgridviewadapter.setItemAdapterOnClickListenerTwo(new ProjectComparsionBrandGridViewAdapter.ItemAdapterOnClickListenerTwo() {
                    @Override
                    public void AdapterOnClickListener(View view, int position, String propertyValue, String propertyName, List<String> prolist, int type) {

                        List<String> listproperties = new ArrayList<>();
                        // Rebuilds the summary from every checked value in list order, using the
                        // remark when it is not empty and the property value otherwise.
                        for (int i = 0; i < bean.getProValues().size(); i++) {
                            if (bean.getProValues().get(i).ischeck()) {
                                if (!TextUtils.isEmpty(bean.getProValues().get(i).getRemark())) {
                                    listproperties.add(bean.getProValues().get(i).getRemark());
                                } else {
                                    listproperties.add(bean.getProValues().get(i).getPropertyValue());
                                }
                            }
                        }
                        // The bean's own type replaces the type argument passed in by the grid.
                        int typetwo = bean.getType();

                        propertyNamelist.add(propertyName);
                        String prodictwebname = getProdictwebname(listproperties);

                        bean.setText(prodictwebname);

                        tv_select_two.setText(prodictwebname);

                        // The outer listener Two must be set before any grid value is selected.
                        itemAdapterOnClickListenerTwo.AdapterOnClickListener(view, position, propertyValue, propertyName, prolist, typetwo);

                    }
                });

                projectcomparsionbrandgridviewadapter.setItemAdapterOnClickListenerThree(new ProjectComparsionBrandGridViewAdapter.ItemAdapterOnClickListenerThree() {
                    @Override
                    public void AdapterOnClickListener(View view, int position, String propertyValue, String propertyName, List<String> prolist, int type) {

                        List<String> listproperties = new ArrayList<>();
                        for (int i = 0; i < bean.getProValues().size(); i++) {
                            if (bean.getProValues().get(i).ischeck()) {

                                if (!TextUtils.isEmpty(bean.getProValues().get(i).getRemark())) {
                                    listproperties.add(bean.getProValues().get(i).getRemark());
                                } else {
                                    listproperties.add(bean.getProValues().get(i).getPropertyValue());
                                }
                            }
                        }
                        for (int i = 0; i < listproperties.size(); i++) {

                            if (propertyValue.equals(listproperties.get(i))) {
                                listproperties.remove(i);
                            }
                        }

                        int typetwo = bean.getType();
                        String prodictwebname = getProdictwebname(listproperties);

                        bean.setText(prodictwebname);

                        tv_select_two.setText(prodictwebname);

                        // Listener Three gets the same arguments the grid passed, except that the
                        // type is again the bean's type; it must be set before any value is
                        // deselected.
                        itemAdapterOnClickListenerThree.AdapterOnClickListener(view, position, propertyValue, propertyName, prolist, typetwo);
                    }
                });
            } else if (bean.getIsScope() == 2) {

                // Name and remark go into adapter-level fields, which are read below and replaced
                // by later binds.
                propertyName = bean.getPropertyName();
                remark = bean.getRemark();
                if (!TextUtils.isEmpty(remark)){
                    tv_select_scope.setText(remark);
                }
                else if (!TextUtils.isEmpty(propertyName)){
                    tv_select_scope.setText(propertyName);
                }

                sb_project_select.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
                    @Override
                    public void onRangeChanged(float left, float right) {

                        // The callback only stores the two ends as text and logs them.
                        dystart = (int) left + "  ";
                        dyend = (int) right + "  ";
                        Log.e("sdhfjhsd", left + "    " + right + "   " + dystart + "   " + dyend);

                    }
                });

                // Only the first value's bounds are used; a row with no values leaves the slider
                // as it was.
                if (bean.getProValues() != null && bean.getProValues().size() > 0) {

                    bigPrice = bean.getProValues().get(0).getBigPrice();
                    smallPrice = bean.getProValues().get(0).getSmallPrice();
                    // An empty bound is passed as 0f: smallPrice "" and bigPrice "500" give (0,
                    // 500), and both empty give (0, 0). The third argument is the remark when it
                    // is not empty, otherwise the property name. Non-numeric text makes
                    // Float.parseFloat throw NumberFormatException.
                    if (!TextUtils.isEmpty(smallPrice) && !TextUtils.isEmpty(bigPrice)) {
                        if (!TextUtils.isEmpty(remark)){

                            sb_project_select.getbigorsmall(Float.parseFloat(smallPrice), Float.parseFloat(bigPrice),remark);
                        }else {
                            sb_project_select.getbigorsmall(Float.parseFloat(smallPrice), Float.parseFloat(bigPrice),propertyName);
                        }

                    } else if(TextUtils.isEmpty(smallPrice) && !TextUtils.isEmpty(bigPrice)){
                        if (!TextUtils.isEmpty(remark)) {
                            sb_project_select.getbigorsmall(0f,Float.parseFloat(bigPrice),remark);
                        } else{
                            sb_project_select.getbigorsmall(0f,Float.parseFloat(bigPrice),propertyName);
                        }
                    }else if (!TextUtils.isEmpty(smallPrice) && TextUtils.isEmpty(bigPrice)){
                        if (!TextUtils.isEmpty(remark)) {
                            sb_project_select.getbigorsmall(Float.parseFloat(smallPrice),0f,remark);
                        }else {
                            sb_project_select.getbigorsmall(Float.parseFloat(smallPrice),0f,propertyName);
                        }
                    }else {
                        if (!TextUtils.isEmpty(remark)) {
                            sb_project_select.getbigorsmall(0f,0f,remark);
                        }else {
                            sb_project_select.getbigorsmall(0f,0f,propertyName);
                        }
                    }

                }
            }

        }
    }


    /**
     * Typed with the brand grid adapter's six-argument interface rather than the two-argument one
     * declared below, because prepareData forwards all six arguments.
     */
    public ProjectComparsionBrandGridViewAdapter.ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo;

    public void setItemAdapterOnClickListenerTwo(ProjectComparsionBrandGridViewAdapter.ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo) {
        this.itemAdapterOnClickListenerTwo = itemAdapterOnClickListenerTwo;
    }

    public interface ItemAdapterOnClickListenerTwo {
        void AdapterOnClickListener(View view, int position);
    }

    public ProjectComparsionBrandGridViewAdapter.ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree;

    public void setItemAdapterOnClickListenerThree(ProjectComparsionBrandGridViewAdapter.ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree) {
        this.itemAdapterOnClickListenerThree = itemAdapterOnClickListenerThree;
    }

    public interface ItemAdapterOnClickListenerThree {
        void AdapterOnClickListener(View view, int position);
    }
}
