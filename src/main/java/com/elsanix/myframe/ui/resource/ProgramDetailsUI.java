/*
 * Lists the plan schemes of one category in a paged list and lets the user narrow them by search
 * text and by property filters. Requests go through ProgramDetailsP. The presenter reads the
 * category, search text, selected filter ids and label id back through the ProgramDetailsFace
 * getters, and it returns results through getBeans, getProjectTypeBean and getplanPropertyBeen.
 * The page field is shared state: a new search or a confirmed filter resets it to 1 so getBeans
 * replaces the list, while load-more sets a higher page so results are appended. Tapping a row
 * opens that scheme in WebUI.
 */
package com.elsanix.myframe.ui.resource;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ProgramDetailsAdapter;
import com.elsanix.myframe.beans.PlanPropertyBean;
import com.elsanix.myframe.beans.ProgramDetailsBean;
import com.elsanix.myframe.beans.ProjectTypeBean;
import com.elsanix.myframe.pop.ProjectComparsionPopThree;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.web.WebUI;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@ContentView(R.layout.program_details)
public class ProgramDetailsUI extends BaseUI implements AdapterView.OnItemClickListener, ProgramDetailsP.ProgramDetailsFace, XListView.IXListViewListener {

    @ViewInject(R.id.rl_slide)
    private RelativeLayout rl_slide;
    @ViewInject(R.id.ed_program_details_searchEditText)
    private EditText ed_program_details_searchEditText;

    @ViewInject(R.id.view_viewlins)
    private View view_viewlins;

    @ViewInject(R.id.xl_program_details)
    private XListView xl_program_details;

    @ViewInject(R.id.ll_program_details_screen)
    private LinearLayout ll_program_details_screen;

    @ViewInject(R.id.ll_seek_no_result)
    private LinearLayout ll_seek_no_result;
    @ViewInject(R.id.view)
    private View view;


    /**
     * Read from the launching Intent's "categoryId" extra and handed to the presenter by
     * getplanCategoryId.
     */
    private String categoryId;
    /**
     * The filter popup most recently shown; brandpop replaces it on each tab tap, and
     * getSelectBrandId reads its selection state.
     */
    ProjectComparsionPopThree projectComparsionPopThree;
    private String property;
    private ProgramDetailsAdapter<ProgramDetailsBean> programDetailsAdapter;
    private ProgramDetailsP programDetailsP;
    /**
     * Page used for the next scheme request; 1 means getBeans replaces the adapter contents, and
     * any higher value means it appends.
     */
    private int page = 1;
    /**
     * Selected filter value ids gathered across all property tabs, kept free of duplicates and
     * joined into selectPanScreenVid.
     */
    private ArrayList<String> cbidlist;
    List<String> cblist;
    /**
     * Comma-joined filter ids sent with each scheme request; it stays null until a filter is first
     * confirmed.
     */
    private String selectPanScreenVid;
    private List<PlanPropertyBean> planPropertyBeen;
    private List<PlanPropertyBean.ProperyListBean> properyList;
    /**
     * Never reassigned in this class, so labelId() returns an empty string here.
     */
    private String labelId = "";

    @Override
    protected void back() {
        getActivity().finish();
    }

    @Override
    protected void setControlBasis() {
        view.setVisibility(View.GONE);
        String title = getIntent().getStringExtra("title");
        categoryId = getIntent().getStringExtra("categoryId");
        setTitle(title);
        cblist = new ArrayList<>();
        cbidlist = new ArrayList<>();
        // prepareData calls this presenter, so it must be created here first.
        programDetailsP = new ProgramDetailsP(this, getActivity());
    }

