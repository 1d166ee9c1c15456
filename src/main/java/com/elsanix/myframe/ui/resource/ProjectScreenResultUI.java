/*
 * Shows the projects that match filter choices passed in the Intent, and loads them page by page
 * through ProjectScreenResuleUIP. prepareData copies the filter extras into fields. The presenter
 * reads them back through this class's ProjectScreenResuleFace getters, and the results come back
 * through getProjectScreenResult into ScreenResultAdapter. The comma-separated remarkname extra
 * becomes a row of header views above the list. Paging is driven by XListView's onLoad, and a
 * String posted on EventBus opens ProjectDetailUI for that product id.
 */
package com.elsanix.myframe.ui.resource;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ScreenResultAdapter;
import com.elsanix.myframe.beans.ProjectScreenResultBean;
import com.elsanix.myframe.ui.BaseUI;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/***
 * 资源/筛选结果 项目
 */
@ContentView(R.layout.screenresult)
public class ProjectScreenResultUI extends BaseUI implements ProjectScreenResuleUIP.ProjectScreenResuleFace, XListView.IXListViewListener {

    @ViewInject(R.id.ll_seek_no_result)
    private LinearLayout ll_seek_no_result;

    @ViewInject(R.id.xl_screenresult)
    private XListView xl_screenresult;
    private View headerView;
    /**
     * Page last requested; getProjectScreenResult compares it with 1 to choose between replacing
     * and appending adapter rows.
     */
    private int page = 1;
    /**
     * Filter values copied from Intent extras in prepareData; several reach the presenter through
     * the getters below, and an absent extra stays null.
     */
    private String selectresult, remarkname, brandresult, propertyValue, categoryChildId, brandId, categroyId, range;
    private ScreenResultAdapter screenResultAdapter;

    private ProjectScreenResuleUIP projectScreenResuleUIP;
    List<ProjectScreenResultBean> projectScreenResultBeanList;
    private LinearLayout header_ll;
    private ArrayList<String> projestresultlist;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("categoryName"))) {
            setTitle(getIntent().getStringExtra("categoryName"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in prepareData, so the bus stops delivering product ids to
        // this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void prepareData() {
        EventBus.getDefault().register(this);
        projestresultlist = new ArrayList<>();
        remarkname = getIntent().getStringExtra("remarkname");
        brandresult = getIntent().getStringExtra("brandresult");
        categoryChildId = getIntent().getStringExtra("categoryChildId");
        brandId = getIntent().getStringExtra("brandId");
        categroyId = getIntent().getStringExtra("categroyId");
        propertyValue = getIntent().getStringExtra("propertyValue");
        selectresult = getIntent().getStringExtra("selectresult");
        range = getIntent().getStringExtra("range");
        // Split on commas, so "Brand A,4K" yields two entries; String.split drops trailing empty
        // pieces, so "a,b," also yields two.
        if (!TextUtils.isEmpty(remarkname)) {
            String[] split = remarkname.split(",");
            for (String s : split) {
                Log.e("结果", s);
                projestresultlist.add(s);
            }
        }
        //网络数据请求presenter初始化
        projectScreenResuleUIP = new ProjectScreenResuleUIP(this, getActivity());
        //调用请求方法
        projectScreenResuleUIP.getProjectsearchConditionlist(page);
        headerView = LayoutInflater.from(ProjectScreenResultUI.this).inflate(R.layout.project_itemselectresult_header, null);
        header_ll = (LinearLayout) headerView.findViewById(R.id.header_ll);
        // One header row is inflated per split value, so an empty or missing remarkname leaves the
        // header container empty.
        for (int i = 0; i < projestresultlist.size(); i++) {
            View headerviewitem = LayoutInflater.from(ProjectScreenResultUI.this).inflate(R.layout.projectselect_result_itemheader, null);
            TextView tv_selectresult = (TextView) headerviewitem.findViewById(R.id.tv_selectresult);
            tv_selectresult.setText(projestresultlist.get(i));
            header_ll.addView(headerviewitem);
        }
        xl_screenresult.addHeaderView(headerView);
        xl_screenresult.setXListViewListener(this);
        screenResultAdapter = new ScreenResultAdapter();
        xl_screenresult.setAdapter(screenResultAdapter);

    }


    /**
     * 收到产品id后跳转详情页面
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBustwo(String productid) {
        //跳转页面
        Intent intent = new Intent(this, ProjectDetailUI.class);
        // Concatenating an empty string turns a null id into the text "null" rather than putting a
        // null extra.
        intent.putExtra("productId", productid + "");
        Log.e("position", productid + " ");
        startActivity(intent);
    }

    @Override
    protected void netWork() {


    }

    /**
     * Returns null, so this screen supplies no price bound; the search name, label and order
     * getters below do the same.
     */
    @Override
    public String getpriceStart() {
        return null;
    }

    @Override
    public String getpriceEnd() {
        return null;
    }

    @Override
    public String getcategroyId() {
        Log.e("获取到得值",categroyId + "");
        return categroyId;
    }

    @Override
    public String getcategroyChildId() {
        return categoryChildId;
    }

    @Override
    public String getbrandId() {
        return brandId;
    }

    @Override
    public String getpropertyValue() {
        return propertyValue;
    }

    @Override
    public String getsearchName() {
        return null;
    }

    @Override
    public String getlabelId() {
        return null;
    }

    @Override
    public String getorderBy() {
        return null;
    }

    @Override
    public String getrange() {
        return range;
    }

    @Override
    public void getProjectScreenResult(List<ProjectScreenResultBean> projectScreenResultBeanList) {
        this.projectScreenResultBeanList = projectScreenResultBeanList;
        // Page 1 replaces the adapter contents and later pages append; for example an empty page 2
        // leaves the page-1 rows in place, so the no-result view stays hidden.
        if (page == 1) {
            screenResultAdapter.setList(projectScreenResultBeanList);
        } else {
            screenResultAdapter.addList(projectScreenResultBeanList);
        }
        // Visibility follows the adapter's total count, not the size of the list just received.
        if (screenResultAdapter.getCount() == 0) {
            ll_seek_no_result.setVisibility(View.VISIBLE);
        } else {
            ll_seek_no_result.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadOver() {

    }

    /**
     * Stores the page before requesting so the response handler can tell which page the data
     * belongs to.
     */
    @Override
    public void onLoad(int page) {
        this.page = page;
        projectScreenResuleUIP.getProjectsearchConditionlist(page);
    }
}
