/*
 * Collects a company's application details and qualification photos and submits them through
 * UpgradeEnterpriseP. The presenter reads each field back through the getters, each value trimmed,
 * together with the list of picked image files. When the server accepts, the presenter calls
 * applysSccess, which shows a notice popup. bitmaps and images are parallel lists shared with the
 * grid adapter and BaseUI's pictureGrid.
 */
package com.elsanix.myframe.ui.vip;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.VipProgblemTickGridAdapter2;
import com.elsanix.myframe.pop.PopComitSucceed;
import com.elsanix.myframe.ui.BaseUI;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业申请：企业信息加营业执照等资质照片（至多十张）
 */
@ContentView(R.layout.upgrade_enterprise_ui)
public class UpgradeEnterpriseUI extends BaseUI implements UpgradeEnterpriseP.UpgradeEnterpriseFace {
    @ViewInject(R.id.ed_enterprise_name)
    private EditText ed_enterprise_name;
    @ViewInject(R.id.ed_enterprise_legal)
    private EditText ed_enterprise_legal;
    @ViewInject(R.id.ed_enterprise_code)
    private EditText ed_enterprise_code;
    @ViewInject(R.id.ed_enterprise_scope)
    private EditText ed_enterprise_scope;
    @ViewInject(R.id.ed_enterprise_capital)
    private EditText ed_enterprise_capital;
    @ViewInject(R.id.ed_enterprise_endtime)
    private EditText ed_enterprise_endtime;
    @ViewInject(R.id.gv_enterprise_image)
    private GridView gv_enterprise_image;

    private UpgradeEnterpriseP upgradeEnterpriseP;
    private VipProgblemTickGridAdapter2 gridAdapter;
    /**
     * The same index in both lists is the same picture: the thumbnail shown and the file uploaded.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private List<File> images = new ArrayList<>();

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("申请为企业");
        upgradeEnterpriseP = new UpgradeEnterpriseP(this, getActivity());
        gridAdapter = new VipProgblemTickGridAdapter2(bitmaps, getActivity(), new VipProgblemTickGridAdapter2.DeleteRelseFace() {
            @Override
            public void delete(int position) {
                // Both lists drop the same position, so they stay aligned, and only then is the
                // grid redrawn.
                bitmaps.remove(position);
                images.remove(position);
                gridAdapter.notifyDataSetChanged();
            }
        });
        // pictureGrid receives the same lists and adapter that the delete callback edits, so both
        // work on one shared pair.
        pictureGrid(gv_enterprise_image, bitmaps, images, gridAdapter);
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

    @OnClick(R.id.tv_enterprise_submit)
    public void submit(View view) {
        // No checks happen here; the presenter reads every field itself, through the getters, at
        // the moment of the click.
        upgradeEnterpriseP.saveApplyCompany();
    }

    @Override
    public String getbusinessScope() {
        // Every text getter trims its value, so a field holding only spaces is reported as empty.
        return ed_enterprise_scope.getText().toString().trim();
    }

    @Override
    public String getcode() {
        return ed_enterprise_code.getText().toString().trim();
    }

    @Override
    public String getregisteredCapital() {
        return ed_enterprise_capital.getText().toString().trim();
    }

    @Override
    public String getcompanyName() {
        return ed_enterprise_name.getText().toString().trim();
    }

    @Override
    public String getlegalPerson() {
        return ed_enterprise_legal.getText().toString().trim();
    }

    @Override
    public String getendTime() {
        return ed_enterprise_endtime.getText().toString().trim();
    }

    @Override
    public List<File> getaptitudeImg() {
        // Returns the field itself, so the presenter uploads the pictures that are in the grid at
        // submit time.
        return images;
    }

    /** As UpgradeSpecialistUI: the screen closes when the notice goes. */
    @Override
    public void applysSccess() {
        // The popup is anchored to the picture grid view and carries the review notice text.
        PopComitSucceed popComitSucceed = new PopComitSucceed(gv_enterprise_image, getActivity());
        popComitSucceed.setText("请等待工作人员审核通过");
        popComitSucceed.showAsDropDown();
        popComitSucceed.setOnDismissListeners(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }
}
