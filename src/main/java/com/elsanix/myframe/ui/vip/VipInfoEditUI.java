/*
 * Profile edit activity that fills its fields from the application's VipBean and lets the user
 * change avatar, age and sex through popups. Tapping the right title button saves through
 * VipInfoEditP. The presenter pulls every value back through the VipInfoEditFace getters, so it
 * converts the label texts, such as the sex label. Avatar changes go through ImgUtils:
 * onActivityResult forwards results to it, and its callback stores the cropped file path in thumb
 * and previews the image.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.camera.CameraCallBack;
import com.lidroid.mutils.camera.ImgUtils;
import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.VipBean;
import com.elsanix.myframe.pop.PopUpdateIco;
import com.elsanix.myframe.pop.PopUpdateSex;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.wheel.OptionsPopupWindow;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 个人信息
 * 
 */
@ContentView(R.layout.vip_infoedit)
public class VipInfoEditUI extends BaseUI implements VipInfoEditP.VipInfoEditFace {
	@ViewInject(R.id.iv_vipinfoedit_headView)
	private ImageView iv_vipinfoedit_headView;
	@ViewInject(R.id.ed_vipinfoedit_nickName)
	private EditText ed_vipinfoedit_nickName;
	@ViewInject(R.id.tv_vipinfoedit_age)
	private TextView tv_vipinfoedit_age;
	@ViewInject(R.id.tv_vipinfoedit_sex)
	private TextView tv_vipinfoedit_sex;
	@ViewInject(R.id.ed_vip_infoedit_sign)
	private EditText ed_vip_infoedit_sign;
	@ViewInject(R.id.ed_vip_infoedit_hobe)
	private EditText ed_vip_infoedit_hobe;
	@ViewInject(R.id.ed_vip_infoedit_work)
	private EditText ed_vip_infoedit_work;
	@ViewInject(R.id.tv_right)
	private TextView tv_right;
	/**
	 * Nickname passed in through the intent extra; prepareData writes it over the bean's nickname.
	 */
	private String nickName;
	private PopUpdateIco popUpdateIco;
	private ImgUtils imgUtils;
	private VipInfoEditP vipInfoEditP;
	/**
	 * Path of a newly cropped avatar file, sent as the head image. It stays empty when no new
	 * avatar was chosen.
	 */
	private String thumb = "";
	/**
	 * Pending choice inside the sex popup, 男 or 女; separate from the presenter's converted sex
	 * value.
	 */
	private String sex = "";
	private VipBean bean;

	@Override
	protected void back() {// 左上角返回键
		finish();
	}

	@Override
	protected void setControlBasis() {// 必须复写 定义当前界面的标题
		setTitle("修改信息");
		rightVisible("保存");
		tv_right.setTextColor(getResources().getColor(R.color.main));
		nickName = getIntent().getStringExtra("nickName");
		// Crop settings for ImgUtils: a 1:1 aspect ratio and a 300 by 300 output.
		Intent intentUtils = new Intent();
		intentUtils.putExtra("aspectX", 1);
		intentUtils.putExtra("aspectY", 1);
		intentUtils.putExtra("outputX", 300);
		intentUtils.putExtra("outputY", 300);
		imgUtils = new ImgUtils(getActivity(), false, intentUtils);
		imgUtils.setCameraCallBack(new CameraCallBack() {
			@Override
			public void onCameraCallBack(String path) {
				thumb = path;
				Log.e("是裁剪图片宽高", thumb);
				System.out.println("path--->" + path);
				android.util.Log.i("zxzxzx", path);
				 // Decodes the saved file for the preview; getLoacalBitmap returns null if the
				 // file is missing.
				 Bitmap bitmap = getLoacalBitmap(thumb); 
			     iv_vipinfoedit_headView.setImageBitmap(bitmap);
				 
				// Closes the avatar popup and sets the window alpha back to 1.
				popUpdateIco.dismiss();
				backgroundAlpha(1f);
			}
		});
		initPopAge();
		vipInfoEditP = new VipInfoEditP(this, getActivity());
	}

