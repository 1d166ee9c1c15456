/*
 * Drives the help chat across accounts: each test signs in through LoginUI, then opens the app's
 * screens directly or by launching the Intent the app last started. Because the app keeps one
 * login, signing in again switches every later request to that account. Results are checked in two
 * places: the views, and the help records in the server's store that the app's requests wrote. The
 * first test needs its steps in order, because each account acts on what the one before it sent:
 * the asker sends, the expert answers, the asker is notified.
 */
package com.elsanix.myframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.myframe.ui.Interaction.InteractionUI;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.ui.home.HomeUI;
import com.elsanix.myframe.ui.login.chat.ui.ChatActivity;
import com.elsanix.myframe.ui.vip.VipMessageUI;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The help chat with an expert (S7) and the home tab's offer to resume it (H4). */
public class ChatTest extends VipTestBase {

    /**
     * Throws NullPointerException when the id is missing, since findViewById returns null and
     * getText is then called on it.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private ChatActivity nextChat() throws Exception {
        // A one-element array, because the lambda cannot assign to a local variable.
        final Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = nextIntent()) != null);
        // The Intent is launched as a ChatActivity whatever component it names; the class is not
        // checked here.
        return launch(ChatActivity.class, intent[0]);
    }

    /** The name and the text of the conversation's last message. */
    private static String last(ChatActivity chat) {
        ListView list = (ListView) chat.findViewById(R.id.lv_chat);
        // Builds a fresh row for the last adapter position instead of reading a laid-out child, so
        // the check does not depend on what the list has drawn; the list needs at least one
        // message.
        View row = list.getAdapter().getView(list.getCount() - 1, null, list);
        return text(row, R.id.tv_chat_item_name) + ": " + text(row, R.id.tv_chat_item_content);
    }

    /** S7: a help request sent from the 求助 page reaches the expert, who takes it and writes; the asker is told by push, opens the chat, reads it and ends it with a rating. */
    @Test
    public void s7_helpChatPushAndEnd() throws Exception {
        // Only the login matters here: the TabUI Intent that signIn returns is dropped.
        signIn("13800000003", "qwe123");
        InteractionUI interaction = launch(InteractionUI.class);
        ((ViewPager) interaction.findViewById(R.id.vp_interaction)).setCurrentItem(1);
        type(interaction, R.id.et_help_content, "展厅激光投影机开机报警，急需远程协助");
        click(interaction, R.id.btn_help_send);
        // Waiting for the toast confirms that the server stored the request before the account
        // changes.
        waitForToast("提交成功");

        signIn("13800000002", "abc12345");
        VipMessageUI messages = launch(VipMessageUI.class);
        click(messages, R.id.rb_message_qz);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the page at position 1, the one the radio button selects.
        View page = messages.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_message_viewPager + ":1").getView();
        final ListView list = (ListView) page.findViewById(R.id.xl_messagefragment);
        waitFor(() -> rows(list) == 3);
        View sent = row(list, 0);
        assertEquals("展厅激光投影机开机报警，急需远程协助", text(sent, R.id.tv_vip_messagefragmentalready_item_messageCount));
        sent.findViewById(R.id.ll_message).performClick();
        ChatActivity expertChat = nextChat();
        assertEquals("光影科技", text(expertChat.getWindow().getDecorView(), R.id.tv_title));
        type(expertChat, R.id.et_chat_content, "请先检查投影机的信号源设置");
        click(expertChat, R.id.tv_chat_send);
        // Checked right after the click with no wait, so the sent message must be added to the
        // list at once.
        assertEquals("李专家: 请先检查投影机的信号源设置", last(expertChat));

        signIn("13800000003", "qwe123");
        // The dialog is checked for call_phone as well, because a dialog shown earlier could still
        // be the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.call_phone) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("有专家回答了您的求助", text(dialog.getWindow().getDecorView(), R.id.call_phone_number));
        dialog.findViewById(R.id.call_phone).performClick();
        final ChatActivity chat = nextChat();
        assertEquals("李专家", text(chat.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("李专家: 请先检查投影机的信号源设置", last(chat));

        click(chat, R.id.tv_right);
        clickInPopup(R.id.rb_solve);
        RatingBar rating = (RatingBar) popup().getContentView().findViewById(R.id.ratingbar);
        // The listener is called directly, as a user change (fromUser true), so the app receives 4
        // as if the bar had been touched.
        rating.getOnRatingBarChangeListener().onRatingChanged(rating, 4f, true);
        clickInPopup(R.id.tv_ensure);
        waitForToast("评价成功，本次沟通已结束");
        assertTrue(chat.isFinishing());
        JSONObject help = server.store.find("helps", "content", "展厅激光投影机开机报警，急需远程协助");
        // The values are joined into one string so that a single assert shows all four; a rating
        // of 4 is stored as "4.0".
        assertEquals("2 1 4.0 2", help.getString("byUserId") + " " + help.getString("result") + " "
                + help.getString("score") + " " + help.getString("solveType"));
    }

    /** S7: ending without the pop-up's choices is refused and the chat stays; "not solved" with a rating ends it. */
    @Test
    public void s7_endChatNeedsOutcomeAndScore() throws Exception {
        signIn("13800000003", "qwe123");
        Intent intent = new Intent(app, ChatActivity.class).putExtra("phone", "13800000002").putExtra("questionId", "7");
        ChatActivity chat = launch(ChatActivity.class, intent);
        click(chat, R.id.tv_right);
        clickInPopup(R.id.tv_ensure);
        waitForToast("请选择问题是否已解决");
        assertTrue(!chat.isFinishing() && !popup().isShowing());

        click(chat, R.id.tv_right);
        clickInPopup(R.id.rb_nosolve);
        RatingBar rating = (RatingBar) popup().getContentView().findViewById(R.id.ratingbar);
        rating.getOnRatingBarChangeListener().onRatingChanged(rating, 2f, true);
        clickInPopup(R.id.tv_ensure);
        waitFor(chat::isFinishing);
        assertEquals("2 2.0", server.store.find("helps", "questionId", 7).getString("result") + " "
                + server.store.find("helps", "questionId", 7).getString("score"));
    }

    /** H4: the home tab offers the asker's open help chat; accepting it opens the chat with the expert who took it. */
    @Test
    public void h4_homeOffersOpenHelpChat() throws Exception {
        signIn("13800000003", "qwe123");
        launch(TabUI.class);
        // TabUI starts HomeUI as an activity, so the home tab is launched from that Intent.
        next(HomeUI.class);
        waitFor(() -> popup() != null && popup().isShowing());
        assertEquals("您有未解决的紧急求助信息\n请进入聊天页面", text(popup().getContentView(), R.id.tv_pop_dwoncount));
        // Each call removes one recorded Intent, so the empty loop drains every start made so far;
        // after it, the next Intent is the one the pop-up's button starts.
        while (nextIntent() != null) {
            // the overlay permission the home tab asks for
        }
        clickInPopup(R.id.tv_pop_dwonhint_submit);
        Intent intent = nextIntent();
        assertEquals("13800000002", intent.getStringExtra("phone"));
        assertEquals("7", intent.getStringExtra("questionId"));
        ChatActivity chat = launch(ChatActivity.class, intent);
        assertEquals("李专家", text(chat.getWindow().getDecorView(), R.id.tv_title));
    }
}
