/*
 * Base activity for the app's screens. onCreate registers the activity on UIManager's stack, runs
 * the pre-layout hook, lets xUtils set the layout and inject fields, wires the title bar back
 * button, then calls setControlBasis, prepareData and netWork in that order. The hardware back key
 * and the title back button both end in back(). Helpers cover a picture-picking grid backed by
 * parallel bitmap and file lists, the title bar's optional widgets and a double-press exit;
 * onResume marks the activity current and binds the tab bar, onDestroy removes it from the stack.
 */
package com.elsanix.myframe.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.mutils.camera.CameraCallBack;
import com.lidroid.mutils.camera.ImgUtils;
import com.lidroid.mutils.utils.UIManager;
import com.lidroid.xutils.ViewUtils;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.pop.PopUpdateIco;
import com.elsanix.myframe.ui.vip.VipPutVideoUI;
import com.elsanix.myframe.views.ActivityController;

import java.io.File;
import java.util.List;

/**
 * 所有界面的基类：onCreate() → 布局注入 → setControlBasis() → prepareData() → netWork()
 */
public abstract class BaseUI extends FragmentActivity {
    protected MyApplication application;
    protected boolean isDestroy;
    private long exitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before any hook runs, so subclasses can use application in every hook.
        application = MyApplication.getApplication();
        UIManager.getInstance().pushActivity(this);
        onCreate();
        // Sets the content view from the subclass's @ContentView and fills its @ViewInject fields,
        // so the findViewById calls below and all later hooks see the layout.
        ViewUtils.inject(this);
        View back = findViewById(R.id.iv_title_back);
        // Layouts without a back button in the title bar are allowed.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        }
        setControlBasis();
        prepareData();
        netWork();
    }

    /**
     * 设置布局之前调用
     */
    protected void onCreate() {
    }

    /**
     * 返回
     */
    protected abstract void back();

    /**
     * 必须复写 定义当前界面的标题
     */
    protected abstract void setControlBasis();

    protected abstract void prepareData();

    protected abstract void netWork();

    public abstract void onLoadOver();

    /**
     * 图片来源：拍照或相册选中的图片加入 bitmaps 和 images，并刷新显示它们的 adapter
     */
    protected ImgUtils pictureSource(final List<Bitmap> bitmaps, final List<File> images, final BaseAdapter adapter) {
        ImgUtils imgUtils = new ImgUtils(getActivity());
        imgUtils.setCameraCallBack(new CameraCallBack() {
            @Override
            public void onCameraCallBack(String path) {
                // Each picture adds one entry to both lists, so index i in bitmaps and in images
                // name the same picture; anything removing a picture must remove the same index
                // from both.
                bitmaps.add(VipPutVideoUI.getLoacalBitmap(path));
                images.add(new File(path));
                adapter.notifyDataSetChanged();
            }
        });
        return imgUtils;
    }

    /**
     * 图片格子：显示 bitmaps，最后一格（未满时）是添加图片，点它弹出拍照/相册
     */
    protected void pictureGrid(GridView grid, final List<Bitmap> bitmaps, List<File> images, BaseAdapter adapter) {
        grid.setAdapter(adapter);
        final ImgUtils imgUtils = pictureSource(bitmaps, images, adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add cell sits right after the last picture, so with three pictures a tap on
                // position 3 opens the picker while taps on pictures are ignored here.
                if (position == bitmaps.size()) {
                    choosePicture(view, imgUtils);
                }
            }
        });
    }

    /**
     * 选择图片：弹出拍照/相册
     */
    protected void choosePicture(View anchor, final ImgUtils imgUtils) {
        PopUpdateIco popUpdateIco = new PopUpdateIco(anchor, getActivity());
        popUpdateIco.setText("选择图片");
        popUpdateIco.showAsDropDown();
        popUpdateIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any click other than the take-photo item opens the album.
                if (v.getId() == R.id.tv_pop_updateico_takePhoto) {
                    imgUtils.openCamera();
                } else {
                    imgUtils.openPhotoAlbum();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key is consumed, so back() alone decides what happens; a subclass must finish
            // itself there.
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the current activity and the tab bar highlight follow the
        // screen coming to the front.
        ActivityController.setCurrentActivity(this);
        TabUI.bindBar(this);
    }

    @Override
    protected void onDestroy() {
        // Set before teardown so callbacks arriving later can see the activity is gone.
        isDestroy = true;
        UIManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public FragmentActivity getActivity() {
        return this;
    }

    public void makeText(String content) {
        Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT).show();
    }

    public void setTitle(String title) {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        // Screens without a title view are skipped.
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    public void backGone() {
        View back = findViewById(R.id.iv_title_back);
        if (back != null) {
            back.setVisibility(View.GONE);
        }
    }

    public void rightVisible(String text) {
        // Unlike setTitle there is no null check: the layout must contain tv_right.
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText(text);
        tv_right.setVisibility(View.VISIBLE);
    }

    public void rightVisible(int drawableRes) {
        ImageView iv_rights = (ImageView) findViewById(R.id.iv_rights);
        iv_rights.setImageResource(drawableRes);
        iv_rights.setVisibility(View.VISIBLE);
    }

    /**
     * 右侧文字与图片按钮叠放：设了点击的文字在上，否则点击落到下面的图片按钮
     */
    public void rightVisible(String text, int drawableRes) {
        rightVisible(text);
        // The drawable is used both as the text view's background and on ib_right, which is also
        // made visible.
        findViewById(R.id.tv_right).setBackgroundResource(drawableRes);
        ImageButton ib_right = (ImageButton) findViewById(R.id.ib_right);
        ib_right.setImageResource(drawableRes);
        ib_right.setVisibility(View.VISIBLE);
    }

    public void rightonclick() {
        // Makes the right-side text take clicks, so they no longer fall to the image button below
        // it.
        findViewById(R.id.tv_right).setClickable(true);
    }

    /**
     * 再按一次退出程序
     */
    public void exit() {
        // exitTime starts at 0, so the first press always shows the hint; a second press within
        // 2000 ms of it pops every activity, and a later one restarts the cycle.
        if (System.currentTimeMillis() - exitTime > 2000) {
            makeText("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            UIManager.getInstance().popAllActivity();
        }
    }
}
