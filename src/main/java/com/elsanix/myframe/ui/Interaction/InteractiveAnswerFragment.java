/*
 * Shows a paged list of questions that can be narrowed by four filters: solve status, question
 * type, skill ids and industry ids. The fragment keeps the filter values and the current page in
 * fields. Each filter choice, each confirm and each resume sets pageNo back to 1 and asks
 * InteractiveAnswerP for the list again. The presenter answers through the InteractiveAnswerFace
 * callbacks at the bottom: getQuestionBean replaces or extends the list depending on pageNo,
 * getSkillBean and getBusineseBean build the skill and industry popups, and getCanWatchBean
 * decides whether a tapped question opens directly, opens after a prompt, or shows a message.
 */
package com.elsanix.myframe.ui.Interaction;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.elsanix.myframe.adapter.InteractiveAskQuestiondapter;
import com.elsanix.myframe.adapter.PopAboutCountAdapter;
import com.elsanix.myframe.beans.BusineseBean;
import com.elsanix.myframe.beans.CanWatchQuestionBean;
import com.elsanix.myframe.beans.QuestionBean;
import com.elsanix.myframe.beans.SkillBean;
import com.elsanix.myframe.pop.PopOtherQuestion;
import com.elsanix.myframe.pop.ProjectComparsionBusinesePop;
import com.elsanix.myframe.pop.ProjectComparsionSkillPop;
import com.elsanix.myframe.ui.BaseFragment;
import com.elsanix.myframe.ui.resource.ProgramDetailsUI;

import java.util.ArrayList;
import java.util.List;

public class InteractiveAnswerFragment extends BaseFragment implements AdapterView.OnItemClickListener, InteractiveAnswerP.InteractiveAnswerFace {

