// Stand-in for the breakpoints download library: one file fetched in byte ranges by DownloadThreads, paused, and resumed from the saved ranges.
package com.androidkun.breakpoints.task;

import com.androidkun.breakpoints.Config;
import com.androidkun.breakpoints.bean.FileBean;
import com.androidkun.breakpoints.bean.ThreadBean;
import com.androidkun.breakpoints.callback.DownloadCallBack;
import com.androidkun.breakpoints.event.DownloadData;
import com.androidkun.breakpoints.event.EventMessage;
import com.androidkun.breakpoints.thread.DownloadThread;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The ranges and what each has written are kept beside the file (".name.breakpoints") until the
 * file is complete, so a paused or interrupted download goes on from there. A range that has
 * started always runs to the end of its current buffer, so a pause asked for before the threads
 * run still lets each write up to one buffer. Failures are posted as EventMessage(7, DownloadData).
 */
public class DownloadTask implements DownloadCallBack {

    /** Called on the download threads. */
    public interface Listener {
        /** Whenever the whole percentage changes. */
        void onProgress(int finished, int length);

        void onPause(int finished, int length);

        void onFinished(int length);
    }

    private final FileBean fileBean;
    private final int threadCount;
    private final Listener listener;
    private final List<DownloadThread> threads = new ArrayList<>();
    private List<ThreadBean> parts;
    private int length;
    private int finished;
    private int percent = -1;
    private int pending;
    private boolean starting;
    private boolean paused;
    private boolean deleted;

    public DownloadTask(FileBean fileBean, int threadCount, Listener listener) {
        this.fileBean = fileBean;
        this.threadCount = threadCount;
        this.listener = listener;
    }

    /** Starts, or resumes, unless it is already running. */
    public synchronized void start() {
        if (isRunning() || deleted) {
            return;
        }
        threads.clear();
        paused = false;
        starting = true;
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                begin();
            }
        }, "breakpoints");
        starter.setDaemon(true); // the range threads it makes take this over
        starter.start();
    }

    public synchronized void pause() {
        paused = true;
        for (DownloadThread thread : threads) {
            thread.setPause(true);
        }
    }

    /** A thread that failed (EventMessage 7) never reports back, so only live threads count. */
    public synchronized boolean isRunning() {
        if (starting) {
            return true;
        }
        for (DownloadThread thread : threads) {
            if (pending > 0 && thread.isAlive()) {
                return true;
            }
        }
        return false;
    }

    /** Stops and removes the file and its saved ranges. */
    public synchronized void delete() {
        deleted = true;
        pause();
        if (!isRunning()) {
            removeFiles();
        }
    }

    private void begin() {
        try {
            List<ThreadBean> ranges = parts != null ? parts : load();
            if (ranges == null) {
                ranges = split(probe());
            }
            synchronized (this) {
                parts = ranges;
                starting = false;
                finished = 0;
                for (ThreadBean part : parts) {
                    finished += part.getFinished();
                    if (part.getStart() + part.getFinished() <= part.getEnd()) {
                        DownloadThread thread = new DownloadThread(fileBean, part, this);
                        thread.setPause(paused);
                        threads.add(thread);
                    }
                }
                pending = threads.size();
                if (pending == 0) {
                    pending = 1;
                    stopped();
                }
                for (DownloadThread thread : new ArrayList<>(threads)) {
                    thread.start();
                }
            }
        } catch (IOException e) {
            synchronized (this) {
                starting = false;
            }
            DownloadData data = new DownloadData();
            data.setUrl(fileBean.getUrl());
            data.setMsg(e.getMessage());
            EventBus.getDefault().post(new EventMessage(7, data));
        }
    }

    /** The file's length, from a one-byte range request. */
    private int probe() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(fileBean.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setRequestProperty("Range", "bytes=0-0");
            int code = connection.getResponseCode();
            String range = connection.getHeaderField("Content-Range");
            if (code == 206 && range != null) {
                return Integer.parseInt(range.substring(range.lastIndexOf('/') + 1).trim());
            }
            if (code == 200) {
                return connection.getContentLength();
            }
            throw new IOException("HTTP " + code);
        } finally {
            connection.disconnect();
        }
    }

    private List<ThreadBean> split(int size) throws IOException {
        new File(Config.downLoadPath).mkdirs();
        RandomAccessFile file = new RandomAccessFile(new File(Config.downLoadPath, fileBean.getFileName()), "rw");
        file.setLength(size);
        file.close();
        length = size;
        int count = Math.max(1, Math.min(threadCount, size));
        List<ThreadBean> ranges = new ArrayList<>();
        for (int i = 0; i < count && size > 0; i++) {
            ranges.add(range(i * (size / count), i == count - 1 ? size - 1 : (i + 1) * (size / count) - 1, 0));
        }
        save(ranges);
        return ranges;
    }

    private ThreadBean range(int start, int end, int done) {
        ThreadBean bean = new ThreadBean();
        bean.setUrl(fileBean.getUrl());
        bean.setStart(start);
        bean.setEnd(end);
        bean.setFinished(done);
        return bean;
    }

    private File state() {
        return new File(Config.downLoadPath, "." + fileBean.getFileName() + ".breakpoints");
    }

    private void save(List<ThreadBean> ranges) {
        try (FileWriter out = new FileWriter(state())) {
            for (ThreadBean part : ranges) {
                out.write(part.getStart() + " " + part.getEnd() + " " + part.getFinished() + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The saved ranges, or null when there are none or the file is gone. */
    private List<ThreadBean> load() throws IOException {
        if (!state().isFile() || !new File(Config.downLoadPath, fileBean.getFileName()).isFile()) {
            return null;
        }
        List<ThreadBean> ranges = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new FileReader(state()))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] v = line.trim().split(" ");
                ranges.add(range(Integer.parseInt(v[0]), Integer.parseInt(v[1]), Integer.parseInt(v[2])));
                length = Integer.parseInt(v[1]) + 1;
            }
        }
        return ranges;
    }

    private void removeFiles() {
        state().delete();
        new File(Config.downLoadPath, fileBean.getFileName()).delete();
    }

    @Override
    public synchronized void progressCallBack(int bytes) {
        finished += bytes;
        int now = length == 0 ? 100 : (int) (finished * 100L / length);
        if (now != percent) {
            percent = now;
            listener.onProgress(finished, length);
        }
    }

    @Override
    public synchronized void pauseCallBack(ThreadBean threadBean) {
        stopped();
    }

    @Override
    public synchronized void threadDownLoadFinished(ThreadBean threadBean) {
        stopped();
    }

    /** Once every thread has stopped, the task is finished or paused. */
    private void stopped() {
        if (--pending > 0) {
            return;
        }
        threads.clear();
        if (deleted) {
            removeFiles();
        } else if (finished >= length) {
            state().delete();
            listener.onFinished(length);
        } else {
            save(parts);
            listener.onPause(finished, length);
        }
    }
}
