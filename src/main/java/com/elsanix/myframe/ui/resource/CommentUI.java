package com.elsanix.myframe.ui.resource;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;

import com.lidroid.mutils.camera.CameraCallBack;
import com.lidroid.mutils.camera.ImgUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.pop.PopUpdateIco;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.views.MyGridView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 带图片的评论界面。只带productId：评论产品；type "1"（productId、prCommentId）：回复产品评论；
 * type "2"（questionId、parentId、questiontype）：回答或追问问题
 */
@ContentView(R.layout.ui_comment)
public class CommentUI extends BaseUI implements CommentP.CommentFace, CommentGridAdapter.DeleteRelseFace {
    @ViewInject(R.id.et_comment_content)
    private EditText et_comment_content;
    @ViewInject(R.id.gv_comment_image)
    private MyGridView gv_comment_image;

    private CommentP commentP;
    private ImgUtils imgUtils;
    private CommentGridAdapter commentGridAdapter;
    private List<Bitmap> bitmaps = new ArrayList<>();
    private List<File> images = new ArrayList<>();
    private String type;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        type = getIntent().getStringExtra("type");
        setTitle("1".equals(type) || "2".equals(type) ? "回复" : "评论");
        commentP = new CommentP(this, getActivity());
        imgUtils = new ImgUtils(getActivity());
        imgUtils.setCameraCallBack(new CameraCallBack() {
            @Override
            public void onCameraCallBack(String path) {
                try (InputStream in = new FileInputStream(path)) {
                    bitmaps.add(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    makeText("图片读取失败");
                    return;
                }
                images.add(new File(path));
                commentGridAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void prepareData() {
        commentGridAdapter = new CommentGridAdapter(bitmaps, this, this);
        gv_comment_image.setAdapter(commentGridAdapter);
    }

    @Override
    protected void netWork() {
    }

    @Override
    public void onLoadOver() {
    }

    @OnClick(R.id.tv_comment_addimage)
    public void addImage(View view) {
        final PopUpdateIco popUpdateIco = new PopUpdateIco(view, getActivity());
        popUpdateIco.setText("添加图片");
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
        popUpdateIco.showAsDropDown();
    }

    @OnClick(R.id.tv_comment_submit)
    public void submit(View view) {
        if ("1".equals(type)) {
            commentP.replyProductComment();
        } else if ("2".equals(type)) {
            commentP.questionClosely(getIntent().getStringExtra("questionId"),
                    getIntent().getStringExtra("parentId"), getIntent().getStringExtra("questiontype"));
        } else {
            commentP.saveProductComment();
        }
    }

    @Override
    public void delete(int position) {
        images.remove(position);
        bitmaps.remove(position);
        commentGridAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imgUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getCount() {
        return et_comment_content.getText().toString().trim();
    }

    @Override
    public String getProductId() {
        return getIntent().getStringExtra("productId");
    }

    @Override
    public String getPrCommentId() {
        return getIntent().getStringExtra("prCommentId");
    }

    @Override
    public List<File> getImages() {
        return images;
    }
}
