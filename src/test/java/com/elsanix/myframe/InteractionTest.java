/*
 * Tests the interaction tab and the screens it opens, signing in by writing the same session key
 * into the server's user record and into the app instead of going through LoginUI. InteractionUI
 * and QuestionUI are built with ActivityController, so a test can pause and resume them; on resume
 * they load their first page again, and the tests wait for that. List rows are counted from the
 * adapter with header and footer rows taken off, and rows are built with the adapter's getView
 * rather than read from laid-out children. Other screens are reached through the Intents the app
 * starts, and the tests then check the store for what the app sent.
 */
package com.elsanix.myframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.myframe.beans.QuestionBean;
import com.elsanix.myframe.beans.QuestionDetailBean;
import com.elsanix.myframe.ui.Interaction.AskQuestionUI;
import com.elsanix.myframe.ui.Interaction.InteractionExpertInfomationUI;
import com.elsanix.myframe.ui.Interaction.InteractionUI;
import com.elsanix.myframe.ui.Interaction.QuestionUI;
import com.elsanix.myframe.ui.resource.CommentUI;
import com.elsanix.myframe.ui.vip.VipProblemTickUI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The interaction tab's questions and experts (I1 to I7). */
public class InteractionTest extends AppTest {

    /** Signs the seed user in as LoginP does: the server's session key and the app's copies. */
    private JSONObject signIn(String phone) {
        // Overloads AppTest's signIn(phone, password) and sends no request; the store is edited
        // without its monitor.
        JSONObject user = server.store.find("users", "phone", phone);
        // The server's record and the app get the same key, "key" plus the phone number, so the
        // app's later requests match this user; calling it again with another phone switches the
        // account the same way.
        user.put("c", "key" + phone);
        app.setC("key" + phone);
        // The app also keeps the user's expert flag and userId, read from the same record.
        app.setExpert(user.getString("expert"));
        app.setUserId(user.getString("userId"));
        return user;
    }

