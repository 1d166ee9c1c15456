/*
 * Composes a text reply with attached pictures and sends it through CommentP, choosing the request
 * by the intent's "type" extra. setControlBasis reads that type once, titles the screen by it and
 * wires the picture grid. bitmaps and images are parallel lists: the picture source from BaseUI
 * receives both, and the adapter's delete callback shrinks both together. On send, CommentP reads
 * the text, ids and files back through the CommentFace getters at the end of the class.
 */
package com.elsanix.myframe.ui.resource;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.lidroid.mutils.camera.ImgUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.BaseUI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 带图片的评论/回复：type 为空评论产品（productId），"1" 回复产品点评（productId、prCommentId），
 * "2" 回答或追问问题（questionId、parentId、questiontype）
 */
@ContentView(R.layout.ui_comment)
public class CommentUI extends BaseUI implements CommentP.CommentFace {
    @ViewInject(R.id.et_comment)
    private EditText et_comment;
    @ViewInject(R.id.gv_comment_image)
    private GridView gv_comment_image;

    private CommentP commentP;
    private ImgUtils imgUtils;
    private CommentGridAdapter commentGridAdapter;
    /**
     * Kept index-aligned with images: grid position i shows bitmaps[i], and images[i] is the file
     * uploaded for it.
     */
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
        // A missing or unrecognised type falls through to the plain comment title, which matches
        // the last branch of send.
        setTitle("2".equals(type) ? "回答" : "1".equals(type) ? "回复" : "评论");
        commentP = new CommentP(this, getActivity());
        commentGridAdapter = new CommentGridAdapter(bitmaps, getActivity(), new CommentGridAdapter.DeleteRelseFace() {
            @Override
            public void delete(int position) {
                // Both lists lose the same index so each thumbnail stays paired with its file;
                // removing from only one would shift every later pairing.
                bitmaps.remove(position);
                images.remove(position);
                commentGridAdapter.notifyDataSetChanged();
            }
        });
        gv_comment_image.setAdapter(commentGridAdapter);
        // The picture source gets the same two lists and adapter that the delete callback edits,
        // so both sides work on one shared pair.
        imgUtils = pictureSource(bitmaps, images, commentGridAdapter);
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

    @OnClick(R.id.iv_comment_add)
    public void addImage(View view) {
        choosePicture(view, imgUtils);
    }

    @OnClick(R.id.btn_comment_send)
    public void send(View view) {
        if ("2".equals(type)) {
            commentP.questionClosely(getIntent().getStringExtra("questionId"), getIntent().getStringExtra("parentId"), getIntent().getStringExtra("questiontype"));
        } else if ("1".equals(type)) {
            commentP.replyProductComment();
        } else {
            commentP.saveProductComment();
        }
    }

    @Override
    public String getCount() {
        // Trimmed, so a comment of only spaces reaches CommentP as an empty string.
        return et_comment.getText().toString().trim();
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
        // Returns the field itself, so CommentP sees exactly the pictures in the grid at the
        // moment it reads.
        return images;
    }
}
