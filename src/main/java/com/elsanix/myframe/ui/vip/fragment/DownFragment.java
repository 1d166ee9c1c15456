/*
 * Each row's file moves between not downloaded, running, paused and done, driven by the
 * breakpoints library's DownloadTask. Tasks and progress live in static maps keyed by file path,
 * so they survive the fragment. Download threads report through a static listener that posts to
 * the main handler and saves progress to the ToolsBean table when a file stops. It then redraws
 * every fragment in shown. A row with no stored link first fetches one through saveDownload, and
 * getDownWord then starts the download.
 */
package com.elsanix.myframe.ui.vip.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidkun.breakpoints.Config;
import com.androidkun.breakpoints.bean.FileBean;
import com.androidkun.breakpoints.event.DownloadData;
import com.androidkun.breakpoints.event.EventMessage;
import com.androidkun.breakpoints.task.DownloadTask;
import com.bumptech.glide.Glide;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.DownWordBean;
import com.elsanix.myframe.beans.ToolsBean;
import com.elsanix.myframe.beans.VipDownBean;
import com.elsanix.myframe.ui.BaseFragment;
import com.elsanix.myframe.ui.vip.down.DownloadFile;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的下载：视频（type "2"）。Lists the user's downloads of its type (selectDownloadLists) and the one
 * MyDownUI hands over (bundle key "falg": "1" list only, "2" download downloadLink as name, "3"
 * already on disk); each row downloads, pauses, resumes, opens or deletes its file. Files go to the
 * download folder the other screens look in, progress is kept in the ToolsBean table.
 */
