/*
 * Fragment with two tabs: a tools panel linking to two projector calculator screens, and a paged
 * list of downloadable tools. ApplicationToolFragmentP fetches pages of DownBean items into the
 * adapter through getDownBean, and the page field decides whether a reply replaces or extends the
 * list. Acting on a row stores that row's id, points cost, name and size in fields, may confirm
 * the cost in a popup, then calls DownLoadFragmentP.saveDownload. Its reply arrives in
 * getDownWord, which opens MyDownUI with flags that depend on whether the file is already in the
 * download folder. setControlBasis creates both presenters and the folder path before prepareData
 * uses them.
 */
package com.elsanix.myframe.ui.resource.resourceFragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ApplicationToolFragmentAdapter;
import com.elsanix.myframe.beans.DownBean;
import com.elsanix.myframe.beans.DownWordBean;
import com.elsanix.myframe.beans.VipDownBean;
import com.elsanix.myframe.pop.PopDwonHint;
import com.elsanix.myframe.ui.BaseFragment;
import com.elsanix.myframe.ui.resource.ProjectorDistanceCalculateUI;
import com.elsanix.myframe.ui.resource.ProjectorScrnCalculateUI;
import com.elsanix.myframe.ui.vip.MyDownUI;
import com.elsanix.myframe.ui.vip.fragment.DownLoadFragmentP;
import com.elsanix.myframe.utils.DataCleanManager;

import java.io.File;
import java.util.List;

