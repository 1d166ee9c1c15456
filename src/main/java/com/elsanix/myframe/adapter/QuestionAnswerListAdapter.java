/*
 * Renders the answers to one question, each row showing the answerer, content, date, images, a
 * collapsible reply list and a solved marker. The onSelf flag given at construction, together with
 * anySolved scanning every answer's solve type, decides which marker and reply controls a row
 * shows. User actions leave through ItemAdapterOnClickListener: confirming a solve calls
 * solveQuestion with the row position, and sending text from the reply popup calls reply. Adding
 * pictures opens CommentUI instead, and tapping an image opens ImagePagerActivity on that row's
 * image urls.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.adapter.OnItemGridClickListener;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.QuestionDetailBean;
import com.elsanix.myframe.photoViewUtils.ImagePagerActivity;
import com.elsanix.myframe.pop.PopOtherQuestion;
import com.elsanix.myframe.ui.resource.CommentUI;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.TimeUtils;

import java.util.ArrayList;

//回答问答adapter
public class QuestionAnswerListAdapter<T extends QuestionDetailBean.OpitionListBean> extends BaseListAdapter<T> {

    /**
     * Values other than "1" fall through both branches in prepareData, and are treated like "2" in
     * the reply popup's hint, the reply flag and the questiontype extra.
     */
    private String onSelf;//是否是自己的问题

    /**
     * Must be set before rows can be tapped, since the send and solve-confirm handlers call it
     * directly.
     */
    private ItemAdapterOnClickListener itemAdapterOnClickListener;

    /**
     * Shared by all rows: each reply tap replaces it with a new popup, and the send handler
     * dismisses whichever popup it refers to at that moment.
     */
    private PopupWindow popupWindow;

    public void setItemAdapterOnClickListener(ItemAdapterOnClickListener itemAdapterOnClickListener) {
        this.itemAdapterOnClickListener = itemAdapterOnClickListener;
    }

    public interface ItemAdapterOnClickListener {
        /**
         * Receives the adapter position of the answer the owner confirmed as solving the question.
         */
        void solveQuestion(int position);

        /**
         * Receives the trimmed, non-empty text, the answer's position, and "1" for a follow-up by
         * the owner or "2" otherwise.
         */
        void reply(String data, int position, String self);
    }

    /**
     * 是否是用户自己的问题   1.是自己的，2.不是自己的
     *
     * @param onSelf
     */
    public QuestionAnswerListAdapter(String onSelf) {
        this.onSelf = onSelf;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.item_question_answer;
    }

    /**
     * Whether any answer in the whole list, not just one row, has solve type "2".
     */
    private boolean anySolved() {
        // Runs on every row bind and every solve tap, so binding n rows scans the list n times.
        for (int i = 0; i < list.size(); i++) {
            if ("2".equals(list.get(i).getSolveType())) {
                return true;
            }
        }
        return false;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @ViewInject(R.id.mlv_answer_replay)
        private MyListView mlv_answer_replay;
        /**
         * Rebuilt on every bind and every expand toggle, because its open state is fixed when it
         * is constructed.
         */
        private QuestionAnswerReplyListAdapter questionAnswerReplyListAdapter;

        @ViewInject(R.id.tv_reply_content)
        private TextView tv_reply_content;

        @ViewInject(R.id.tv_name)
        private TextView tv_name;

        @ViewInject(R.id.tv_date)
        private TextView tv_date;

        @ViewInject(R.id.iv_downorup)
        private ImageView iv_downorup;

        @ViewInject(R.id.tv_open)
        private TextView tv_open;

        @ViewInject(R.id.iv_head)
        private ImageView iv_head;

        @ViewInject(R.id.mlv_reply_image)
        private MyListView mlv_reply_image;
        private QuestionReplyImageGridAdapter questionReplyImageGridAdapter;
        /**
         * Urls of the bound answer's images in list order, so a grid position is also the index
         * the pager starts at.
         */
        private ArrayList<String> imageList;

        @ViewInject(R.id.tv_replt)
        private TextView tv_replt;

        @ViewInject(R.id.iv_question_solve)
        private ImageView iv_question_solve;

        @ViewInject(R.id.iv_reply)
        private ImageView iv_reply;

        @ViewInject(R.id.ll_reply)
        private LinearLayout ll_reply;

        @ViewInject(R.id.ll_replys)
        private LinearLayout ll_replys;

        @ViewInject(R.id.ll_less_reply)
        private LinearLayout ll_less_reply;

        @Override
        protected void prepareData() {
            //图片
            imageList = new ArrayList<>();
            if (bean.getImageList().size() != 0) {
                for (int i = 0; i < bean.getImageList().size(); i++) {
                    imageList.add(bean.getImageList().get(i).getImgurl());
                }

            }
            // Tapping an image opens the pager at that position over this row's urls.
            questionReplyImageGridAdapter = new QuestionReplyImageGridAdapter(4);
            questionReplyImageGridAdapter.setOnItemGridClickListener(new OnItemGridClickListener() {
                @Override
                public void OnItemClick(Object bean, int position) {
                    imageBrower(position, imageList);
                }
            });

            // The owner gets a 追问 (follow-up) button and a tappable solve marker; other viewers
            // only see which answer is marked solved.
            if ("1".equals(onSelf)) {
                //是自己的
                tv_replt.setText("追问");
                // Once one answer is solved, every row's reply box is hidden; INVISIBLE keeps its
                // space in the layout.
                if (anySolved()) {
                    ll_replys.setVisibility(View.INVISIBLE);
                    // With a solved answer present, rows of solve type "1" hide the marker and
                    // every other row shows the solved image. For example, types [1, 2, 1] hide it
                    // on rows 0 and 2 and show it on row 1.
                    if ("1".equals(list.get(position).getSolveType())) {
                        iv_question_solve.setVisibility(View.INVISIBLE);
                    } else {
                        iv_question_solve.setVisibility(View.VISIBLE);
                        iv_question_solve.setImageResource(R.drawable.solve);
                    }
                } else {
                    // Nothing is solved yet, so every row shows the unresolved marker that
                    // questionSolve lets the owner tap.
                    iv_question_solve.setVisibility(View.VISIBLE);
                    iv_question_solve.setImageResource(R.drawable.un_resolve);
                }
            } else if ("2".equals(onSelf)) {
                //不是自己的
                if (anySolved()) {
                    ll_replys.setVisibility(View.INVISIBLE);
                }

                // Solve types other than "1" and "2" leave the marker as it was.
                if ("1".equals(list.get(position).getSolveType())) {
                    iv_question_solve.setVisibility(View.INVISIBLE);
                } else if ("2".equals(list.get(position).getSolveType())) {
                    iv_question_solve.setVisibility(View.VISIBLE);
                    iv_question_solve.setImageResource(R.drawable.solve);
                }

            }


            tv_reply_content.setText(bean.getContent());
            // The reply adapter reads isOpen only once, so the open flag stored on the bean is
            // what keeps a row expanded across rebinds.
            questionAnswerReplyListAdapter = new QuestionAnswerReplyListAdapter(bean.isOpen());
            questionAnswerReplyListAdapter.setList(bean.getReplyList());
            mlv_answer_replay.setAdapter(questionAnswerReplyListAdapter);
            tv_open.setText(bean.isOpen() ? "收起" : "展开");
            iv_downorup.setImageResource(bean.isOpen() ? R.drawable.watch_more_2 : R.drawable.watch_more);
            //判断回复列表数目
            if (bean.getReplyList().size() == 0) {
                // No replies hides the reply block and its icon. One or two replies keep them but
                // hide ll_less_reply, since the collapsed list already shows up to two rows. More
                // than two show all three.
                ll_reply.setVisibility(View.GONE);
                iv_reply.setVisibility(View.GONE);
            } else if (bean.getReplyList().size() <= 2 && bean.getReplyList().size() != 0) {
                ll_less_reply.setVisibility(View.GONE);
                ll_reply.setVisibility(View.VISIBLE);
                iv_reply.setVisibility(View.VISIBLE);

            } else {
                ll_reply.setVisibility(View.VISIBLE);
                iv_reply.setVisibility(View.VISIBLE);
                ll_less_reply.setVisibility(View.VISIBLE);
            }
            tv_name.setText(bean.getNickname());
            // An empty head url skips loading and clears the avatar.
            if (!TextUtils.isEmpty(bean.getHeadImg())) {
                ImageLoader.getInstance().displayImage(bean.getHeadImg(), iv_head, MyConfig.optionsRound);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(iv_head);
                iv_head.setImageDrawable(null);
            }
            tv_date.setText(TimeUtils.toTime(bean.getCreateTime()));

            // Flips the open flag on the bean and rebuilds the reply adapter, so the nested list
            // switches between at most two replies and all of them.
            tv_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!bean.isOpen()) {
                        bean.setOpen(true);
                        Log.e("展开", "展开");
                        Log.e("展开", "true");
                        tv_open.setText("收起");
                        iv_downorup.setImageResource(R.drawable.watch_more_2);
                        questionAnswerReplyListAdapter = new QuestionAnswerReplyListAdapter(bean.isOpen());
                        questionAnswerReplyListAdapter.setList(bean.getReplyList());
                        mlv_answer_replay.setAdapter(questionAnswerReplyListAdapter);
                    } else {
                        bean.setOpen(false);
                        Log.e("展开", "收起");
                        Log.e("展开", "false");
                        tv_open.setText("展开");
                        iv_downorup.setImageResource(R.drawable.watch_more);
                        questionAnswerReplyListAdapter = new QuestionAnswerReplyListAdapter(bean.isOpen());
                        questionAnswerReplyListAdapter.setList(bean.getReplyList());
                        mlv_answer_replay.setAdapter(questionAnswerReplyListAdapter);
                    }
                }
            });

            //回复
            tv_replt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a fresh popup on each tap. The hint addresses the answerer as a
                    // follow-up for the owner and as a reply for everyone else.
                    View popupWindow_view = View.inflate(context, R.layout.pop_reply, null);
                    final EditText et_reply = (EditText) popupWindow_view.findViewById(R.id.et_reply);
                    ImageView iv_ask = (ImageView) popupWindow_view.findViewById(R.id.iv_ask);
                    ImageView iv_ask_pic = (ImageView) popupWindow_view.findViewById(R.id.iv_ask_pic);
                    //提问
                    if ("1".equals(onSelf)) {
                        et_reply.setHint("追问" + bean.getNickname() + ":");
                    } else {
                        et_reply.setHint("回复" + bean.getNickname() + ":");
                    }

                    // Focusable so the EditText can take input. The background drawable lets a
                    // touch outside the window dismiss it.
                    popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    popupWindow.showAsDropDown(v);
                    // The keyboard is toggled right after the popup appears, so typing can start
                    // without tapping the field.
                    et_reply.setFocusable(true);
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);


                    iv_ask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String data = et_reply.getText().toString().trim();
                            // Blank or whitespace-only input only shows a toast and keeps the
                            // popup open.
                            if (TextUtils.isEmpty(data)) {
                                if ("1".equals(onSelf)) {
                                    Toast.makeText(context, "请输入追问内容~", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "请输入回复内容~", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if ("1".equals(onSelf)) {
                                    itemAdapterOnClickListener.reply(data, position, "1");
                                } else {
                                    itemAdapterOnClickListener.reply(data, position, "2");
                                }
                                // The popup closes only after a non-empty reply has been handed to
                                // the listener.
                                popupWindow.dismiss();
                            }
                        }
                    });
                    iv_ask_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Adding pictures hands off to CommentUI with the question id and this
                            // answer's reply id as parent. questiontype mirrors onSelf, and the
                            // reply popup stays open.
                            Intent intent = new Intent(context, CommentUI.class);
                            intent.putExtra("type", "2");
                            intent.putExtra("questionId", bean.getQuestionId());
                            intent.putExtra("parentId", bean.getReplyId());

                            if ("1".equals(onSelf)) {
                                intent.putExtra("questiontype", "1");

                            } else {
                                intent.putExtra("questiontype", "2");
                            }
                            context.startActivity(intent);
                        }
                    });

                }
            });

            //图片
            questionReplyImageGridAdapter.setList(bean.getImageList());
            // The grid gets the bean's image objects while clicks index into imageList, which was
            // built from the same list, so positions line up.
            mlv_reply_image.setAdapter(questionReplyImageGridAdapter);
        }


        /**
         * Wired to the solve marker's click through the annotation rather than a listener set in
         * prepareData.
         */
        @OnClick(R.id.iv_question_solve)
        private void questionSolve(View view) {
            // Only the question owner may mark an answer, and only while no answer in the list is
            // solved; otherwise the tap does nothing.
            if (!"1".equals(onSelf) || anySolved()) {
                return;
            }
            //问题解决
            final PopOtherQuestion popOtherQuestion = new PopOtherQuestion(mlv_answer_replay, context);
            popOtherQuestion.showAsDropDown();
            popOtherQuestion.setText("确定问题已解决？");
            popOtherQuestion.setVis();
            popOtherQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemAdapterOnClickListener.solveQuestion(position);
                }
            });
        }


        //点击看大图
        protected void imageBrower(int position, ArrayList<String> urls2) {
            // Passes the url list and the start index to ImagePagerActivity as extras.
            Intent intent = new Intent(context, ImagePagerActivity.class);
            intent.putExtra("image_urls", urls2);
            intent.putExtra("image_index", position);
            context.startActivity(intent);
        }

    }


}
