// Stand-in for the mutils library's camera/album picker: there is no camera or gallery here, so it writes a small PNG into the app's cache and hands back its path.
package com.lidroid.mutils.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtils {
    private static final int DEFAULT_SIZE = 480;
    private final Activity activity;
    private final Intent cropExtras;
    private CameraCallBack cameraCallBack;

    public ImgUtils(Activity activity) {
        this(activity, false, null);
    }

    /**
     * cropExtras may carry outputX/outputY: the picture then has that size. The flag changes
     * nothing in this stand-in.
     */
    public ImgUtils(Activity activity, boolean flag, Intent cropExtras) {
        this.activity = activity;
        this.cropExtras = cropExtras;
    }

    public void setCameraCallBack(CameraCallBack cameraCallBack) {
        this.cameraCallBack = cameraCallBack;
    }

    public void openCamera() {
        deliver("camera", Color.rgb(0x4c, 0x8b, 0xd6));
    }

    public void openPhotoAlbum() {
        deliver("album", Color.rgb(0x5a, 0xb0, 0x6e));
    }

    /**
     * No picker activity is started, so no result of ours comes back here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Writes a picture of one colour and passes its path on, after the current event, as a
     * returning picker would.
     */
    private void deliver(String source, int color) {
        int width = cropExtras == null ? DEFAULT_SIZE : cropExtras.getIntExtra("outputX", DEFAULT_SIZE);
        int height = cropExtras == null ? DEFAULT_SIZE : cropExtras.getIntExtra("outputY", DEFAULT_SIZE);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        final File file = new File(activity.getCacheDir(), source + "_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            Log.e("ImgUtils", "cannot write " + file + ": " + e);
            return;
        }
        MUtils.getMUtils().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (cameraCallBack != null && !activity.isFinishing()) {
                    cameraCallBack.onCameraCallBack(file.getAbsolutePath());
                }
            }
        });
    }
}