    @Override
    protected void prepareData() {

        // The adapter is attached before any request is made, so getBeans always has a list to
        // fill.
        programDetailsAdapter = new ProgramDetailsAdapter<ProgramDetailsBean>();
        xl_program_details.setAdapter(programDetailsAdapter);
        // Scheme list, product categories and filter properties are requested together; each
        // reports back through its own face callback.
        programDetailsP.getSchemeDetail(page);
        programDetailsP.getProductCategory();
        programDetailsP.getPlanProperty();
        xl_program_details.setOnItemClickListener(this);
        xl_program_details.setXListViewListener(this);
        ed_program_details_searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any editor action restarts from page 1, so the new results replace the list
                // instead of being appended; returning true consumes the action.
                page = 1;
                programDetailsP.getSchemeDetail(page);
                return true;
            }
        });
    }

    @Override
    protected void netWork() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), WebUI.class);
        // The click id is used as the adapter index for every field read in this method.
        String title = programDetailsAdapter.getItem((int) id).getSchemeName();
        // Built as host + scheme detail path + "?c=" + the application's c value + "&schemeId=" +
        // planId; for example, planId 42 ends the URL with "&schemeId=42".
        String url = getResources().getString(R.string.service_host_address).concat(
                getResources().getString(R.string.getSchemeDetail)).concat("?c=" + application.getC()).concat("&schemeId=" + programDetailsAdapter.getItem((int) id).getPlanId());
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", "share");
        intent.putExtra("bannerId", programDetailsAdapter.getItem((int) id).getPlanId());
        intent.putExtra("imageText", programDetailsAdapter.getItem((int) id).getImageText());
        intent.putExtra("from", "programDetailsUI");
        startActivity(intent);
    }

    @Override
    public String getplanCategoryId() {
        return categoryId;
    }

    @Override
    public String getSearchName() {
        return ed_program_details_searchEditText.getText().toString();
    }

    @Override
    public String getPlanScreenVid() {
        return selectPanScreenVid;
    }

    @Override
    public String labelId() {
        return labelId;
    }

    @Override
    public void onLoadOver() {

    }

    @Override
    public void getBeans(List<ProgramDetailsBean> list) {

        // The empty-result panel appears only when the first page is empty; an empty later page
        // leaves the current list visible.
        if (list.size() == 0 && page == 1) {
            ll_seek_no_result.setVisibility(View.VISIBLE);
        } else {
            ll_seek_no_result.setVisibility(View.GONE);
        }
        if (page == 1) {
            programDetailsAdapter.setList(list);
        } else {
            programDetailsAdapter.addList(list);
        }

    }

    @Override
    public void getProjectTypeBean(List<ProjectTypeBean> projectTypeBeenlist) {
        // Stored on the MyApplication singleton; nothing in this class reads it back.
        MyApplication.getInstance().setProjecttypeflaglist(projectTypeBeenlist);
    }

    @Override
    public void getplanPropertyBeen(List<PlanPropertyBean> planPropertyBeen) {
        this.planPropertyBeen = planPropertyBeen;

        // Adds one tab per property to header_ll, in list order; existing children are not
        // cleared, so a second call would add a second set of tabs.
        LinearLayout header_ll = (LinearLayout) findViewById(R.id.header_ll);
        for (int i = 0; i < planPropertyBeen.size(); i++) {
            View headerviewitem = LayoutInflater.from(this).inflate(R.layout.homecomparision_result_itemheader, null);
            final TextView tv_sort = (TextView) headerviewitem.findViewById(R.id.tv_sort);
            property = planPropertyBeen.get(i).getProperty();
            tv_sort.setText(property);
            header_ll.addView(headerviewitem);
            // Copies the loop index so that each tab's click opens the popup for its own property.
            final int finalI = i;
            tv_sort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    brandpop(tv_sort, finalI);
                }
            });
        }
    }

    /**
     * Opens the filter popup for property j below tab v. It highlights the tab, fills the popup
     * grid with that property's options, and applies the selection through getSelectBrandId on
     * confirm. Dismissal restores the tab's grey color and default arrow.
     */
    public void brandpop(final TextView v, final int j) {
        v.setTextColor(Color.parseColor("#01a4f3"));
        Drawable nav_up = getResources().getDrawable(R.drawable.down);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                nav_up.getMinimumHeight());
        v.setCompoundDrawables(null, null, nav_up, null);
        properyList = planPropertyBeen.get(j).getProperyList();
        projectComparsionPopThree = new ProjectComparsionPopThree(ll_program_details_screen, getActivity(), R.layout.pop_comparsion, properyList);
        properyList = planPropertyBeen.get(j).getProperyList();
        projectComparsionPopThree.comparsionBrandPopTwoAdapter2.setList(properyList);

        // With more than 8 options the grid gets the fixed height dm400; with 8 or fewer it keeps
        // the layout's own height.
        if (projectComparsionPopThree.comparsionBrandPopTwoAdapter2.getCount() > 8) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dm400)
            );
            projectComparsionPopThree.comparsion_gridview.setLayoutParams(lp);
        }

        projectComparsionPopThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    // Tapping the popup background closes it without applying anything; btn_ensure
                    // closes it and then applies the selection.
                    case R.id.ll_pop_aboutproduct:
                        projectComparsionPopThree.dismiss();
                        break;
                    case R.id.btn_ensure:
                        projectComparsionPopThree.dismiss();
                        getSelectBrandId(j);
                        break;
                }
            }
        });

        projectComparsionPopThree.showAsDropDown(v);

        projectComparsionPopThree.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v.setTextColor(Color.parseColor("#666666"));
                Drawable nav_up = getResources().getDrawable(R.drawable.down_default);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                        nav_up.getMinimumHeight());
                v.setCompoundDrawables(null, null, nav_up, null);
                projectComparsionPopThree.dismiss();
            }
        });

    }

    /**
     * Rebuilds the combined filter from the popup state for property x, then reloads page 1.
     * Example: cbidlist is ["3","7"], the popup holds ["7","9"], and option vid 3 of this property
     * is unchecked; merging gives ["3","7","9"], list1 becomes ["3"], cbidlist becomes ["7","9"],
     * and selectPanScreenVid becomes "7,9".
     */
    public void getSelectBrandId(int x) {
        List<PlanPropertyBean.ProperyListBean> properyList = planPropertyBeen.get(x).getProperyList();
        //清空ischeck的值
        for (int j = 0; j < properyList.size(); j++) {
            properyList.get(j).setIscheck(false);
        }
        // selecttypeidlist3 holds option positions rather than ids, so each entry must be a valid
        // index into properyList.
        for (int j = 0; j < projectComparsionPopThree.selecttypeidlist3.size(); j++) {
            properyList.get(projectComparsionPopThree.selecttypeidlist3.get(j)).setIscheck(true);
        }
        cbidlist.addAll(projectComparsionPopThree.cbidlist);
        // Removing duplicates first leaves each id only once, so the removal loop below drops it
        // completely.
        removeDuplicate(cbidlist);

        List<String> list1 = new ArrayList<>();
        for (int j = 0; j < properyList.size(); j++) {
            if (!properyList.get(j).ischeck()) {
                for (int i = 0; i < cbidlist.size(); i++) {
                    // The vid is converted with String.valueOf so it can be compared against the
                    // string ids.
                    if (String.valueOf(properyList.get(j).getPlanScreenVid()).equals(cbidlist.get(i))) {
                        list1.add(cbidlist.get(i));
                    }
                }
            }
        }

        for (int j = 0; j < list1.size(); j++) {
            for (int i = 0; i < cbidlist.size(); i++) {
                if (cbidlist.get(i).equals(list1.get(j))) {
                    cbidlist.remove(i);
                }
            }
        }

        selectPanScreenVid = getPlanScreenVid(cbidlist);
        page = 1;
        programDetailsP.getSchemeDetail(page);
    }


    /**
     * Removes repeats in place and keeps each string at its first position; for example,
     * ["3","5","3"] becomes ["3","5"]. The same list object is returned.
     */
    public static List<String> removeDuplicate(List<String> list) {
        Set<String> set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * Joins the ids with commas and no trailing comma; ["7","9"] gives "7,9", and an empty list
     * gives "".
     */
    public String getPlanScreenVid(List<String> PlanScreenVidlist) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < PlanScreenVidlist.size(); i++) {
            sb.append(PlanScreenVidlist.get(i));
            if (PlanScreenVidlist.size() - 1 != i) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * XListView load callback; i becomes the page to fetch, and any value above 1 makes getBeans
     * append.
     */
    @Override
    public void onLoad(int i) {
        page = i;
        programDetailsP.getSchemeDetail(page);
    }
}
