/*
 * Computes a projected screen size from a throw distance. The user picks a brand, a product model,
 * an optional lens and an aspect ratio from drop-down popups, and types a distance. The presenter
 * ProjectorDistanceCalculateP reads these choices back through the interface getters. It delivers
 * option lists and the result through the list callbacks and getScreenSize. Each choice depends on
 * the one before it: models need a brand, and lens values are fetched after a model is picked. A
 * new brand list clears the model and lens choices, and a new model list clears the lens choice.
 */
package com.elsanix.myframe.ui.resource;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.CalculateProjectionDistanceBean;
import com.elsanix.myframe.beans.CalculateScreenSizeBean;
import com.elsanix.myframe.beans.ProductModeBean;
import com.elsanix.myframe.beans.ProjectorDistanceCalculateBean;
import com.elsanix.myframe.beans.PropertyValueBean;
import com.elsanix.myframe.pop.PopScalNumber;
import com.elsanix.myframe.ui.BaseUI;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 投影屏幕尺寸计算
 */
@ContentView(R.layout.projectordistanscrncalculate)
public class ProjectorScrnCalculateUI extends BaseUI implements ProjectorDistanceCalculateP.ProjectorDistanceCalculateFace {

	/**
	 * Created in setControlBasis; it fetches the option lists and runs the calculation.
	 */
	private ProjectorDistanceCalculateP projectorDistanceCalculateP;
	/**
	 * An empty string means "not chosen"; the click handlers and tv_calculate2 test these with
	 * TextUtils.isEmpty. brandId ends up holding the selected brand's name.
	 */
	private String  brandId ="";
	private String  ProductMode ="";
	private String  propertyValeId="";
	/**
	 * Holds the chosen aspect-ratio label itself, e.g. "16:9".
	 */
	private String  screenId="";
	@ViewInject(R.id.tv_maxPm)
	private TextView tv_maxPm;
	@ViewInject(R.id.tv_leastPm)
	private TextView tv_leastPm;
	@ViewInject(R.id.tv_leasTs)
	private TextView tv_leasTs;
	@ViewInject(R.id.tv_maxTs)
	private TextView tv_maxTs;
	@ViewInject(R.id.tv_shote)
	private TextView tv_shote;
	@ViewInject(R.id.tv_maxpmSize)
	private TextView tv_maxpmSize;
	@ViewInject(R.id.tv_leastpmSize)
	private TextView tv_leastpmSize;
	@ViewInject(R.id.tv_pmSize)
	private TextView tv_pmSize;
	@ViewInject(R.id.ed_distance)
	private TextView ed_distance;
	@ViewInject(R.id.tv_pm)
	private TextView tv_pm;
	@ViewInject(R.id.tv_brand)
	private TextView tv_brand;
	@ViewInject(R.id.tv_Mode)
	private TextView tv_Mode;
	/**
	 * Brand popup, created anew on each brand-row click and filled by getBrandList. popScalNumber1
	 * works the same way for models, while popScalNumber2 (lenses) is created once in prepareData.
	 */
	private PopScalNumber popScalNumber;
	private PopScalNumber popScalNumber1;
	private PopScalNumber popScalNumber2;
	private List<ProjectorDistanceCalculateBean> list;
	private List<ProductModeBean> modeList;
	/**
	 * Starts empty rather than null so tv_calculate2 can call size() before any lens list arrives;
	 * an empty list means the model offers no lens choice.
	 */
	private List<PropertyValueBean> valueList = new ArrayList<PropertyValueBean>();
	
	@Override
	protected void back() {
		finish();
	}
	@Override
	protected void setControlBasis() {
		setTitle("投影屏幕尺寸计算");
		projectorDistanceCalculateP = new ProjectorDistanceCalculateP(this, getActivity());
	}

	@Override
	protected void prepareData() {
		// Anchored to the aspect-ratio view and reused for every lens list; it is shown only from
		// the lens-row click handler.
		popScalNumber2= new PopScalNumber(tv_pm, getActivity());
	}

	@Override
	protected void netWork() {

	}

	@Override
	public void onLoadOver() {

	}
	@Override
	public String getBrandId() {
		return brandId ;
	}

	@Override
	public String getproductModel() {
		return ProductMode;
	}

	@Override
	public String screenId() {
		return  screenId;
	}

	@Override
	public String propertyValeId() {
		return  propertyValeId;
	}

