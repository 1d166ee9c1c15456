/*
 * Gathers text and pictures and submits them either as a complaint or as feedback; setControlBasis
 * decides which, once, from whether the intent carries a "type" extra. The complaint path also
 * sends the ids the intent brought, which the presenter reads through getComplainId, getTypes and
 * getBusinessId. Both paths read the trimmed text and the current image list. bitmaps and images
 * are parallel lists shared with the grid adapter.
 */
package com.elsanix.myframe.ui.vip;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.VipProgblemTickGridAdapter;
import com.elsanix.myframe.ui.BaseUI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 问题盯单：文字加至多三张图片。带 type 打开时是投诉（userId 被投诉人，complainType，businessId），
 * 否则是意见反馈
 */
@ContentView(R.layout.vip_problemtick)
public class VipProblemTickUI extends BaseUI implements VipProblemTickP.VipProblemTickFace {
    @ViewInject(R.id.et_problemtick_content)
    private EditText et_problemtick_content;
    @ViewInject(R.id.gv_problemtick_image)
    private GridView gv_problemtick_image;

    private VipProblemTickP vipProblemTickP;
    private VipProgblemTickGridAdapter gridAdapter;
    private List<Bitmap> bitmaps = new ArrayList<>();
    private List<File> images = new ArrayList<>();
    private boolean complaint;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        // Only whether the extra exists counts: any value of type makes this a complaint, and the
        // title and the submit path follow from it.
        complaint = getIntent().getStringExtra("type") != null;
        setTitle(complaint ? "投诉维权" : "问题盯单");
        vipProblemTickP = new VipProblemTickP(this, getActivity());
        gridAdapter = new VipProgblemTickGridAdapter(bitmaps, getActivity(), new VipProgblemTickGridAdapter.DeleteRelseFace() {
            @Override
            public void delete(int position) {
                // The same index is removed from both lists, so thumbnails and upload files stay
                // paired.
                bitmaps.remove(position);
                images.remove(position);
                gridAdapter.notifyDataSetChanged();
            }
        });
        // pictureGrid works on the same two lists that this delete callback edits.
        pictureGrid(gv_problemtick_image, bitmaps, images, gridAdapter);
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

    @OnClick(R.id.btn_problemtick_submit)
    public void submit(View view) {
        if (complaint) {
            vipProblemTickP.userComplaint();
        } else {
            vipProblemTickP.saveFeedback();
        }
    }

    @Override
    public String getComplainId() {
        // The extra named userId is what the presenter receives as the id of the person complained
        // about.
        return getIntent().getStringExtra("userId");
    }

    @Override
    public String getContent() {
        // Trimmed, so content of only spaces arrives as an empty string.
        return et_problemtick_content.getText().toString().trim();
    }

    @Override
    public List<File> getComplainImg() {
        // Returns the field itself, so the pictures in the grid at submit time are the ones sent.
        return images;
    }

    @Override
    public String getTypes() {
        return getIntent().getStringExtra("complainType");
    }

    @Override
    public String getBusinessId() {
        return getIntent().getStringExtra("businessId");
    }
}