    @ViewInject(R.id.tx_videoplanting_filtrate1)
    private TextView tx_videoplanting_filtrate1;
    @ViewInject(R.id.im_videoplanting_filtrate1)
    private ImageView im_videoplanting_filtrate1;
    private TextView tx_videoplanting_filtrate3;
    private TextView tx_videoplanting_filtrate4;
    @ViewInject(R.id.tx_videoplanting_filtrate2)
    private TextView tx_videoplanting_filtrate2;
    @ViewInject(R.id.im_videoplanting_filtrate2)
    private ImageView im_videoplanting_filtrate2;
    @ViewInject(R.id.ll_videoplanting_filtrateline)
    private LinearLayout ll_videoplanting_filtrateline;
    private LinearLayout ll_question_no_result;
    private XListView xlv_question;
    private Button btn_ask_question;
    private InteractiveAskQuestiondapter interactiveAskQuestiondapter;
    private List<QuestionBean.QuestionListBean> list;
    /**
     * Page asked for by the latest request. getQuestionBean reads it to choose between replacing
     * the list and appending to it, so it is set before every showQuestionList call.
     */
    private int pageNo = 1;
    private InteractiveAnswerP interactiveAnswerP;
    /**
     * solveType and type stay null until their popups are used, so loads made before that pass
     * null to the presenter; the third row of each popup sets them to an empty string.
     */
    private String solveType; //问题状态
    private String type; //问题类别
    /**
     * artId and industryId start empty and later hold the comma-joined ids built when brandpop or
     * brandpop2 is confirmed.
     */
    private String artId ="";  //技能id
    private String industryId ="";  //行业id
    /**
     * Both popups stay null until the presenter delivers the skill or industry classes, and
     * brandpop and brandpop2 return early while they are null.
     */
    private ProjectComparsionSkillPop projectComparsionSkillPop;  //技能项目
    private ProjectComparsionBusinesePop projectComparsionBusinesePop;  //行业项目


    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // The inflater is kept because click inflates the popup layouts with it later.
        this.inflater = inflater;
        view = inflater.inflate(R.layout.interactive_ask_answer, container, false);
        // Views without ViewInject are looked up here; prepareData uses xlv_question and
        // btn_ask_question, so it has to run after this method.
        ll_question_no_result = (LinearLayout) view.findViewById(R.id.ll_question_no_result);
        xlv_question = (XListView) view.findViewById(R.id.xlv_question);
        btn_ask_question = (Button) view.findViewById(R.id.btn_ask_question);
        tx_videoplanting_filtrate3 = (TextView) view.findViewById(R.id.tx_videoplanting_filtrate3);
        tx_videoplanting_filtrate4 = (TextView) view.findViewById(R.id.tx_videoplanting_filtrate4);
    }

    @Override
    protected void setControlBasis() {
        // Empty until getQuestionBean replaces it with the first page of results.
        list = new ArrayList<>();
    }

    @Override
    protected void prepareData() {
        // The industry and skill classes are requested up front; the replies arrive in
        // getBusineseBean and getSkillBean, which build the two multi-select popups.
        interactiveAnswerP = new InteractiveAnswerP(this, getActivity());
        interactiveAnswerP.showIndustryClassify();
        interactiveAnswerP.showArtClassify();
        interactiveAskQuestiondapter = new InteractiveAskQuestiondapter();
        xlv_question.setAdapter(interactiveAskQuestiondapter);
        btn_ask_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AskQuestionUI.class));
            }
        });
        xlv_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One is subtracted so that row 1 maps to list element 0. The shifted index is
                // passed to the presenter, and getCanWatchBean later indexes list with the
                // position it receives.
                interactiveAnswerP.checkQuestionIntegral(list.get(position - 1).getQuestionId(), position - 1);
            }
        });

        xlv_question.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onLoad(int page) {
                // The page the list view asks for is stored so getQuestionBean appends every page
                // after the first instead of replacing the list.
                pageNo = page;
                if (page == 1) {
                    interactiveAnswerP.showQuestionList(solveType, type, pageNo, industryId, artId);
                } else {
                    interactiveAnswerP.showQuestionList(solveType, type, pageNo, industryId, artId);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This relies on prepareData having created interactiveAnswerP. It reloads page 1 with the
        // filters in force, so the reply replaces the list.
        pageNo = 1;
        interactiveAnswerP.showQuestionList(solveType, type, pageNo, industryId, artId);

    }

    /**
     * Opens ProgramDetailsUI for any row, without looking at the position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        getActivity().startActivity(new Intent(getActivity(), ProgramDetailsUI.class));
    }

    @OnClick({R.id.ll_videoplanting_filtrate1, R.id.ll_videoplanting_filtrate2, R.id.ll_videoplanting_filtrate3, R.id.ll_videoplanting_filtrate4})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_videoplanting_filtrate1:
                // Highlights the header text and swaps in the down arrow while the popup is open;
                // the dismiss listener below restores both.
                tx_videoplanting_filtrate1.setTextColor(Color.parseColor("#01a4f3"));
                im_videoplanting_filtrate1.setImageResource(R.drawable.down);
                View popupView = inflater.inflate(R.layout.pop_aboutcount, null);
                ListView lsvMore = (ListView) popupView
                        .findViewById(R.id.xlistview_pop_Servicetime_xlistView);
                LinearLayout ll_pop_aboutcount = (LinearLayout) popupView
                        .findViewById(R.id.ll_pop_aboutcount);
                final PopAboutCountAdapter<String> popAboutCountAdapter = new PopAboutCountAdapter<>();
                lsvMore.setAdapter(popAboutCountAdapter);
                // Row order fixes the mapping in the item listener: row 0 sets solveType "2", row
                // 1 sets "1", row 2 sets "".
                ArrayList<String> list = new ArrayList<>();
                list.add("已解决");
                list.add("未解决");
                list.add("全部");
                popAboutCountAdapter.setList(list);

                // A width and height of -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup
                // fills the screen and its translucent background dims what lies under it.
                final PopupWindow window = new PopupWindow(popupView,
                        -1, -1);
                window.setBackgroundDrawable(new ColorDrawable(Color
                        .parseColor("#60000000")));
                // Focusable together with outside-touchable lets a touch outside or the back key
                // close the popup, and that fires the dismiss listener.
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                // Below API 24 the popup drops down 5 px under the filter line. From API 24 on it
                // is placed at an absolute y equal to dm140 + dm080 + dm145 in pixels, each
                // dimension truncated to int before the sum.
                if (android.os.Build.VERSION.SDK_INT < 24) {
                    window.showAsDropDown(ll_videoplanting_filtrateline, 0, 5);
                } else {
                    window.showAtLocation(ll_videoplanting_filtrateline,
                            Gravity.NO_GRAVITY,
                            0,
                            (int) getResources().getDimension(R.dimen.dm140)
                                    + (int) getResources().getDimension(R.dimen.dm080)
                                    + (int) getResources().getDimension(R.dimen.dm145));
                }
                lsvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Every branch resets pageNo to 1 before loading, so the reply replaces
                        // the list instead of being appended to the old filter's results.
                        if (0 == position) {
                            solveType = "2";
                            pageNo = 1;
                            interactiveAnswerP.showQuestionList(solveType, type, pageNo, industryId, artId);
                        } else if (1 == position) {
                            solveType = "1";
                            pageNo = 1;
                            interactiveAnswerP.showQuestionList(solveType, type, pageNo, industryId, artId);
                        } else {
                            solveType = "";
                            pageNo = 1;
                            interactiveAnswerP.showQuestionList(solveType, type, pageNo, industryId, artId);
                        }

                        window.dismiss();
                    }
                });
                // Tapping the popup's root layout also closes it, which restores the header
                // through the dismiss listener.
                ll_pop_aboutcount.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        tx_videoplanting_filtrate1.setTextColor(Color.parseColor("#666666"));
                        im_videoplanting_filtrate1.setImageResource(R.drawable.down_default);


                    }
                });
                break;
            case R.id.ll_videoplanting_filtrate2:
                // Same highlight colour as the first filter, given here as RGB components instead
                // of a hex string.
                tx_videoplanting_filtrate2.setTextColor(Color.rgb(1, 164, 243));
                im_videoplanting_filtrate2.setImageResource(R.drawable.down);
                View popupView2 = inflater.inflate(R.layout.pop_aboutcount, null);
                ListView lsvMore2 = (ListView) popupView2
                        .findViewById(R.id.xlistview_pop_Servicetime_xlistView);
                LinearLayout ll_pop_aboutcount2 = (LinearLayout) popupView2
                        .findViewById(R.id.ll_pop_aboutcount);
                final PopAboutCountAdapter<String> popAboutCountAdapter2 = new PopAboutCountAdapter<>();
                lsvMore2.setAdapter(popAboutCountAdapter2);
                ArrayList<String> list2 = new ArrayList<>();
                list2.add("普通");
                list2.add("专家");
                list2.add("全部");
                popAboutCountAdapter2.setList(list2);

                final PopupWindow window2 = new PopupWindow(popupView2,
                        -1, -1);
                window2.setBackgroundDrawable(new ColorDrawable(Color
                        .parseColor("#60000000")));
                window2.setFocusable(true);
                window2.setOutsideTouchable(true);
                if (android.os.Build.VERSION.SDK_INT < 24) {
                    window2.showAsDropDown(ll_videoplanting_filtrateline, 0, 5);
                } else {
                    window2.showAtLocation(ll_videoplanting_filtrateline,
                            Gravity.NO_GRAVITY,
                            0,
                            (int) getResources().getDimension(R.dimen.dm140)
                                    + (int) getResources().getDimension(R.dimen.dm080)
                                    + (int) getResources().getDimension(R.dimen.dm145));
                }
                lsvMore2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Marks the chosen row in the adapter; the first filter does not do this.
                        popAboutCountAdapter2.setSeclection(position);
                        // Concatenating with "" turns the index into a string, so row 0 sets type
                        // "1", row 1 sets "2", and any other row sets an empty string.
                        if ("0".equals("" + position)) {
                            type = "1";
                            pageNo = 1;
                            interactiveAnswerP.showQuestionList(solveType, type, pageNo, industryId, artId);
                        } else if ("1".equals("" + position)) {
                            type = "2";
                            pageNo = 1;
                            interactiveAnswerP.showQuestionList(solveType, type, pageNo, industryId, artId);
                        } else {
                            type = "";
                            pageNo = 1;
                            interactiveAnswerP.showQuestionList(solveType, type, pageNo, industryId, artId);
                        }

                        window2.dismiss();
                    }
                });
                ll_pop_aboutcount2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        window2.dismiss();
                    }
                });
                window2.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        tx_videoplanting_filtrate2.setTextColor(Color.parseColor("#666666"));
                        im_videoplanting_filtrate2.setImageResource(R.drawable.down_default);


                    }
                });
                break;
            case R.id.ll_videoplanting_filtrate3:
                // Header 3 opens the skill popup and header 4 the industry popup; each method
                // receives the header TextView so it can recolour it.
                brandpop(tx_videoplanting_filtrate3);
                break;
            case R.id.ll_videoplanting_filtrate4:
                brandpop2(tx_videoplanting_filtrate4);
                break;
        }

    }

    /**
     * Opens the skill multi-select popup under the given header. It does nothing until
     * getSkillBean has built projectComparsionSkillPop. On confirm it turns the selected ids into
     * artId and reloads page 1 with all four filters.
     */
    public void brandpop(final TextView v) {
        if (projectComparsionSkillPop == null) {
            return;
        }
        v.setTextColor(Color.parseColor("#01a4f3"));
        // The arrow is a right compound drawable, and setCompoundDrawables draws nothing unless
        // bounds are set first, so they are set to the drawable's minimum size.
        Drawable nav_up = getResources().getDrawable(R.drawable.down);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        v.setCompoundDrawables(null, null, nav_up, null);

        // The listener is set on every open; the popup routes both the background tap and the
        // confirm button to it.
        projectComparsionSkillPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_pop_aboutproduct:
                        // Cancelling calls setSelecttypeidlist before closing, while artId keeps
                        // the value from the last confirm.
                        projectComparsionSkillPop.setSelecttypeidlist();
                        projectComparsionSkillPop.dismiss();
                        break;
                    case R.id.btn_ensure:
                        // Each id is put in front of the string built so far: for ids a, b, c the
                        // loop gives "a,", then "b,a,", then "c,b,a,". The substring then removes
                        // the trailing comma and leaves "c,b,a". With no selection artId becomes
                        // "".
                        String myArtId = "";
                        List<String> selecttypeidlist = projectComparsionSkillPop.getSelecttypeidlist();
                        for (int i = 0; i < selecttypeidlist.size(); i++) {
                            myArtId = selecttypeidlist.get(i) + "," + myArtId;
                        }
                        if(myArtId.length() !=0){
                            artId = myArtId.substring(0, myArtId.length() - 1);
                        } else {
                            artId ="";
                        }

                        pageNo = 1;
                        interactiveAnswerP.showQuestionList(solveType, type, pageNo, industryId, artId);
                        projectComparsionSkillPop.dismiss();
                        break;

                }
            }
        });


        // Shown after the click listener is set; the dismiss listener is attached right after.
        projectComparsionSkillPop
                .showAsDropDown2(v);
        projectComparsionSkillPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores the default text colour and the default arrow when the popup closes,
                // whether through cancel, confirm or an outside touch.
                v.setTextColor(Color.parseColor("#666666"));
                Drawable nav_up = getResources().getDrawable(R.drawable.down_default);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                v.setCompoundDrawables(null, null, nav_up, null);
                projectComparsionSkillPop.dismiss();

            }
        });

    }

    /**
     * Shows a PopOtherQuestion over the list with the point value as its second text. Only a click
     * on that popup opens QuestionUI for the question at position.
     */
    private void alertIntent(final int position, final List<QuestionBean.QuestionListBean> list, final String jifen) {
        PopOtherQuestion popQuestion = new PopOtherQuestion(xlv_question, getActivity());
        popQuestion.showAsDropDown();
        popQuestion.setText2(jifen);
        popQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionUI.class);
                // The question id, type, owner id and the oneself flag of the chosen entry are
                // passed as extras under the keys "id", "type", "userId" and "myself".
                intent.putExtra("id", list.get(position).getQuestionId());
                intent.putExtra("type", list.get(position).getType());
                intent.putExtra("userId", list.get(position).getUserId());
                intent.putExtra("myself", list.get(position).getOneself());
                startActivity(intent);
            }
        });
    }

    /**
     * Opens QuestionUI straight away with the same four extras as alertIntent, with no prompt.
     */
    private void unAlertIntent(int position, final List<QuestionBean.QuestionListBean> list) {
        Intent intent = new Intent(getActivity(), QuestionUI.class);
        intent.putExtra("id", list.get(position).getQuestionId());
        intent.putExtra("type", list.get(position).getType());
        intent.putExtra("userId", list.get(position).getUserId());
        intent.putExtra("myself", list.get(position).getOneself());
        startActivity(intent);
    }


    /**
     * Industry counterpart of brandpop. It does nothing until getBusineseBean has built
     * projectComparsionBusinesePop. On confirm it turns the selected ids into industryId and
     * reloads page 1.
     */
    public void brandpop2(final TextView v) {
        if (projectComparsionBusinesePop == null) {
            return;
        }
        v.setTextColor(Color.parseColor("#01a4f3"));
        Drawable nav_up = getResources().getDrawable(R.drawable.down);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        v.setCompoundDrawables(null, null, nav_up, null);

        List<String> selecttypeidlist = new ArrayList<>();
        projectComparsionBusinesePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    // Unlike the skill popup, cancelling here only dismisses and does not call
                    // setSelecttypeidlist.
                    case R.id.ll_pop_aboutproduct:
                        projectComparsionBusinesePop.dismiss();
                        break;
                    case R.id.btn_ensure:
                        // Built the same way as in brandpop: ids x, y give "y,x," and then "y,x";
                        // an empty selection gives an empty industryId.
                        String myArtId = "";
                        List<String> selecttypeidlist = projectComparsionBusinesePop.getSelecttypeidlist();
                        for (int i = 0; i < selecttypeidlist.size(); i++) {
                             myArtId = selecttypeidlist.get(i) + "," + myArtId;
                        }
                        if(myArtId.length() !=0){
                            industryId = myArtId.substring(0, myArtId.length() - 1);
                        } else {
                            industryId ="";
                        }

                        pageNo = 1;
                        interactiveAnswerP.showQuestionList(solveType, type, pageNo, industryId, artId);
                        projectComparsionBusinesePop.dismiss();
                        break;

                }
            }
        });


        projectComparsionBusinesePop
                .showAsDropDown2(v);
        projectComparsionBusinesePop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores the header's default colour and arrow when the industry popup closes.
                v.setTextColor(Color.parseColor("#666666"));
                Drawable nav_up = getResources().getDrawable(R.drawable.down_default);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                v.setCompoundDrawables(null, null, nav_up, null);
                projectComparsionBusinesePop.dismiss();

            }
        });


    }


    @Override
    public String getLimit() {
        // Fixed value handed to the presenter through InteractiveAnswerFace.
        return "10";
    }

    @Override
    public void getQuestionBean(QuestionBean questionBean) {
        // The empty view is shown only when page 1 comes back with no questions; an empty later
        // page keeps the rows already loaded and hides it.
        if (pageNo == 1 && questionBean.getQuestionList().size() == 0) {
            ll_question_no_result.setVisibility(View.VISIBLE);
        } else {
            ll_question_no_result.setVisibility(View.GONE);
        }
        if (pageNo == 1) {
            // On page 1 the field takes the reply's own list, so later pages are appended to that
            // same list object.
            list = questionBean.getQuestionList();
            interactiveAskQuestiondapter.setList(questionBean.getQuestionList());
        } else {
            // Later pages are added to the accumulated list, and the whole list goes to the
            // adapter again.
            list.addAll(questionBean.getQuestionList());
            interactiveAskQuestiondapter.setList(list);
        }
    }

    @Override
    public void getSkillBean(List<SkillBean> skillBeen) {
        // The skill list is stored in MyApplication before the popup is built. Until this runs
        // projectComparsionSkillPop is null and brandpop returns early.
        MyApplication.getInstance().setSkillBeen(skillBeen);
        projectComparsionSkillPop = new ProjectComparsionSkillPop(ll_videoplanting_filtrateline,getActivity(), R.layout.pop_comparsion);
    }

    @Override
    public void getBusineseBean(List<BusineseBean> busineseBeen) {
        // Same pattern for industries: stored in MyApplication first, then the popup is built and
        // anchored on the filter line.
        MyApplication.getInstance().setBusineseBean(busineseBeen);
        projectComparsionBusinesePop = new ProjectComparsionBusinesePop(ll_videoplanting_filtrateline,getActivity(), R.layout.pop_comparsion);
    }

    @Override
    public void getCanWatchBean(CanWatchQuestionBean canWatchQuestionBean, int position) {

        // isPass "1" lets the question open, and "2" shows the reply's message instead; any other
        // value does nothing.
        switch (canWatchQuestionBean.getIsPass()) {
            case "1":
                // An integral of "0" opens the question directly; any other value first shows the
                // prompt with that value.
                if ("0".equals(canWatchQuestionBean.getIntegral())) {
                    unAlertIntent(position, list);
                } else {
                    alertIntent(position, list, canWatchQuestionBean.getIntegral());
                }
                break;
            case "2":
                // Shows the message returned by the presenter, for example why the question cannot
                // be viewed.
                makeText(canWatchQuestionBean.getMessage());
                break;
        }
    }
}