public class ApplicationToolFragment extends BaseFragment implements DownLoadFragmentP.DownLoadFragmentFace,
        RadioGroup.OnCheckedChangeListener, View.OnClickListener, ApplicationToolFragmentP.ApplicationToolFragmentFace {

    private ApplicationToolFragmentP applicationToolFragmentP;
    @ViewInject(R.id.rg_applicationtoolfragment_screen)
    private RadioGroup rg_applicationtoolfragment_screen;
    @ViewInject(R.id.rb_applicationtoolfragment_tool)
    private RadioButton rb_applicationtoolfragment_tool;
    @ViewInject(R.id.rb_applicationtoolfragment_downTool)
    private RadioButton rb_applicationtoolfragment_downTool;
    @ViewInject(R.id.ll_seek_no_result)
    private LinearLayout ll_seek_no_result;
    @ViewInject(R.id.ll_tool)
    private LinearLayout ll_tool;

    @ViewInject(R.id.xl_downTool)
    private XListView xl_downTool;
    /**
     * Created in initdown, which prepareData calls before setAdapter, so it is null until
     * prepareData has run.
     */
    private ApplicationToolFragmentAdapter<DownBean> applicationToolFragmentAdapter;
    /**
     * One-based page number. It is reset to 1 on a tab change and on resume, set by XListView's
     * onLoad otherwise, and read by getDownBean to choose between setList and addList.
     */
    private int page = 1;
    @ViewInject(R.id.ll_touying)
    private LinearLayout ll_touying;//投影距离计算器
    @ViewInject(R.id.ll_pingmu)
    private LinearLayout ll_pingmu;//投影大小计算器

    /**
     * Folder in which a downloaded file is looked up by name; when storage is not mounted,
     * getSDPath gives "" and the path starts directly with "/android/".
     */
    public String downLoadPath;

    /**
     * Takes this fragment as its face, so getDownWord and the other interface methods below are
     * its callbacks.
     */
    DownLoadFragmentP downLoadFragmentP;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.applicationtoolfragment, container, false);
    }

    @Override
    protected void setControlBasis() {
        applicationToolFragmentP = new ApplicationToolFragmentP(this, getActivity());
        downLoadFragmentP = new DownLoadFragmentP(this, getActivity());
        // Built from the external storage root when it is mounted; the folder names after it are
        // fixed text.
        downLoadPath = getSDPath() + "/android/data/com.elsanix.insease/cache/download/";
    }

    @Override
    protected void prepareData() {
        // Fetches the first page here; onResume fetches it as well.
        applicationToolFragmentP.getDownload(page);
        rg_applicationtoolfragment_screen.setOnCheckedChangeListener(this);
        // Must come before setAdapter, since it is what creates the adapter.
        initdown();
        xl_downTool.setAdapter(applicationToolFragmentAdapter);
        xl_downTool.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onLoad(int position) {
                page = position;
                applicationToolFragmentP.getDownload(page);
            }
        });
        ll_touying.setOnClickListener(this);
        ll_pingmu.setOnClickListener(this);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both tabs refetch the first page, and each clears the other tab's background.
        switch (checkedId) {
            case R.id.rb_applicationtoolfragment_tool:
                rb_applicationtoolfragment_tool.setBackgroundResource(R.drawable.tab_left);
                rb_applicationtoolfragment_downTool.setBackgroundColor(Color.TRANSPARENT);
                ll_tool.setVisibility(View.VISIBLE);
                xl_downTool.setVisibility(View.GONE);
                page = 1;
                applicationToolFragmentP.getDownload(page);
                break;
            case R.id.rb_applicationtoolfragment_downTool:
                rb_applicationtoolfragment_downTool.setBackgroundResource(R.drawable.tab_right);
                rb_applicationtoolfragment_tool.setBackgroundColor(Color.TRANSPARENT);
                xl_downTool.setVisibility(View.VISIBLE);
                ll_tool.setVisibility(View.GONE);
                // The empty view shows until the reply arrives, when getDownBean swaps in the list
                // if the adapter has rows.
                ll_seek_no_result.setVisibility(View.VISIBLE);
                page = 1;
                applicationToolFragmentP.getDownload(page);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_touying:
                Intent intent = new Intent(getActivity(), ProjectorDistanceCalculateUI.class);
                startActivity(intent);
                break;
            case R.id.ll_pingmu:
                Intent intent1 = new Intent(getActivity(), ProjectorScrnCalculateUI.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void getDownBean(List<DownBean> downBeen) {
        // Example: a reply while page is 1 replaces all rows; a reply while page is 3 adds its
        // rows after those already shown.
        if (page == 1) {
            applicationToolFragmentAdapter.setList(downBeen);
        } else {
            applicationToolFragmentAdapter.addList(downBeen);
        }

        // Only the downloads tab shows the list or its empty view, based on the adapter's total
        // count.
        if (!rb_applicationtoolfragment_downTool.isChecked()) {
            return;
        }
        if (applicationToolFragmentAdapter.getCount() == 0) {
            ll_seek_no_result.setVisibility(View.VISIBLE);
            xl_downTool.setVisibility(View.GONE);
        } else {
            ll_seek_no_result.setVisibility(View.GONE);
            xl_downTool.setVisibility(View.VISIBLE);
        }

    }


    /**
     * These getters of DownLoadFragmentP's interface return null here; getDownWord is the callback
     * that carries data back.
     */
    @Override
    public String getType() {
        return null;
    }

    @Override
    public String getdstate() {
        return null;
    }

    @Override
    public void getVipDownBean(List<VipDownBean.VideosBean> videos) {

    }

    @Override
    public String getdownloadId() {
        return null;
    }

    @Override
    public String gettype() {
        return null;
    }

    @Override
    public String getid() {
        return null;
    }

    @Override
    public void getDownWord(DownWordBean downWordBean) {
        wordUrl = downWordBean.getDownloadLink();
        getwordUrl();

    }

    String wordUrl;
    String businessId;
    String mb;
    String alert;
    String integral;
    String fileName;

    public void getwordUrl() {
        // A null or empty link shows a toast instead of opening the download screen.
        if ((wordUrl != null) && (!TextUtils.isEmpty(wordUrl))) {
            boolean fileExit = fileIsExists();
            Log.e("fileExit", fileExit + "    " + wordUrl);
            // File absent: flag "2", with the application's downflag set to "1". File present:
            // flag "3", with downflag left alone. Both send type "3" and the same row extras.
            if (!fileExit) {
                Intent intent = new Intent(getActivity(), MyDownUI.class);
                MyApplication.getInstance().setDownflag("1");
                intent.putExtra("downloadLink", wordUrl);
                intent.putExtra("type", "3");
                intent.putExtra("mb", mb);
                intent.putExtra("name", fileName);
                intent.putExtra("businessId", businessId);
                intent.putExtra("integral", integral);
                intent.putExtra("flag", "2");
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), MyDownUI.class);
                intent.putExtra("flag", "3");
                intent.putExtra("type", "3");
                intent.putExtra("mb", mb);
                intent.putExtra("name", fileName);
                intent.putExtra("downloadLink", wordUrl);
                intent.putExtra("businessId", businessId);
                intent.putExtra("integral", integral);
                startActivity(intent);
            }
        } else {
            makeText("此文档路径不存在，无法下载");
        }

    }


    /**
     * 下载
     */
    public void initdown() {
        applicationToolFragmentAdapter = new ApplicationToolFragmentAdapter<DownBean>(new ApplicationToolFragmentAdapter.DownFace() {
            @Override
            public void toDown(final int position) {
                // The tool id is turned into text with + "" so it can be sent as the business id.
                businessId = applicationToolFragmentAdapter.getItem(position).getToolId() + "";
                integral = applicationToolFragmentAdapter.getItem(position).getExpendIntegral();
                fileName = applicationToolFragmentAdapter.getItem(position).getSoftwareName();

                // An empty size is passed on as it is. Non-numeric text makes
                // Double.parseDouble throw NumberFormatException.
                mb = applicationToolFragmentAdapter.getItem(position).getMb();
                if (!TextUtils.isEmpty(applicationToolFragmentAdapter.getItem(position).getMb())) {
                    // Example: a size text "2048" parses to 2048.0, and mb becomes whatever
                    // DataCleanManager.getFormatSize returns for that value.
                    double mb1 = Double.parseDouble(applicationToolFragmentAdapter.getItem(position).getMb());

                    String formatSize = DataCleanManager.getFormatSize(mb1);
                    mb = formatSize;
                    Log.e("sfhjhfd", mb1 + "     " + mb);

                }
                alert = applicationToolFragmentAdapter.getItem(position).getAlert();
                Log.e("zklsfkkj", alert + "积分" + integral + "   ");
                // The popup opens only when alert is "1" and integral is not "0"; every other case
                // saves the download at once. A null integral is not equal to "0", so it also
                // opens the popup.
                if ("1".equals(alert)) {
                    if (!"0".equals(integral)) {

                        // The popup is anchored to the screen-calculator row view.
                        final PopDwonHint popDwonHint = new PopDwonHint(ll_pingmu, getActivity());
                        popDwonHint.tv_pop_dwoncount.setText("下载需要花费" + integral + "个积分哦！");
                        popDwonHint.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_pop_dwonhint_cancel:      //取消
                                        popDwonHint.dismiss();
                                        break;
                                    // Confirm requests the save and then closes the popup; cancel
                                    // only closes it.
                                    case R.id.tv_pop_dwonhint_submit:     //确认下载
                                        downLoadFragmentP.saveDownload(businessId);
                                        popDwonHint.dismiss();
                                        break;
                                }
                            }
                        });
                        popDwonHint.showAsDropDown();


                    } else {

                        downLoadFragmentP.saveDownload(businessId);

                    }

                } else {

                    downLoadFragmentP.saveDownload(businessId);

                }

            }
        });

    }

    /**
     * Returns the external storage root as text when it is mounted, otherwise an empty string,
     * never null.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir == null ? "" : sdDir.toString();

    }


    @Override
    public void onResume() {
        super.onResume();
        // The first page is refetched on every resume.
        page = 1;
        applicationToolFragmentP.getDownload(page);
        Log.e("onResume", "onResume");
    }

    /**
     * Looks for the file named by the most recent row inside downLoadPath; any exception is
     * reported as false, meaning the file is treated as not downloaded.
     */
    public boolean fileIsExists() {
        try {

            File f = new File(downLoadPath + fileName);
            return f.exists();

        } catch (Exception e) {

            return false;

        }
    }
}