	 /**
	  * 加载本地图片
	  * @param url
	  * @return
	  */
	     public static Bitmap getLoacalBitmap(String url) {
	          // Opens the file at the given path and decodes it. Returns null if the file is
	          // missing or BitmapFactory cannot decode it, and closes the stream in finally either
	          // way.
	          Bitmap bitmap =null;
	          FileInputStream fis = null;
			try {
				fis = new FileInputStream(url);
				 bitmap  = BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片        
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				bitmap = null;
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return bitmap;
	 }
	     
	OptionsPopupWindow pwOptions;
	/**
	 * Age labels shown by the picker; the selected index maps directly to the age text.
	 */
	private ArrayList<String> options1Items = new ArrayList<String>();

	/**
	 * 初始化 年龄选择器
	 */
	public void initPopAge() {
		// 选项选择器
		pwOptions = new OptionsPopupWindow(getActivity());
		pwOptions = new OptionsPopupWindow(getActivity());
		// 选项1-119岁
		for (int i = 1; i < 120; i++) {
			options1Items.add("" + i);
		}

		pwOptions.setPicker(options1Items);
		// Starts the wheel on the first entry, age 1.
		pwOptions.setSelectOptions(0, 0, 0);
		// 监听确定选择按钮
		pwOptions
				.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

					@Override
					public void onOptionsSelect(int options1, int option2,
							int options3) {
						// 返回的分别是三个级别的选中位置
						String tx = options1Items.get(options1);
						tv_vipinfoedit_age.setText(tx);

					}
				});
	}

	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the whole window; 1f is fully opaque.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	@Override
	protected void prepareData() {
		bean = application.getVipBean();
		tv_vipinfoedit_age.setText(bean.getAge());
		if (!TextUtils.isEmpty(bean.getHeadImg())) {
			ImageLoader.getInstance().displayImage(bean.getHeadImg(),
					iv_vipinfoedit_headView, MyConfig.optionsRound);
		}
		// Bean sex 1 is shown as 男 and 2 as 女, matching the values VipInfoEditP sends. Any other
		// value leaves the label unchanged.
		if (bean.getSex() == 1) {
			tv_vipinfoedit_sex.setText("男");
		}
		if (bean.getSex() == 2) {
			tv_vipinfoedit_sex.setText("女");
		}
		ed_vipinfoedit_nickName.setText(bean.getNickname());
		// An isAmend value of 2 locks the nickname field; any other value keeps it editable.
		if (bean.getIsAmend() == 2) {
			ed_vipinfoedit_nickName.setEnabled(false);
		} else {
			ed_vipinfoedit_nickName.setEnabled(true);
		}
		ed_vip_infoedit_hobe.setText(bean.getHobby());
		ed_vip_infoedit_sign.setText(bean.getSignature());
		ed_vip_infoedit_work.setText(bean.getProfession());
		// Runs last, so the intent extra nickName replaces the bean's nickname in the field.
		ed_vipinfoedit_nickName.setText(nickName);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding is needed for camera and album results to reach the ImgUtils callback set in
		// setControlBasis.
		imgUtils.onActivityResult(requestCode, resultCode, data);// 头像回调
	}

	@Override
	protected void netWork() {

	}

	@OnClick(R.id.tv_right)
	public void saveInfo(View view) {
		vipInfoEditP.updUser();
	}

	@OnClick(R.id.iv_vipinfoedit_headView)
	public void updateHead(View view) {
		popUpdateIco = new PopUpdateIco(view, getActivity());
		popUpdateIco.showAsDropDown();
		popUpdateIco.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.tv_pop_updateico_takePhoto:
					imgUtils.openCamera();
					break;
				case R.id.tv_pop_updateico_localoIco:
					imgUtils.openPhotoAlbum();
					break;
				}

			}
		});
	}

	@OnClick(R.id.tv_vipinfoedit_age)
	public void tv_vipinfoedit_age(View view) {
		pwOptions.showAtLocation(tv_vipinfoedit_age, Gravity.BOTTOM, 0, 0);
	}

	@OnClick(R.id.tv_vipinfoedit_sex)
	public void tv_vipinfoedit_sex(View view) {
		final PopUpdateSex popUpdateSex = new PopUpdateSex(view, getActivity());
		popUpdateSex.showAsDropDown();
		// Cleared on each opening, so submit needs an explicit tap on a sex row. The initial icons
		// follow the bean's stored sex, not the current label.
		sex = "";
		if (bean.getSex() == 1) {
			popUpdateSex.man.setImageResource(R.drawable.vip_man);
			popUpdateSex.women.setImageResource(R.drawable.vip_womendefault);
		}
		if (bean.getSex() == 2) {
			popUpdateSex.man.setImageResource(R.drawable.vip_mandefault);
			popUpdateSex.women.setImageResource(R.drawable.vip_women);
		}
		popUpdateSex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ll_pop_updateSex_man:
					popUpdateSex.man.setImageResource(R.drawable.vip_man);
					popUpdateSex.women
							.setImageResource(R.drawable.vip_womendefault);
					sex = "男";
					break;
				case R.id.ll_pop_updateSex_women:
					popUpdateSex.man
							.setImageResource(R.drawable.vip_mandefault);
					popUpdateSex.women.setImageResource(R.drawable.vip_women);
					sex = "女";
					break;
				case R.id.tv_pop_updatesex_submit:
					if (TextUtils.isEmpty(sex)) {
						makeText("请选择您要修改的性别");
					} else {
						// Writes 男 or 女 into the label, which getSex returns and VipInfoEditP
						// converts to "1" or "2".
						tv_vipinfoedit_sex.setText(sex);
						popUpdateSex.dismiss();
					}
					break;
				case R.id.iv_pop_updatesex_close:
					popUpdateSex.dismiss();
					break;
				}

			}
		});
	}

	@Override
	public void onLoadOver() {
	}

	@Override
	public String getNickName() {
		return ed_vipinfoedit_nickName.getText().toString();
	}

	@Override
	public String getHeadImg() {
		return thumb;
	}

	@Override
	public String getAge() {
		return tv_vipinfoedit_age.getText().toString();
	}

	@Override
	public String getSex() {
		return tv_vipinfoedit_sex.getText().toString();
	}

	@Override
	public String getSignature() {
		return ed_vip_infoedit_sign.getText().toString();
	}

	@Override
	public String getHobby() {
		return ed_vip_infoedit_hobe.getText().toString();
	}

	@Override
	public String getProfession() {

		return ed_vip_infoedit_work.getText().toString();
	}

}
