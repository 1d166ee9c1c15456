/*
 * One-to-one chat screen over Hyphenate's EMClient, keyed by the other side's phone as the chat
 * account. setControlBasis reads the nickname, phone, questionId and avatar extras, caches the
 * peer's name and avatar for the message rows and registers with EventBus; onResume and send
 * reload the whole conversation into the adapter. Ending goes through a confirm popup and
 * ChatEndP, which reads questionId, solveType and score back through the ChatEndFace getters;
 * solveType and score are filled by EventBus events.
 */
package com.elsanix.myframe.ui.login.chat.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.R;
import com.elsanix.myframe.pop.PopDwonHintThree;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.eventbus.EventBusMessageBean;
import com.elsanix.myframe.ui.login.chat.cache.UserCacheManager;
import com.elsanix.myframe.utils.MyConfig;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 求助沟通：与 phone（对方手机号，即聊天账号）的会话，发送文字；结束沟通时选择是否解决并评分
 */
@ContentView(R.layout.ui_chat)
public class ChatActivity extends BaseUI implements ChatEndP.ChatEndFace {

    @ViewInject(R.id.lv_chat)
    private ListView lv_chat;
    @ViewInject(R.id.et_chat_content)
    private EditText et_chat_content;

    private ChatEndP chatEndP;
    private ChatAdapter<EMMessage> chatAdapter;
    /**
     * 对方手机号（聊天账号）、问题id
     */
    private String phone, questionId;
    /**
     * 结束沟通弹框选择的结果："1" 已解决，"2" 未解决；评分
     */
    private String solveType, score;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        String nickname = getIntent().getStringExtra("nickname");
        phone = getIntent().getStringExtra("phone");
        questionId = getIntent().getStringExtra("questionId");
        // Saved before any message is shown so rows sent by the peer show its nickname; an empty
        // phone saves nothing.
        UserCacheManager.save(phone, nickname, getIntent().getStringExtra("headImg"));
        setTitle(nickname);
        rightVisible("结束沟通");
        chatEndP = new ChatEndP(this, getActivity());
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void prepareData() {
        // Created here because onCreate runs prepareData before onResume, which fills it.
        chatAdapter = new ChatAdapter<EMMessage>();
        lv_chat.setAdapter(chatAdapter);
    }

    @Override
    protected void netWork() {
    }

    @Override
    public void onLoadOver() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The last argument creates the conversation if it is missing, so a first chat shows an
        // empty list.
        chatAdapter.setList(EMClient.getInstance().chatManager().getConversation(phone, EMConversation.EMConversationType.Chat, true).getAllMessages());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.tv_chat_send)
    public void send(View view) {
        String content = et_chat_content.getText().toString();
        // Empty input sends nothing.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The peer's phone is the recipient account.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, phone));
        et_chat_content.setText("");
        // The whole list is reloaded so the sent message appears.
        chatAdapter.setList(EMClient.getInstance().chatManager().getConversation(phone).getAllMessages());
    }

    @OnClick(R.id.tv_right)
    public void endChat(View view) {
        PopDwonHintThree popDwonHintThree = new PopDwonHintThree(view, getActivity());
        popDwonHintThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the ensure item ends the chat.
                if (v.getId() == R.id.tv_ensure) {
                    chatEndP.endChat();
                }
            }
        });
        popDwonHintThree.showAsDropDown();
    }

    /**
     * 结束沟通弹框的选择：0 已解决，7 未解决，8 评分
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onChatEnd(EventBusMessageBean eventBusMessageBean) {
        // Types 0 and 7 both carry the solve result in productid and type 8 the score; other types
        // are ignored. Values keep the last choice, and the getters return null if none was made.
        switch (eventBusMessageBean.getType()) {
            case 0:
            case 7:
                solveType = eventBusMessageBean.getProductid();
                break;
            case 8:
                score = eventBusMessageBean.getProductid();
                break;
        }
    }

    @Override
    public String getQuestionId() {
        return questionId;
    }

    @Override
    public String getSolveType() {
        return solveType;
    }

    @Override
    public String getScore() {
        return score;
    }

    /**
     * 消息列表：发送者的昵称与头像取自聊天用户缓存
     */
    private class ChatAdapter<T extends EMMessage> extends BaseListAdapter<T> {

        @Override
        protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
            return new ViewHolder(context, getViewId(bean, position));
        }

        @Override
        protected int getViewId(T bean, int position) {
            return R.layout.chat_item;
        }

        private class ViewHolder extends BaseViewHolder<T> {
            @ViewInject(R.id.iv_chat_item_head)
            private ImageView iv_chat_item_head;
            @ViewInject(R.id.tv_chat_item_name)
            private TextView tv_chat_item_name;
            @ViewInject(R.id.tv_chat_item_content)
            private TextView tv_chat_item_content;

            protected ViewHolder(Context context, int layoutID) {
                super(context, layoutID);
            }

            @Override
            protected void prepareData() {
                // Looked up by sender account; with no cache entry or an empty nickname the row
                // shows the raw account, and the image loader gets a null URI.
                String[] user = UserCacheManager.get(bean.getFrom());
                tv_chat_item_name.setText(user == null || TextUtils.isEmpty(user[0]) ? bean.getFrom() : user[0]);
                ImageLoader.getInstance().displayImage(user == null ? null : user[1], iv_chat_item_head, MyConfig.optionsRound);
                tv_chat_item_content.setText(bean.getBody().getMessage());
            }
        }
    }
}
