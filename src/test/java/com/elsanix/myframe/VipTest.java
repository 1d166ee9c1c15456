/*
 * Exercises the member-centre screens that stay inside the member area against the test server's
 * store: profile editing, system messages, the contact form, certification screens and settings.
 * Each test taps through pop-ups and fields, then checks the toasts, the rows written to the
 * store, and what the screens show afterwards. Asynchronous loads are awaited with waitFor or
 * waitForToast, while synchronous validation toasts are read at once with toast().
 */
package com.elsanix.myframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.myframe.ui.login.LoginUI;
import com.elsanix.myframe.ui.vip.VipCallUsUI;
import com.elsanix.myframe.ui.vip.VipInfoEditUI;
import com.elsanix.myframe.ui.vip.VipInfoUI;
import com.elsanix.myframe.ui.vip.VipMessageUserUI;
import com.elsanix.myframe.ui.vip.VipServiceCaseShowUI;
import com.elsanix.myframe.ui.vip.VipServiceEnableAuthUI;
import com.elsanix.myframe.ui.vip.VipServiceUI;
import com.elsanix.myframe.ui.vip.VipSetUI;
import com.elsanix.myframe.ui.vip.VipUpdatePwdUI;
import com.elsanix.myframe.ui.vip.fragment.SystemMessageDetailsUI;
import com.elsanix.myframe.ui.web.WebUI;
import com.elsanix.myframe.utils.wheel.WheelView;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

public class VipTest extends VipTestBase {

    /**
     * Casts the found view to TextView, so id must name a TextView in the activity.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** V2: the profile; editing photo, nickname, age on the wheel, sex and the rest is saved and shown on return. */
    @Test
    public void v2_editProfileIsSavedAndShown() throws Exception {
        signIn(PHONE, PASSWORD);
        // A controller is kept instead of launch so that the test can pause and resume VipInfoUI
        // later and see it refresh.
        ActivityController<VipInfoUI> controller = Robolectric.buildActivity(VipInfoUI.class).setup();
        final VipInfoUI info = controller.get();
        waitFor(() -> "张工".equals(text(info, R.id.tv_vipInfo_nickName)));
        click(info, R.id.iv_vipinfo_write);
        final VipInfoEditUI edit = next(VipInfoEditUI.class);
        assertEquals("张工", text(edit, R.id.ed_vipinfoedit_nickName));

        click(edit, R.id.iv_vipinfoedit_headView);
        // Picking a local image uploads it. headImg later holds an "/files/uploads/" path.
        clickInPopup(R.id.tv_pop_updateico_localoIco);
        click(edit, R.id.tv_vipinfoedit_age);
        ((WheelView) popup().getContentView().findViewById(R.id.options1)).setCurrentItem(29);
        clickInPopup(R.id.btnSubmit);
        assertEquals("30", text(edit, R.id.tv_vipinfoedit_age));
        click(edit, R.id.tv_vipinfoedit_sex);
        // Submitting before a sex is chosen only shows the toast and leaves the pop-up usable, so
        // the same pop-up is tapped again.
        clickInPopup(R.id.tv_pop_updatesex_submit);
        assertEquals("请选择您要修改的性别", toast());
        clickInPopup(R.id.ll_pop_updateSex_women);
        clickInPopup(R.id.tv_pop_updatesex_submit);
        type(edit, R.id.ed_vipinfoedit_nickName, "张工程师");
        type(edit, R.id.ed_vip_infoedit_sign, "专注投影显示");
        type(edit, R.id.ed_vip_infoedit_hobe, "摄影");
        type(edit, R.id.ed_vip_infoedit_work, "工程师");
        click(edit, R.id.tv_right);
        waitForToast("保存成功");
        assertTrue(edit.isFinishing());

        JSONObject user = server.store.find("users", "phone", PHONE);
        assertEquals("30", user.getString("age"));
        // The women choice is stored as "2" and shown back as 女.
        assertEquals("2", user.getString("sex"));
        assertTrue(user.getString("headImg").contains("/files/uploads/"));
        // Pausing and resuming makes VipInfoUI reload the user, which is why the new nickname
        // appears only after this.
        controller.pause().resume();
        waitFor(() -> "张工程师".equals(text(info, R.id.tv_vipInfo_nickName)));
        assertEquals("年龄：30", text(info, R.id.tv_vipinfo_age));
        assertEquals("性别：女", text(info, R.id.tv_vipinfo_sex));
        assertEquals("专注投影显示", text(info, R.id.tv_vip_info_sign));
        assertEquals("摄影", text(info, R.id.tv_vipinfo_hoby));
        assertEquals("工程师", text(info, R.id.tv_vipinfo_work));
    }