	/**
	 * No size is supplied as input here, because the size is the output derived from distance().
	 */
	@Override
	public String size() {
		return "";
	}
	@Override
	public String distance() {
		// Raw field text; tv_calculate2 range-checks it (10 to 6000) before asking for a
		// calculation.
		return ed_distance.getText().toString();
	}
	
	

	/**
	 * Brand list callback. It clears the model and lens choices so values tied to an earlier brand
	 * are not sent with a new one, then fills and shows the brand popup. A pick stores the brand
	 * name in brandId.
	 */
	@Override
	public void getBrandList(List<ProjectorDistanceCalculateBean> list) {
		tv_Mode.setText("");
		ProductMode ="";
		tv_shote.setText("");
		propertyValeId ="";
		this.list =list;
		brandlist.clear();
		for (int i = 0; i < list.size(); i++) {
			brandlist.add(list.get(i).getBrandName());
		}
		// Clearing before addAll stops repeated callbacks from appending duplicates to the popup
		// list.
		popScalNumber.list.clear();
		popScalNumber.list.addAll(brandlist);
		popScalNumber.setOnItemtClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popScalNumber.popScalNumberAdapter.setSeclection(position);
				brandId =list.get(position).getBrandName();
				tv_brand.setText(list.get(position).getBrandName());
				popScalNumber.dismiss();
			}
		});
		// The popup background and the close icon both just dismiss it and leave the selection
		// unchanged.
		popScalNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ll_pop_scalnumber:
					popScalNumber.dismiss();
					break;
				case R.id.iv_pop_scalnumber_close:
					popScalNumber.dismiss();
					break;
				}
			}
		});
		popScalNumber.showAsDropDown();
	}
	
	/**
	 * Requests brands, and creates the popup that getBrandList fills and shows.
	 */
	@OnClick(R.id.ll_projectordistanscrncalculate_brand)
	public void ll_projectordistanscrncalculate_brand(View view) {
		projectorDistanceCalculateP.getBrand();
		popScalNumber = new PopScalNumber(view, getActivity());
	}
	List<String> brandlist = new ArrayList<>();
	List<String> ProductModellist;
	/**
	 * Model list callback. It clears the lens choice and lists the models. On a pick it stores the
	 * model and asks the presenter for lens values, which arrive in getPropertyValueBeanList.
	 */
	@Override
	public void getproductModelList(List<ProductModeBean> list) {
		tv_shote.setText("");
		propertyValeId="";
		ProductModellist = new ArrayList<>();
		modeList =list;
		for (int i = 0; i < list.size(); i++) {
			ProductModellist.add(list.get(i).getProductModel());
		}
		popScalNumber1.list.clear();
		popScalNumber1.list.addAll(ProductModellist);
		popScalNumber1.setOnItemtClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popScalNumber1.popScalNumberAdapter.setSeclection(position);
				ProductMode = modeList.get(position).getProductModel();
				tv_Mode.setText(ProductMode);
				popScalNumber1.dismiss();
				projectorDistanceCalculateP.getPropertyValue();
			}
		});
		popScalNumber1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ll_pop_scalnumber:
					popScalNumber1.dismiss();
					break;
				case R.id.iv_pop_scalnumber_close:
					popScalNumber1.dismiss();
					break;
				}
			}
		});
		popScalNumber1.showAsDropDown();

	}
	
	/**
	 * Models are requested only once a brand is chosen; otherwise a prompt is shown and nothing is
	 * fetched.
	 */
	@OnClick(R.id.ll_projectordistanscrncalculate_mode)
	public void ll_projectordistanscrncalculate_mode(View view) {
		if(TextUtils.isEmpty(brandId)){
			makeText("请选择产品品牌");
		}else{
			projectorDistanceCalculateP.getProductModel();
			popScalNumber1 = new PopScalNumber(view, getActivity());
		}
	}
	
	
	@OnClick(R.id.ll_projectordistanscrncalculate_shot)
	public void ll_projectordistanscrncalculate_shot(View view) {
		if(TextUtils.isEmpty(ProductMode)){
			makeText("请选择产品型号");
		}else{
			// lens values arrive only after a product model was chosen
			if(valueList!=null&&valueList.size()!=0){
				popScalNumber2.showAsDropDown();
			}
		}
	}
	List<String> propertyValuellist ;
	/**
	 * Lens list callback. It only refills popScalNumber2 and wires its handlers; the popup appears
	 * when the user taps the lens row. A pick stores the value's id in propertyValeId and shows
	 * its text.
	 */
	@Override
	public void getPropertyValueBeanList(List<PropertyValueBean> list) {
		propertyValuellist = new ArrayList<>();
		valueList = list;
		for (int i = 0; i < list.size(); i++) {
			propertyValuellist.add(list.get(i).getPropertyValue());
		}
		popScalNumber2.list.clear();
		popScalNumber2.list.addAll(propertyValuellist);
		popScalNumber2.setOnItemtClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popScalNumber2.popScalNumberAdapter.setSeclection(position);
				propertyValeId = valueList.get(position).getPropertyValueId();
				tv_shote.setText(valueList.get(position).getPropertyValue());
				popScalNumber2.dismiss();
			}
		});
		popScalNumber2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ll_pop_scalnumber:
					popScalNumber2.dismiss();
					break;
				case R.id.iv_pop_scalnumber_close:
					popScalNumber2.dismiss();
					break;
				}
			}
		});
	}
	
	
	/**
	 * Builds a fresh popup with five fixed ratios on each click; the picked label becomes screenId
	 * and is shown in tv_pm.
	 */
	@OnClick(R.id.ll_projectordistanscrncalculate_screent)
	public void ll_projectordistanscrncalculate_screent(View view) {
		final PopScalNumber popScalNumber = new PopScalNumber(view, getActivity());
		popScalNumber.list.clear();
		popScalNumber.list.add("4:3");
		popScalNumber.list.add("5:4");
		popScalNumber.list.add("16:9");
		popScalNumber.list.add("16:10");
		popScalNumber.list.add("2.35:1");
		popScalNumber.setOnItemtClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popScalNumber.popScalNumberAdapter.setSeclection(position);
				screenId = popScalNumber.list.get(position);
				tv_pm.setText(screenId);
				popScalNumber.dismiss();
			}
		});
		popScalNumber.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ll_pop_scalnumber:
					popScalNumber.dismiss();
					break;
				case R.id.iv_pop_scalnumber_close:
					popScalNumber.dismiss();
					break;
				}
			}
		});
		popScalNumber.showAsDropDown();
	}
	
	
	
	
	/**
	 * Checks run in order: distance, brand, model, ratio, lens, stopping with a prompt at the
	 * first failure. For example, distance "5" fails the inclusive 10 to 6000 range, while "300"
	 * moves on to the next checks.
	 */
	@OnClick(R.id.tv_calculate2)
	public void tv_calculate2(View v) {
		if(TextUtils.isEmpty(ed_distance.getText().toString())){
			makeText("请输入投影距离");
			return ;
		}else{
			if(!TextUtils.isEmpty(ed_distance.getText().toString())){
				
				String  size = ed_distance.getText().toString();
				int num = Integer.parseInt(size);
				if(!(num>=10&&num<=6000)){
					makeText("请输入10-6000范围内的数值");
					return ;
				}
			}
		}
	
		
		if(TextUtils.isEmpty(brandId)){
			makeText("请选择产品品牌");
		}else if(TextUtils.isEmpty(ProductMode)){
			makeText("请选择产品型号");
		}else {
			if(TextUtils.isEmpty(screenId)){
				makeText("请选择屏幕比例");
				return ;
			}
			// A lens is required only when the model returned lens values; with an empty valueList
			// the calculation runs with an empty propertyValeId.
			if(valueList.size()!=0&&TextUtils.isEmpty(propertyValeId)) {
				makeText("请选择镜头型号");
				return ;
			}	
			projectorDistanceCalculateP.calculateScreenSize();
		}
	}
	
	
	/**
	 * Distance results belong to the other calculation and are ignored on this screen.
	 */
	@Override
	public void getResult(CalculateProjectionDistanceBean bean) {
	
	}

	@Override
	public void getScreenSize(CalculateScreenSizeBean bean) {
		// This pattern and the %.2f formats below both round to two decimals; the pattern keeps at
		// least one integer digit, e.g. 0.5 becomes "0.50".
		DecimalFormat df=new DecimalFormat("######0.00");   
		tv_maxPm.setText(df.format(bean.getMaxScreenWidth())+"");
		tv_leastPm.setText(String.format("%.2f", bean.getMinScreenWidth()));
		// The projection distance limits are shown exactly as the bean returns them, with no
		// number formatting.
		tv_leasTs.setText(bean.getMinProject());
		tv_maxTs.setText(bean.getMaxProject());
 
		tv_maxpmSize.setText(String.format("%.2f", bean.getMaxScreenSize()));
		
		tv_leastpmSize.setText(String.format("%.2f", bean.getMinScreenSize()));
		
	
		tv_pmSize.setText(df.format(bean.getScreenScaleRef())+"");
 
	}
}
