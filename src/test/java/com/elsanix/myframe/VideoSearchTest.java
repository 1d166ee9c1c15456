/*
 * Drives the interaction tab's video sets and live courses, and the search screens, against the
 * server's store. The tests check what the screens show, which activities they start with which
 * extras, and what the store holds afterwards. Each test logs in through openHome or
 * openInteraction, which keep the user's store record in the user field; openSet goes on from
 * there to a set's detail screen. The list helpers count by data row, skipping header views, and
 * the pop-up helpers act on the latest pop-up window, so the step that opens a pop-up must come
 * before the helper that reads it. waitFor and waitForStart poll for replies that arrive
 * asynchronously.
 */
package com.elsanix.myframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.myframe.beans.VideoPlantingBean;
import com.elsanix.myframe.beans.VideoPlayBean;
import com.elsanix.myframe.ui.Interaction.AllReplyUI;
import com.elsanix.myframe.ui.Interaction.InteractionUI;
import com.elsanix.myframe.ui.Interaction.QuestionUI;
import com.elsanix.myframe.ui.Interaction.SubscribePeopleUI;
import com.elsanix.myframe.ui.Interaction.VideoPlantingParticularsUI;
import com.elsanix.myframe.ui.Interaction.VideoPlayParticularsUI;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.ui.home.HomeUI;
import com.elsanix.myframe.ui.resource.ProgramDetailsUI;
import com.elsanix.myframe.ui.resource.ProjectDetailUI;
import com.elsanix.myframe.ui.screen.ScreenUI;
import com.elsanix.myframe.ui.screen.ScreenWatchMoreUI;
import com.elsanix.myframe.ui.vip.MyDownUI;
import com.elsanix.myframe.ui.web.WebUI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

/** The interaction tab's videos and live courses, and search (I8 to I13). */
public class VideoSearchTest extends AppTest {

    /**
     * The logged-in user's store record, set by openHome; the tests read its points after a
     * charge.
     */
    private JSONObject user;

    /** The device's storage, where the screens keep their downloads. */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Logs in; the home tab. */
    private HomeUI openHome(String phone, String password) throws Exception {
        // Launches the tabs with the intent signIn builds for this phone and password, then takes
        // the home screen that the tabs start.
        launch(TabUI.class, signIn(phone, password));
        HomeUI home = next(HomeUI.class);
        // Drains every other started activity, so a later nextIntent sees only what the test's own
        // clicks start.
        while (nextIntent() != null) {
            // the overlay permission settings
        }
        // Looked up by phone, since a test may log in as a user other than PHONE.
        user = server.store.find("users", "phone", phone);
        return home;
    }

