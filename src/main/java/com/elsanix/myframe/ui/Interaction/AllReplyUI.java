/*
 * Shows one comment passed in through the intent together with its replies, and lets the current
 * user post a new reply from a popup at the bottom of the screen. setControlBasis reads the intent
 * extras, and prepareData depends on it having set liveBean first, because it fills the header
 * views and binds the adapter to that comment's own reply list. netWork refreshes the current
 * user's profile into vipBean. When the server accepts a reply, success() builds the new entry
 * locally from that profile, appends it to the same shared reply list and hands the list back to
 * the adapter.
 */
package com.elsanix.myframe.ui.Interaction;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.UIManager;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.AllReplyListAdapter;
import com.elsanix.myframe.beans.VideoCommentBean;
import com.elsanix.myframe.beans.VipBean;
import com.elsanix.myframe.network.NetCallBack;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.NetUtils;
import com.elsanix.myframe.utils.NetworkUtils;
import com.elsanix.myframe.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.all_reply)
public class AllReplyUI extends BaseUI {
    /**
     * Scratch list that holds just the newly posted reply before it is appended; it is cleared on
     * each use.
     */
    private List<VideoCommentBean.OpitionListBean> list;
    private VideoCommentBean liveBean;
    private PopupWindow popupWindow;
    /**
     * Text of the last submitted reply, kept in a field so success() can show it once the server
     * confirms.
     */
    private String reply;
    private AllReplyListAdapter allReplyListAdapter;
    /**
     * Current user's profile, first taken from the application in prepareData and replaced when
     * netWork's request succeeds; supplies the nickname and avatar for locally built replies.
     */
    private VipBean vipBean;
    private String subjectId;
    /**
     * evalId is the id of the comment being answered, taken from liveBean; byuserId is the user
     * receiving the reply, read from the intent.
     */
    private String evalId, byuserId;
    @ViewInject(R.id.mlv_all_reply)
    private MyListView mlv_all_reply;//评论列表
    @ViewInject(R.id.iv_head_Img)
    private ImageView iv_head_Img;
    @ViewInject(R.id.tv_nick_name)
    private TextView tv_nick_name;
    @ViewInject(R.id.tv_content)
    private TextView tv_content;
    @ViewInject(R.id.tv_comment_time)
    private TextView tv_comment_time;
    @ViewInject(R.id.back)
    private RelativeLayout back;

    @Override
    protected void back() {
        UIManager.getInstance().popActivity(getClass());
    }

    @Override
    protected void setControlBasis() {
        setTitle("全部回复");
        liveBean = (VideoCommentBean) getIntent().getSerializableExtra("VideoCommentBean");
        subjectId = getIntent().getStringExtra("subjectId");
        evalId = liveBean.getReplyId();
        byuserId = getIntent().getStringExtra("byuserId");
    }

    @Override
    protected void prepareData() {
        list = new ArrayList<>();
        vipBean = application.getVipBean();
        ImageLoader.getInstance().displayImage(liveBean.getHeadImg(), iv_head_Img, MyConfig.optionsRound);
        tv_content.setText(liveBean.getContent());
        tv_nick_name.setText(liveBean.getNickname());
        tv_comment_time.setText(TimeUtils.toTime(liveBean.getCommentTime()));
        allReplyListAdapter = new AllReplyListAdapter();
        // The adapter gets the comment's own reply list, so later appends to that list show up
        // after setList is called again.
        allReplyListAdapter.setList(liveBean.getOpitionList());
        mlv_all_reply.setAdapter(allReplyListAdapter);
    }

    /**
     * Inflates the reply popup with an input field and a send icon, shows it at the bottom of the
     * window, then opens the soft keyboard.
     */
    @OnClick(2131689683)
    private void reply(View view) {
        View view1 = getActivity().getLayoutInflater().inflate(R.layout.pop_reply, null, false);
        EditText et_reply = (EditText) view1.findViewById(R.id.et_reply);
        ImageView iv_ask = (ImageView) view1.findViewById(R.id.iv_ask);
        // The final true makes the popup focusable so its EditText can take keyboard input; the
        // background drawable is what lets a PopupWindow close on touches outside it.
        popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.showAsDropDown(view);

        //让EditView获取焦点
        et_reply.setFocusable(true);
        //获取焦点后获取软件盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
        //以强制的方式打开输入法键盘
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        iv_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is stored in the field and sent as the reply body.
                reply = et_reply.getText().toString().trim();
                Utils.getUtils().showProgressDialog(getActivity());
                // Sends the subject, parent comment, reply text, target user and the current
                // user's id from the application; the list only changes if NetUtils.status reports
                // success.
                NetworkUtils.getNetworkUtils().saveSubjectEval(subjectId, evalId, reply, "2", byuserId, application.getUserId_2(), "2", new HttpBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        NetUtils.status(getActivity(), result, new NetCallBack() {
                            @Override
                            public void onSuccess(String data) {
                                super.onSuccess(data);
                                success();
                            }
                        });
                    }
                });
                // The popup closes as soon as the request is sent, without waiting for the
                // response.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Builds the new reply locally instead of reloading: createTime is the current epoch
     * milliseconds as text. Concatenating with "" turns a null field into the text "null", so a
     * null nickname displays as "null".
     */
    private void success() {
        VideoCommentBean.OpitionListBean opitionListBean = new VideoCommentBean.OpitionListBean();
        opitionListBean.setCreateTime(System.currentTimeMillis() + "");
        System.out.println(System.currentTimeMillis() + "");
        opitionListBean.setContent(reply + "");
        opitionListBean.setHeadImg(vipBean.getHeadImg() + "");
        opitionListBean.setNickname(vipBean.getNickname() + "");
        // Clearing first means each call appends exactly one item to the comment's reply list.
        list.clear();
        list.add(opitionListBean);
        liveBean.getOpitionList().addAll(list);
        allReplyListAdapter.setList(liveBean.getOpitionList());
    }

    /**
     * 获取当前用户信息（回复显示的昵称和头像）
     */
    @Override
    protected void netWork() {
        NetworkUtils.getNetworkUtils().userDetails(new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                NetUtils.status(getActivity(), result, new NetCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        // The parsed profile replaces both the local copy and the application's
                        // copy, so later replies use the fresh nickname and avatar.
                        vipBean = JSONObject.parseObject(data, VipBean.class);
                        application.setVipBean(vipBean);
                    }
                });
            }
        });
    }

    /**
     * No work is needed when loading finishes.
     */
    @Override
    public void onLoadOver() {

    }
}
