/*
 * Robolectric tests that drive the member-centre screens against the local test server and check
 * both what each list shows and what `server.store` holds afterwards. Each test signs in, opens a
 * screen, waits for its list to load, acts on rows, popups or pickers, then asserts on row text,
 * the toasts, started intents and the saved records. The static helpers reach into lists in two
 * ways: `cell` and `pick` bind a fresh view through the adapter, while `shown` reads the row
 * currently laid out. Tests share the signed-in session and the server store, so data one test
 * deletes or inserts stays for its later steps.
 */
package com.elsanix.myframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.myframe.ui.Interaction.QuestionUI;
import com.elsanix.myframe.ui.login.chat.ui.ChatActivity;
import com.elsanix.myframe.ui.vip.MyDownUI;
import com.elsanix.myframe.ui.vip.MyEnrollDirectDetailsUI;
import com.elsanix.myframe.ui.vip.MyEnrollUI;
import com.elsanix.myframe.ui.vip.MyUpLoadUI;
import com.elsanix.myframe.ui.vip.UpgradeEnterpriseUI;
import com.elsanix.myframe.ui.vip.UpgradeSpecialistUI;
import com.elsanix.myframe.ui.vip.UpgradeUserUI;
import com.elsanix.myframe.ui.vip.VipProblemTickUI;
import com.elsanix.myframe.ui.vip.VipProblemUI;
import com.elsanix.myframe.ui.vip.VipPutVideoUI;
import com.elsanix.myframe.ui.vip.VipQuizUI;
import com.elsanix.myframe.ui.vip.VipSeekHelpUI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** Member centre: downloads, live enrolments, uploads, upgrades, my questions and help requests, feedback. */
public class MemberCentreTest extends VipTestBase {