    /** V6: a non-expert's system messages: unread dots, opening one marks it read, delete refreshes the list. */
    @Test
    public void v6_systemMessagesReadAndDelete() throws Exception {
        signIn(PHONE, PASSWORD);
        // expert "2" opens the list for a non-expert user.
        VipMessageUserUI messages = launch(VipMessageUserUI.class, new Intent(app, VipMessageUserUI.class).putExtra("expert", "2"));
        final ListView list = (ListView) messages.findViewById(R.id.xl_mwssage_user);
        waitFor(() -> rows(list) == 3);
        View newest = row(list, 0);
        assertEquals(View.VISIBLE, newest.findViewById(R.id.iv_vip_messagefragmentalready_item_messageTag).getVisibility());
        // The dot marks unread rows. Row 0 is unread, row 2 already read.
        assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.iv_vip_messagefragmentalready_item_messageTag).getVisibility());

        newest.findViewById(R.id.ll_message).performClick();
        SystemMessageDetailsUI details = next(SystemMessageDetailsUI.class);
        assertEquals("系统维护公告", text(details, R.id.tv_messageDetails_title));
        assertEquals("2026-12-10 15:20", text(details, R.id.tv_messageDetails_time));
        // Opening the details marks message 3 read by setting isRead to "2" in the store. So row 0
        // was message 3.
        waitFor(() -> "2".equals(server.store.find("messages", "messageId", 3).getString("isRead")));
        // A fresh screen is launched so the list is fetched again and shows the updated isRead.
        final ListView again = (ListView) launch(VipMessageUserUI.class, new Intent(app, VipMessageUserUI.class)
                .putExtra("expert", "2")).findViewById(R.id.xl_mwssage_user);
        waitFor(() -> rows(again) == 3);
        assertEquals(View.INVISIBLE, row(again, 0).findViewById(R.id.iv_vip_messagefragmentalready_item_messageTag).getVisibility());

        row(again, 0).findViewById(R.id.rl_delete).performClick();
        waitForToast("删除消息成功");
        // The delete reloads the list, so 3 rows become 2.
        waitFor(() -> rows(again) == 2);
        assertNull(server.store.find("messages", "messageId", 3));
    }

    /** V12: categories and problems come from template; each missing field gets the code's message; saveTemplate stores it. */
    @Test
    public void v12_contactUsLeavesAMessage() throws Exception {
        signIn(PHONE, PASSWORD);
        final VipCallUsUI callUs = launch(VipCallUsUI.class);
        click(callUs, R.id.btn_call_us_commit);
        assertEquals("请您选择留言类别", toast());
        // Asking for a problem before a service category is chosen gives a toast instead of the
        // list.
        click(callUs, R.id.ll_vip_call_us_aboutproduct);
        assertEquals("请选择一级分类", toast());

        click(callUs, R.id.ll_vip_call_us_aboutservice);
        // The category pop-up holds 3 entries; the second one is picked.
        pick(3, 1);
        assertEquals("技术支持", text(callUs, R.id.tv_vip_call_us_aboutservice));
        click(callUs, R.id.ll_vip_call_us_aboutproduct);
        pick(2, 1);
        assertEquals("故障维修", text(callUs, R.id.tv_vip_call_us_aboutproblem));
        // the problem list opens again for the same category
        click(callUs, R.id.ll_vip_call_us_aboutproduct);
        pick(2, 0);
        assertEquals("安装调试", text(callUs, R.id.tv_vip_call_us_aboutproblem));

        // Each row holds the toast expected on commit, the field's id as a string, and the text
        // typed before the next commit. Order matters because a commit reports only the first
        // field still wrong. "123" fills the phone but fails the number check, which brings up the
        // third toast; the next row then overwrites it.
        String[][] steps = {{"请输入联系人", "" + R.id.ed_Vip_call_us_name, "王经理"},
                {"请输入联系电话", "" + R.id.ed_Vip_call_us_phone, "123"},
                {"请您输入正确的手机号", "" + R.id.ed_Vip_call_us_phone, "13912345678"},
                {"请输入留言内容", "" + R.id.ed_Vip_call_us_ly, "投影机安装后画面模糊"}};
        for (String[] step : steps) {
            click(callUs, R.id.btn_call_us_commit);
            assertEquals(step[0], toast());
            type(callUs, Integer.parseInt(step[1]), step[2]);
        }
        click(callUs, R.id.btn_call_us_commit);
        waitForToast("提交成功");
        assertTrue(callUs.isFinishing());
        JSONObject saved = server.store.table("leaveMessages").get(0);
        assertEquals("2", saved.getString("templateId"));
        assertEquals("21", saved.getString("templatePid"));
        // The phone saved is the one typed last, replacing "123".
        assertEquals("13912345678", saved.getString("phone"));
    }

    /** Waits for the pop-up list to hold count rows, then picks the row at position. */
    private void pick(final int count, int position) throws Exception {
        final ListView list = (ListView) popup().getContentView().findViewById(R.id.xlistview_pop_scalnumber_xlistView);
        // The pop-up's rows arrive from the server after it opens, so the pick waits for the
        // expected count.
        waitFor(() -> list.getCount() == count);
        // A null view is passed; the list's listener gets the position, and the id is set to the
        // same number.
        list.performItemClick(null, position, position);
    }

    /** V13: service certification leads to the ability certification and the case screen. */
    @Test
    public void v13_serviceCertificationScreens() {
        VipServiceUI service = launch(VipServiceUI.class);
        click(service, R.id.rl_service_enable_auth);
        VipServiceEnableAuthUI auth = next(VipServiceEnableAuthUI.class);
        assertEquals("服务能力认证", text(auth, R.id.tv_title));
        // The service screen is still alive under the auth screen in Robolectric, so it can be
        // tapped again.
        click(service, R.id.rl_service_case_show);
        VipServiceCaseShowUI cases = next(VipServiceCaseShowUI.class);
        click(cases, R.id.tv_right);
        // The case screen hands back an intent for the ability certification through setResult
        // rather than starting it.
        assertEquals(VipServiceEnableAuthUI.class.getName(), shadowOf(cases).getResultIntent().getComponent().getClassName());
    }

    /** V14: info pages, cache size and clearing, the update check (newer, forced, latest), password change, log out. */
    @Test
    public void v14_settings() throws Exception {
        signIn(PHONE, PASSWORD);
        File cached = new File(app.getCacheDir(), "v14.tmp");
        FileOutputStream out = new FileOutputStream(cached);
        // 4096 bytes in the cache dir make the shown cache size differ from "0K" until it is
        // cleared.
        out.write(new byte[4096]);
        out.close();
        final VipSetUI set = launch(VipSetUI.class);
        click(set, R.id.rl_set_intro);
        WebUI page = next(WebUI.class);
        assertEquals("积分简介", text(page, R.id.tv_title));
        assertTrue(page.getIntent().getStringExtra("url").endsWith("getRegisterProtocol?id=3"));

        assertNotEquals("0K", text(set, R.id.tv_set_ss));
        click(set, R.id.rl_set_clear);
        clickInPopup(R.id.pop_two_button_confirm);
        assertEquals("清除缓存成功", toast());
        assertEquals("0K", text(set, R.id.tv_set_ss));
        assertFalse(cached.exists());

        // The text view is taken from the pop-up left after clearing. The later waits see its text
        // change, so VipSetUI reuses that one two-button pop-up for the update and log-out
        // questions.
        final TextView content = (TextView) popup().getContentView().findViewById(R.id.pop_two_button_context);
        click(set, R.id.rl_set_update);
        waitFor(() -> "是否更新".equals(content.getText().toString()));
        clickInPopup(R.id.pop_two_button_confirm);
        Intent update = nextIntent();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(server.store.find("versions", "type", "0").getString("link"), update.getDataString());
        // Setting forceUpdate changes only the question; confirming still opens the download link.
        server.store.find("versions", "type", "0").put("forceUpdate", "1");
        click(set, R.id.rl_set_update);
        waitFor(() -> "版本太老，请更新".equals(content.getText().toString()));
        clickInPopup(R.id.pop_two_button_confirm);
        assertEquals(Intent.ACTION_VIEW, nextIntent().getAction());
        // With internalNum set to 1 the check answers that no update is needed.
        server.store.find("versions", "type", "0").put("internalNum", 1);
        click(set, R.id.rl_set_update);
        waitFor(() -> "最新版本，无需更新".equals(content.getText().toString()));

        click(set, R.id.rl_set_updatePwd);
        VipUpdatePwdUI pwd = next(VipUpdatePwdUI.class);
        type(pwd, R.id.ed_vip_updatepwd_oldPwd, "654321");
        type(pwd, R.id.ed_vip_updatepwd_pwd, "newpass8");
        type(pwd, R.id.ed_vip_updatepwd_pwd2, "newpass8");
        click(pwd, R.id.tv_vip_updatepwd_submit);
        // A wrong old password is refused by the server, and the screen stays open.
        waitForToast("原密码错误");
        // Only the old password is retyped; the new password fields keep "newpass8".
        type(pwd, R.id.ed_vip_updatepwd_oldPwd, PASSWORD);
        click(pwd, R.id.tv_vip_updatepwd_submit);
        waitForToast("修改密码成功");
        assertTrue(pwd.isFinishing());

        click(set, R.id.tv_set_logOut);
        assertEquals("确定退出登录？", content.getText().toString());
        clickInPopup(R.id.pop_two_button_confirm);
        assertEquals(LoginUI.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(set.isFinishing());
        // Logging out empties app.getC() and signs the chat client out.
        assertEquals("", app.getC());
        assertNull(EMClient.getInstance().getCurrentUser());
        // Signing in with the new password shows the change reached the store.
        signIn(PHONE, "newpass8");
        assertFalse(app.getC().isEmpty());
    }
}
