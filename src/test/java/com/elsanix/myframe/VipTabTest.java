/*
 * Drives the member-centre screens under Robolectric against the test server's store, and checks
 * where their taps lead. Each test signs in, opens a screen, and waits for the rows or text that
 * arrive asynchronously. It then taps rows and checks the toast, the store row that changed, or
 * the next started intent. vipTab reaches VipUI the way a user does, through TabUI. assertOpened
 * checks one intent extra on the next started intent.
 */
package com.elsanix.myframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.myframe.enums.EnumTAB;
import com.elsanix.myframe.ui.Interaction.SubscribePeopleUI;
import com.elsanix.myframe.ui.Interaction.VideoPlantingParticularsUI;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.ui.login.chat.ui.ChatActivity;
import com.elsanix.myframe.ui.resource.ProjectDetailUI;
import com.elsanix.myframe.ui.vip.MyCollectUI;
import com.elsanix.myframe.ui.vip.VipMessageUI;
import com.elsanix.myframe.ui.vip.VipServiceUI;
import com.elsanix.myframe.ui.vip.VipSubscriptionUI;
import com.elsanix.myframe.ui.vip.VipUI;

import org.junit.Test;

/**
 * The member-centre jobs whose screens open screens of other tabs (VipUI's entries, the product
 * and video pages, the chat, the person's page).
 */
public class VipTabTest extends VipTestBase {

    /**
     * Casts the found view to TextView, so id must name a TextView under view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads the next started intent. If nothing was started, getComponent fails with a
     * NullPointerException rather than an assertion message.
     */
    private void assertOpened(Class<?> screen, String key, String value) {
        Intent intent = nextIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    /**
     * Launches TabUI, then switches it to the VIP tab and returns the VipUI that the switch
     * started.
     */
    private VipUI vipTab() {
        TabUI tab = launch(TabUI.class);
        // Discards every intent queued while TabUI started until nextIntent gives null. Otherwise
        // next(VipUI.class) would meet those earlier intents first.
        while (nextIntent() != null) {
            // the home tab
        }
        tab.setCurrentTabByTag(EnumTAB.VIP);
        return next(VipUI.class);
    }

    /** V1: the tab's header from userDetails; signing in once a day adds points and says signed; V13's entry. */
    @Test
    public void v1_headerAndDailySignIn() throws Exception {
        signIn(PHONE, PASSWORD);
        final VipUI vip = vipTab();
        // userDetails arrives asynchronously, so the header is read only after the points text
        // shows 120.
        waitFor(() -> "积分：120".equals(text(vip.getWindow().getDecorView(), R.id.tv_vip_jf)));
        View root = vip.getWindow().getDecorView();
        assertEquals("张工", text(root, R.id.tv_vip_nickName));
        // Both badges stay hidden for this user. In v6 an expert's sign-in makes tv_vip_zj
        // visible.
        assertEquals(View.GONE, root.findViewById(R.id.tv_vip_zj).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_vip_qy).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.vip_messageTag).getVisibility());
        assertTrue(root.findViewById(R.id.tab_vip).isSelected());

        click(vip, R.id.ll_vip_sign);
        waitForToast("恭喜您，签到成功");
        // One daily sign-in raises the points from 120 to 125, so it adds 5 with this store's
        // data.
        waitFor(() -> "积分：125".equals(text(vip.getWindow().getDecorView(), R.id.tv_vip_jf)));
        // root was taken before the click and is still the same decor view, so it shows the
        // updated label.
        assertEquals("已签到", text(root, R.id.tv_sign));