    /**
     * Casts to TextView, so an id naming another kind of view fails with ClassCastException rather
     * than returning empty text.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The cell a list or grid's own adapter draws at position (list positions, headers included). */
    private static View cell(AbsListView list, int position) {
        // A null convert view makes the adapter inflate and bind a new view, so the cell reflects
        // the adapter's data now and its child listeners are the ones the adapter attaches, even
        // though the view is not on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * The position is passed both as the position and as the row id, so a listener that reads the
     * id gets the position rather than the adapter's item id.
     */
    private static void pick(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The list of a ViewPager's page (FragmentPagerAdapter tags). */
    private static ListView page(android.support.v4.app.FragmentActivity activity, int pager, int index, int list) {
        // FragmentPagerAdapter tags each page "android:switcher:" + pager view id + ":" + index,
        // so index 1 finds the second page; the page must already be created with its view, or the
        // chain throws NullPointerException.
        return (ListView) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + index)
                .getView().findViewById(list);
    }

    /** Takes a picture from the album; the picture stand-in answers through the main looper. */
    private void pickPicture() {
        // Clicks the album entry of the picture popup that the caller has already opened.
        clickInPopup(R.id.tv_pop_updateico_localoIco);
        // Idling runs the posted result before the next step reads the chosen picture.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File downloaded(String name) {
        // The path the assertions expect downloads to land in under external storage, used for
        // both content and existence checks.
        return new File(Environment.getExternalStorageDirectory(), "android/data/com.elsanix.insease/cache/download/" + name);
    }

    /** The row as the list shows it now, not bound anew. */
    private static View shown(ListView list, int position) {
        // Maps an adapter row to a child index: with one header, first visible position 0 and row
        // 0, the child is index 1; the result is null while the row is not laid out.
        return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
    }

    /** V4: a handed document downloads in ranges, is paused, and after reopening 我的下载 resumes to the server's bytes and opens; the video tab; delete. */
    @Test
    public void v4_downloads() throws Exception {
        signIn(PHONE, PASSWORD);
        // The extras hand over a single document by name, link and businessId 11; that businessId
        // is what the server record is later looked up by.
        Intent intent = new Intent(app, MyDownUI.class).putExtra("type", "3").putExtra("flag", "2")
                .putExtra("name", "投影机安装手册.pdf").putExtra("downloadLink", server.store.url("/files/manual.pdf"))
                .putExtra("businessId", "11").putExtra("mb", "1.0MB").putExtra("integral", "0");
        // Declared outside the synchronized block so the controller and list stay usable after the
        // lock is released.
        ActivityController<MyDownUI> first;
        final ListView list;
        synchronized (server.store) { // holds the file back until the pause is in
            first = Robolectric.buildActivity(MyDownUI.class, intent).setup();
            list = (ListView) first.get().findViewById(R.id.xl_down);
            // Reading the label inside the lock shows the download has started and offers pausing.
            assertEquals("暂停", text(row(list, 0), R.id.tv_down_item_action));
            // The pause is clicked while the lock is still held, so it lands before the whole file
            // can arrive.
            row(list, 0).findViewById(R.id.tv_down_item_action).performClick();
        }
        waitFor(() -> text(row(list, 0), R.id.tv_down_item_state).contains("已暂停"));
        String paused = text(row(list, 0), R.id.tv_down_item_state);
        // A paused state ending in 100% would mean the file finished before the pause took effect.
        assertFalse(paused, paused.endsWith("100%"));
        // The paused download must already be registered on the server before the first screen is
        // torn down.
        waitFor(() -> server.store.find("downloads", "businessId", 11) != null);
        // Driving the full lifecycle destroys the first screen, so the second launch must restore
        // the download from saved state.
        first.pause().stop().destroy();

        // Opened again without a handed document, so the list comes only from stored download
        // records.
        MyDownUI down = launch(MyDownUI.class, new Intent(app, MyDownUI.class).putExtra("type", "2").putExtra("flag", "1"));
        click(down, R.id.rb_vipdown_word);
        final ListView documents = (ListView) down.findViewById(R.id.xl_down);
        // Also waits for the row to be laid out, since `shown` returns null until then.
        waitFor(() -> rows(documents) == 1 && shown(documents, 0) != null);
        // The restored row must show exactly the progress text saved at the pause.
        assertEquals(paused, text(shown(documents, 0), R.id.tv_down_item_state));
        // Resumes from the saved offset rather than starting over.
        shown(documents, 0).findViewById(R.id.tv_down_item_action).performClick();
        waitFor(() -> text(shown(documents, 0), R.id.tv_down_item_state).endsWith("已完成"));
        File file = downloaded("投影机安装手册.pdf");
        // Byte-for-byte equality shows the resumed range joins the earlier part with no gap or
        // overlap.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/manual.pdf").toPath()), Files.readAllBytes(file.toPath()));
        // On a finished row the same action button opens the file instead of downloading.
        shown(documents, 0).findViewById(R.id.tv_down_item_action).performClick();
        Intent open = nextIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The VIEW intent must point at the downloaded file with the PDF MIME type.
        assertEquals(file.getPath(), open.getData().getPath());

        click(down, R.id.rb_vipdown_video);
        // Looked up again after switching tabs rather than reusing the earlier reference.
        final ListView videos = (ListView) down.findViewById(R.id.xl_down);
        waitFor(() -> rows(videos) == 1);
        assertEquals("幕布安装教程.mp4", text(row(videos, 0), R.id.tv_down_item_name));
        row(videos, 0).findViewById(R.id.tv_down_item_action).performClick();
        waitFor(() -> text(row(videos, 0), R.id.tv_down_item_state).endsWith("已完成"));
        assertTrue(downloaded("幕布安装教程.mp4").isFile());
        row(videos, 0).findViewById(R.id.tv_down_item_delete).performClick();
        // The row disappears at once, while the server delete below is awaited separately.
        assertEquals(0, rows(videos));
        assertFalse(downloaded("幕布安装教程.mp4").exists());
        // The server record with downloadId 1 goes away asynchronously after the local delete.
        waitFor(() -> server.store.find("downloads", "downloadId", 1) == null);
        // the download records are kept in the app's own database folder, not on shared storage
        assertTrue(app.getDatabasePath("inseasedown.db").isFile());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "xutils/inseasedown.db").exists());
    }

    /** V5: enrolments with their states; only an ended live is deleted; a live is watched, rated and commented. */
    @Test
    public void v5_enrolments() throws Exception {
        signIn(PHONE, PASSWORD);
        MyEnrollUI enroll = launch(MyEnrollUI.class);
        final ListView list = (ListView) enroll.findViewById(R.id.xl_vip_myenroll);
        // Three enrolments are expected for this user in the server data.
        waitFor(() -> rows(list) == 3);
        assertEquals("报名未通过", text(row(list, 0), R.id.tv_vip_myenroll_item_type));
        View ended = row(list, 2);
        assertEquals("报名已通过", text(ended, R.id.tv_vip_myenroll_item_type));
        // the live not yet started, drawn in the reused view of the ended one, is not deleted
        list.getAdapter().getView(list.getHeaderViewsCount(), ended, list).findViewById(R.id.rl_delete).performClick();
        // After the attempt through the reused view, deleting the ended live itself succeeds.
        row(list, 2).findViewById(R.id.rl_delete).performClick();
        waitForToast("删除成功");
        waitFor(() -> rows(list) == 2);
        // applyId 1 is the ended live that was deleted; applyId 3 remaining shows the click
        // through the reused view removed nothing.
        assertNull(server.store.find("liveApplies", "applyId", 1));
        assertNotNull(server.store.find("liveApplies", "applyId", 3));

        row(list, 1).findViewById(R.id.ll_myenroll).performClick();
        // The details screen is the next activity started from the row click.
        final MyEnrollDirectDetailsUI live = next(MyEnrollDirectDetailsUI.class);
        waitFor(() -> "边缘融合技术入门".equals(((TextView) live.findViewById(R.id.tv_live_name)).getText().toString()));
        assertEquals(View.GONE, live.findViewById(R.id.iv_image).getVisibility()); // playing
        final ListView comments = (ListView) live.findViewById(R.id.xl_myenrolldirectdetails);
        // Waits for the single existing comment to load.
        waitFor(() -> comments.getCount() == 1);

        click(live, R.id.tv_myenroll_directdetails_headview_appraise);
        int[] bars = {R.id.ratin_pop_appraise_1, R.id.ratin_pop_appraise_2, R.id.ratin_pop_appraise_3, R.id.ratin_pop_appraise_4};
        for (int id : bars) {
            // The popup's content is fetched fresh for each bar.
            RatingBar bar = (RatingBar) popup().getContentView().findViewById(id);
            // Calling the listener with fromUser true copies a user drag, since each bar is set to
            // 4 stars this way.
            bar.getOnRatingBarChangeListener().onRatingChanged(bar, 4f, true);
        }
        clickInPopup(R.id.tv_pop_appraise_submit);
        // The header's rating bar shows the submitted 4 once the server accepts it.
        waitFor(() -> ((RatingBar) live.findViewById(R.id.rb_ratingBar1)).getRating() == 4f);
        // Hiding the appraise entry after submitting keeps a user to one rating.
        assertEquals(View.GONE, live.findViewById(R.id.tv_myenroll_directdetails_headview_appraise).getVisibility());

        type(live, R.id.et_comment_content, "讲得很清楚");
        click(live, R.id.iv_comment_send);
        waitFor(() -> comments.getCount() == 2);
        // The new comment is drawn at position 0 of the comment list.
        assertEquals("讲得很清楚", text(cell(comments, 0), R.id.tv_content));

        // a delete after the second page replaces the list with the first page again
        for (int id = 10; id < 20; id++) {
            // Ten more applies, ids 10 to 19, bring this user to twelve: ten on the first page and
            // two on the next.
            server.store.insert("liveApplies", JSONObject.parseObject("{applyId:" + id + ",userId:1,liveId:2,type:2}"));
        }
        final ListView more = (ListView) launch(MyEnrollUI.class).findViewById(R.id.xl_vip_myenroll);
        waitFor(() -> rows(more) == 10);
        // Loading the next page appends the remaining two rows.
        loadMore(more);
        waitFor(() -> rows(more) == 12);
        row(more, 0).findViewById(R.id.rl_delete).performClick();
        // Row 0 is applyId 19, the highest id, so the list is ordered by descending id.
        waitFor(() -> server.store.find("liveApplies", "applyId", 19) == null);
        // Eleven applies remain on the server but only the first ten are shown, since the list is
        // reloaded from page one.
        waitFor(() -> rows(more) == 10);
    }

    /** V7: my uploads with their review state, delete, and a new upload listed as under review. */
    @Test
    public void v7_uploads() throws Exception {
        signIn(PHONE, PASSWORD);
        // Built through a controller so pause and resume can later be driven to reload the list.
        ActivityController<MyUpLoadUI> controller = Robolectric.buildActivity(MyUpLoadUI.class).setup();
        MyUpLoadUI uploads = controller.get();
        final ListView list = (ListView) uploads.findViewById(R.id.xl_myupload);
        waitFor(() -> rows(list) == 2);
        assertEquals("审核未通过", text(row(list, 0), R.id.tv_upload_video_audit));
        assertEquals("审核已通过", text(row(list, 1), R.id.tv_upload_video_audit));
        row(list, 0).findViewById(R.id.rl_delete).performClick();
        waitFor(() -> rows(list) == 1);
        // Deleting row 0 removes subjectId 2 from the server.
        assertNull(server.store.find("uploadedVideos", "subjectId", 2));

        click(uploads, R.id.iv_rights);
        final VipPutVideoUI put = next(VipPutVideoUI.class);
        // The category lists must be loaded into the application before the popups are opened.
        waitFor(() -> app.getVideoBeen() != null && app.getGuideBeans() != null);
        click(put, R.id.tv_vip_putvideo_submit);
        // Submitting with nothing filled in is first rejected for the missing category.
        assertEquals("请选择视频分类", toast());
        click(put, R.id.ll_select_category);
        // Position 1 of each popup list is the choice saved as id "2" in the record checked below.
        pick((ListView) popup().getContentView().findViewById(R.id.xlistview_pop_scalnumber_xlistView), 1);
        click(put, R.id.ll_select_category2);
        pick((ListView) popup().getContentView().findViewById(R.id.xlistview_pop_scalnumber_xlistView), 1);
        // The second selection's label is written into this field.
        assertEquals("维修案例", ((TextView) put.findViewById(R.id.tv_vipinfoedit_age)).getText().toString());
        type(put, R.id.et_video_title, "幕布张紧调整");
        type(put, R.id.et_video_content, "张紧式幕布的调整方法");
        click(put, R.id.iv_select_image);
        // Sets the cover picture.
        pickPicture();
        // the gallery app hands over a clip of its media store
        File clip = new File(app.getCacheDir(), "clip.mp4");
        // A non-empty 2048-byte file, so the clip exists with a size.
        Files.write(clip.toPath(), new byte[2048]);
        // A frame registered at time 1 for this path lets the metadata retriever return a
        // thumbnail bitmap for the clip.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        RoboCursor gallery = new RoboCursor();
        // A single DATA column holding the clip's path lets the picked content URI be resolved to
        // a file path.
        gallery.setColumnNames(Collections.singletonList(MediaStore.Video.Media.DATA));
        gallery.setResults(new Object[][]{{clip.getPath()}});
        Uri picked = Uri.parse("content://gallery/video/1");
        // Binds the cursor to the URI that the gallery result will carry.
        shadowOf(app.getContentResolver()).setCursor(picked, gallery);
        click(put, R.id.iv_select_video);
        clickInPopup(R.id.tv_pop_updateico_localoIco);
        // Delivers RESULT_OK with the picked URI to the request the popup started, as the gallery
        // would on return.
        shadowOf(put).receiveResult(shadowOf(put).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        click(put, R.id.tv_vip_putvideo_submit);
        waitForToast("上传成功，请等待审核");
        // A successful upload closes the form.
        assertTrue(put.isFinishing());
        JSONObject video = server.store.find("uploadedVideos", "subjectTitle", "幕布张紧调整");
        assertEquals("2", video.getString("videoCateId"));
        assertEquals("2", video.getString("industryId"));
        // The saved URL under the uploads folder shows the clip file itself was sent.
        assertTrue(video.getString("subjectUrl").contains("/files/uploads/"));

        // Pausing and resuming the list screen reloads it, now with the new upload first.
        controller.pause().resume();
        waitFor(() -> rows(list) == 2);
        assertEquals("审核中", text(row(list, 0), R.id.tv_upload_video_audit));

        // a delete after the second page replaces the list with the first page again
        for (int id = 100; id < 110; id++) {
            // Ten more videos, ids 100 to 109, make twelve in all for this user.
            server.store.insert("uploadedVideos", JSONObject.parseObject("{subjectId:" + id + ",userId:1,subjectTitle:'视频" + id + "',createTime:'1717203600000',audit:'2'}"));
        }
        controller.pause().resume();
        waitFor(() -> rows(list) == 10);
        loadMore(list);
        waitFor(() -> rows(list) == 12);
        // Row 11 is the last row of the second page, subjectId 1.
        row(list, 11).findViewById(R.id.rl_delete).performClick();
        waitFor(() -> server.store.find("uploadedVideos", "subjectId", 1) == null);
        // After the delete the list again holds only the first page of ten.
        waitFor(() -> rows(list) == 10);
    }

    /** V8: apply as a specialist (tags from the short grids and the "more" overlays, years, intro), then as an enterprise. */
    @Test
    public void v8_applyAsSpecialistAndEnterprise() throws Exception {
        signIn(PHONE, PASSWORD);
        UpgradeUserUI upgrade = launch(UpgradeUserUI.class, new Intent(app, UpgradeUserUI.class).putExtra("type", "1").putExtra("expert", "2"));
        click(upgrade, R.id.ll_upgrade_specialist);
        final UpgradeSpecialistUI specialist = next(UpgradeSpecialistUI.class);
        final AbsListView professions = (AbsListView) specialist.findViewById(R.id.gridView_selecttag);
        AbsListView industries = (AbsListView) specialist.findViewById(R.id.gridView_selecttag2);
        AbsListView allIndustries = (AbsListView) specialist.findViewById(R.id.gridview_showumore2);
        // Eight cells: seven tags plus the "更多" entry at index 7.
        waitFor(() -> professions.getCount() == 8);
        // The same text view id is used in both short grids.
        int tag = R.id.tv_project_comparsion_gridview_item2_text;
        AbsListView chosen = (AbsListView) specialist.findViewById(R.id.gridView_selectEd);
        cell(professions, 0).findViewById(tag).performClick();
        // Clicking a short-grid tag adds it to the chosen grid.
        assertEquals(1, chosen.getCount());
        assertEquals("更多", text(cell(professions, 7), tag));
        cell(professions, 7).findViewById(tag).performClick();
        // The "更多" cell opens the full profession overlay.
        assertEquals(View.VISIBLE, specialist.findViewById(R.id.rl_upgrade_specialist).getVisibility());
        click(specialist, R.id.tv_cancle_specialist);
        // Cancelling the overlay clears the chosen grid, from 1 back to 0.
        assertEquals(0, chosen.getCount());
        ((CheckBox) cell((AbsListView) specialist.findViewById(R.id.gridview_showumore), 9).findViewById(R.id.cb_textItem)).setChecked(true);
        // Confirming hides the overlay and keeps just the one checked item.
        click(specialist, R.id.tv_ensure_specialist);
        assertEquals(View.INVISIBLE, specialist.findViewById(R.id.rl_upgrade_specialist).getVisibility());
        assertEquals(1, chosen.getCount());
        // Choosing cell 0 again adds it after the overlay choice, which gives the speciality
        // "10,1,": the overlay item first, then the grid item, each followed by a comma.
        cell(professions, 0).findViewById(tag).performClick();
        // Index 7 of the industry grid opens its own overlay.
        cell(industries, 7).findViewById(tag).performClick();
        ((CheckBox) cell(allIndustries, 8).findViewById(R.id.cb_textItem)).setChecked(true);
        click(specialist, R.id.tv_ensure_specialist2);
        // The checkbox keeps its checked state after confirming.
        assertTrue(((CheckBox) cell(allIndustries, 8).findViewById(R.id.cb_textItem)).isChecked());
        // The one confirmed industry is saved as "9,".
        assertEquals(1, ((AbsListView) specialist.findViewById(R.id.gridView_selectEd2)).getCount());
        click(specialist, R.id.ll_work_limit);
        // Position 1 of the years popup is saved as "3-5年".
        pick((ListView) popup().getContentView().findViewById(R.id.xlistview_pop_scalnumber_xlistView), 1);
        type(specialist, R.id.ed_upgrade_specialist_name, "张三");
        type(specialist, R.id.ed_upgrade_specialist_email, "zhang@example.com");
        type(specialist, R.id.ed_upgrade_specialist_work, "工程师");
        type(specialist, R.id.ed_upgrade_specialist_jj, "十年投影工程经验");
        click(specialist, R.id.tx_affirm);
        waitFor(() -> server.store.find("specialistApplies", "username", "张三") != null);
        JSONObject apply = server.store.find("specialistApplies", "username", "张三");
        assertEquals("10,1,", apply.getString("speciality"));
        assertEquals("9,", apply.getString("industry"));
        assertEquals("3-5年", apply.getString("term"));
        // A popup confirms the application and must be dismissed before checking that the screen
        // closes.
        waitFor(() -> popup() != null && popup().isShowing());
        popup().dismiss();
        assertTrue(specialist.isFinishing());

        // Back on the upgrade screen, which stays open under the specialist form.
        click(upgrade, R.id.ll_upgrade_enterprise);
        UpgradeEnterpriseUI enterprise = next(UpgradeEnterpriseUI.class);
        int[] fields = {R.id.ed_enterprise_name, R.id.ed_enterprise_legal, R.id.ed_enterprise_code, R.id.ed_enterprise_scope,
                R.id.ed_enterprise_capital, R.id.ed_enterprise_endtime};
        for (int id : fields) {
            // All six fields get the same text, which is also the companyName the record is found
            // by.
            type(enterprise, id, "光影科技有限公司");
        }
        click(enterprise, R.id.tv_enterprise_submit);
        // Submitting without a licence picture is rejected.
        assertEquals("请上传您的营业执照", toast());
        // Cell 0 of the image grid opens the picture popup.
        pick((AdapterView<?>) enterprise.findViewById(R.id.gv_enterprise_image), 0);
        pickPicture();
        click(enterprise, R.id.tv_enterprise_submit);
        waitFor(() -> server.store.find("companyApplies", "companyName", "光影科技有限公司") != null);
        // Exactly the one chosen picture is saved with the application.
        assertEquals(1, server.store.find("companyApplies", "companyName", "光影科技有限公司").getJSONArray("aptitudeImg").size());
    }

    /** V9: my questions answered and not, opened and deleted; an enterprise's help requests, solved (chat) and open (cancelled). */
    @Test
    public void v9_myQuestionsAndHelpRequests() throws Exception {
        signIn(PHONE, PASSWORD);
        VipQuizUI quiz = launch(VipQuizUI.class);
        // Page 0 holds the answered questions.
        final ListView answered = page(quiz, R.id.vp_vip_quiz_content, 0, R.id.xl_vip_quizFragment);
        waitFor(() -> rows(answered) == 1);
        row(answered, 0).findViewById(R.id.al_my_quiz).performClick();
        Intent question = nextIntent();
        assertEquals(QuestionUI.class.getName(), question.getComponent().getClassName());
        // Opening an answered question hands its id and marks it as the user's own.
        assertEquals("202", question.getStringExtra("id"));
        assertEquals("1", question.getStringExtra("myself"));
        click(quiz, R.id.rb_vip_quiz_noSolve);
        // The second page is read only after its tab has been selected.
        final ListView open = page(quiz, R.id.vp_vip_quiz_content, 1, R.id.xl_vip_quizFragment);
        waitFor(() -> rows(open) == 3);
        row(open, 0).findViewById(R.id.rl_delete).performClick();
        waitFor(() -> rows(open) == 2);
        // Deleting row 0 removes question 212.
        assertNull(server.store.find("questions", "questionId", 212));

        // Adds a solved help request, questionId 8, asked by user 3 of user 2.
        server.store.insert("helps", JSONObject.parseObject("{questionId:8,userId:3,byUserId:2,content:'投影机无信号',solveType:'2',createTime:'1717200000000'}"));
        // Switches to user 3, who asked for help.
        signIn("13800000003", "qwe123");
        VipSeekHelpUI help = launch(VipSeekHelpUI.class);
        final ListView solved = page(help, R.id.vp_vip_seekhelp_content, 0, R.id.xl_vip_seekhelpFragment);
        waitFor(() -> rows(solved) == 1);
        // The helper's name is shown on the solved row.
        assertEquals("李专家", text(row(solved, 0), R.id.tv_vip_quizfragmentalready_item_name));
        row(solved, 0).findViewById(R.id.al_my_quiz).performClick();
        Intent chat = nextIntent();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13800000002", chat.getStringExtra("phone"));
        // The chat opens with the helper's phone and the question id as strings.
        assertEquals("8", chat.getStringExtra("questionId"));
        click(help, R.id.rb_vip_seekhelp_noSolve);
        final ListView waiting = page(help, R.id.vp_vip_seekhelp_content, 1, R.id.xl_vip_seekhelpFragment);
        waitFor(() -> rows(waiting) == 2);
        // `pick` takes adapter positions with headers included, so the first data row is at the
        // header count.
        pick(waiting, waiting.getHeaderViewsCount());
        // An open help request opens the problem screen.
        next(VipProblemUI.class);
        row(waiting, 0).findViewById(R.id.rl_delete).performClick();
        waitFor(() -> rows(waiting) == 1);
        // Deleting row 0 removes help request 301.
        assertNull(server.store.find("helps", "questionId", 301));
    }

    /** V10: feedback from the member centre with a picture. */
    @Test
    public void v10_feedbackWithPicture() throws Exception {
        signIn(PHONE, PASSWORD);
        VipProblemTickUI tick = launch(VipProblemTickUI.class);
        click(tick, R.id.btn_problemtick_submit);
        // The empty-content check comes before any picture check.
        assertEquals("请输入您要反馈的意见", toast());
        // Cell 0 of the image grid opens the picture popup.
        pick((AdapterView<?>) tick.findViewById(R.id.gv_problemtick_image), 0);
        pickPicture();
        type(tick, R.id.et_problemtick_content, "下载列表希望能按时间排序");
        click(tick, R.id.btn_problemtick_submit);
        waitForToast("反馈成功");
        assertTrue(tick.isFinishing());
        JSONObject feedback = server.store.find("feedbacks", "userId", 1);
        assertEquals("下载列表希望能按时间排序", feedback.getString("content"));
        // The single chosen picture is saved with the feedback.
        assertEquals(1, feedback.getJSONArray("imgUrl").size());
    }
}
