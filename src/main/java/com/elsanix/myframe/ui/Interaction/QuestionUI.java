/*
 * Screen that shows one question, its images and its answer list, backed by QuestionP. prepareData
 * reads the intent extras (question id, area type, user id and the "myself" flag), builds the
 * presenter and inflates a header holding the question fields, which is placed above the answer
 * list; details are requested there and again on every onResume. When getDetailBean arrives, it
 * fills the header, decides whether the reply controls are hidden, and wires the answer-list
 * callbacks for nested replies and for marking an answer as the solution. Replies go through an
 * AskDialogFragment, either as text posted by the presenter or by opening CommentUI for a reply
 * with images.
 */
package com.elsanix.myframe.ui.Interaction;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.mutils.adapter.OnItemGridClickListener;
import com.lidroid.mutils.utils.UIManager;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.QuestionAnswerListAdapter;
import com.elsanix.myframe.adapter.QuestionAskImageGridAdapter;
import com.elsanix.myframe.beans.QuestionDetailBean;
import com.elsanix.myframe.photoViewUtils.ImagePagerActivity;
import com.elsanix.myframe.pop.AskDialogFragment;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.resource.CommentUI;
import com.elsanix.myframe.ui.vip.VipProblemTickUI;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.TimeUtils;
import com.elsanix.myframe.utils.Utility;
import com.elsanix.myframe.views.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 问题页面(回答)
 */
@ContentView(R.layout.ui_question)
public class QuestionUI extends BaseUI implements QuestionP.QuestionFace {
    public QuestionUI() {
    }

    /**
     * The inflated question header is added as this list's header view, so the question and its
     * answers scroll as one list.
     */
    @ViewInject(R.id.mlv_answer)
    //答案列表
    private NoScrollListView mlv_answer;
    /**
     * Created in setControlBasis; prepareData attaches its click listener, and its list is
     * replaced on every detail load.
     */
    private QuestionAskImageGridAdapter questionAskImageGridAdapter;
    private QuestionAnswerListAdapter questionAnswerListAdapter;
    //问答详情
    private QuestionDetailBean questionDetailBean;
    /**
     * Created in prepareData with this screen as its QuestionFace.
     */
    private QuestionP questionP;
    private String id;//问题id
    private String type;//problem区域
    private String userId;//用户id
    /**
     * Kept from the latest details, so that solveQuestion can scan every answer for one that is
     * already marked solved.
     */
    private List<QuestionDetailBean.OpitionListBean> opitionList;
    private TextView tv_question_name;
    private TextView tv_time;
    private TextView tv_question_content;
    private ImageView iv_head;
    private ImageView iv_reply;
    private LinearLayout ll_reply;
    private MyListView mgv_ask_image;
    /**
     * Image URLs rebuilt on each detail load and handed to the image pager when a grid image is
     * clicked.
     */
    private ArrayList<String> imageList;
    /**
     * The "myself" extra, compared with "1" and "2" to hide the reply controls and to gate marking
     * a solution, and also sent as the type of replies posted from the header.
     */
    private String oneself;
    private TextView answer;

    @Override
    protected void back() {
        UIManager.getInstance().popActivity(getClass());
    }

    @Override
    protected void setControlBasis() {
        // Pan mode shifts the window so the focused input stays visible above the keyboard, rather
        // than resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        questionAskImageGridAdapter = new QuestionAskImageGridAdapter(4);
        questionDetailBean = new QuestionDetailBean();
        setTitle("问题");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen comes back into view, for example after returning from
        // CommentUI, so answers posted there show up.
        questionP.questionDetails();
    }

