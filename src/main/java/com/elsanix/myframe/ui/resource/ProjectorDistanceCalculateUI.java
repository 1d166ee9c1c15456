/*
 * Drives a projector throw-distance form where the user picks a screen ratio, brand, product model
 * and, if the model has any, a lens option, then enters a screen size and asks for a result.
 * Brand, model and lens lists come from ProjectorDistanceCalculateP, which calls back into
 * getBrandList, getproductModelList and getPropertyValueBeanList; each callback fills a
 * PopScalNumber dropdown whose item clicks store the choice in a String field. The presenter reads
 * those fields back through getBrandId, getproductModel, screenId, propertyValeId and size, and
 * delivers the computed figures to getResult. The selections must be made in order, because
 * picking a brand clears the model and lens choices, and picking a model requests the lens list.
 */
package com.elsanix.myframe.ui.resource;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 投影仪距离测算
 */
@ContentView(R.layout.projectordistancecalculate)
public class ProjectorDistanceCalculateUI extends BaseUI implements ProjectorDistanceCalculateP.ProjectorDistanceCalculateFace {

	/**
	 * Built in setControlBasis with this screen as its callback target; every list request and the
	 * final calculation go through it.
	 */
	private ProjectorDistanceCalculateP projectorDistanceCalculateP;
	@ViewInject(R.id.ed_projectordistancecalculate_pm)
	private EditText ed_projectordistancecalculate_pm;
	@ViewInject(R.id.tv_maxDistance)
	private TextView tv_maxDistance;// 最大距离
	@ViewInject(R.id.tv_screenScaleRef)
	private TextView tv_screenScaleRef;// 屏幕比例系数
	@ViewInject(R.id.tv_screenWidth)
	private TextView tv_screenWidth;// 屏幕宽度
	@ViewInject(R.id.tv_minProject)
	private TextView tv_minProject;// 投影面积最小
	@ViewInject(R.id.tv_maxProject)
	private TextView tv_maxProject;// 投影面积最大
	@ViewInject(R.id.tv_minDistance)
	private TextView tv_minDistance;// 最小距离
	/**
	 * Brand dropdown, rebuilt on each brand click and then filled later in getBrandList.
	 */
	private PopScalNumber popScalNumber;
	@ViewInject(R.id.tv_pmBrand)
	private TextView tv_pmBrand;
	@ViewInject(R.id.tv_pmMode)
	private TextView tv_pmMode;
	@ViewInject(R.id.tv_pmScr)
	private TextView tv_pmScr;
	@ViewInject(R.id.tv_pmshotMode)
	private TextView tv_pmshotMode;