    /** Logs in, and from the home tab opens the interaction tab through the bottom bar. */
    private ActivityController<InteractionUI> openInteraction(String phone, String password) throws Exception {
        click(openHome(phone, password), R.id.tab_interaction);
        // The bottom bar only starts the interaction screen; the screen is built and set up here
        // from the intent it started, and the controller is returned so a test can pause and
        // resume it.
        Intent intent = nextIntent();
        assertEquals(InteractionUI.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(InteractionUI.class, intent).setup();
    }

    /** The page of the tab, opened by its button. */
    private View page(InteractionUI tab, int button, int list) {
        click(tab, button);
        // Returns the list's parent, which holds the page's filters, banner and other views that
        // the tests look up by id.
        return (View) tab.findViewById(list).getParent();
    }

    private static int rows(ListView list) {
        // Counts data rows only: the adapter count minus headers and footers, so 7 items with 1
        // header and 1 footer give 5. With no adapter yet it returns -1, so waiting for any count,
        // even 0, keeps polling until the adapter is set.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private void waitForRows(ListView list, int rows) throws Exception {
        // Polls until the list holds exactly this many data rows.
        waitFor(() -> rows(list) == rows);
    }

    private static Object item(ListView list, int index) {
        // Shifts the index past the header views, so index 0 is the first data row.
        return list.getAdapter().getItem(list.getHeaderViewsCount() + index);
    }

    private static View row(ListView list, int index) {
        // Builds the row's view from the adapter with no view to reuse, so it works whether or not
        // the list has laid that row out.
        return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
    }

    private static void tapRow(ListView list, int index) {
        // Goes through the list's item-click listener with no view; the position is shifted past
        // the headers, and the id is the data index.
        list.performItemClick(null, list.getHeaderViewsCount() + index, index);
    }

    /** The video grid's sets, in order. */
    @SuppressWarnings("unchecked")
    private static List<VideoPlantingBean> sets(ListView grid) {
        // Each grid row's item is the list of sets that row shows, two per row, so flattening the
        // rows in order gives every loaded set.
        List<VideoPlantingBean> sets = new java.util.ArrayList<>();
        for (int i = 0; i < rows(grid); i++) {
            sets.addAll((List<VideoPlantingBean>) item(grid, i));
        }
        return sets;
    }

    /** Taps the grid cell of the set with that title. */
    private void tapSet(ListView grid, String title) {
        // The flattened index maps back to row i / 2 and cell i % 2; for example, the seventh set,
        // index 6, is cell 0 of row 3.
        List<VideoPlantingBean> sets = sets(grid);
        for (int i = 0; i < sets.size(); i++) {
            if (title.equals(sets.get(i).getSubjectTitle())) {
                ((ViewGroup) row(grid, i / 2)).getChildAt(i % 2).performClick();
                return;
            }
        }
        // Fails the test when no loaded set has the title, as happens when its page has not been
        // loaded yet.
        throw new AssertionError("no set " + title);
    }

    private View popup() {
        // The content view of the latest pop-up window the app has shown; callers must have opened
        // one first, which popupText checks and this method does not.
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** The text of the latest pop-up's view, or null. */
    private String popupText(int id) {
        // Gives null rather than failing when no pop-up has been shown or the pop-up has no such
        // view, so a waitFor can poll it before the pop-up appears.
        View view = shadowOf(app).getLatestPopupWindow() == null ? null : popup().findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private void pick(int option) {
        // Picks a sort option from the pop-up's list; the position and id are both the option
        // index, with no header offset.
        ListView options = (ListView) popup().findViewById(R.id.xlistview_pop_Servicetime_xlistView);
        options.performItemClick(null, option, option);
        // Runs the main looper's queued work so the pick takes effect before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks the options of a pop_comparsion filter and confirms. */
    private void tick(int... options) {
        AdapterView<?> grid = (AdapterView<?>) popup().findViewById(R.id.comparsion_gridview);
        for (int option : options) {
            // Each option's view is built from the adapter and its checkbox clicked, without any
            // view on screen; all given options are ticked before a single confirm.
            grid.getAdapter().getView(option, null, grid).findViewById(R.id.cb_pop_aboutproduct_type).performClick();
        }
        popup().findViewById(R.id.btn_ensure).performClick();
    }

    /** Ticks (or unticks) the option of the page's filter and waits for the sets it leaves. */
    private void filter(View page, int filter, int option, int sets) throws Exception {
        // Opens the filter's pop-up, which tick then works on as the latest one.
        page.findViewById(filter).performClick();
        tick(option);
        ListView grid = (ListView) page.findViewById(R.id.gv_radio_pager);
        // Waits on the number of sets, not rows: 10 sets fill 5 rows of two.
        waitFor(() -> sets(grid).size() == sets);
    }

    private Intent waitForStart(Class<? extends Activity> type) throws Exception {
        // A one-element array lets the lambda keep the intent its condition took, since a lambda
        // cannot assign a local; the intent checked is the one returned.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextIntent()) != null);
        // Fails when the first activity started is of another type, not only when none starts.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types into the pop_reply shown and sends it. */
    private void send(String text) {
        ((TextView) popup().findViewById(R.id.et_reply)).setText(text);
        // With empty text the screen's own check refuses the send, as i9 tests.
        popup().findViewById(R.id.iv_ask).performClick();
    }

    /** Opens the set of that title from the video page of the interaction tab. */
    private VideoPlantingParticularsUI openSet(String phone, String password, String title) throws Exception {
        // Opens the video page by its radio button; 5 rows is the grid's first page.
        ListView grid = (ListView) page(openInteraction(phone, password).get(), R.id.rb_radio, R.id.gv_radio_pager).findViewById(R.id.gv_radio_pager);
        waitForRows(grid, 5);
        tapSet(grid, title);
        VideoPlantingParticularsUI set = launch(VideoPlantingParticularsUI.class, waitForStart(VideoPlantingParticularsUI.class));
        // A filled title shows the set's details have arrived, so the caller can read them at
        // once.
        waitFor(() -> !text(set, R.id.tv_video_title).isEmpty());
        return set;
    }

    /** I8: the grid pages, filters and sorts; a free set opens at once, a paid one after the pop-up, a dear one is refused; episodes in groups of 10, a play counted once. */
    @Test
    public void i8_videoGridFiltersPointsAndEpisodes() throws Exception {
        // The controller is kept so the test can pause and resume the tab at its end.
        ActivityController<InteractionUI> tab = openInteraction(PHONE, PASSWORD);
        View page = page(tab.get(), R.id.rb_radio, R.id.gv_radio_pager);
        ListView grid = (ListView) page.findViewById(R.id.gv_radio_pager);
        waitForRows(grid, 5);
        // Each filter call ticks one option and waits for the sets it leaves: 6, then 3, then 2.
        // The later calls untick the same options in reverse order, giving 3, 6 and then the first
        // page's 10 sets.
        filter(page, R.id.ll_videoplanting_filtrate1, 0, 6);
        filter(page, R.id.ll_videoplanting_filtrate2, 2, 3);
        assertEquals("投影融合拼接入门", sets(grid).get(0).getSubjectTitle());
        filter(page, R.id.ll_videoplanting_filtrate3, 1, 2);
        page.findViewById(R.id.ll_videoplanting_filtrate4).performClick();
        // Picks the second sort order; the wait is on the first title, since sorting leaves the
        // count unchanged.
        pick(1);
        waitFor(() -> "户外投影活动布置".equals(sets(grid).get(0).getSubjectTitle()));
        filter(page, R.id.ll_videoplanting_filtrate3, 1, 3);
        filter(page, R.id.ll_videoplanting_filtrate2, 2, 6);
        filter(page, R.id.ll_videoplanting_filtrate1, 0, 10);
        ((ViewGroup) row(grid, rows(grid))).getChildAt(0).performClick();
        waitForRows(grid, 7);

        tapSet(grid, "工程投影机镜头位移");
        // This set costs more points than the user has, so the app refuses it with a toast.
        waitForToast("您的积分不足，查看该视频集需要200积分");
        tapSet(grid, "会议室投影方案详解");
        // A set not yet paid for shows a pop-up with its price; confirming pays for it and opens
        // it.
        waitFor(() -> "第一次查看该视频集需要花费10个积分哦！".equals(popupText(R.id.tv_pop_dwoncount)));
        popup().findViewById(R.id.tv_pop_dwonhint_submit).performClick();
        VideoPlantingParticularsUI paid = launch(VideoPlantingParticularsUI.class, waitForStart(VideoPlantingParticularsUI.class));
        waitFor(() -> "会议室投影方案详解".equals(text(paid, R.id.tv_video_title)));
        // The store's points after the 10-point charge for the paid set.
        assertEquals(110, user.getIntValue("integral"));

        // A free set opens with no pop-up, and its intent carries the set's id.
        tapSet(grid, "家庭影院投影安装指南");
        Intent intent = waitForStart(VideoPlantingParticularsUI.class);
        assertEquals("1", intent.getStringExtra("subjectId"));
        VideoPlantingParticularsUI set = launch(VideoPlantingParticularsUI.class, intent);
        AdapterView<?> groups = (AdapterView<?>) set.findViewById(R.id.project_comparsion_gridview2);
        AdapterView<?> episodes = (AdapterView<?>) set.findViewById(R.id.project_comparsion_gridview1);
        waitFor(() -> groups.getAdapter() != null);
        // Episodes fall into groups of 10: two groups, with 10 episodes in the first, and the
        // second group (checked below) holds 2, so 12 episodes in all.
        assertEquals(2, groups.getAdapter().getCount());
        assertEquals(10, episodes.getAdapter().getCount());
        String url = server.store.url("/files/course.mp4");
        // The video view is loaded with the set's video file from the store.
        assertEquals(url, shadowOf((VideoView) set.findViewById(R.id.vv_video)).getVideoPath());
        // Picking the second group swaps the episode grid to that group's 2 episodes.
        groups.performItemClick(groups.getAdapter().getView(1, null, groups), 1, 1);
        assertEquals(2, episodes.getAdapter().getCount());
        episodes.performItemClick(episodes.getAdapter().getView(1, null, episodes), 1, 1);
        // Picking the second episode of that group shows its play count as stored.
        JSONObject episode = server.store.find("episodes", "videoId", 12);
        assertEquals(episode.getString("playNumber"), text(set, R.id.tv_play_number));
        int plays = episode.getIntValue("playNumber");
        // The play control is tapped, then the video, then the control again; the store's play
        // count must rise by one and, after a 300 ms pause for any late request, stay there.
        click(set, R.id.ii_video_suspend);
        click(set, R.id.vv_video);
        click(set, R.id.ii_video_suspend);
        waitFor(() -> episode.getIntValue("playNumber") == plays + 1);
        Thread.sleep(300);
        assertEquals(plays + 1, episode.getIntValue("playNumber"));

        // After a pause and resume, the grid is back on its first page of 5 rows.
        tab.pause().resume();
        waitForRows(grid, 5);
    }

    /** I8: twenty episodes make the groups 1-10 and 10-20, the second with episodes 11 to 20. */
    @Test
    public void i8_twentyEpisodesMakeTwoGroups() throws Exception {
        VideoPlantingParticularsUI set = openSet(PHONE, PASSWORD, "激光电视与投影机的区别");
        AdapterView<?> groups = (AdapterView<?>) set.findViewById(R.id.project_comparsion_gridview2);
        AdapterView<?> episodes = (AdapterView<?>) set.findViewById(R.id.project_comparsion_gridview1);
        assertEquals(2, groups.getAdapter().getCount());
        groups.performItemClick(groups.getAdapter().getView(1, null, groups), 1, 1);
        assertEquals(10, episodes.getAdapter().getCount());
        // Index 9 is the last of the second group's 10 cells.
        assertEquals("第20集", ((TextView) episodes.getAdapter().getView(9, null, episodes)
                .findViewById(R.id.tv_project_comparsion_gridview_item2_text)).getText().toString());
    }

    /** I9: the uploader comments on the set, replies to a comment, and replies again among all its replies (AllReplyUI). */
    @Test
    public void i9_commentReplyAndAllReplies() throws Exception {
        // Logs in as the set's uploader rather than as PHONE.
        VideoPlantingParticularsUI set = openSet("13800000002", "abc12345", "家庭影院投影安装指南");
        ListView comments = (ListView) set.findViewById(R.id.mlv_comment_list);
        waitForRows(comments, 2);
        click(set, R.id.iv_comment_send);
        // The screen itself refuses empty text, so the toast is read at once without waiting.
        send("");
        assertEquals("评论内容不能为空", toast());
        click(set, R.id.iv_comment_send);
        send("第二集会讲幕布的选择。");
        waitForRows(comments, 3);
        // The new comment appears as the first row.
        assertEquals("第二集会讲幕布的选择。", ((TextView) row(comments, 0).findViewById(R.id.tv_content)).getText().toString());

        View answered = row(comments, 1);
        assertEquals(View.VISIBLE, answered.findViewById(R.id.tv_replt2).getVisibility());
        answered.findViewById(R.id.tv_replt2).performClick();
        send("投射距离在第三集。");
        // The reply is checked in the store: two replies with parentId 5 after it.
        waitFor(() -> server.store.findAll("subjectEvals", "parentId", 5).size() == 2);

        View busy = row(comments, 2);
        // Row 2 shows a link to all of its replies; AllReplyUI lists 3 of them.
        assertEquals(View.VISIBLE, busy.findViewById(R.id.ll_watch_all).getVisibility());
        busy.findViewById(R.id.ll_watch_all).performClick();
        AllReplyUI all = next(AllReplyUI.class);
        ListView replies = (ListView) all.findViewById(R.id.mlv_all_reply);
        assertEquals(3, rows(replies));
        waitFor(() -> app.getVipBean() != null); // the profile AllReplyUI loads for the reply's name
        click(all, R.id.tv_all_reply);
        send("欢迎继续交流。");
        // The new reply is last in the list, under the uploader's profile name, and the store then
        // holds 4 replies with parentId 1.
        waitForRows(replies, 4);
        assertEquals("李专家", ((TextView) row(replies, 3).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(4, server.store.findAll("subjectEvals", "parentId", 1).size());
    }

    /** I10: collect (once), share, download and the uploader's page, where subscribing turns the label and the count. */
    @Test
    public void i10_collectShareDownloadAndSubscribe() throws Exception {
        VideoPlantingParticularsUI set = openSet("13800000002", "abc12345", "幕布增益如何选择");
        // The first collect needs the server and is waited for; the second is refused at once.
        click(set, R.id.iv_right2);
        waitForToast("收藏成功");
        click(set, R.id.iv_right2);
        assertEquals("您已收藏过", toast());
        // The user's second collection record is for set 6, the set just collected.
        assertEquals("6", server.store.findAll("collections", "userId", 2).get(1).getString("subjectId"));

        click(set, R.id.iv_right);
        popup().findViewById(R.id.tv_share_qq).performClick();
        // The QQ share carries the set's title and a link built from the service host, the user's
        // c key, the set id 6 and type 2.
        assertEquals(SHARE_MEDIA.QQ, ShareAction.getLastShare().getPlatform());
        assertEquals("幕布增益如何选择", ShareAction.getLastShare().getTitle());
        assertEquals(app.getString(R.string.service_host_address) + "getShare?c=" + app.getC() + "&productId=6&type=2",
                ShareAction.getLastShare().getTargetUrl());

        click(set, R.id.tv_downloading);
        // Download starts MyDownUI with the set's video link and flag 2.
        Intent down = waitForStart(MyDownUI.class);
        assertEquals(server.store.url("/files/course.mp4"), down.getStringExtra("downloadLink"));
        assertEquals("2", down.getStringExtra("flag"));

        click(set, R.id.rl_image);
        SubscribePeopleUI person = next(SubscribePeopleUI.class);
        ListView videos = (ListView) person.findViewById(R.id.mlv_radio_list);
        waitForRows(videos, 5);
        assertEquals("光影科技", text(person, R.id.tv_nick_name));
        // One subscriber before and two after subscribing, and the store records the uploader as
        // user 3.
        assertEquals("1", text(person, R.id.tv_subscription_count));
        tapRow(videos, 0);
        // The first video on the uploader's list has been taken down, so tapping it gives only a
        // toast.
        assertEquals("视频已下架", toast());
        click(person, R.id.tv_subscription);
        waitFor(() -> "2".equals(text(person, R.id.tv_subscription_count)));
        assertEquals("已订阅", text(person, R.id.tv_subscription));
        assertEquals(3, server.store.find("subscriptions", "userId", 2).getIntValue("byuserId"));
        // A fresh launch for user 3 reads the subscribed state back from the server.
        SubscribePeopleUI again = launch(SubscribePeopleUI.class, new Intent(app, SubscribePeopleUI.class).putExtra("userId", "3"));
        waitFor(() -> "已订阅".equals(text(again, R.id.tv_subscription)));
        // The second row opens set 6 on the detail screen.
        tapRow(videos, 1);
        assertEquals("6", waitForStart(VideoPlantingParticularsUI.class).getStringExtra("subjectId"));
    }

    /** I11: the live page's banner, filters and questionnaire; a course registers once for its points, a full one refuses; share. */
    @Test
    public void i11_liveListRegisterAndShare() throws Exception {
        View page = page(openInteraction(PHONE, PASSWORD).get(), R.id.rb_live, R.id.xlv_videoplay);
        ListView lives = (ListView) page.findViewById(R.id.xlv_videoplay);
        // 10 rows is the live page's first load; the banner's adapter is set once its data
        // arrives.
        waitForRows(lives, 10);
        waitFor(() -> ((ViewPager) page.findViewById(R.id.vp_banner)).getAdapter() != null);
        page.findViewById(R.id.ll_videoplanting_filtrate1).performClick();
        tick(1);
        // The second option of the first filter leaves 6 courses, and the first sort order puts
        // the expected title first.
        waitForRows(lives, 6);
        page.findViewById(R.id.ll_videoplanting_filtrate4).performClick();
        pick(0);
        waitFor(() -> "展馆投影设计案例".equals(((VideoPlayBean) item(lives, 0)).getLiveTitle()));
        page.findViewById(R.id.tv_Questionnaire).performClick();
        Intent web = waitForStart(WebUI.class);
        // The questionnaire opens in WebUI at the service host's page, with the user's c key.
        assertEquals(app.getString(R.string.service_host_address) + "questionnaire?c=" + app.getC(), web.getStringExtra("url"));

        tapRow(lives, 0);
        Intent intent = waitForStart(VideoPlayParticularsUI.class);
        assertEquals("10", intent.getStringExtra("liveId"));
        VideoPlayParticularsUI live = launch(VideoPlayParticularsUI.class, intent);
        // Waiting on the registered count shows the course's details have arrived, which
        // registering needs, as the next test shows.
        waitFor(() -> "已报名：0人".equals(text(live, R.id.tv_people_num)));
        click(live, R.id.tv_apply_play);
        // Registering first asks in a pop-up to confirm its 10-point cost.
        assertEquals("报名需要消耗10积分", popupText(R.id.tv_pop_ok_cancel));
        popup().findViewById(R.id.tv_ok).performClick();
        waitForToast("报名成功，请在个人中心-我的报名中查看报名结果");
        assertEquals("已报名", text(live, R.id.tv_apply_play));
        // Points after the charge, and one registration stored for the course.
        assertEquals(110, user.getIntValue("integral"));
        assertEquals(1, server.store.findAll("liveApplies", "liveId", 10).size());
        // A second screen for the same course reads the new count, and registering again shows a
        // pop-up instead of charging.
        VideoPlayParticularsUI again = launch(VideoPlayParticularsUI.class, intent);
        waitFor(() -> "已报名：1人".equals(text(again, R.id.tv_people_num)));
        click(again, R.id.tv_apply_play);
        assertEquals("您已报名，请在我的报名中查看", popupText(R.id.tv_pop_dwoncount));

        click(live, R.id.ib_right);
        popup().findViewById(R.id.tv_share_wechat).performClick();
        assertEquals("展馆投影设计案例", ShareAction.getLastShare().getTitle());
        assertTrue(ShareAction.getLastShare().getTargetUrl().endsWith("liveShare?c=" + app.getC() + "&liveId=10"));

        // Course 3 already has 2 registrations and is full, so it is refused with a toast before
        // any pop-up.
        VideoPlayParticularsUI full = launch(VideoPlayParticularsUI.class, new Intent(app, VideoPlayParticularsUI.class).putExtra("liveId", "3"));
        waitFor(() -> "已报名：2人".equals(text(full, R.id.tv_people_num)));
        click(full, R.id.tv_apply_play);
        assertEquals("直播人数已满，不能报名！", toast());
        // Course 5 costs 300 points, more than the user has; the refusal comes after confirming.
        VideoPlayParticularsUI dear = launch(VideoPlayParticularsUI.class, new Intent(app, VideoPlayParticularsUI.class).putExtra("liveId", "5"));
        waitFor(() -> "已报名：0人".equals(text(dear, R.id.tv_people_num)));
        click(dear, R.id.tv_apply_play);
        popup().findViewById(R.id.tv_ok).performClick();
        waitForToast("您的积分不足，报名需要300积分");
    }

    /** I11: tapping register before the course's details arrive (here they never do) does nothing. */
    @Test
    public void i11_registerBeforeDetailsDoesNothing() throws Exception {
        // The c key is set on both the app and store user 1, so the screen's requests carry a key
        // the store knows without logging in.
        app.setC("key1");
        server.store.find("users", "userId", 1).put("c", "key1");
        VideoPlayParticularsUI live = launch(VideoPlayParticularsUI.class, new Intent(app, VideoPlayParticularsUI.class).putExtra("liveId", "99"));
        click(live, R.id.tv_apply_play);
        // No pop-up window has been shown at all.
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    private ScreenUI search(ScreenUI screen, String text) {
        EditText box = (EditText) screen.findViewById(R.id.ed_resource_searchEditText);
        box.setText(text);
        // Runs the field's editor action as if the keyboard's search key were pressed.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return screen;
    }

    /** I12: questions searched from the Q&A page: labels, paged results, a row opens; history kept up to 5 and cleared. */
    @Test
    public void i12_searchOneKindWithLabelsAndHistory() throws Exception {
        InteractionUI tab = openInteraction(PHONE, PASSWORD).get();
        click(tab, R.id.rb_ask_answer);
        click(tab, R.id.ib_seek);
        Intent intent = nextIntent();
        // From the Q&A page, the search screen gets type 3.
        assertEquals("3", intent.getStringExtra("type"));
        ScreenUI screen = launch(ScreenUI.class, intent);
        ViewGroup labels = (ViewGroup) screen.findViewById(R.id.screen_container);
        // 6 labels are loaded; the fifth label narrows the results to 1 row.
        waitFor(() -> labels.getChildCount() == 6);
        ListView results = (ListView) screen.findViewById(R.id.xlv_product_seek_ui);
        labels.getChildAt(4).performClick();
        waitForRows(results, 1);
        search(screen, "投影");
        waitForRows(results, 10);
        ((ViewGroup) row(results, 10)).getChildAt(0).performClick();
        waitForRows(results, 11);
        tapRow(results, 0);
        // The first row opens its question with id 201.
        assertEquals("201", nextIntent().getStringExtra("id"));

        // Each search runs on a fresh screen launched with the same intent; together with the
        // earlier search, that makes six.
        for (String text : new String[]{"幕布", "融合", "激光", "短焦", "吊装"}) {
            search(launch(ScreenUI.class, intent), text);
        }
        ScreenUI later = launch(ScreenUI.class, intent);
        ListView history = (ListView) later.findViewById(R.id.screen_myListView);
        // Six searches leave five entries, newest first, so the first search is dropped and the
        // last is item 0.
        assertEquals(5, history.getAdapter().getCount());
        assertEquals("吊装", history.getAdapter().getItem(0));
        // Tapping the oldest kept entry, at position 4, searches it again.
        history.performItemClick(null, 4, 4);
        waitForRows((ListView) later.findViewById(R.id.xlv_product_seek_ui), 1);
        click(later, R.id.tv_screen_historyScreen);
        // Clearing empties the list both here and on a screen launched later, so the clearing is
        // stored and not only shown.
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(0, ((ListView) launch(ScreenUI.class, intent).findViewById(R.id.screen_myListView)).getAdapter().getCount());
    }

    /** I12: each kind's result row opens its detail; a found tool's 下载 asks for its points when it costs some, then opens MyDownUI. */
    @Test
    public void i12_eachKindOpensItsRows() throws Exception {
        app.setC("key1");
        server.store.find("users", "userId", 1).put("c", "key1");
        // Each row holds the type extra, the number of result rows expected, the detail screen a
        // tapped row starts, and the extra name and value that screen gets.
        Object[][] kinds = {{"2", 8, ProjectDetailUI.class, "productId", "101"}, {"4", 3, ProgramDetailsUI.class, "categoryId", "2"},
                {"5", 9, VideoPlantingParticularsUI.class, "subjectId", "7"}, {"6", 10, VideoPlayParticularsUI.class, "liveId", "1"}};
        for (Object[] kind : kinds) {
            ScreenUI screen = search(launch(ScreenUI.class, new Intent(app, ScreenUI.class).putExtra("type", (String) kind[0])), "投影");
            ListView results = (ListView) screen.findViewById(R.id.xlv_product_seek_ui);
            waitForRows(results, (Integer) kind[1]);
            if (kind[2] != null) {
                tapRow(results, 0);
                assertEquals(kind[4], waitForStart((Class<? extends Activity>) kind[2]).getStringExtra((String) kind[3]));
            }
        }
        ListView tools = (ListView) search(launch(ScreenUI.class, new Intent(app, ScreenUI.class).putExtra("type", "7")), "CB-X05")
                .findViewById(R.id.xlv_product_seek_ui);
        waitForRows(tools, 2);
        // The second tool costs 15 points: a pop-up asks first, and confirming charges user 1 and
        // opens MyDownUI.
        row(tools, 1).findViewById(R.id.tv_applicationtoolfragment_item_down).performClick();
        assertEquals("下载需要花费15个积分哦！", popupText(R.id.tv_pop_dwoncount));
        popup().findViewById(R.id.tv_pop_dwonhint_submit).performClick();
        assertEquals("102", waitForStart(MyDownUI.class).getStringExtra("businessId"));
        assertEquals(120 - 15, server.store.find("users", "userId", 1).getIntValue("integral"));
        // The first tool's download opens MyDownUI without a confirm.
        row(tools, 0).findViewById(R.id.tv_applicationtoolfragment_item_down).performClick();
        assertEquals("101", waitForStart(MyDownUI.class).getStringExtra("businessId"));
    }

    /** I13: search everything from the home tab: six sections; more videos opens the tapped one; a tool found goes on to its download. */
    @Test
    public void i13_searchEverythingMoreAndDownload() throws Exception {
        click(openHome(PHONE, PASSWORD), R.id.ll_resource_screen);
        ScreenUI screen = search(next(ScreenUI.class), "投影");
        // Waits for the combined results view to show before reading its sections.
        waitFor(() -> screen.findViewById(R.id.msv_main_default_seek_ui).getVisibility() == View.VISIBLE);
        int[] lists = {R.id.ll_product_MyListView, R.id.ll_scheme_MyListView, R.id.ll_interaction_MyListView,
                R.id.ll_video_MyListView, R.id.ll_live_MyListView, R.id.ll_download_MyListView};
        int[] more = {R.id.rl_watch_more, R.id.rl_watch_more2, R.id.rl_watch_more3, R.id.rl_watch_more4, R.id.rl_watch_more5, R.id.rl_watch_more6};
        for (int i = 0; i < 6; i++) {
            // Each of the six sections shows 2 results and its link to more.
            assertEquals(2, ((ListView) screen.findViewById(lists[i])).getAdapter().getCount());
            assertEquals(View.VISIBLE, screen.findViewById(more[i]).getVisibility());
        }

        click(screen, R.id.rl_watch_more4);
        Intent intent = nextIntent();
        // The fourth section's link opens ScreenWatchMoreUI with type 4.
        assertEquals("4", intent.getStringExtra("type"));
        ScreenWatchMoreUI videos = launch(ScreenWatchMoreUI.class, intent);
        ListView list = (ListView) videos.findViewById(R.id.xlv_watch_more_item);
        waitForRows(list, 9);
        // Row 7 of the 9 opens set 5.
        tapRow(list, 7);
        assertEquals("5", waitForStart(VideoPlantingParticularsUI.class).getStringExtra("subjectId"));

        ListView tools = (ListView) screen.findViewById(R.id.ll_download_MyListView);
        // The first tool in the download section costs 10 points; confirming opens MyDownUI with
        // its id, type 3 and file link.
        tools.getAdapter().getView(0, null, tools).findViewById(R.id.tv_applicationtoolfragment_item_down).performClick();
        assertEquals("下载需要花费10个积分哦！", popupText(R.id.tv_pop_dwoncount));
        popup().findViewById(R.id.tv_pop_dwonhint_submit).performClick();
        Intent down = waitForStart(MyDownUI.class);
        assertEquals("103", down.getStringExtra("businessId"));
        assertEquals("3", down.getStringExtra("type"));
        assertEquals(server.store.url("/files/throw-distance-table.txt"), down.getStringExtra("downloadLink"));
    }
}