    @Override
    protected void prepareData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        id = intent.getStringExtra("id");
        userId = intent.getStringExtra("userId");
        // Only "1" and "2" are tested later; any other value, null included, leaves the reply
        // controls visible and allows marking a solution.
        oneself = intent.getStringExtra("myself");//我自己 0普通用户 1自己
        questionP = new QuestionP(this, getActivity());
        // Inflated with no parent, so its child views are looked up here by hand instead of
        // through ViewInject.
        View view = View.inflate(getActivity(), R.layout.question_list_head, null);
        answer = (TextView) view.findViewById(R.id.tv_answer);
        tv_question_name = (TextView) view.findViewById(R.id.tv_question_name);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_question_content = (TextView) view.findViewById(R.id.tv_question_content);
        iv_head = (ImageView) view.findViewById(R.id.iv_head);
        iv_reply = (ImageView) view.findViewById(R.id.iv_reply);
        ll_reply = (LinearLayout) view.findViewById(R.id.ll_reply);
        mgv_ask_image = (MyListView) view.findViewById(R.id.mgv_ask_image);
        ll_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyQuestion(v);
            }
        });
        questionP.questionDetails();
        Utility.setListViewHeightBasedOnChildren(mlv_answer);
        // The header is added here, before getDetailBean sets any adapter on the list.
        mlv_answer.addHeaderView(view);
        questionAskImageGridAdapter.setOnItemGridClickListener(new OnItemGridClickListener() {
            @Override
            public void OnItemClick(Object item, int position) {
                // The position indexes imageList, which getDetailBean fills in the same order as
                // the image list given to this adapter, so positions line up.
                imageBrower(position, imageList);
            }
        });
    }

    private void replyQuestion(View v) {
        // A new dialog is made on each tap; its listener tells the send-text button from the
        // add-image button by view id.
        final AskDialogFragment replyDialog = new AskDialogFragment();
        replyDialog.show(getFragmentManager(), "tag");
        replyDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_ask:
                        String reply = replyDialog.getReplt();
                        // Empty text only shows a toast, and the break skips posting, so the
                        // dialog stays open.
                        if (TextUtils.isEmpty(reply)) {
                            Toast.makeText(getActivity(), "请输入回答内容~", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // Replies from the header pass "0" as parentId, whereas replies inside the
                        // answer list pass that answer's replyId.
                        questionP.questionClosely("0", reply, oneself);
                        replyDialog.dismiss();
                        break;
                    case R.id.iv_ask_image:
                        // Image replies are handed to CommentUI with the same question id, parent
                        // "0" and myself flag; the onResume reload picks up the result.
                        Intent intent = new Intent(getActivity(), CommentUI.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("questionId", id);
                        intent.putExtra("parentId", "0");
                        intent.putExtra("questiontype", oneself);
                        startActivity(intent);
                        replyDialog.dismiss();
                        break;
                }
            }
        });
    }

    @OnClick(R.id.tv_answer)//回答
    private void adk(View view) {//answer
        makeText("回答");
    }

    @Override
    protected void netWork() {
    }

    @Override
    public void onLoadOver() {
    }

    @Override
    public String getQuestionId() {
        return id;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void getDetailBean(final QuestionDetailBean questionDetailBean) {//问题页面数据
        // Replaced on every load, so the answer callbacks below read the answer list of the latest
        // response.
        this.questionDetailBean = questionDetailBean;
        imageList = new ArrayList<>();
        // URLs are copied in the order of getImageList, which is the same list handed to the grid
        // adapter further down.
        if (questionDetailBean.getImageList().size() > 0) {
            for (int i = 0; i < questionDetailBean.getImageList().size(); i++) {
                imageList.add(questionDetailBean.getImageList().get(i).getImgurl());
            }
        }
        // The three checks below can only hide the controls and never show them again, so a reload
        // cannot bring them back. Example: myself "0", type "2" and expert "2" hide them through
        // the second check alone.
        if ("1".equals(oneself)) {//自己的问题隐藏回复
            iv_reply.setVisibility(View.GONE);
            answer.setVisibility(View.GONE);
        }
        if ("2".equals(type)) {
            if ("2".equals(application.getExpert())) {//专业达人隐藏回复
                iv_reply.setVisibility(View.GONE);
                answer.setVisibility(View.GONE);
            }
        }
        if ("2".equals(questionDetailBean.getSolveType())) {//答案已确认 隐藏回复
            iv_reply.setVisibility(View.GONE);
            answer.setVisibility(View.GONE);
        }
        // The complaint icon in the title bar is shown only when isComplain is "1".
        if ("1".equals(questionDetailBean.getIsComplain())) {//投诉维权"1":维权，"2":不维权 shade出现
            rightVisible(R.drawable.complaint_image);
        }
        // A new adapter is built on each load, carrying the myself flag.
        questionAnswerListAdapter = new QuestionAnswerListAdapter(oneself);
        tv_question_name.setText(questionDetailBean.getNickname());
        tv_time.setText(TimeUtils.toTime(questionDetailBean.getCreateTime()));
        if (!TextUtils.isEmpty(questionDetailBean.getHeadImg())) {
            ImageLoader.getInstance().displayImage(questionDetailBean.getHeadImg(), iv_head, MyConfig.optionsRound);
        }
        tv_question_content.setText(questionDetailBean.getContent());
        questionAnswerListAdapter.setList(questionDetailBean.getOpitionList());
        mlv_answer.setAdapter(questionAnswerListAdapter);
        opitionList = questionDetailBean.getOpitionList();
        // Exactly two answers sets the app-wide question flag to "1"; any other count, zero
        // included, sets it to "2".
        if (opitionList.size() == 2) {
            MyApplication.getInstance().setQuestionflag("1");
        } else {
            MyApplication.getInstance().setQuestionflag("2");
            questionAnswerListAdapter.setList(questionDetailBean.getOpitionList());
            mlv_answer.setAdapter(questionAnswerListAdapter);
        }
        questionAskImageGridAdapter.setList(questionDetailBean.getImageList());
        mgv_ask_image.setAdapter(questionAskImageGridAdapter);
        questionAnswerListAdapter.setItemAdapterOnClickListener(new QuestionAnswerListAdapter.ItemAdapterOnClickListener() {
            @Override
            public void reply(String reply, int id, String type) {
                // The id argument is used as a position in the answer list, to find the replyId
                // that becomes the parent of the posted reply.
                String replyId = questionDetailBean.getOpitionList().get(id).getReplyId();
                questionP.questionClosely(replyId, reply, type);
            }

            @Override
            public void solveQuestion(int id) {//解决点击
                // No request is sent when myself is "2", or when any answer already has solveType
                // "2", so this screen sends no second confirmation once one is shown.
                if (!"2".equals(oneself)) {
                    int a = -1;
                    // Any match sets a to 1. For example, answers with solveTypes "1", "2" and "1"
                    // give a = 1, and no request is made.
                    for (int i = 0; i < opitionList.size(); i++) {
                        if ("2".equals(opitionList.get(i).getSolveType())) {
                            a = 1;
                        }
                    }
                    if (a != 1) {
                        // The question id is taken from the clicked answer entry, not from this
                        // screen's id field.
                        String questionId = questionDetailBean.getOpitionList().get(id).getQuestionId();
                        String replyId = questionDetailBean.getOpitionList().get(id).getReplyId();
                        questionP.updQuestionStatus(questionId, replyId);
                    }
                }
            }
        });
    }

    //投诉维权
    @OnClick(R.id.ll_shade)
    private void report(View view) {
        // Opens the complaint screen with this question's id as the business id and the user id
        // from the intent.
        Intent intent = new Intent(getActivity(), VipProblemTickUI.class);
        intent.putExtra("type", "1");//0问题大厅，1问答厅
        intent.putExtra("userId", userId);
        intent.putExtra("complainType", "1");//1问答厅 2 问题大厅
        intent.putExtra("businessId", id);//问答厅或者 问答id
        startActivity(intent);
    }

    /**
     * The pager receives the full URL list plus the index to open first.
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        getActivity().startActivity(intent);
    }
}