	/**
	 * Product-model dropdown, created in ll_pmMode before the model request, so
	 * getproductModelList can fill it.
	 */
	private PopScalNumber popScalNumber1;
	/**
	 * Lens dropdown, created once in prepareData and anchored to tv_pmshotMode, then refilled each
	 * time a model is chosen.
	 */
	private PopScalNumber popScalNumber2;
	List<String> brandlist = new ArrayList<String>();
	List<String> ProductModellist;
	List<String> propertyValuellist;
	private List<ProjectorDistanceCalculateBean> list;
	private List<ProductModeBean> modeList;
	/**
	 * Starts empty rather than null so that the size checks in ll_pmshotMode and tv_calculate work
	 * before any lens list has arrived.
	 */
	private List<PropertyValueBean> valueList = new ArrayList<PropertyValueBean>();
	/**
	 * An empty string in this field or the next three means nothing has been chosen yet; the
	 * checks in the click handlers test for that. brandId holds the brand name, as set in
	 * getBrandList.
	 */
	private String brandId = "";
	private String ProductMode = "";
	private String propertyValeId = "";
	private String screenId = "";

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("投影距离测算");
		projectorDistanceCalculateP = new ProjectorDistanceCalculateP(this, getActivity());
	}

	@Override
	protected void prepareData() {

		popScalNumber2 = new PopScalNumber(tv_pmshotMode, getActivity());

	}

	@OnClick(R.id.ll_pmScr)
	public void ll_pmScr(View view) {
		// The ratio list is fixed, so it is built locally on each click, and the chosen text
		// itself (for example "16:9") becomes screenId.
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
				tv_pmScr.setText(screenId);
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

				default:
					break;
				}
			}
		});
		popScalNumber.showAsDropDown();
	}

	/**
	 * 选产品品牌
	 */
	@OnClick(R.id.ll_pmBrand)
	public void ll_pmBrand(View view) {
		// The request comes before the popup is assigned. getBrandList then uses popScalNumber, so
		// the callback has to arrive after the next line has run.
		projectorDistanceCalculateP.getBrand();
		popScalNumber = new PopScalNumber(view, getActivity());
	}

	/**
	 * 选产品型号
	 */
	@OnClick(R.id.ll_pmMode)
	public void ll_pmMode(View view) {
		if (TextUtils.isEmpty(brandId)) {
			makeText("请选择产品品牌");
		} else {
			projectorDistanceCalculateP.getProductModel();
			popScalNumber1 = new PopScalNumber(view, getActivity());
		}
	}

	/**
	 * 选镜头型号
	 */
	@OnClick(R.id.ll_pmshotMode)
	public void ll_pmshotMode(View view) {
		if (TextUtils.isEmpty(ProductMode)) {
			makeText("请选择产品型号");
		} else {
			// If the chosen model has no lens options, the tap does nothing and no dropdown opens.
			if (valueList.size() != 0) {
				popScalNumber2.showAsDropDown();
			}

		}
	}

	/**
	 * 计算按钮
	 */
	@OnClick(R.id.tv_calculate)
	public void tv_calculate(View v) {
		if (TextUtils.isEmpty(ed_projectordistancecalculate_pm.getText().toString())) {
			makeText("请输入屏幕尺寸");
		} else if (!TextUtils.isEmpty(ed_projectordistancecalculate_pm.getText().toString())) {
			String size = ed_projectordistancecalculate_pm.getText().toString();
			// Accepted sizes run from 30 to 600 inclusive. For example, 29 shows the range message
			// and 30 goes on to the selection checks.
			int size1 = Integer.parseInt(size);
			if (size1 >= 30 && size1 <= 600) {
				if (TextUtils.isEmpty(screenId)) {
					makeText("请选择屏幕比例");
				} else if (TextUtils.isEmpty(brandId)) {
					makeText("请选择产品品牌");
				} else if (TextUtils.isEmpty(ProductMode)) {
					makeText("请选择产品型号");
				} else if (valueList.size()==0 ? false : TextUtils.isEmpty(propertyValeId)) {
					makeText("请选择镜头型号");
				} else {
					projectorDistanceCalculateP.calculateProjectionDistance();
				}
			} else {

				makeText("请输入30-600范围内的数值");
			}
		}
	}

	@Override
	protected void netWork() {
	
	}

	@Override
	public void onLoadOver() {

	}

	@Override
	public String getBrandId() {
		return brandId;
	}

	@Override
	public String getproductModel() {
		return ProductMode;
	}

	@Override
	public String screenId() {
		return screenId;
	}

	@Override
	public String propertyValeId() {
		return propertyValeId;
	}

	@Override
	public String size() {
		return ed_projectordistancecalculate_pm.getText().toString();
	}

	@Override
	public String distance() {
		// The presenter interface requires this value, and this screen always supplies an empty
		// string.
		return "";
	}

	@Override
	public void getBrandList(List<ProjectorDistanceCalculateBean> listbean) {
		// A new brand list invalidates any earlier model and lens choice. Both the IDs and their
		// labels are reset here.
		ProductMode = "";
		propertyValeId = "";
		tv_pmMode.setText("");
		tv_pmshotMode.setText("");
		list = listbean;
		brandlist.clear();
		for (int i = 0; i < listbean.size(); i++) {
			brandlist.add(listbean.get(i).getBrandName());
		}
		popScalNumber.list.addAll(brandlist);
		popScalNumber.showAsDropDown();
		popScalNumber.setOnItemtClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popScalNumber.popScalNumberAdapter.setSeclection(position);
				// The position indexes list in the same order as brandlist was built, so the click
				// maps back to the matching bean.
				brandId = String.valueOf(list.get(position).getBrandName());
				tv_pmBrand.setText(list.get(position).getBrandName());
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

				default:
					break;
				}
			}
		});
		popScalNumber.showAsDropDown();
	}

	@Override
	public void getproductModelList(List<ProductModeBean> list) {
		// Fetching models for a new brand clears the earlier lens choice, so a stale
		// propertyValeId is not sent with a different model.
		tv_pmshotMode.setText("");
		propertyValeId = "";
		ProductModellist = new ArrayList<String>();
		modeList = list;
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
				tv_pmMode.setText(ProductMode);
				popScalNumber1.dismiss();
				// Choosing a model immediately requests its lens options. The reply lands in
				// getPropertyValueBeanList and refills popScalNumber2.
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

				default:
					break;
				}
			}
		});
		popScalNumber1.showAsDropDown();
	}

	@Override
	public void getPropertyValueBeanList(List<PropertyValueBean> list) {
		// The lens dropdown is filled but not shown here; it opens only when the user taps
		// ll_pmshotMode. valueList is replaced, so the required-lens rule in tv_calculate follows
		// the latest model.
		propertyValuellist = new ArrayList<String>();
		valueList=list;
		for (int i = 0; i < list.size(); i++) {
			
			propertyValuellist.add(list.get(i).getPropertyValue());
		}
		
		popScalNumber2.list.clear();
		popScalNumber2.list.addAll(propertyValuellist);
		popScalNumber2.setOnItemtClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popScalNumber2.popScalNumberAdapter.setSeclection(position);
				// The ID goes to the presenter, while the readable value is what the user sees.
				propertyValeId =valueList.get(position).getPropertyValueId();
				tv_pmshotMode.setText(valueList.get(position).getPropertyValue());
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

				default:
					break;
				}
			}
		});
	}

	@Override
	public void getResult(CalculateProjectionDistanceBean bean) {
		// Four figures are formatted to two decimals, so a distance of 3.456 shows as 3.46. The
		// two projection-area values are shown unformatted.
		tv_maxDistance.setText(String.format("%.2f", Double.valueOf(bean.getMaxDistance())));// 最大距离
		tv_screenScaleRef.setText(String.format("%.2f", Double.valueOf(bean.getScreenScaleRef())));// 屏幕比例系数
		tv_screenWidth.setText(String.format("%.2f", Double.valueOf(bean.getScreenWidth())));// 屏幕宽度
		tv_minProject.setText(bean.getMinProject());// 投影面积最小
		tv_maxProject.setText(bean.getMaxProject());// 投影面积最大
		tv_minDistance.setText(String.format("%.2f", Double.valueOf(bean.getMinDistance())));// 最小距离
	}

	@Override
	public void getScreenSize(CalculateScreenSizeBean calculateScreenSizeBean) {
	}

}
