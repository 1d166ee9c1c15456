/*
 * Binds a list of filter rows, each either a grid of selectable values or a range slider, chosen
 * per row by the bean's isScope value. getViewId picks the row layout and the private ViewHolder
 * fills it. For isScope 1 it builds a ProjectComparsionTwoorThreeGridViewAdapter over the row's
 * property values and relays that grid's clicks to this adapter's own listeners; for isScope 2 it
 * sets the RangeSeekBar bounds and label. The joined labels of the selected values are stored back
 * into the bean's text, so a rebind shows them. Several fields are shared by all rows and
 * overwritten on each bind.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.ProjectScreenTwoOrThreeBean;
import com.elsanix.myframe.views.RangeSeekBar;
import com.elsanix.myframe.views.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ProjectComparsionBrandAdapter<T extends ProjectScreenTwoOrThreeBean.ProperyListBean> extends BaseListAdapter<T> {

    /**
     * Written by the range listener as the truncated integer ends of the slider plus two trailing
     * spaces; both stay empty until the slider moves.
     */
    private String dystart="";
    private String dyend="";
    /**
     * Replaced with a new grid adapter each time an isScope 1 row is bound, so it refers to the
     * last such row's grid, not to every row's.
     */
    public ProjectComparsionTwoorThreeGridViewAdapter projectComparsionTwoorThreeGridViewAdapter;
    /**
     * Set from the bean's remark on each isScope 2 bind; when it is empty the property name serves
     * as the title and slider label instead.
     */
    public String remark;
    /**
     * Fields shared by all rows: each bind or grid click overwrites them, so they only hold the
     * values set by the latest call.
     */
    String prodictwebname;
    String propertyName;
    List<ProjectScreenTwoOrThreeBean.ProperyListBean.PropertyValuesBean> propertyValues;
    String propertyNametwo;
    String bigPrice;
    String smallPrice;
    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.project_comparsion_gridview)
        private MyGridView project_comparsion_gridview;
        @ViewInject(R.id.tv_select)
        private TextView tv_select;
        @ViewInject(R.id.sb_project_select)
        private RangeSeekBar sb_project_select;
        @ViewInject(R.id.tv_select_two)
        private TextView tv_select_two;
        @ViewInject(R.id.tv_select_scope)
        private TextView tv_select_scope;
        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // Rows whose isScope is neither 1 nor 2 get the default layout, but nothing is bound
            // into it.
            if(bean.getIsScope()==1){
                //单选
                if(!TextUtils.isEmpty(bean.getRemark())){
                    tv_select.setText(bean.getRemark());
                }else if(!TextUtils.isEmpty(bean.getPropertyName())){
                    tv_select.setText(bean.getPropertyName());
                }

                projectComparsionTwoorThreeGridViewAdapter=new ProjectComparsionTwoorThreeGridViewAdapter();
                propertyValues = bean.getPropertyValues();
                projectComparsionTwoorThreeGridViewAdapter.setList(propertyValues);
                project_comparsion_gridview.setAdapter(projectComparsionTwoorThreeGridViewAdapter);
                // Shows the joined selection that a click handler saved earlier, so the choices
                // survive a rebind of the row.
                tv_select_two.setText(bean.getText());
                // On a grid click the handler rebuilds the summary from every checked value, not
                // just the clicked one. It then forwards the click to this adapter's listener,
                // which must already be set, or the call throws NullPointerException.
                projectComparsionTwoorThreeGridViewAdapter.setItemAdapterOnClickListenerTwo(new ProjectComparsionTwoorThreeGridViewAdapter.ItemAdapterOnClickListenerTwo() {
                    @Override
                    public void AdapterOnClickListener(View v, String valueName, String propertyName) {

                        // Each checked value contributes its remark if non-empty, else its value
                        // name, in list order. With A checked and no remark, B unchecked, and C
                        // checked with remark X, the list is [A, X] and the summary becomes "A,X".
                        List <String> valuelist = new ArrayList<>();
                        for (int i = 0; i < bean.getPropertyValues().size(); i++) {
                            if(bean.getPropertyValues().get(i).ischeck()){
                                if(!TextUtils.isEmpty(bean.getPropertyValues().get(i).getRemark())){
                                    valuelist.add(bean.getPropertyValues().get(i).getRemark());
                                }else {
                                    valuelist.add(bean.getPropertyValues().get(i).getValueName());
                                }
                            }

                        }
                        prodictwebname = getProdictwebname(valuelist);
                        tv_select_two.setText(prodictwebname);
                        bean.setText(prodictwebname);
                        itemAdapterOnClickListenerTwo.AdapterOnClickListener(v,valueName,propertyName);
                    }
                });
                // Same rebuild as above, but forwarded to the second outer listener, so callers
                // can tell the two grid events apart.
                projectComparsionTwoorThreeGridViewAdapter.setItemAdapterOnClickListenerThree(new ProjectComparsionTwoorThreeGridViewAdapter.ItemAdapterOnClickListenerThree() {
                    @Override
                    public void AdapterOnClickListener(View v, String valueName, String propertyName) {
                        List <String> valuelist = new ArrayList<>();
                        for (int i = 0; i < bean.getPropertyValues().size(); i++) {
                            if(bean.getPropertyValues().get(i).ischeck()){
                                if(!TextUtils.isEmpty(bean.getPropertyValues().get(i).getRemark())){
                                    valuelist.add(bean.getPropertyValues().get(i).getRemark());
                                }else {
                                    valuelist.add(bean.getPropertyValues().get(i).getValueName());
                                }
                            }

                        }
                        prodictwebname = getProdictwebname(valuelist);
                        tv_select_two.setText(prodictwebname);
                        bean.setText(prodictwebname);
                        itemAdapterOnClickListenerThree.AdapterOnClickListener(v,valueName,propertyName);
                    }

                });
                // Lets the inner grid ask which outer row it belongs to; it answers with this
                // holder's position.
                projectComparsionTwoorThreeGridViewAdapter.setItemAdapterOnClickListenerFour(new ProjectComparsionTwoorThreeGridViewAdapter.ItemAdapterOnClickListenerFour() {
                    @Override
                    public int AdapterOnClickListener() {
                        return position;
                    }
                });
                // Forwards the grid's own item position, not the outer row's, to the outer
                // listener, which must be set before a click.
                projectComparsionTwoorThreeGridViewAdapter.setitemAdapterOnClickListenerFive(new ProjectComparsionTwoorThreeGridViewAdapter.ItemAdapterOnClickListenerFive() {
                    @Override
                    public void AdapterOnClickListener(View v, int position) {
                        itemAdapterOnClickListenerFour.AdapterOnClickListener(v,position);
                    }
                });
            }else if(bean.getIsScope()==2){

                //范围


                propertyNametwo = bean.getPropertyName();
                // A non-empty remark is both the title and the slider label; otherwise the
                // property name fills both roles.
                remark= bean.getRemark();
                if(!TextUtils.isEmpty(remark)){
                    tv_select_scope.setText(remark);
                }else if(!TextUtils.isEmpty(propertyNametwo)){
                    tv_select_scope.setText(propertyNametwo);
                }
                // The listener truncates each float end toward zero, so a range of 12.7 to 349.2
                // is stored as "12  " and "349  ".
                sb_project_select.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
                    @Override
                    public void onRangeChanged(float lowerRange, float upperRange) {
                        //左边
                        dystart = (int) lowerRange + "  ";
                        //右边
                        dyend = (int) upperRange + "  ";
                        Log.e("sdhfjhsd", lowerRange + "    " + upperRange + "   " + dystart + "   " + dyend);
                    }
                });



                // Only the first property value supplies the bounds. A null or empty value list
                // leaves both bounds null, and the checks below treat null as zero.
                if (bean.getPropertyValues() != null && bean.getPropertyValues().size() > 0){
                    bigPrice = bean.getPropertyValues().get(0).getBigPrice();
                    smallPrice = bean.getPropertyValues().get(0).getSmallPrice();
                }else{
                    bigPrice = null;
                    smallPrice = null;
                }
                // A missing bound becomes 0.0f: with smallPrice empty and bigPrice "500", the
                // slider gets 0.0 to 500.0. A non-numeric price string makes Float.parseFloat
                // throw NumberFormatException.
                if (!TextUtils.isEmpty(smallPrice) && !TextUtils.isEmpty(bigPrice)){
                    if(!TextUtils.isEmpty(remark)){
                        sb_project_select.getbigorsmall(Float.parseFloat(smallPrice),Float.parseFloat(bigPrice), remark);
                    }else{
                        sb_project_select.getbigorsmall(Float.parseFloat(smallPrice),Float.parseFloat(bigPrice), propertyNametwo);
                    }
                }else if(TextUtils.isEmpty(smallPrice) && !TextUtils.isEmpty(bigPrice)){
                    if(!TextUtils.isEmpty(remark)){
                        sb_project_select.getbigorsmall(0.0f,Float.parseFloat(bigPrice), remark);
                    }else{
                        sb_project_select.getbigorsmall(0.0f,Float.parseFloat(bigPrice), propertyNametwo);
                    }
                }else if(!TextUtils.isEmpty(smallPrice) && TextUtils.isEmpty(bigPrice)){
                    if(!TextUtils.isEmpty(remark)){
                        sb_project_select.getbigorsmall(Float.parseFloat(smallPrice),0.0f, remark);
                    }else{
                        sb_project_select.getbigorsmall(Float.parseFloat(smallPrice),0.0f, propertyNametwo);
                    }
                }else{
                    if(!TextUtils.isEmpty(remark)){
                        sb_project_select.getbigorsmall(0.0f,0.0f, remark);
                    }else{
                        sb_project_select.getbigorsmall(0.0f,0.0f, propertyNametwo);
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
        // isScope 2 selects the scope layout; every other value, including 1, selects the
        // branditem layout.
        return 2==list.get(position).getIsScope()?R.layout.project_comparsion_branditem_two_scope_two:1==list.get(position).getIsScope()?R.layout.project_comparsion_branditem:R.layout.project_comparsion_branditem;
    }
    /**
     * Joins the names with commas and no spaces: [A, B, C] gives "A,B,C", a single name gives
     * itself, and an empty list gives an empty string.
     */
    public String getProdictwebname(List<String> namelist) {
        StringBuilder sb=new StringBuilder();
        for (int i = 0; i < namelist.size(); i++) {
            sb.append(namelist.get(i));
            if(namelist.size()-1!=i){
                sb.append(",");
            }
        }
        System.out.println("sb--->"+sb.toString());
        return sb.toString();
    }
    /**
     * Receives a click on an item of a row's inner grid, together with that item's grid position.
     */
    public interface  ItemAdapterOnClickListenerFour {
        void AdapterOnClickListener(View v,int position);
    }
    public ItemAdapterOnClickListenerFour itemAdapterOnClickListenerFour;
    public void setItemAdapterOnClickListenerFour(ItemAdapterOnClickListenerFour itemAdapterOnClickListenerFour) {
        this.itemAdapterOnClickListenerFour = itemAdapterOnClickListenerFour;
    }

    /**
     * Receives the inner grid's first kind of click after the row summary is refreshed.
     */
    public interface  ItemAdapterOnClickListenerTwo {
        void AdapterOnClickListener(View v,String valueName, String propertyName);
    }
    public ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo;
    public void setItemAdapterOnClickListenerTwo(ItemAdapterOnClickListenerTwo itemAdapterOnClickListenerTwo) {
        this.itemAdapterOnClickListenerTwo = itemAdapterOnClickListenerTwo;
    }
    /**
     * Receives the inner grid's second kind of click after the same summary refresh.
     */
    public interface  ItemAdapterOnClickListenerThree {
        void AdapterOnClickListener(View v,String valueName, String propertyName);
    }
    public ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree;
    public void setItemAdapterOnClickListenerThree(ItemAdapterOnClickListenerThree itemAdapterOnClickListenerThree) {
        this.itemAdapterOnClickListenerThree = itemAdapterOnClickListenerThree;
    }
}