        click(vip, R.id.rl_vip_service_auth);
        next(VipServiceUI.class);
    }

    /** V3: videos and products, paging, a removed item's toast, opening one, swipe delete. */
    @Test
    public void v3_collections() throws Exception {
        signIn(PHONE, PASSWORD);
        MyCollectUI collect = launch(MyCollectUI.class);
        final ListView list = (ListView) collect.findViewById(R.id.xl_mycollect);
        // The first page holds 10 videos. Row 9 is a removed one, row 0 a live one with subjectId
        // 12.
        waitFor(() -> rows(list) == 10);
        row(list, 9).findViewById(R.id.ll_vip_mydownalready_item).performClick();
        assertEquals("视频已下架", toast());
        row(list, 0).findViewById(R.id.ll_vip_mydownalready_item).performClick();
        assertOpened(VideoPlantingParticularsUI.class, "subjectId", "12");
        // The footer tap fetches page two, which adds 2 rows: 10 becomes 12.
        loadMore(list);
        waitFor(() -> rows(list) == 12);

        click(collect, R.id.rb_vipcollect_project);
        // Switching to products reloads the list with 3 rows. Row 0 is a removed product, row 1
        // opens productId 105.
        waitFor(() -> rows(list) == 3);
        row(list, 0).findViewById(R.id.rl_mycollect_project).performClick();
        assertEquals("产品已下架", toast());
        row(list, 1).findViewById(R.id.rl_mycollect_project).performClick();
        assertOpened(ProjectDetailUI.class, "productId", "105");

        click(collect, R.id.rb_vipcollet_video);
        // Going back to videos starts again at the first page (10 rows), so the load-more is
        // repeated to reach row 11.
        waitFor(() -> rows(list) == 10);
        loadMore(list);
        waitFor(() -> rows(list) == 12);
        row(list, 11).findViewById(R.id.rl_delete).performClick();
        // Deleting row 11 removes collectId 1 from the store, and the list reloads to the first
        // page, back to 10 rows.
        waitFor(() -> server.store.find("collections", "collectId", 1) == null);
        waitFor(() -> rows(list) == 10);
    }

    /** V6: an expert's help messages: taking one opens the chat, one taken by another expert is refused, a taken one reopens it. */
    @Test
    public void v6_expertHelpMessagesOpenTheChat() throws Exception {
        // Message 7 offers question 303 to this expert. Message 8, for userId 1, marks the same
        // question taken (isType '1'). The refusal at row 0 relies on this.
        server.store.insert("messages", JSONObject.parseObject("{messageId:7,userId:2,type:'2',isRead:'1',title:'幕布安装咨询',"
                + "questionId:'303',helpUserId:'3',phone:'13800000003',nickname:'光影科技',isType:''}"));
        server.store.insert("messages", JSONObject.parseObject("{messageId:8,userId:1,type:'2',isRead:'2',questionId:'303',isType:'1'}"));
        signIn("13800000002", "abc12345");
        final VipUI vip = vipTab();
        waitFor(() -> vip.findViewById(R.id.tv_vip_zj).getVisibility() == View.VISIBLE);
        click(vip, R.id.iv_vip_message);
        VipMessageUI messages = next(VipMessageUI.class);
        click(messages, R.id.rb_message_qz);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
        // position 1 is the page that rb_message_qz selects.
        View page = messages.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_message_viewPager + ":1").getView();
        final ListView list = (ListView) page.findViewById(R.id.xl_messagefragment);
        waitFor(() -> rows(list) == 3);

        row(list, 0).findViewById(R.id.ll_message).performClick();
        waitForToast("求助问题已抢答，您不可再抢答了!");
        // A refused message starts nothing.
        assertNull(nextIntent());
        row(list, 2).findViewById(R.id.ll_message).performClick();
        // The message is marked taken in the store (isType "1") before the chat opens, so the test
        // waits for the store first.
        waitFor(() -> "1".equals(server.store.find("messages", "messageId", 5).getString("isType")));
        Intent chat = nextIntent();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13800000003", chat.getStringExtra("phone"));
        assertEquals("301", chat.getStringExtra("questionId"));
        assertEquals("1", chat.getStringExtra("flag"));
        row(list, 1).findViewById(R.id.ll_message).performClick();
        // A message this expert already took reopens the chat with flag "3" instead of "1".
        assertOpened(ChatActivity.class, "flag", "3");
    }

    /** V11: subscriptions listed, the person's page opened, one cancelled. */
    @Test
    public void v11_subscriptions() throws Exception {
        signIn(PHONE, PASSWORD);
        VipSubscriptionUI subscriptions = launch(VipSubscriptionUI.class);
        final ListView list = (ListView) subscriptions.findViewById(R.id.xl_vip_subscription);
        waitFor(() -> rows(list) == 2);
        View first = row(list, 0);
        assertEquals("光影科技", text(first, R.id.tv_vip_subscription_item_name));
        assertEquals("2", text(row(list, 1), R.id.tv_vip_subscription_count));
        // Position 1 is the first row after the list's one header view, the same row as row(list,
        // 0).
        list.performItemClick(first, 1, 0);
        assertOpened(SubscribePeopleUI.class, "userId", "3");

        first.findViewById(R.id.tv_vip_subscription_delete).performClick();
        waitForToast("取消订阅成功");
        waitFor(() -> rows(list) == 1);
        // The first row was subscriptionId 2, so cancelling it deletes that store row.
        assertNull(server.store.find("subscriptions", "subscriptionId", 2));
    }
}
