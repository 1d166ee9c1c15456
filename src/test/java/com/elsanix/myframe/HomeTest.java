/*
 * Tests the home tab as a signed-in user. openHome signs in through LoginUI, launches TabUI with
 * the Intent it returns, launches the HomeUI that TabUI starts, and waits until the product list,
 * question list and banner pager are filled from the server. Assertions read views and the Intents
 * the app records as started; each Intent is consumed when it is read, so every test reads starts
 * in the order the app makes them. Some tests edit the server's store while the app runs, under
 * its monitor, so that later replies change. NotingTabUI records the tabs the app asks for, in
 * order.
 */
package com.elsanix.myframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.myframe.enums.EnumTAB;
import com.elsanix.myframe.ui.Interaction.QuestionUI;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.ui.home.HomeUI;
import com.elsanix.myframe.ui.resource.ProjectDetailUI;
import com.elsanix.myframe.ui.screen.ScreenUI;
import com.elsanix.myframe.ui.vip.VipMessageUserUI;
import com.elsanix.myframe.ui.web.WebUI;
import com.elsanix.myframe.views.HlistView;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class HomeTest extends AppTest {

    /** TabUI that also notes which tab the app asks for. */
    public static class NotingTabUI extends TabUI {
        /**
         * Filled in call order, so index i holds the i-th tab request.
         */
        final List<EnumTAB> asked = new ArrayList<>();

        @Override
        public void setCurrentTabByTag(EnumTAB tab) {
            // Recorded before the real switch, which still runs so the tab behaves as in the app.
            asked.add(tab);
            super.setCurrentTabByTag(tab);
        }
    }

    /** Logs in as the seeded user 张工 and opens the home tab from TabUI; waits for its lists. */
    private HomeUI openHome() throws Exception {
        launch(TabUI.class, signIn(PHONE, PASSWORD));
        final HomeUI home = next(HomeUI.class);
        // the overlay permission settings are asked for, and the tab goes on
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextIntent().getAction());
        // adapterCount throws rather than returning false when a list has no adapter yet, and
        // waitFor passes the exception on instead of retrying; so HomeUI must set both adapters
        // during setup, while the banner adapter may arrive later.
        waitFor(() -> adapterCount(home, R.id.hlv_main_resources) > 0 && adapterCount(home, R.id.nlv_main_interaction) > 0
                && ((ViewPager) home.findViewById(R.id.vp_banner)).getAdapter() != null);
        // Advances the main looper's clock by 100 ms, so work posted with a short delay after the
        // data arrives runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return home;
    }

    private static int adapterCount(HomeUI home, int id) {
        android.widget.AdapterView<?> view = home.findViewById(id);
        return view.getAdapter().getCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent waitForIntent() throws Exception {
        final Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = nextIntent()) != null);
        return intent[0];
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the last argument is the meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool once it has been dispatched.
        event.recycle();
    }

    /** H1: the home tab shows the seeded banners, products and latest questions and the unread dot on open; a pull reloads them. */
    @Test
    public void h1_homeShowsDashboardOnOpenAndPullReloads() throws Exception {
        final HomeUI home = openHome();
        assertEquals(2, ((ViewPager) home.findViewById(R.id.vp_banner)).getAdapter().getCount());
        assertEquals("激光投影新品发布", text(home.getWindow().getDecorView(), R.id.tv_banner));
        HlistView products = home.findViewById(R.id.hlv_main_resources);
        assertEquals(3, products.getChildCount());
        assertEquals("爱普生 CB-X05 商务投影机", text(products.getChildAt(0), R.id.tv_product_name));
        ListView questions = home.findViewById(R.id.nlv_main_interaction);
        assertEquals(5, questions.getAdapter().getCount());
        assertEquals("投影机开机后画面偏色严重，应该如何调整？", text(questions.getChildAt(0), R.id.tv_question));
        // The unread dot shows because the seeded messages are unread when the tab opens.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_message_dian).getVisibility());

        // The server answers on its own thread, so this edit holds the store's monitor, as the
        // other edits in this class do; setting isRead to "2" on every message of user 1 leaves
        // nothing unread for the reload.
        synchronized (server.store) {
            for (com.alibaba.fastjson.JSONObject message : server.store.findAll("messages", "userId", 1)) {
                message.put("isRead", "2");
            }
        }
        View list = home.findViewById(R.id.nlv_main_server);
        // A drag from y 10 to y 500, 490 px down, on nlv_main_server is the pull; the dot goes
        // only after the reload's reply.
        touch(list, MotionEvent.ACTION_DOWN, 100, 10);
        touch(list, MotionEvent.ACTION_MOVE, 100, 500);
        touch(list, MotionEvent.ACTION_UP, 100, 500);
        waitFor(() -> home.findViewById(R.id.tv_message_dian).getVisibility() == View.GONE);
    }

    /** H2: each shortcut sets HomeUI.types for the page and asks TabUI for the resource or interaction tab. */
    @Test
    public void h2_shortcutsSwitchToTheTabOfTheirPage() throws Exception {
        HomeUI home = openHome();
        NotingTabUI tabs = launch(NotingTabUI.class);
        // Clears whatever the launch itself asked for, so that asked.get(i) belongs to shortcut i.
        tabs.asked.clear();
        // Discards the Intent started during this launch, so it does not show up in later reads.
        nextIntent();
        int[] ids = {R.id.ll_main_product, R.id.ll_main_programme, R.id.ll_main_tool, R.id.ll_main_question,
                R.id.ll_main_help, R.id.ll_main_radio, R.id.ll_main_live, R.id.ll_main_publishRequest};
        // Paired by index with ids: both last shortcuts set 7; for example, i = 4 (ll_main_help)
        // expects types 5 and the interaction tab.
        int[] types = {1, 2, 3, 4, 5, 6, 7, 7};
        for (int i = 0; i < ids.length; i++) {
            click(home, ids[i]);
            assertEquals(types[i], HomeUI.types);
            // The first three shortcuts (i below 3) ask for the resource tab, and the rest for the
            // interaction tab.
            assertEquals(i < 3 ? EnumTAB.RESOURCE : EnumTAB.INTERACTION, tabs.asked.get(i));
        }
    }

    /** H3: a banner opens WebUI (url or info), a product ProjectDetailUI, the message icon VipMessageUserUI, search ScreenUI. */
    @Test
    public void h3_bannerProductMessageAndSearchOpenTheirScreens() throws Exception {
        HomeUI home = openHome();
        ViewPager banner = home.findViewById(R.id.vp_banner);
        banner.getChildAt(0).performClick();
        Intent web = nextIntent();
        assertEquals(WebUI.class.getName(), web.getComponent().getClassName());
        // The first banner has a url, so WebUI gets the url built by the store and no info.
        assertEquals(server.store.url("/page/banner1"), web.getStringExtra("url"));
        assertNull(web.getStringExtra("info"));
        assertEquals("share", web.getStringExtra("type"));
        assertEquals("1", web.getStringExtra("bannerId"));
        // Moves to the second page without animation, then advances the clock so that page's child
        // is laid out before it is clicked.
        banner.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        banner.getChildAt(1).performClick();
        web = nextIntent();
        // The second banner has no url, so WebUI gets a title and a genre instead.
        assertNull(web.getStringExtra("url"));
        assertEquals("显示技术展", web.getStringExtra("title"));
        assertEquals("2", web.getStringExtra("genre"));

        HlistView products = home.findViewById(R.id.hlv_main_resources);
        View second = products.getChildAt(1);
        // HlistView picks the item from where the touch lands, so the down and up events sit 5 px
        // inside the second child's left edge.
        touch(products, MotionEvent.ACTION_DOWN, second.getLeft() + 5, 5);
        touch(products, MotionEvent.ACTION_UP, second.getLeft() + 5, 5);
        Intent detail = nextIntent();
        assertEquals(ProjectDetailUI.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("productId"));
        // The product is not yet collected by this user, so isCollect is "no".
        assertEquals("no", detail.getStringExtra("isCollect"));

        click(home, R.id.iv_home_message);
        assertEquals(VipMessageUserUI.class.getName(), nextIntent().getComponent().getClassName());
        click(home, R.id.ll_resource_screen);
        Intent search = nextIntent();
        assertEquals(ScreenUI.class.getName(), search.getComponent().getClassName());
        assertEquals("1", search.getStringExtra("type"));
    }

    /** H3: a question opens at once when free, after the cost pop-up when paid (once), or shows the server's refusal. */
    @Test
    public void h3_questionOpensAfterThePointsCheck() throws Exception {
        HomeUI home = openHome();
        ListView questions = home.findViewById(R.id.nlv_main_interaction);
        JSONObject user;
        synchronized (server.store) {
            user = server.store.find("users", "phone", PHONE);
        }
        // rows, latest first: question 201 (free), 202 (own), 203 (asked of experts: 5 points)
        questions.performItemClick(null, 0, 0);
        Intent open = waitForIntent();
        assertEquals(QuestionUI.class.getName(), open.getComponent().getClassName());
        assertEquals("201", open.getStringExtra("id"));
        // userId is the asker of question 201, and myself "2" marks the question as not the
        // viewer's own.
        assertEquals("3", open.getStringExtra("userId"));
        assertEquals("2", open.getStringExtra("myself"));
        // A free question shows no cost pop-up.
        assertNull(shadowOf(app).getLatestPopupWindow());

        questions.performItemClick(null, 2, 2);
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertEquals("5", text(pop.getContentView(), R.id.tv_pop_ok_cancel2));
        // A paid question starts nothing until the pop-up is confirmed.
        assertNull(nextIntent());
        pop.getContentView().findViewById(R.id.tv_ok).performClick();
        // The confirm starts QuestionUI at once, with no wait.
        assertEquals("203", nextIntent().getStringExtra("id"));

        synchronized (server.store) {
            user.put("integral", 0);
        }
        // With 0 points the server refuses question 203, and the app shows the server's message
        // instead of opening it.
        questions.performItemClick(null, 2, 2);
        waitForToast("您的积分不足，查看该问题需要5积分");
        assertNull(nextIntent());
    }
}
