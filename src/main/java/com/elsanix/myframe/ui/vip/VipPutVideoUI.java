/*
 * Screen for uploading a video: the user picks a video category and an industry from dropdowns,
 * types a title and a summary, chooses a cover image through ImgUtils (camera or album) and a
 * video (recorded with the system camera or picked from the media store), then submits everything
 * through the VipPutVideoP presenter. The dropdowns read lists held in MyApplication, which the
 * VipPutVideoFace callbacks getVideoBean and getGuideBeans store there. The choices live in
 * videoCateId, industryId, path1 and filename, and the submit handler checks all of them before
 * calling uploadSubject. onActivityResult hands every result to ImgUtils first and then handles
 * the two video request codes itself.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.camera.CameraCallBack;
import com.lidroid.mutils.camera.ImgUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.GuideBeans;
import com.elsanix.myframe.beans.VideoBean;
import com.elsanix.myframe.pop.PopScalNumber2;
import com.elsanix.myframe.pop.PopScalNumber3;
import com.elsanix.myframe.pop.PopUpdateIco;
import com.elsanix.myframe.ui.BaseUI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

//上传视频
@ContentView(R.layout.vip_putvideo)
public class VipPutVideoUI extends BaseUI implements VipPutVideoP.VipPutVideoFace {
    /**
     * Presenter created in setControlBasis with this screen as its callback target; it is asked
     * for the category lists and performs the upload.
     */
    private VipPutVideoP vipPutVideoP;
    /**
     * Shows the name of the chosen video category.
     */
    @ViewInject(R.id.tv_vipinfoedit_age)
    private TextView tv_vipinfoedit_age;
    /**
     * Shows the name of the chosen industry.
     */
    @ViewInject(R.id.tv_vipinfoedit_age2)
    private TextView tv_vipinfoedit_age2;
    @ViewInject(R.id.et_video_title)
    private EditText et_video_title;
    @ViewInject(R.id.et_video_content)
    private EditText et_video_content;
    @ViewInject(R.id.iv_select_image)
    private ImageView iv_select_image;
    @ViewInject(R.id.iv_select_video)
    private ImageView iv_select_video;
    /**
     * Id of the chosen video category, stored as a string by the first dropdown; while it is null
     * or empty, submit stops at the first check.
     */
    private String videoCateId;
    /**
     * Id of the chosen industry, stored as a string by the second dropdown; submit requires it.
     */
    private String industryId;
    /**
     * Takes or picks the cover image; the resulting path reaches onCameraCallBack in
     * setControlBasis once onActivityResult forwards the result to it.
     */
    private ImgUtils imgUtils;
    /**
     * Popup for the cover image source, rebuilt on each tap of the image view and dismissed by the
     * image callback.
     */
    private PopUpdateIco popUpdateIco2;
    /**
     * Local path of the cover image; submit requires it to be non-empty.
     */
    public String path1;
    private PopUpdateIco popUpdateIco;
    /**
     * Request code for a system camera recording, which onActivityResult tells apart from
     * REQUEST_CODE.
     */
    private static final int REQUEST_CODE_RECORD_VIDEO = 1; //录制视频
    /**
     * Request code for picking an existing video from the media store.
     */
    private final int REQUEST_CODE = 200; //选择视频

    @Override
    protected void back() {
        finish();

    }

    @Override
    protected void setControlBasis() {
        setTitle("上传视频");
        // The presenter has to exist before the two showArtClassify calls, and the lists those
        // calls lead to feed the two dropdowns.
        vipPutVideoP = new VipPutVideoP(this, getActivity());
        vipPutVideoP.showArtClassify("4");
        vipPutVideoP.showArtClassify("2");

        Intent intentUtils = new Intent();
        intentUtils.putExtra("aspectX", 1);
        intentUtils.putExtra("aspectY", 1);
        intentUtils.putExtra("outputX", 300);
        intentUtils.putExtra("outputY", 300);
        imgUtils = new ImgUtils(getActivity());
        // Registered once here; it fires after onActivityResult passes a camera or album result to
        // imgUtils.
        imgUtils.setCameraCallBack(new CameraCallBack() {

            @Override
            public void onCameraCallBack(String path) {

                System.out.println("path--->" + path);
                Log.i("zxzxzx", path);
                path1 = path;

                // The whole file is decoded at full size; a missing or undecodable file gives
                // null, which clears the preview.
                Bitmap bitmap = getLoacalBitmap(path);
                iv_select_image.setImageBitmap(bitmap);

                popUpdateIco2.dismiss();

            }

        });
    }

    //加载本地图片
    public static Bitmap getLoacalBitmap(String url) {
        // Errors are only printed, never thrown, so callers get null when the file cannot be
        // opened or BitmapFactory cannot decode the stream.
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);  //把流转化为Bitmap图片
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void prepareData() {

    }

    @Override
    protected void netWork() {

    }

    /**
     * Only the first missing item is reported, in this order: category, industry, title, summary,
     * video, then cover image. Title and summary are trimmed, so text made only of spaces counts
     * as empty, and the trimmed text is what uploadSubject receives along with the image and video
     * paths.
     */
    @OnClick(R.id.tv_vip_putvideo_submit)
    public void tv_vip_putvideo_submit(View v) {
        if (TextUtils.isEmpty(videoCateId)) {
            makeText("请选择视频分类");
        } else if (TextUtils.isEmpty(industryId)) {
            makeText("请选择行业分类");
        } else if (TextUtils.isEmpty(et_video_title.getText().toString().trim())) {
            makeText("请输入视频标题");
        } else if (TextUtils.isEmpty(et_video_content.getText().toString().trim())) {
            makeText("请输入视频简介");
        } else if (TextUtils.isEmpty(filename)) {
            makeText("请选择视频");
        } else if (TextUtils.isEmpty(path1)) {
            makeText("请选择图片");
        } else {
            vipPutVideoP.uploadSubject(videoCateId, industryId, et_video_title.getText().toString().trim(), et_video_content.getText().toString().trim(), path1, filename);
        }

    }

    /**
     * The dropdown's list2 is cleared and refilled from MyApplication on each click, so it shows
     * whatever category list has been stored by then.
     */
    @OnClick(R.id.ll_select_category)
    public void ll_select_category(View v) {
        final PopScalNumber2 popScalNumber = new PopScalNumber2(v, getActivity());
        popScalNumber.list2.clear();
        List<VideoBean> videoBeen = MyApplication.getInstance().getVideoBeen();
        popScalNumber.list2.addAll(videoBeen);
        popScalNumber.setOnItemtClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap marks the row selected, shows its name, keeps its id as a string in
                // videoCateId and closes the popup.
                popScalNumber.popScalNumberAdapter.setSeclection(position);
                System.out.println("============name" + popScalNumber.popScalNumberAdapter.getItem(id).getName());
                System.out.println("============id" + popScalNumber.popScalNumberAdapter.getItem(id).getId());
                tv_vipinfoedit_age.setText(popScalNumber.popScalNumberAdapter.getItem(id).getName());
                videoCateId = String.valueOf(popScalNumber.popScalNumberAdapter.getItem(id).getId());
                //关闭popwindow
                popScalNumber.dismiss();
            }
        });

        // The background area and the close icon both just dismiss the popup, and any earlier
        // choice stays in place.
        popScalNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_pop_scalnumber:
                        //退出
                        popScalNumber.dismiss();
                        break;
                    case R.id.iv_pop_scalnumber_close:
                        //退出
                        popScalNumber.dismiss();
                        break;

                    default:
                        break;
                }

            }
        });

        //显示在界面空间正下方
        popScalNumber.showAsDropDown();
    }

    /**
     * Same flow as ll_select_category, but it lists the guide beans from MyApplication and writes
     * the chosen name and id to tv_vipinfoedit_age2 and industryId.
     */
    @OnClick(R.id.ll_select_category2)
    public void ll_select_category2(View v) {
        final PopScalNumber3 popScalNumber3 = new PopScalNumber3(v, getActivity());
        popScalNumber3.list2.clear();
        List<GuideBeans> guideBeans = MyApplication.getInstance().getGuideBeans();
        popScalNumber3.list2.addAll(guideBeans);
        popScalNumber3.setOnItemtClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popScalNumber3.popScalNumberAdapter.setSeclection(position);
                System.out.println("============name" + popScalNumber3.popScalNumberAdapter.getItem(id).getName());
                System.out.println("============id" + popScalNumber3.popScalNumberAdapter.getItem(id).getId());
                tv_vipinfoedit_age2.setText(popScalNumber3.popScalNumberAdapter.getItem(id).getName());
                industryId = String.valueOf(popScalNumber3.popScalNumberAdapter.getItem(id).getId());
                //关闭popwindow
                popScalNumber3.dismiss();
            }
        });

        popScalNumber3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_pop_scalnumber:
                        //退出
                        popScalNumber3.dismiss();
                        break;
                    case R.id.iv_pop_scalnumber_close:
                        //退出
                        popScalNumber3.dismiss();
                        break;

                    default:
                        break;
                }

            }
        });

        //显示在界面空间正下方
        popScalNumber3.showAsDropDown();
    }

    @Override
    public void onLoadOver() {

    }

    /**
     * Camera and album choices are both delegated to imgUtils; the path comes back through the
     * callback set in setControlBasis, which also dismisses this popup.
     */
    @OnClick(R.id.iv_select_image)
    public void iv_select_image(View view) {
        popUpdateIco2 = new PopUpdateIco(view, getActivity());
        popUpdateIco2.setText("选择图片");
        //显示在控件下方
        popUpdateIco2.showAsDropDown();
        popUpdateIco2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_pop_updateico_takePhoto://拍照

                        imgUtils.openCamera();
                        break;
                    case R.id.tv_pop_updateico_localoIco://从本地选择
                        imgUtils.openPhotoAlbum();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The first option is relabelled for recording and the second picks from the media store; each
     * starts an activity under its own request code for onActivityResult.
     */
    @OnClick(R.id.iv_select_video)
    public void iv_select_video(View view) {
        popUpdateIco = new PopUpdateIco(view, getActivity());
        popUpdateIco.setText("选择视频");
        popUpdateIco.tv_pop_updateico_takePhoto.setText("拍摄");
        //显示在控件下方
        popUpdateIco.showAsDropDown();
        popUpdateIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_pop_updateico_takePhoto://拍摄
                        Intent intent = new Intent();
                        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The recording is limited to 60 seconds.
                        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);

                        // The file is named by the current time in milliseconds under
                        // application.getPath(). Its path is kept in recordPath before the camera
                        // starts, because the result branch reads the video from that path and not
                        // from the returned intent.
                        File file=new File(application.getPath() + System.currentTimeMillis() + ".mp4");
                        recordPath = file.getPath();
                        Uri uri = Uri.fromFile(file);              // 创建文件的Uri
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent,REQUEST_CODE_RECORD_VIDEO);

                        break;
                    case R.id.tv_pop_updateico_localoIco://从本地选择
                        Intent i = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, REQUEST_CODE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Path of the chosen video, set by either onActivityResult branch; submit requires it to be
     * non-empty.
     */
    private String filename = null;
    /**
     * Output file of the last recording request.
     */
    private String recordPath = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to imgUtils first, so cover image results are handled even though the
        // branches below match only the two video request codes.
        imgUtils.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; the returned content Uri is resolved to a file path through
        // its DATA column.
        if (requestCode == REQUEST_CODE && resultCode == -1 && null != data) {// 跳转手机本地视频
            Uri selectedVideo = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedVideo,
                    filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            }
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // With no row, no DATA column or a null path, the cursor is closed and filename keeps
            // its earlier value.
            if (!cursor.moveToFirst() || columnIndex < 0 || cursor.getString(columnIndex) == null) {
                cursor.close();
                return;
            }
            System.out.println("=======================:" + new File(
                    cursor.getString(columnIndex)).length() / 1024 / 1024);
            // The size is compared in whole megabytes using integer division. For example,
            // 105,000,000 bytes gives 102,539 KB and then 100 MB, so it is accepted; only 101 or
            // more is rejected. The cursor is closed on both paths.
            if (new File(cursor.getString(columnIndex)).length() / 1024 / 1024 > 100) {
                cursor.close();
                makeText("视频不可大于100M");
            } else {

                filename = cursor.getString(columnIndex);

                cursor.close();
                com.lidroid.mutils.utils.Log.e("================本地uri", "" + filename);

                // A frame of the video becomes the preview; getFrameAtTime may return null, which
                // clears the image view and skips the size logging below.
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                retr.setDataSource(filename);
                Bitmap bitmap = retr.getFrameAtTime();
                try {
                    retr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                iv_select_video.setImageBitmap(bitmap);
                if (bitmap != null) {
                    com.lidroid.mutils.utils.Log.i("视频宽度。===================================================================", "" + bitmap.getWidth());
                    com.lidroid.mutils.utils.Log.i("视频高度。===================================================================", "" + bitmap.getHeight());
                }

            }
        } else if (requestCode == REQUEST_CODE_RECORD_VIDEO && resultCode == RESULT_OK
                && null != recordPath) {
            // A recording has no size check; its path is the one stored when the camera was
            // launched.
            filename = recordPath;
            com.lidroid.mutils.utils.Log.e("================录制uri", "" + filename);

            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(filename);
            Bitmap bitmap = retr.getFrameAtTime();
            try {
                retr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            iv_select_video.setImageBitmap(bitmap);

        }
    }

    /**
     * Stores the category list in MyApplication, where ll_select_category reads it on each click.
     */
    @Override
    public void getVideoBean(List<VideoBean> videoBeen) {
        MyApplication.getInstance().setVideoBean(videoBeen);
    }

    /**
     * Stores the industry list in MyApplication, where ll_select_category2 reads it on each click.
     */
    @Override
    public void getGuideBeans(List<GuideBeans> guideBeens) {
        MyApplication.getInstance().setGuideBeans(guideBeens);
    }
}
