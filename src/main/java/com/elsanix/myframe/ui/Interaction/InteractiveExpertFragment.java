/*
 * Shows a paged list of experts with three filters above it: a technical category, an industry
 * category and a two-way sort. On each resume it asks InteractiveExpertP for the category lists of
 * types "5" and "6" and for the expert list. The category replies arrive in getBean and
 * getWorkBean, which store them app-wide and build the two filter popups. The list reply arrives
 * in getExpertBean, which fills the adapter. The current filters live in grade, artId and
 * industryId, and every filter change re-requests the list with all three together and the current
 * pageNo.
 */
package com.elsanix.myframe.ui.Interaction;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.ExpertListdapter;
import com.elsanix.myframe.adapter.PopAboutCountAdapter;
import com.elsanix.myframe.beans.ExpertListBean;
import com.elsanix.myframe.beans.TechnicalClassificationBean2;
import com.elsanix.myframe.beans.TechnicalClassificationBean3;
import com.elsanix.myframe.pop.ProjectComparsionSkillPop2;
import com.elsanix.myframe.pop.ProjectComparsionSkillPop3;
import com.elsanix.myframe.ui.BaseFragment;
import com.elsanix.myframe.ui.resource.ProgramDetailsUI;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家列表
 */
public class InteractiveExpertFragment extends BaseFragment implements AdapterView.OnItemClickListener, InteractiveExpertP.InteractiveExpertFace {

    private InteractiveExpertP interactiveExpertP;
    private ExpertListdapter expertListdapter;

    @ViewInject(R.id.im_videoplanting_filtrate2)
    private ImageView im_videoplanting_filtrate2;
    @ViewInject(R.id.ll_videoplanting_filtrateline)
    private LinearLayout ll_videoplanting_filtrateline;

    private ProjectComparsionSkillPop2 projectComparsionSkillPop2;

    @ViewInject(R.id.tx_videoplanting_filtrate2)
    private TextView tx_videoplanting_filtrate2;

    /**
     * Holds the type "5" categories from getBean; replaced wholesale each time they arrive.
     */
    private List<TechnicalClassificationBean2> banList; //技术分类
    /**
     * Kept as the same list given to the adapter, so the item-click handler can map a position
     * back to an expert's user id.
     */
    private List<ExpertListBean.SpeciaListBean> expertListBeen;


    /**
     * Last page reported by the list's onLoad callback; sent with every list request, filter
     * changes included.
     */
    private int pageNo = 1;
    /**
     * Sort filter: empty at start, then "1" or "2" once a sort option is picked. artId and
     * industryId hold comma-joined category ids from the two filter popups, and are empty when
     * nothing is chosen.
     */
    private String grade = "";
    private String artId = "";
    private String industryId = "";

