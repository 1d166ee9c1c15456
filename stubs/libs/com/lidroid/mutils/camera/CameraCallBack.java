// Stand-in for the mutils library: receives the local path of the picture taken or picked.
package com.lidroid.mutils.camera;

public interface CameraCallBack {
    void onCameraCallBack(String path);
}