public class DownFragment extends BaseFragment implements DownLoadFragmentP.DownLoadFragmentFace,
        DownDeleteFragmentP.DownLoadFragmentFace, XListView.IXListViewListener {

    /** downloadState of a DownloadFile. */
    private static final int NONE = 0, RUNNING = 1, PAUSED = 2, DONE = 3;
    /**
     * Each download is split across three threads; the same count is used when a task is built
     * only to delete files.
     */
    private static final int THREADS = 3;
    /** This run's downloads and their progress by file path; they go on when the screen closes. */
    private static final Map<String, DownloadTask> tasks = new HashMap<>();
    /**
     * One DownloadFile per path, created on the first draw or start and removed by delete; update
     * drops progress for any path without an entry.
     */
    private static final Map<String, DownloadFile> states = new HashMap<>();
    /** The download lists on screen now, which the tasks' progress refreshes. */
    private static final List<DownFragment> shown = new ArrayList<>();

    @ViewInject(R.id.xl_down)
    private XListView xl_down;
    @ViewInject(R.id.ll_seek_no_result)
    private LinearLayout ll_seek_no_result;

    private DownLoadFragmentP downLoadFragmentP;
    private DownDeleteFragmentP downDeleteFragmentP;
    private DownAdapter adapter;
    /**
     * Every file path is this folder plus the row's subject title, so rows with the same title
     * share one file, record and task.
     */
    private String downLoadPath;
    /**
     * The page being shown: show replaces the list on page 1 and appends on any later page.
     */
    private int page = 1;
    /** The item MyDownUI handed over, shown before the server lists it. */
    private VipDownBean.VideosBean handed;
    /**
     * Once true, later prepareData runs on this instance ignore the arguments, so the handed item
     * is not added or started twice.
     */
    private boolean taken;
    /** The row whose link saveDownload is fetching. */
    private VipDownBean.VideosBean starting;
    /**
     * The last id sent for deletion on the server, which DownDeleteFragmentP reads back through
     * getdownloadId.
     */
    private String downloadId;

    /** "2" video, "3" document. */
    protected String type() {
        // Subclasses may override this to list another kind; the value also decides which tab
        // takes the handed item.
        return "2";
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.vip_downfragment, container, false);
    }

    @Override
    protected void setControlBasis() {
        downLoadFragmentP = new DownLoadFragmentP(this, getActivity());
        downDeleteFragmentP = new DownDeleteFragmentP(this, getActivity());
        // The same folder is set on Config before each start and each delete, so the library
        // writes and removes files here.
        downLoadPath = Environment.getExternalStorageDirectory() + "/android/data/com.elsanix.insease/cache/download/";
        adapter = new DownAdapter();
        xl_down.setAdapter(adapter);
        xl_down.setXListViewListener(this);
        // Registered for each view and unregistered in onDestroyView; onEvent depends on this
        // registration.
        EventBus.getDefault().register(this);
        // Added so the static update can redraw this adapter; removed again in onDestroyView.
        shown.add(this);
    }

    @Override
    protected void prepareData() {
        Bundle args = getArguments();
        // MyDownUI gives both tabs the same extras: only the tab of the item's type takes it, once
        // (the view is made again whenever the tab comes back).
        if (!taken && args != null && type().equals(args.getString("type")) && !TextUtils.isEmpty(args.getString("name"))) {
            taken = true;
            // A bare row built from the arguments: title, business id and size only, with no image
            // or downloadId.
            handed = new VipDownBean.VideosBean();
            handed.setSubjectTitle(args.getString("name"));
            handed.setBusinessId(args.getString("businessId"));
            handed.setMb(args.getString("mb"));
            // falg "2" together with a link starts the download at once; any other falg only shows
            // the row.
            if ("2".equals(args.getString("falg")) && !TextUtils.isEmpty(args.getString("downloadLink"))) {
                download(handed, args.getString("downloadLink"));
                // delDownload(int) sends addDownload: the download is reported to the server.
                downLoadFragmentP.delDownload(page);
            }
        }
        // Back to page 1 so show replaces the list; show(null) puts the handed item, or the empty
        // notice, up before the server answers.
        page = 1;
        show(null);
        downLoadFragmentP.selectDownloadList(page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops EventBus delivering to a fragment without views, and leaving shown
        // stops progress redraws of this adapter.
        EventBus.getDefault().unregister(this);
        shown.remove(this);
    }

    @Override
    public void onLoad(int page) {
        // Stored first, so show appends when the page number is above 1.
        this.page = page;
        downLoadFragmentP.selectDownloadList(page);
    }

    @Override
    public void getVipDownBean(List<VipDownBean.VideosBean> videos) {
        show(videos);
    }

    /** The server's rows (page 1 replaces, later pages append), the handed item first while the server lacks it. */
    private void show(List<VipDownBean.VideosBean> videos) {
        // Later pages are appended as they come; the handed row is merged only on page 1 or when
        // no list came.
        if (videos != null && page > 1) {
            adapter.addList(videos);
        } else {
            List<VipDownBean.VideosBean> rows = videos == null ? new ArrayList<VipDownBean.VideosBean>() : videos;
            boolean listed = false;
            for (VipDownBean.VideosBean row : rows) {
                // Matched by title alone, the same key the file path uses; e.g. handed "A" with
                // server rows "A","B" shows just "A","B", while server rows "B","C" become
                // "A","B","C".
                listed |= handed != null && handed.getSubjectTitle().equals(row.getSubjectTitle());
            }
            if (handed != null && !listed) {
                rows.add(0, handed);
            }
            adapter.setList(rows);
        }
        // The empty notice follows the adapter's count after every refresh.
        ll_seek_no_result.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private String path(VipDownBean.VideosBean row) {
        return downLoadPath + row.getSubjectTitle();
    }

    /** The row's progress: this run's, else what the ToolsBean table and the disk hold. */
    private DownloadFile state(VipDownBean.VideosBean row) {
        DownloadFile state = states.get(path(row));
        if (state == null) {
            state = new DownloadFile();
            ToolsBean record = record(row.getSubjectTitle());
            File file = new File(path(row));
            // A record and a file mean a started download: DONE if downState is "1", else PAUSED
            // at the stored progress. A file with no record counts as done, with its length as
            // both sizes. With no file, the new DownloadFile stays as it was made.
            if (record != null && file.exists()) {
                state.totalSize = record.getLength();
                state.downloadSize = record.getProgress();
                state.downloadState = "1".equals(record.getDownState()) ? DONE : PAUSED;
            } else if (record == null && file.exists()) {
                state.totalSize = state.downloadSize = (int) file.length();
                state.downloadState = DONE;
            }
            // Cached for the rest of the process, so later draws read memory instead of the table
            // and the disk.
            states.put(path(row), state);
        }
        return state;
    }

    private static ToolsBean record(String name) {
        try {
            // Records are keyed by the file name, which is the subject title; a database error is
            // treated as no record.
            return MyApplication.dbUtils.findById(ToolsBean.class, name);
        } catch (DbException e) {
            return null;
        }
    }

    private static void save(ToolsBean record) {
        try {
            // saveOrUpdate inserts or replaces the record by its key; errors are only printed and
            // the download goes on.
            MyApplication.dbUtils.saveOrUpdate(record);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** Starts, or resumes, the row's file from link. */
    private void download(final VipDownBean.VideosBean row, String link) {
        final String path = path(row);
        final String name = row.getSubjectTitle();
        // An existing record is reused so its stored progress survives; its link, business id and
        // size are refreshed from the row.
        ToolsBean record = record(name);
        if (record == null) {
            record = new ToolsBean(link, downLoadPath, name, THREADS);
        }
        record.setDownloadLink(link);
        record.setBusinessId(row.getBusinessId());
        record.setMb(row.getMb());
        // "0" marks the file unfinished; update writes "1" when the task finishes.
        record.setDownState("0");
        save(record);
        // An existing task for the path is started again instead of a second task being made for
        // the same file.
        DownloadTask task = tasks.get(path);
        if (task == null) {
            FileBean fileBean = new FileBean();
            fileBean.setFileName(name);
            fileBean.setUrl(link);
            task = new DownloadTask(fileBean, THREADS, listener(path, name));
            tasks.put(path, task);
        }
        // Set to RUNNING before the task reports anything, so the row shows its pause action at
        // once.
        state(row).downloadState = RUNNING;
        // Config.downLoadPath is a static library setting, so it is set right before each start.
        Config.downLoadPath = downLoadPath;
        task.start();
        adapter.notifyDataSetChanged();
    }

    /** The task's listener; made in a static context so the task does not hold this screen. */
    private static DownloadTask.Listener listener(final String path, final String name) {
        return new DownloadTask.Listener() {
            @Override
            public void onProgress(int finished, int length) {
                update(path, name, RUNNING, finished, length);
            }

            @Override
            public void onPause(int finished, int length) {
                update(path, name, PAUSED, finished, length);
            }

            @Override
            public void onFinished(int length) {
                // Finishing reports the length as both values, so the row reads 100%.
                update(path, name, DONE, length, length);
            }
        };
    }

    /** From the download threads: the progress is shown, and kept when the file stops. */
    private static void update(final String path, final String name, final int state, final int finished, final int length) {
        // Posted to the main handler because the views, the shared maps and the adapters are
        // touched only on the main thread.
        MUtils.getMUtils().getHandler().post(new Runnable() {
            @Override
            public void run() {
                DownloadFile file = states.get(path);
                if (file == null) {
                    return; // deleted meanwhile
                }
                file.downloadState = state;
                file.downloadSize = finished;
                file.totalSize = length;
                ToolsBean record = record(name);
                // RUNNING ticks change only memory; the table is written on pause and on finish,
                // so a later run reads the last paused or finished point.
                if (state != RUNNING && record != null) {
                    record.setProgress(finished);
                    record.setLength(length);
                    record.setDownState(state == DONE ? "1" : "0");
                    save(record);
                }
                // Every list in shown is redrawn, not only the one that started the task.
                for (DownFragment fragment : shown) {
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /** A download thread failed (the library's event type 7). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Each running row whose record link equals the failed URL is set to PAUSED, so its action
        // offers resume; the toast shows for every type-7 event.
        if (message.getType() == 7) {
            for (Map.Entry<String, DownloadFile> entry : states.entrySet()) {
                // The record key is the file name, taken back out of the map's path key.
                ToolsBean record = record(new File(entry.getKey()).getName());
                if (record != null && record.getDownloadLink().equals(((DownloadData) message.getObject()).getUrl())
                        && entry.getValue().downloadState == RUNNING) {
                    entry.getValue().downloadState = PAUSED;
                }
            }
            makeText("下载失败，请重试");
            adapter.notifyDataSetChanged();
        }
    }

    private void open(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mime == null ? "*/*" : mime);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            makeText("没有可以打开此文件的应用");
        }
    }

    private void delete(VipDownBean.VideosBean row) {
        // Takes the path's task out of the map; if there is none, a task with no listener is built
        // for the same name only so its delete can run.
        DownloadTask task = tasks.remove(path(row));
        if (task == null) {
            FileBean fileBean = new FileBean();
            fileBean.setFileName(row.getSubjectTitle());
            task = new DownloadTask(fileBean, THREADS, null);
        }
        Config.downLoadPath = downLoadPath;
        task.delete();
        // With the entry gone, any progress still posted for this path is dropped by update.
        states.remove(path(row));
        try {
            MyApplication.dbUtils.deleteById(ToolsBean.class, row.getSubjectTitle());
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Only rows the server listed carry a downloadId; for the handed row, only the local copy
        // and record are removed.
        if (!TextUtils.isEmpty(row.getDownloadId())) {
            downloadId = row.getDownloadId();
            downDeleteFragmentP.delDownload(downloadId);
        }
        // Clearing handed keeps show from putting the deleted item back on the next page-1 reload.
        if (row == handed) {
            handed = null;
        }
        adapter.getList().remove(row);
        adapter.notifyDataSetChanged();
        ll_seek_no_result.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getType() {
        return type();
    }

    /** All of them, finished or not. */
    @Override
    public String getdstate() {
        return null;
    }

    @Override
    public String gettype() {
        return type();
    }

    @Override
    public String getid() {
        // The business id of the handed item, or null when nothing was handed over.
        return handed == null ? null : handed.getBusinessId();
    }

    @Override
    public String getdownloadId() {
        return downloadId;
    }

    /** The link of a listed file that is not on this phone yet. */
    @Override
    public void getDownWord(DownWordBean downWordBean) {
        // starting is cleared whether or not a link came, so a failed fetch needs a new tap; if
        // several rows are tapped before a reply, the last one tapped gets the link.
        if (starting != null && !TextUtils.isEmpty(downWordBean.getDownloadLink())) {
            download(starting, downWordBean.getDownloadLink());
        }
        starting = null;
    }

    private class DownAdapter extends BaseListAdapter<VipDownBean.VideosBean> {

        @Override
        protected BaseViewHolder<VipDownBean.VideosBean> loadView(Context context, VipDownBean.VideosBean bean, int position) {
            return new ViewHolder(context, getViewId(bean, position));
        }

        @Override
        protected int getViewId(VipDownBean.VideosBean bean, int position) {
            return R.layout.vip_down_item;
        }

        /**
         * Exposes the backing list so delete can remove one row in place.
         */
        List<VipDownBean.VideosBean> getList() {
            return list;
        }

        private class ViewHolder extends BaseViewHolder<VipDownBean.VideosBean> {
            @ViewInject(R.id.iv_down_item_img)
            private ImageView iv_down_item_img;
            @ViewInject(R.id.tv_down_item_name)
            private TextView tv_down_item_name;
            @ViewInject(R.id.pb_down_item)
            private ProgressBar pb_down_item;
            @ViewInject(R.id.tv_down_item_state)
            private TextView tv_down_item_state;
            @ViewInject(R.id.tv_down_item_action)
            private TextView tv_down_item_action;
            @ViewInject(R.id.tv_down_item_delete)
            private TextView tv_down_item_delete;

            ViewHolder(Context context, int layoutID) {
                super(context, layoutID);
            }

            @Override
            protected void prepareData() {
                final VipDownBean.VideosBean row = bean;
                // The first draw of a row creates and caches its state.
                final DownloadFile state = state(row);
                Glide.with(context).load(row.getSubjectImg()).placeholder(R.drawable.program).error(R.drawable.program)
                        .into(iv_down_item_img);
                tv_down_item_name.setText(row.getSubjectTitle());
                // Multiplied as a long so large sizes do not overflow; e.g. 3,500,000 of 7,000,000
                // bytes gives 50, and a zero total shows 0%.
                int percent = state.totalSize == 0 ? 0 : (int) (state.downloadSize * 100L / state.totalSize);
                // DONE always shows a full bar, whatever the stored sizes say.
                pb_down_item.setProgress(state.downloadState == DONE ? 100 : percent);
                String size = TextUtils.isEmpty(row.getMb()) ? "" : row.getMb() + "  ";
                String[] labels = {"未下载", "下载中 " + percent + "%", "已暂停 " + percent + "%", "已完成"};
                String[] actions = {"下载", "暂停", "继续", "打开"};
                // downloadState indexes both arrays, so it must stay within NONE..DONE (0 to 3).
                tv_down_item_state.setText(size + labels[state.downloadState]);
                tv_down_item_action.setText(actions[state.downloadState]);
                tv_down_item_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadTask task = tasks.get(path(row));
                        ToolsBean record = record(row.getSubjectTitle());
                        // The action is chosen in this order: DONE opens the file; RUNNING with a
                        // live task pauses it; a stored link starts or resumes; otherwise a link
                        // is fetched from the server first.
                        if (state.downloadState == DONE) {
                            open(new File(path(row)));
                        } else if (state.downloadState == RUNNING && task != null) {
                            task.pause();
                        } else if (record != null && !TextUtils.isEmpty(record.getDownloadLink())) {
                            download(row, record.getDownloadLink());
                        } else {
                            starting = row;
                            // The row is remembered so getDownWord knows which item the returned
                            // link belongs to.
                            downLoadFragmentP.saveDownload(row.getBusinessId());
                        }
                    }
                });
                tv_down_item_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete(row);
                    }
                });
            }
        }
    }
}