    @ViewInject(R.id.im_videoplanting_filtrate1)
    private ImageView im_videoplanting_filtrate1;
    @ViewInject(R.id.im_videoplanting_filtrate3)
    private ImageView im_videoplanting_filtrate3;
    private ProjectComparsionSkillPop3 projectComparsionSkillPop3;
    @ViewInject(R.id.tx_videoplanting_filtrate1)
    private TextView tx_videoplanting_filtrate1;
    @ViewInject(R.id.tx_videoplanting_filtrate3)
    private TextView tx_videoplanting_filtrate3;
    private List<TechnicalClassificationBean3> workList;
    private XListView xlv_expert;
    private LinearLayout ll_no_result;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // The inflater is kept because the sort popup inflates its own layout from it later.
        this.inflater = inflater;
        view = inflater.inflate(R.layout.interactive_ask_expert, container, false);
        xlv_expert = (XListView) view.findViewById(R.id.xlv_expert);
        ll_no_result = (LinearLayout) view.findViewById(R.id.ll_no_result);
    }

    @Override
    protected void setControlBasis() {

    }

    @Override
    protected void prepareData() {

        expertListBeen = new ArrayList<ExpertListBean.SpeciaListBean>();
        banList = new ArrayList<TechnicalClassificationBean2>();
        workList = new ArrayList<TechnicalClassificationBean3>();
        interactiveExpertP = new InteractiveExpertP(this, getActivity());
        expertListdapter = new ExpertListdapter();

        xlv_expert.setAdapter(expertListdapter);
        // Only a load of page 1 triggers a request here; for any later page the page number is
        // recorded and nothing is fetched.
        xlv_expert.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onLoad(int page) {
                pageNo = page;
                if (page == 1) {
                    interactiveExpertP.speciaList(pageNo, grade, artId, industryId);
                }
            }
        });
        expertListdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), InteractionExpertInfomationUI.class);
                // Reads from expertListBeen, which getExpertBean swaps in together with the
                // adapter's list, so positions line up with what is shown.
                intent.putExtra("id", expertListBeen.get(position).getUserId());
                startActivity(intent);

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Type "5" replies arrive in getBean and type "6" replies in getWorkBean. Each reply
        // builds a new popup, so the filter popups exist only after these calls have succeeded.
        interactiveExpertP.showArtClassify("5");
        interactiveExpertP.showArtClassify("6");
        // Re-requests the list with the filters and page last used, so returning to the fragment
        // keeps the current selection.
        interactiveExpertP.speciaList(pageNo, grade, artId, industryId);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        getActivity().startActivity(new Intent(getActivity(), ProgramDetailsUI.class));


    }

    //筛选
    @OnClick(R.id.ll_videoplanting_filtrate1)
    public void ll_videoplanting_filtrate1(View view) {
        brandpop(tx_videoplanting_filtrate1);

    }


    //行业分类
    @OnClick(R.id.ll_videoplanting_filtrate2)
    public void ll_videoplanting_filtrate2(View view) {
        brandpop2(tx_videoplanting_filtrate2);
    }

    //排序
    @OnClick(R.id.ll_videoplanting_filtrate3)
    public void ll_videoplanting_filtrate3(View view) {
        // Highlights the sort label and icon while the popup is open; the dismiss listener below
        // puts back the grey text and default icon.
        tx_videoplanting_filtrate3.setTextColor(Color.rgb(1, 164, 243));
        im_videoplanting_filtrate3.setImageResource(R.drawable.down);
        PopAboutCountAdapter<String> adapter = null;
        final PopAboutCountAdapter<String> finalAdapter;
        View popupView3 = inflater.inflate(R.layout.pop_aboutcount, null);
        ListView lsvMore3 = (ListView) popupView3.findViewById(R.id.xlistview_pop_Servicetime_xlistView);
        LinearLayout ll_pop_aboutcount3 = (LinearLayout) popupView3.findViewById(R.id.ll_pop_aboutcount);
        adapter = new PopAboutCountAdapter<String>();
        finalAdapter = adapter;
        lsvMore3.setAdapter(adapter);
        final ArrayList<String> list3 = new ArrayList<String>();
        list3.add("由低到高");
        list3.add("由高到低");
        adapter.setList(list3);
        // The popup covers the whole parent with a translucent background, and being focusable and
        // outside-touchable lets a touch outside its content close it.
        final PopupWindow window3 = new PopupWindow(popupView3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window3.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#60000000")));
        window3.setFocusable(true);
        window3.setOutsideTouchable(true);
        // Below API 24 the popup hangs under the filter bar with a 5-pixel offset. From API 24 on
        // it is placed at x 0 and a y equal to the sum of three dimension resources.
        if (Build.VERSION.SDK_INT < 24) {
            window3.showAsDropDown(ll_videoplanting_filtrateline, 0, 5);
        } else {
            int hight = (int) getResources().getDimension(R.dimen.dm140) +
                    (int) getResources().getDimension(R.dimen.dm080) + (int) getResources
                    ().getDimension(R.dimen.dm145);
            window3.showAtLocation(ll_videoplanting_filtrateline, Gravity.NO_GRAVITY, 0, hight);
        }
        lsvMore3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                finalAdapter.setSeclection(position);
                // Positions are zero-based, so the first option "由低到高" gives grade "1" and the
                // second gives "2".
                grade = position + 1 + "";
                interactiveExpertP.speciaList(pageNo, grade, artId, industryId);
                window3.dismiss();

            }
        });

        // Tapping the popup's container outside the list closes it without changing the sort.
        ll_pop_aboutcount3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window3.dismiss();
            }
        });
        window3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                tx_videoplanting_filtrate3.setTextColor(Color.parseColor("#666666"));
                im_videoplanting_filtrate3.setImageResource(R.drawable.down_default);
            }
        });
    }

    //技术分类
    public void brandpop(final TextView v) {
        // Does nothing until getBean has built the technical category popup, that is, until the
        // type "5" request has succeeded.
        if (projectComparsionSkillPop2 == null) return;
        v.setTextColor(Color.parseColor("#01a4f3"));
        Drawable nav_up = getResources().getDrawable(R.drawable.down);// 选中的图片
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                nav_up.getMinimumHeight());
        v.setCompoundDrawables(null, null, nav_up, null);


        projectComparsionSkillPop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_pop_aboutproduct:
                        // The popup's background area calls setSelecttypeidlist and closes without
                        // touching artId or re-requesting the list.
                        projectComparsionSkillPop2.setSelecttypeidlist();
                        projectComparsionSkillPop2.dismiss();
                        break;
                    case R.id.btn_ensure:
                        String tem2 = "";
                        List<String> selecttypeidlist2 = projectComparsionSkillPop2.getSelecttypeidlist();
                        // Each id is put in front of the string built so far, followed by a comma:
                        // ids a, b, c give "c,b,a,", so the order is reversed and a trailing comma
                        // remains.
                        for (int i = 0; i < selecttypeidlist2.size(); i++) {
                            tem2 = selecttypeidlist2.get(i) + "," + tem2;
                        }
                        // Cutting the last character drops that trailing comma, so "c,b,a,"
                        // becomes "c,b,a". With no ids selected the string stays empty and artId
                        // is cleared.
                        if (tem2.length() != 0) {
                            artId = tem2.substring(0, tem2.length() - 1);
                        } else {
                            artId = "";
                        }


                        interactiveExpertP.speciaList(pageNo, grade, artId, industryId);

                        projectComparsionSkillPop2.dismiss();
                        break;
                }
            }
        });
        projectComparsionSkillPop2.showAsDropDown2(v);
        // Restores the grey label and default icon when the popup closes by any path.
        projectComparsionSkillPop2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v.setTextColor(Color.parseColor("#666666"));
                //改变图片状态
                Drawable nav_up = getResources().getDrawable(R.drawable.down_default);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                        nav_up.getMinimumHeight());
                v.setCompoundDrawables(null, null, nav_up, null);
                projectComparsionSkillPop2.dismiss();
            }
        });
    }

    //行业分类
    public void brandpop2(final TextView v) {
        // Same flow as brandpop, but for the industry popup built in getWorkBean from the type "6"
        // reply, and the joined ids go to industryId.
        if (projectComparsionSkillPop3 == null) return;
        v.setTextColor(Color.parseColor("#01a4f3"));
        Drawable nav_up = getResources().getDrawable(R.drawable.down);// 选中的图片
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                nav_up.getMinimumHeight());
        v.setCompoundDrawables(null, null, nav_up, null);


        projectComparsionSkillPop3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_pop_aboutproduct:
                        projectComparsionSkillPop3.setSelecttypeidlist();
                        projectComparsionSkillPop3.dismiss();
                        break;
                    case R.id.btn_ensure:
                        String tem2 = "";
                        List<String> selecttypeidlist2 = projectComparsionSkillPop3.getSelecttypeidlist();
                        for (int i = 0; i < selecttypeidlist2.size(); i++) {
                            tem2 = selecttypeidlist2.get(i) + "," + tem2;
                        }
                        if (tem2.length() != 0) {
                            industryId = tem2.substring(0, tem2.length() - 1);
                        } else {
                            industryId = "";
                        }

                        interactiveExpertP.speciaList(pageNo, grade, artId, industryId);

                        projectComparsionSkillPop3.dismiss();
                        break;
                }
            }
        });
        projectComparsionSkillPop3.showAsDropDown2(v);
        projectComparsionSkillPop3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v.setTextColor(Color.parseColor("#666666"));
                //改变图片状态
                Drawable nav_up = getResources().getDrawable(R.drawable.down_default);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                        nav_up.getMinimumHeight());
                v.setCompoundDrawables(null, null, nav_up, null);
                projectComparsionSkillPop3.dismiss();
            }
        });
    }


    @Override
    public void getBean(List<TechnicalClassificationBean2> list) {
        // Publishes the list on the application object, then builds a fresh technical category
        // popup anchored on the filter bar. Each call replaces the previous popup object.
        banList = list;
        //技术分类：
        MyApplication.getInstance().setTechnicalClassificationBean(list);
        projectComparsionSkillPop2 = new ProjectComparsionSkillPop2(ll_videoplanting_filtrateline, getActivity(), R.layout.pop_comparsion);
    }

    @Override
    public void getWorkBean(List<TechnicalClassificationBean3> list) {
        // Same as getBean, but for the industry list and its popup.
        workList = list;
        //行业分类：
        MyApplication.getInstance().setTechnicalClassificationBean3(list);
        projectComparsionSkillPop3 = new ProjectComparsionSkillPop3(ll_videoplanting_filtrateline, getActivity(), R.layout.pop_comparsion);
    }

    @Override
    public void getExpertBean(ExpertListBean expertListBean) {
        // The no-result view shows only for an empty page. The list is replaced, not appended, so
        // each reply shows just that page's experts.
        if (expertListBean.getSpeciaList().size() == 0) {
            ll_no_result.setVisibility(View.VISIBLE);
        } else {
            ll_no_result.setVisibility(View.GONE);
        }
        expertListBeen = expertListBean.getSpeciaList();
        expertListdapter.setList(expertListBean.getSpeciaList());
    }
}
