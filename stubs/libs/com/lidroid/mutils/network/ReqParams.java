// Stand-in for the mutils library: the form fields and files of one request, in the order added.
package com.lidroid.mutils.network;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ReqParams {
    private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    private final LinkedHashMap<String, List<File>> files = new LinkedHashMap<String, List<File>>();

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    /**
     * A null file is skipped.
     */
    public void addParam(String key, File file) {
        if (file != null) {
            List<File> one = new ArrayList<File>();
            one.add(file);
            files.put(key, one);
        }
    }

    /**
     * All the files under one key; null files are skipped, and a key with none is left out.
     */
    public void addParams(String key, List<File> fileList) {
        List<File> kept = new ArrayList<File>();
        if (fileList != null) {
            for (File file : fileList) {
                if (file != null) {
                    kept.add(file);
                }
            }
        }
        if (!kept.isEmpty()) {
            files.put(key, kept);
        }
    }

    public LinkedHashMap<String, String> getParams() {
        return params;
    }

    public LinkedHashMap<String, List<File>> getFiles() {
        return files;
    }
}
