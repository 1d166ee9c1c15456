/*
 * Downloads one byte range of a file over HTTP into its place in a local file, resuming from the
 * part already finished. run requests bytes from start plus finished up to end, seeks the file to
 * the same offset, and copies the body in 1024-byte chunks, reporting each chunk to the callback
 * and adding it to the ThreadBean's finished count. Another thread can call setPause, which is
 * checked after each chunk. Failures post an EventMessage with code 7 carrying the file URL and
 * error message.
 */
package com.androidkun.breakpoints.thread;

import com.androidkun.breakpoints.Config;
import com.androidkun.breakpoints.bean.FileBean;
import com.androidkun.breakpoints.bean.ThreadBean;
import com.androidkun.breakpoints.callback.DownloadCallBack;
import com.androidkun.breakpoints.event.DownloadData;
import com.androidkun.breakpoints.event.EventMessage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * description：线程
 */

public class DownloadThread extends Thread {
    private FileBean fileBean;
    private ThreadBean threadBean;
    /**
     * Volatile so a pause set from another thread is seen by the copy loop.
     */
    private volatile Boolean isPause = false;
    private DownloadCallBack callback;

    public DownloadThread(FileBean fileBean, ThreadBean threadBean, DownloadCallBack callBack) {
        this.fileBean = fileBean;
        this.threadBean = threadBean;
        this.callback = callBack;
    }

    public void setPause(Boolean pause) {
        isPause = pause;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        RandomAccessFile accessFile = null;
        InputStream isStream = null;

        try {
            URL url = new URL(threadBean.getUrl());
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);//设置连接超时时间
            connection.setRequestMethod("GET");//设置请求方式为GET
            // Resume offset, for example start 1000 and finished 300 gives bytes=1300-end and a
            // seek to 1300.
            int range = threadBean.getStart() + threadBean.getFinished();
            connection.setRequestProperty("Range", "bytes=" + range + "-" + threadBean.getEnd());//设置获取实体数据的范围，必须设置
            File file = new File(Config.downLoadPath, fileBean.getFileName());
            // Mode rwd writes each content update synchronously to storage, so bytes counted as
            // finished are already on disk.
            accessFile = new RandomAccessFile(file, "rwd");//内容可读可写(支持断点)
            // Must equal the requested offset so each received byte lands at its own position in
            // the file.
            accessFile.seek(range);//从哪个地方开始
            // Only a 206 partial response is written; any other status ends the thread through the
            // catch below, with its error event.
            if (connection.getResponseCode() == 206) {
                isStream = connection.getInputStream();
                byte[] buffer = new byte[1024];
                int length = 0;
                while ((length = isStream.read(buffer)) != -1) {
                    accessFile.write(buffer, 0, length);
                    callback.progressCallBack(length);//回调进度
                    // Finished grows only after the chunk is written, so a paused ThreadBean
                    // records exactly what is stored for the next resume.
                    threadBean.setFinished(length + threadBean.getFinished());
                    //如果暂停
                    if (isPause) {
                        callback.pauseCallBack(threadBean);//回调暂停
                        return;
                    }
                }
                // Reached only when the stream ends without a pause.
                callback.threadDownLoadFinished(threadBean);//回调完成
            } else {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            DownloadData data = new DownloadData();
            data.setUrl(fileBean.getUrl());
            data.setMsg(e.getMessage());
            EventMessage message = new EventMessage(7, data);
            EventBus.getDefault().post(message);
        } finally {
            try {
                if (isStream != null) {
                    isStream.close();
                }
                if (accessFile != null) {
                    accessFile.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Close failures are reported with the same error event.
                DownloadData data = new DownloadData();
                data.setUrl(fileBean.getUrl());
                data.setMsg(e.getMessage());
                EventMessage message = new EventMessage(7, data);
                EventBus.getDefault().post(message);
            }
        }
    }
}
