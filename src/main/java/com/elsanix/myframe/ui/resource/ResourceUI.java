/*
 * Pages between three fragments (product, program, application tool) in a ViewPager, with a radio
 * group and three indicator views above it. Tab clicks and page swipes keep each other in step
 * through onCheckedChanged and onPageSelected. Both handlers set typs, which the filter row passes
 * to ScreenUI as the "type" extra. The starting page comes from the intent's "type" extra. On each
 * resume, a nonzero HomeUI.types moves the pager to a page and is reset to 0.
 */
package com.elsanix.myframe.ui.resource;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ResourcePagerAdapter;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.HomeUI;
import com.elsanix.myframe.ui.resource.resourceFragment.ApplicationToolFragment;
import com.elsanix.myframe.ui.resource.resourceFragment.ProgramFragment;
import com.elsanix.myframe.ui.resource.resourceFragment.ProjectFragment;
import com.elsanix.myframe.ui.screen.ScreenUI;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.resource)
public class ResourceUI extends BaseUI implements RadioGroup.OnCheckedChangeListener,ViewPager.OnPageChangeListener,View.OnClickListener {
	@ViewInject(R.id.rg_resource_radioGroup)
	private RadioGroup rg_resource_radioGroup;
	@ViewInject(R.id.rb_resource_product)
	private RadioButton rb_resource_product;
	@ViewInject(R.id.rb_resource_program)
	private RadioButton rb_resource_program;
	@ViewInject(R.id.rb_resource_applicationtool)
	private RadioButton rb_resource_applicationtool;
	@ViewInject(R.id.vp_resource_viewPager)
	private ViewPager vp_resource_viewPager;
	@ViewInject(R.id.view_resource_product)
	private View view_resource_product;
	@ViewInject(R.id.view_resource_applicationtool)
	private View view_resource_applicationtool;
	@ViewInject(R.id.view_resource_program)
	private View view_resource_program;
	
	@ViewInject(R.id.ll_resource_screen)
	private LinearLayout ll_resource_screen;
	
	/**
	 * Read in setControlBasis: "1" starts on the product page and "2" on the program page; any
	 * other value leaves the pager on its first page.
	 */
	private String type;
	
	private List<Fragment> fragments;
	
	@Override
	protected void back() {
		exit();
	}

	@Override
	protected void setControlBasis() {
		fragments = new ArrayList<>();
		
		type=getIntent().getStringExtra("type");
	}

	@Override
	protected void prepareData() {
		fragments.add(new ProjectFragment());
		fragments.add(new ProgramFragment());
		fragments.add(new ApplicationToolFragment());
		vp_resource_viewPager.setAdapter(new ResourcePagerAdapter(getSupportFragmentManager(), fragments));
		// The listeners are attached only after this block, so these calls do not reach the
		// handlers on their own. onPageSelected(1) is therefore called directly to sync the radio
		// button and indicators for the program page.
		if("1".equals(type)){
			vp_resource_viewPager.setCurrentItem(0);
			rb_resource_product.setChecked(true);
		}
		if("2".equals(type)){
			vp_resource_viewPager.setCurrentItem(1);
			onPageSelected(1);
		}
		rg_resource_radioGroup.setOnCheckedChangeListener(this);
		vp_resource_viewPager.setOnPageChangeListener(this);
		ll_resource_screen.setOnClickListener(this);
	}

	@Override
	protected void netWork() {
		
	}

	@Override
	public void onLoadOver() {
		
	}
	/**
	 * Filter type sent to ScreenUI: "2" for products, "4" for programs, "7" for application tools,
	 * kept in step with the current page.
	 */
	private String typs="2";//筛选方式显示内容
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_resource_product:
			typs="2";
			vp_resource_viewPager.setCurrentItem(0);
			// White marks the active tab's indicator; #00FFFFFF has zero alpha, so the other
			// indicators are fully transparent.
			view_resource_product.setBackgroundColor(Color.parseColor("#ffffff"));
			view_resource_program.setBackgroundColor(Color.parseColor("#00FFFFFF"));
			view_resource_applicationtool.setBackgroundColor(Color.parseColor("#00FFFFFF"));
			break;
		case R.id.rb_resource_program:
			typs="4";
			vp_resource_viewPager.setCurrentItem(1);
			view_resource_program.setBackgroundColor(Color.parseColor("#ffffff"));
			view_resource_product.setBackgroundColor(Color.parseColor("#00FFFFFF"));
			view_resource_applicationtool.setBackgroundColor(Color.parseColor("#00FFFFFF"));
			break;
		case R.id.rb_resource_applicationtool:
			typs="7";
			vp_resource_viewPager.setCurrentItem(2);
			view_resource_applicationtool.setBackgroundColor(Color.parseColor("#ffffff"));
			view_resource_product.setBackgroundColor(Color.parseColor("#00FFFFFF"));
			view_resource_program.setBackgroundColor(Color.parseColor("#00FFFFFF"));
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			typs="2";
			// check() triggers onCheckedChanged, which asks for the page that is already showing,
			// so the two handlers settle on the same tab.
			rg_resource_radioGroup.check(R.id.rb_resource_product);
			view_resource_product.setBackgroundColor(Color.parseColor("#ffffff"));
			view_resource_program.setBackgroundColor(Color.parseColor("#00FFFFFF"));
			view_resource_applicationtool.setBackgroundColor(Color.parseColor("#00FFFFFF"));
			break;
		case 1:
			typs="4";
			rg_resource_radioGroup.check(R.id.rb_resource_program);
			view_resource_program.setBackgroundColor(Color.parseColor("#ffffff"));
			view_resource_product.setBackgroundColor(Color.parseColor("#00FFFFFF"));
			view_resource_applicationtool.setBackgroundColor(Color.parseColor("#00FFFFFF"));
			break;
		case 2:
			typs="7";
			rg_resource_radioGroup.check(R.id.rb_resource_applicationtool);
			view_resource_applicationtool.setBackgroundColor(Color.parseColor("#ffffff"));
			view_resource_product.setBackgroundColor(Color.parseColor("#00FFFFFF"));
			view_resource_program.setBackgroundColor(Color.parseColor("#00FFFFFF"));
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_resource_screen:
			// Opens the filter screen with the type of the currently shown page.
			Intent it=new Intent(getActivity(),ScreenUI.class);
			it.putExtra("type", typs);
			startActivity(it);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// HomeUI.types is a shared static request: 1, 2 or 3 selects page 0, 1 or 2. Resetting it
		// to 0 makes the jump happen once, and 0 leaves the current page as it is.
		if(HomeUI.types==1){
			vp_resource_viewPager.setCurrentItem(0);
			HomeUI.types=0;
		}else if(HomeUI.types==2){
			vp_resource_viewPager.setCurrentItem(1);
			HomeUI.types=0;
		}else if(HomeUI.types==3){
			vp_resource_viewPager.setCurrentItem(2);
			HomeUI.types=0;
		}
	}
	
}