    /** The page of the interaction tab (InteractionUI's pager: 0 questions and experts, 1 emergency help). */
    private ActivityController<InteractionUI> host(int page) {
        ActivityController<InteractionUI> controller = Robolectric.buildActivity(InteractionUI.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.vp_interaction)).setCurrentItem(page);
        // Runs the work posted by the page change, so the page has started loading before the test
        // looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private int rows(ListView list) {
        // Returns -1 while there is no adapter, so waits keep polling instead of failing; for
        // example, 12 adapter items with 1 header and 1 footer count as 10 rows.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private void waitForRows(final ListView list, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == rows;
            }
        });
    }

    /** The row view of the list's adapter (headers counted). */
    private View row(ListView list, int position) {
        // The position counts header rows, and a null convertView makes the adapter build a new
        // row each time.
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps XListView's footer ("加载更多"). */
    private void loadMore(ListView list) {
        ((ViewGroup) row(list, list.getAdapter().getCount() - 1)).getChildAt(0).performClick();
    }

    private View popup() {
        // Throws NullPointerException if no pop-up has been shown yet.
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** Picks the item of a filter pop-up's list. */
    private void pick(int position) {
        ListView options = (ListView) popup().findViewById(R.id.xlistview_pop_Servicetime_xlistView);
        // Uses the position as the item id as well, with no row view.
        options.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent waitForStart(final Class<? extends Activity> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reading the Intent also removes it, so a start that was never read cannot be
                // returned twice.
                started[0] = nextIntent();
                return started[0] != null;
            }
        });
        // Fails on the first start of another class; it does not wait on for a later one.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private String firstQuestion(ListView list) {
        // The first item after the header rows.
        return ((QuestionBean.QuestionListBean) list.getAdapter().getItem(list.getHeaderViewsCount())).getQuestionId();
    }

    /**
     * Kept so that i3 can pause and resume the page it opened; each call to openQuestion replaces
     * it.
     */
    private ActivityController<QuestionUI> questionPage;

    private QuestionUI openQuestion(String id, String type, String myself) throws Exception {
        questionPage = Robolectric.buildActivity(QuestionUI.class, new Intent(app, QuestionUI.class)
                .putExtra("id", id).putExtra("type", type).putExtra("myself", myself)
                .putExtra("userId", server.store.find("questions", "questionId", id).getString("userId"))).setup();
        final QuestionUI question = questionPage.get();
        final ListView answers = (ListView) question.findViewById(R.id.mlv_answer);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the answer adapter and the question text come with the page's reply, so the
                // wait needs both.
                return answers.getAdapter() != null && !((TextView) question.findViewById(R.id.tv_question_content)).getText().toString().isEmpty();
            }
        });
        return question;
    }

    private List<QuestionDetailBean.OpitionListBean> answers(QuestionUI question) {
        ListView list = (ListView) question.findViewById(R.id.mlv_answer);
        // With no adapter, rows gives -1, so the loop runs zero times and the list comes back
        // empty.
        int count = rows(list);
        List<QuestionDetailBean.OpitionListBean> answers = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            answers.add((QuestionDetailBean.OpitionListBean) list.getAdapter().getItem(list.getHeaderViewsCount() + i));
        }
        return answers;
    }

    private void waitForAnswers(final QuestionUI question, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answers(question).size() == count;
            }
        });
    }

    /** I1: the question list pages and filters, a free question opens at once, and coming back reloads page 1. */
    @Test
    public void i1_questionListPagesFiltersAndOpens() throws Exception {
        signIn(PHONE);
        ActivityController<InteractionUI> tab = host(0);
        FragmentActivity activity = tab.get();
        ListView list = (ListView) activity.findViewById(R.id.xlv_question);
        // The first page holds 10 rows; the footer's load adds the 2 remaining, 12 in all.
        waitForRows(list, 10);
        loadMore(list);
        waitForRows(list, 12);

        // Position 1 is the first question after one header row.
        list.performItemClick(null, 1, 0);
        assertEquals("201", waitForStart(QuestionUI.class).getStringExtra("id"));
        // Resuming the tab reloads page 1, so the list drops back to 10 rows with 201 first.
        tab.pause().resume();
        waitForRows(list, 10);
        assertEquals("201", firstQuestion(list));

        click(activity, R.id.ll_videoplanting_filtrate1);
        pick(0);
        // Filter 1's first option leaves 2 rows; adding filter 2's second option narrows them to
        // 1, question 202.
        waitForRows(list, 2);
        click(activity, R.id.ll_videoplanting_filtrate2);
        pick(1);
        waitForRows(list, 1);
        assertEquals("202", firstQuestion(list));

        click(activity, R.id.ll_videoplanting_filtrate1);
        pick(2);
        waitForRows(list, 3); // each pick sends its own request: the last answer to arrive is the one shown
        click(activity, R.id.ll_videoplanting_filtrate2);
        pick(2);
        // With filter 2's third option the list pages again, 10 rows and then 12.
        waitForRows(list, 10);
        loadMore(list);
        waitForRows(list, 12);
        click(activity, R.id.ll_videoplanting_filtrate3);
        AdapterView<?> skills = (AdapterView<?>) popup().findViewById(R.id.comparsion_gridview);
        // Ticks the fourth skill's checkbox in a row built by the grid's adapter; confirming
        // applies it and leaves only question 204.
        skills.getAdapter().getView(3, null, skills).findViewById(R.id.cb_pop_aboutproduct_type).performClick();
        popup().findViewById(R.id.btn_ensure).performClick();
        waitForRows(list, 1);
        assertEquals("204", firstQuestion(list));
    }

    /** I1: an expert question costs points once (asked first), and without the points the server's message shows. */
    @Test
    public void i1_pointsAreAskedForOnceAndRefusedWhenShort() throws Exception {
        JSONObject user = signIn(PHONE);
        ActivityController<InteractionUI> tab = host(0);
        ListView list = (ListView) tab.get().findViewById(R.id.xlv_question);
        waitForRows(list, 10);
        // Position 3 is the third question, 203, which costs 5 points, so a cost pop-up shows
        // first.
        list.performItemClick(null, 3, 2);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(app).getLatestPopupWindow() != null;
            }
        });
        assertEquals("5", ((TextView) popup().findViewById(R.id.tv_pop_ok_cancel2)).getText().toString());
        popup().findViewById(R.id.tv_ok).performClick();
        Intent intent = waitForStart(QuestionUI.class);
        assertEquals("203", intent.getStringExtra("id"));
        QuestionUI question = openQuestion("203", "2", "2");
        // Opening the page, after the pop-up was confirmed, leaves the user with 115 points.
        assertEquals(115, user.getIntValue("integral"));
        question.finish();

        list.performItemClick(null, 3, 2);
        // A second click on the same question starts QuestionUI without the pop-up.
        assertEquals("203", waitForStart(QuestionUI.class).getStringExtra("id"));
        // Two points are fewer than the 5 shown, so a paid question the user has not opened
        // (position 9) is refused with the server's message.
        user.put("integral", 2);
        list.performItemClick(null, 9, 8);
        waitForToast("您的积分不足，查看该问题需要5积分");
    }

    /** I2: ask a question with skills, industries, text and a picture; it costs the points shown and heads the list. */
    @Test
    public void i2_askQuestionWithPicture() throws Exception {
        JSONObject user = signIn(PHONE);
        ActivityController<InteractionUI> tab = host(0);
        ListView list = (ListView) tab.get().findViewById(R.id.xlv_question);
        waitForRows(list, 10);
        click(tab.get(), R.id.btn_ask_question);
        final AskQuestionUI ask = next(AskQuestionUI.class);
        final ViewGroup skills = (ViewGroup) ask.findViewById(R.id.tcl_ask_skill);
        final ViewGroup industries = (ViewGroup) ask.findViewById(R.id.tcl_ask_industry);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tags and the cost line come from separate data, so the wait needs all three:
                // 4 skills, 4 industries and the 10-point cost.
                return skills.getChildCount() == 4 && industries.getChildCount() == 4
                        && ((TextView) ask.findViewById(R.id.tv_ask_integral)).getText().toString().equals("向专家提问需消耗10积分");
            }
        });
        // The second skill and the fourth industry are stored below as artId 2 and industryId 4.
        skills.getChildAt(1).performClick();
        industries.getChildAt(3).performClick();
        click(ask, R.id.rb_ask_expert);
        type(ask, R.id.et_ask_content, "投影机遥控器失灵怎么办？");
        AdapterView<?> images = (AdapterView<?>) ask.findViewById(R.id.gv_ask_image);
        // The grid's first cell opens the picture pop-up; choosing a local picture leaves the grid
        // holding 2 items.
        images.performItemClick(images.getChildAt(0), 0, 0);
        popup().findViewById(R.id.tv_pop_updateico_localoIco).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, images.getAdapter().getCount());
        click(ask, R.id.btn_ask_submit);
        waitForToast("提交成功");
        assertTrue(ask.isFinishing());
        // Asking an expert costs the 10 points shown, leaving 110.
        assertEquals(110, user.getIntValue("integral"));
        // The new question is stored as 213, with its tags and one picture.
        JSONObject tags = server.store.find("questionTags", "questionId", 213);
        assertEquals("2", tags.getString("artId"));
        assertEquals("4", tags.getString("industryId"));
        assertEquals(1, server.store.findAll("questionImages", "questionId", 213).size());

        // The resume reloads page 1, and the new question must come first.
        tab.pause().resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "213".equals(firstQuestion(list));
            }
        });
    }

    /** I3: a question's answers and replies; answering in the dialog, with pictures through CommentUI, and replying to one answer. */
    @Test
    public void i3_answerAndReply() throws Exception {
        signIn(PHONE);
        QuestionUI question = openQuestion("201", "1", "2");
        List<QuestionDetailBean.OpitionListBean> answers = answers(question);
        assertEquals(2, answers.size());
        // The first answer carries one reply and one picture.
        assertEquals(1, answers.get(0).getReplyList().size());
        assertEquals(1, answers.get(0).getImageList().size());

        click(question, R.id.ll_reply);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_ask)).setText("检查一下信号源的色彩空间设置。");
        // Sending from the dialog adds a third answer once the reply reloads the page.
        dialog.findViewById(R.id.iv_ask).performClick();
        waitForAnswers(question, 3);

        click(question, R.id.ll_reply);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_ask_image).performClick();
        Intent intent = waitForStart(CommentUI.class);
        // The dialog's picture button hands the answer to CommentUI, with questiontype "2".
        assertEquals("2", intent.getStringExtra("questiontype"));
        CommentUI comment = launch(CommentUI.class, intent);
        type(comment, R.id.et_comment, "这是调整前后的对比图");
        click(comment, R.id.iv_comment_add);
        popup().findViewById(R.id.tv_pop_updateico_takePhoto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(comment, R.id.btn_comment_send);
        waitForToast("回复成功");
        assertTrue(comment.isFinishing());
        // QuestionUI reloads on resume, so the answer sent from CommentUI appears as the fourth,
        // with its one picture.
        questionPage.pause().resume();
        waitForAnswers(question, 4);
        assertEquals(1, answers(question).get(3).getImageList().size());
        assertEquals("2", server.store.find("questionReplies", "replyId", 10).getString("type"));

        ListView list = (ListView) question.findViewById(R.id.mlv_answer);
        // Row 1 is the first answer, after the header; its reply pop-up sends a second reply to
        // it.
        row(list, 1).findViewById(R.id.tv_replt).performClick();
        ((TextView) popup().findViewById(R.id.et_reply)).setText("谢谢，已经解决了");
        popup().findViewById(R.id.iv_ask).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answers(question).get(0).getReplyList().size() == 2;
            }
        });
        assertEquals("2", answers(question).get(0).getReplyList().get(1).getType());
    }

    /** I4: the asker follows up on an answer, then accepts it: the question is solved and the reply controls go. */
    @Test
    public void i4_acceptAnswerSolvesQuestion() throws Exception {
        signIn(PHONE);
        final QuestionUI question = openQuestion("204", "1", "1");
        // The asker's own question (myself "1") hides the answer control.
        assertEquals(View.GONE, question.findViewById(R.id.tv_answer).getVisibility());
        ListView list = (ListView) question.findViewById(R.id.mlv_answer);
        View answer = row(list, 1);
        // On the asker's page the reply button of an answer reads 追问, a follow-up.
        assertEquals("追问", ((TextView) answer.findViewById(R.id.tv_replt)).getText().toString());
        answer.findViewById(R.id.tv_replt).performClick();
        ((TextView) popup().findViewById(R.id.et_reply)).setText("四角校正在哪个菜单里？");
        popup().findViewById(R.id.iv_ask).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answers(question).get(0).getReplyList().size() == 1;
            }
        });
        // This follow-up is stored with type "1", where the reply sent in i3 (myself "2") is
        // stored with type "2".
        assertEquals("1", answers(question).get(0).getReplyList().get(0).getType());

        // Row 2 is the second answer; confirming it sets solveType "2" on that answer and on the
        // question's record.
        row(list, 2).findViewById(R.id.iv_question_solve).performClick();
        popup().findViewById(R.id.tv_ok).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(answers(question).get(1).getSolveType());
            }
        });
        assertEquals("2", server.store.find("questions", "questionId", 204).getString("solveType"));
        // Once the question is solved, the reply controls of the first answer are INVISIBLE.
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.ll_replys).getVisibility());

        View asked = popup();
        row(list, 1).findViewById(R.id.iv_question_solve).performClick();
        // assertSame holds because no new pop-up is shown: the latest one is still the earlier
        // pop-up.
        assertSame(asked, popup()); // once solved, no answer asks to be accepted

        // Switches the key and the app's fields to another user without going through a login
        // screen.
        signIn("13800000003");
        QuestionUI other = openQuestion("204", "1", "2");
        assertEquals(View.GONE, other.findViewById(R.id.tv_answer).getVisibility());
        View solved = row((ListView) other.findViewById(R.id.mlv_answer), 2).findViewById(R.id.iv_question_solve);
        // The accept button is shown to this user too, but a click on it opens nothing.
        assertEquals(View.VISIBLE, solved.getVisibility());
        solved.performClick();
        assertSame(asked, popup()); // nor can anyone but the asker accept one
    }

    /** I5: complaints with text and a picture, from a question and from an expert's profile. */
    @Test
    public void i5_complainAboutQuestionAndExpert() throws Exception {
        signIn(PHONE);
        QuestionUI question = openQuestion("201", "1", "2");
        // On a question that is not the viewer's own (myself "2"), the complaint button is shown.
        assertEquals(View.VISIBLE, question.findViewById(R.id.iv_rights).getVisibility());
        click(question, R.id.ll_shade);
        VipProblemTickUI tick = next(VipProblemTickUI.class);
        type(tick, R.id.et_problemtick_content, "回答内容与问题无关");
        AdapterView<?> images = (AdapterView<?>) tick.findViewById(R.id.gv_problemtick_image);
        images.performItemClick(images.getChildAt(0), 0, 0);
        popup().findViewById(R.id.tv_pop_updateico_localoIco).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(tick, R.id.btn_problemtick_submit);
        waitForToast("投诉成功");
        JSONObject complaint = server.store.find("complaints", "businessId", "201");
        assertEquals("1", complaint.getString("type"));
        // complainId is the asker of question 201 (userId "3" in the Intent), and type "1" marks a
        // complaint about a question.
        assertEquals("3", complaint.getString("complainId"));
        assertEquals(1, complaint.getJSONArray("imgs").size());

        InteractionExpertInfomationUI expert = launch(InteractionExpertInfomationUI.class,
                new Intent(app, InteractionExpertInfomationUI.class).putExtra("id", "101"));
        click(expert, R.id.iv_complaint);
        tick = next(VipProblemTickUI.class);
        click(tick, R.id.btn_problemtick_submit);
        // An empty complaint is refused at once without a request, so the toast is read with no
        // wait.
        assertEquals("请输入投诉内容", toast());
        type(tick, R.id.et_problemtick_content, "专家长期不回复");
        click(tick, R.id.btn_problemtick_submit);
        waitForToast("投诉成功");
        complaint = server.store.find("complaints", "complainId", "101");
        // From the profile, the complaint is stored with the expert's id and type "2".
        assertEquals("2", complaint.getString("type"));
    }

    /** I6: experts filtered and sorted; a profile with tags and the expert's questions, one opened with the points check. */
    @Test
    public void i6_expertsAndProfile() throws Exception {
        signIn(PHONE);
        ActivityController<InteractionUI> tab = host(0);
        FragmentActivity activity = tab.get();
        click(activity, R.id.rb_expert);
        final ListView experts = (ListView) activity.findViewById(R.id.xlv_expert);
        waitForRows(experts, 4);
        View page = (View) experts.getParent();
        page.findViewById(R.id.ll_videoplanting_filtrate3).performClick();
        // The second sort option keeps all 4 rows but changes their order, so the wait is on the
        // name in the first row.
        pick(1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "王强".equals(((TextView) row(experts, 1).findViewById(R.id.tv_item_interactive_ask_expert_name)).getText().toString());
            }
        });
        page.findViewById(R.id.ll_videoplanting_filtrate2).performClick();
        AdapterView<?> industries = (AdapterView<?>) popup().findViewById(R.id.comparsion_gridview);
        industries.getAdapter().getView(0, null, industries).findViewById(R.id.cb_pop_aboutproduct_type).performClick();
        popup().findViewById(R.id.btn_ensure).performClick();
        // Ticking the first industry in the pop-up's grid and confirming leaves 2 experts.
        waitForRows(experts, 2);
        assertEquals("李明", ((TextView) row(experts, 1).findViewById(R.id.tv_item_interactive_ask_expert_name)).getText().toString());

        row(experts, 1).performClick();
        Intent intent = waitForStart(InteractionExpertInfomationUI.class);
        // The profile is opened with the expert's id "2".
        assertEquals("2", intent.getStringExtra("id"));
        final InteractionExpertInfomationUI profile = launch(InteractionExpertInfomationUI.class, intent);
        ListView questions = (ListView) profile.findViewById(R.id.mlv_exprt_answer);
        waitForRows(questions, 4);
        waitFor(new Callable<Boolean>() { // the profile and its questions come with separate requests
            @Override
            public Boolean call() {
                return ((ViewGroup) profile.findViewById(R.id.tcl_work_like)).getChildCount() == 2;
            }
        });
        assertEquals("李明", ((TextView) profile.findViewById(R.id.tv_true_name)).getText().toString());
        // Position 2 counts the list's header rows; the question opens with no pop-up.
        questions.performItemClick(null, 2, 0);
        assertEquals("201", waitForStart(QuestionUI.class).getStringExtra("id"));
    }

    /** I7: the emergency help page sends its text (saveUrgency) as a help request. */
    @Test
    public void i7_emergencyHelp() throws Exception {
        signIn(PHONE);
        // Page 1 of the pager is the emergency help form.
        FragmentActivity activity = host(1).get();
        click(activity, R.id.btn_help_send);
        // Empty text is refused before any request is sent.
        waitForToast("请输入求助内容");
        type(activity, R.id.et_help_content, "会场投影机突然黑屏，急需技术支持");
        click(activity, R.id.btn_help_send);
        waitForToast("提交成功");
        // The help is stored under userId 1, the user with PHONE.
        assertEquals("会场投影机突然黑屏，急需技术支持", server.store.find("helps", "userId", 1).getString("content"));
    }
}
