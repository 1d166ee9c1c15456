/*
 * Contact-us activity that gathers the form and drives VipCallUsP, which validates and submits it.
 * Picking a category takes two steps. Tapping the first row requests the first-level list and
 * shows a PopScalNumber dropdown, which the presenter later fills through getVipCallUsService.
 * Choosing an entry stores its id in templateid and clears templateId. The second row works only
 * after a first-level choice and requests and fills popProduct the same way. On submit the
 * presenter reads both ids back through getAboutSevice and getAboutProblem.
 */
package com.elsanix.myframe.ui.vip;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VipCallUsProblemBean;
import com.elsanix.myframe.beans.VipCallUsServiceBean;
import com.elsanix.myframe.pop.PopScalNumber;
import com.elsanix.myframe.ui.BaseUI;

import java.util.List;

@ContentView(R.layout.vip_call_us)
public class VipCallUsUI extends BaseUI implements VipCallUsP.VipCallUsFace {
	@ViewInject(R.id.tv_vip_call_us_aboutservice)
	private TextView tv_vip_call_us_aboutservice;
	@ViewInject(R.id.tv_vip_call_us_aboutproblem)
	private TextView tv_vip_call_us_aboutproblem;
	@ViewInject(R.id.ed_Vip_call_us_name)
	private EditText ed_Vip_call_us_name;
	@ViewInject(R.id.ed_Vip_call_us_phone)
	private EditText ed_Vip_call_us_phone;
	@ViewInject(R.id.ed_Vip_call_us_ly)
	private EditText ed_Vip_call_us_ly;
	private VipCallUsP vipCallUsP;
	private PopScalNumber popService;
	/**
	 * Last first-level list from the presenter; popup item clicks index it to read the chosen id.
	 */
	private List<VipCallUsServiceBean.PListBean> listVipCallUsService;
	/**
	 * This is the first-level id as an int, used to request the second-level list.
	 */
	private int leaveTemplateId;
	private PopScalNumber popProduct;
	private List<VipCallUsProblemBean.ListBean> listVipCallUsProblem;
	@ViewInject(R.id.ed_vip_call_us_emadress)
	private EditText ed_vip_call_us_emadress;
	/**
	 * Second-level id sent as the problem category. It is null until a second-level item is picked
	 * and is reset to null whenever the first level changes.
	 */
	private String templateId;
	/**
	 * First-level id as a string, returned by getAboutSevice for submission.
	 */
	private String templateid;

	@Override
	protected void back() {
		this.finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("联系我们");
		vipCallUsP = new VipCallUsP(this, getActivity());
	}

	@Override
	protected void prepareData() {

	}

	@Override
	protected void netWork() {

	}

	@Override
	public void onLoadOver() {
	}

	@OnClick(R.id.btn_call_us_commit)
	public void submit(View view) {
		vipCallUsP.saveTemplate();
	}

	@OnClick(R.id.ll_vip_call_us_aboutservice)
	public void ll_vip_call_us_aboutservice(View view) {
		// Starts the first-level request before building the popup. getVipCallUsService writes
		// into popService.list, so popService must be assigned by the time the reply is handled.
		vipCallUsP.template("");
		popService = new PopScalNumber(view, getActivity());
		popService
				.setOnItemtClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						leaveTemplateId = listVipCallUsService.get((int) id)
								.getLeaveTemplateId();
						// A new first-level choice invalidates the old second-level one, so its
						// label returns to the placeholder and its id is dropped.
						tv_vip_call_us_aboutproblem.setText("请选择");
						templateId = null;
						templateid=String.valueOf(listVipCallUsService.get((int) id)
								.getLeaveTemplateId());
						tv_vip_call_us_aboutservice
								.setText(popService.list.get(position));
						popService.dismiss();
					}
				});
		popService.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ll_pop_scalnumber:
					popService.dismiss();
					break;
				case R.id.iv_pop_scalnumber_close:
					popService.dismiss();
					break;
				}
			}
		});
		popService.showAsDropDown();
	}

	@OnClick(R.id.ll_vip_call_us_aboutproduct)
	private void ll_vip_call_us_aboutproduct(View view) {
		// If the first-level label still shows the placeholder, no category has been chosen yet,
		// so no second-level request is made.
		if (tv_vip_call_us_aboutservice.getText().toString().toString()
				.equals("请选择")) {
			makeText("请选择一级分类");
		} else {
			Log.e("你好的的", leaveTemplateId + "");
			// Example: a first-level entry with id 7 sends template("7"), which the presenter
			// answers through getVipCallUsProblem.
			vipCallUsP.template(String.valueOf(leaveTemplateId));
			popProduct = new PopScalNumber(view, getActivity());
			popProduct
					.setOnItemtClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							templateId = String.valueOf(listVipCallUsProblem
									.get((int) id).getSecondId());
							tv_vip_call_us_aboutproblem
									.setText(popProduct.list.get(position));
							popProduct.dismiss();
						}
					});
			popProduct.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.ll_pop_scalnumber:
						popProduct.dismiss();
						break;
					case R.id.iv_pop_scalnumber_close:
						popProduct.dismiss();
						break;
					}
				}
			});
			popProduct.showAsDropDown();
		}
	}

	@Override
	public String getNames() {
		return ed_Vip_call_us_name.getText().toString();
	}

	@Override
	public String getPhones() {
		return ed_Vip_call_us_phone.getText().toString();
	}

	@Override
	public String getlycount() {
		return ed_Vip_call_us_ly.getText().toString();
	}

	@Override
	public String getAboutSevice() {
		Log.e("eeeeeee---->", "" + templateid);
		return templateid;
	}

	@Override
	public String getAboutProblem() {
		return templateId;
	}

	@Override
	public void getVipCallUsService(List<VipCallUsServiceBean.PListBean> list) {
		listVipCallUsService = list;
		// Rebuilds the popup rows from entry names in the same order as listVipCallUsService, then
		// refreshes the adapter.
		popService.list.clear();
		for (int i = 0; i < list.size(); i++) {
			popService.list.add(list.get(i).getName());
		}
		popService.popScalNumberAdapter.notifyDataSetChanged();
	}

	@Override
	public void getVipCallUsProblem(List<VipCallUsProblemBean.ListBean> list) {
		listVipCallUsProblem = list;
		popProduct.list.clear();
		for (int i = 0; i < list.size(); i++) {
			popProduct.list.add(list.get(i).getName());
			popProduct.popScalNumberAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public String getEmAdress() {
		return ed_vip_call_us_emadress.getText().toString();
	}

}
