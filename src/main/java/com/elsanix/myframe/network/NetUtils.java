/*
 * Sends POST requests on one shared pool of three worker threads and reports each outcome through
 * a HttpBack. send hands the work to post, which encodes the parameters as a URL-encoded form or,
 * when the file map has any entry, as a multipart body built by multipart. readAll turns file and
 * response streams into byte arrays. Every callback is then posted to the MUtils handler, so none
 * runs on the worker thread.
 */
package com.elsanix.myframe.network;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.network.HttpEnum;
import com.lidroid.mutils.network.ReqParams;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：POST 表单（有文件时 multipart），回复在主线程交给 HttpBack
 */
public class NetUtils {
    /**
     * The same constant goes into both the Content-Type header and every part delimiter, so the
     * two always match.
     */
    private static final String BOUNDARY = "----MyFrameBoundary7d4a6d158c9";
    private static NetUtils netUtils;
    /**
     * At most three requests run at once, and further send calls queue until a thread is free.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * Creates the instance on the first call and returns that same one afterwards, so all callers
     * share one executor.
     */
    public static NetUtils getNetUtils() {
        if (netUtils == null) {
            netUtils = new NetUtils();
        }
        return netUtils;
    }

    public void send(final String url, final ReqParams params, final HttpBack<String> back) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = post(url, params);
                    MUtils.getMUtils().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The raw body reaches onSuccess and onString before any status check,
                            // so a reply whose status differs from SUCCESS gets onSuccess,
                            // onString and then onFailure.
                            back.onSuccess(body);
                            back.onString(body);
                            JSONObject json;
                            // If fastjson cannot parse the body as an object it throws here; json
                            // then becomes null and no STATUS failure is sent.
                            try {
                                json = JSONObject.parseObject(body);
                            } catch (RuntimeException e) {
                                json = null;
                            }
                            // A missing status field reads as 0 through getIntValue. For example,
                            // a body of {"status":0} checked against a SUCCESS other than 0 calls
                            // onFailure with "0" and a null message when message is absent.
                            if (json != null && json.getIntValue("status") != com.elsanix.myframe.utils.NetUtils.SUCCESS) {
                                back.onFailure(HttpEnum.STATUS, json.getString("status"), json.getString("message"));
                            }
                        }
                    });
                } catch (final Exception e) {
                    // Any exception from post lands here, including a non-200 reply, a timeout or
                    // an unreadable file, and the url is logged with it.
                    Log.e("NetUtils", url + " " + e);
                    MUtils.getMUtils().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the failure path dismisses the dialog before calling back; the
                            // success path leaves it alone.
                            Utils.getUtils().dismissDialog();
                            back.onFailure(HttpEnum.NETWORK, "-1", "网络连接失败，请稍后再试");
                        }
                    });
                }
            }
        });
    }

    private String post(String url, ReqParams params) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        byte[] data;
        // Multipart is chosen whenever the file map has any key, even one mapped to an empty list,
        // and that case sends only text parts.
        if (params.getFiles().isEmpty()) {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : params.getParams().entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // Keys and values are URL-encoded in UTF-8 and a null value becomes empty. For
                // example, a="x y" and b=null give a=x+y&b=, joined in the map's iteration order.
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            data = form.toString().getBytes("UTF-8");
        } else {
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            data = multipart(params);
        }
        try {
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();
            // Any code other than 200, even another 2xx, throws, so send reports it as a network
            // failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            return new String(readAll(conn.getInputStream()), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Builds the whole body in memory, text fields first and then each file as its own part under
     * its field's key, so memory use grows with the total file size.
     */
    private byte[] multipart(ReqParams params) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Map.Entry<String, String> entry : params.getParams().entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"\r\n\r\n").getBytes("UTF-8"));
            out.write((entry.getValue() == null ? "" : entry.getValue()).getBytes("UTF-8"));
            out.write("\r\n".getBytes("UTF-8"));
        }
        for (Map.Entry<String, List<File>> entry : params.getFiles().entrySet()) {
            for (File file : entry.getValue()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                        .getBytes("UTF-8"));
                out.write(readAll(new FileInputStream(file)));
                out.write("\r\n".getBytes("UTF-8"));
            }
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        return bytes.toByteArray();
    }

    /**
     * Copies the stream in chunks of up to 8192 bytes until read returns -1, then closes it and
     * returns every byte read.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toByteArray();
    }
}
