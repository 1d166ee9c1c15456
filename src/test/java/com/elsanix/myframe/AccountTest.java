/*
 * Robolectric scenario tests for the account and shared screens. Each test launches an activity,
 * drives it through helpers inherited from AppTest, and checks toasts, follow-up activities and
 * app session state such as getPhoneNum and getC. The main looper is advanced by hand with idleFor
 * when timers must fire. AccountApi supplies the SMS code that was issued, so a test can type it
 * or a wrong one.
 */
package com.elsanix.myframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsanix.myframe.enums.EnumTAB;
import com.elsanix.myframe.photoViewUtils.ImagePagerActivity;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.ui.login.ForgetPwdPhoneUI;
import com.elsanix.myframe.ui.login.LoginUI;
import com.elsanix.myframe.ui.login.RegisterUI;
import com.elsanix.myframe.ui.login.SetNewPwdUI;
import com.elsanix.myframe.ui.service.ServiceMainUI;
import com.elsanix.myframe.ui.service.ServiceSendDemandFragment;
import com.elsanix.myframe.ui.web.WebUI;
import com.elsanix.myframe.utils.NetworkUtils;
import com.lidroid.mutils.network.HttpBack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import standin.AccountApi;

/** Account and shared screens: register, reset password, heartbeat, web page and share, pictures, service tab. */
public class AccountTest extends AppTest {
    /**
     * An unregistered phone for the registration test, unlike PHONE, which already has an account.
     */
    private static final String NEW_PHONE = "13900000009";

    private String host() {
        // Server base address from resources; the expected URLs are built by appending to it.
        return app.getString(R.string.service_host_address);
    }

    /** A code that differs from the one the server sent. */
    private static String wrong(String code) {
        // Keeps the first five characters and sets the sixth to '1' if it was '0', otherwise to
        // '0'; for example "123456" becomes "123450" and "123450" becomes "123451". The code needs
        // at least six characters, and anything after the sixth is dropped.
        return code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0');
    }

    /**
     * Launches LoginUI, fills both fields and taps login; callers wait for the outcome themselves.
     */
    private LoginUI login(String phone, String password) {
        LoginUI login = launch(LoginUI.class);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.login);
        return login;
    }

    /** S3: SMS code with the 60 s countdown, the server refuses a registered phone and a wrong code, the agreement must be ticked; then signed in on the tabs. */
    @Test
    public void s3_registerWithSmsCodeThenSignedIn() throws Exception {
        LoginUI login = launch(LoginUI.class);
        click(login, R.id.login_register);
        final RegisterUI register = next(RegisterUI.class);
        final Button getCode = (Button) register.findViewById(R.id.btn_get_code);
        type(register, R.id.et_register_phone, PHONE);
        click(register, R.id.btn_get_code);
        // A registered phone is refused, and the button stays enabled because no countdown starts.
        waitForToast("该手机号已注册");
        assertTrue(getCode.isEnabled());

        type(register, R.id.et_register_phone, NEW_PHONE);
        click(register, R.id.btn_get_code);
        waitFor(() -> !getCode.isEnabled());
        assertEquals("60s", getCode.getText().toString());
        // Moves the main looper's clock past 60 s so the countdown finishes and re-enables the
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());

        String code = AccountApi.lastSmsCode(NEW_PHONE);
        // The wrong code is submitted while the agreement is still ticked, so the refusal comes
        // from the code check.
        type(register, R.id.et_register_code, wrong(code));
        type(register, R.id.et_register_new_pwd, "reg12345");
        type(register, R.id.et_register_pwd, "reg12345");
        click(register, R.id.btn_register_register);
        waitForToast("验证码错误");

        // This click unticks the agreement, so the next submit with the right code is refused for
        // it; the second click ticks it again.
        click(register, R.id.iv_choose);
        type(register, R.id.et_register_code, code);
        click(register, R.id.btn_register_register);
        // Read without waiting, so the agreement refusal must already be shown right after the
        // click.
        assertEquals("请同意注册协议", toast());
        click(register, R.id.iv_choose);
        click(register, R.id.btn_register_register);
        waitFor(register::isFinishing);
        next(TabUI.class);
        assertEquals(NEW_PHONE, app.getPhoneNum());
        // A non-empty session key shows that signing in stored one.
        assertFalse(app.getC().isEmpty());
    }

    /** S4: SMS code, code check (a wrong one refused), new password; then the old password fails and the new one signs in. */
    @Test
    public void s4_resetPasswordThenLogInWithTheNewOne() throws Exception {
        LoginUI login = launch(LoginUI.class);
        click(login, R.id.forget_psw);
        final ForgetPwdPhoneUI forget = next(ForgetPwdPhoneUI.class);
        final Button getCode = (Button) forget.findViewById(R.id.btn_find_pwd_getcode);
        type(forget, R.id.et_find_pwd_phone, PHONE);
        click(forget, R.id.btn_find_pwd_getcode);
        // The disabled button shows the code request went out, so AccountApi has a code to return.
        waitFor(() -> !getCode.isEnabled());
        String code = AccountApi.lastSmsCode(PHONE);
        type(forget, R.id.et_find_pwd_code, wrong(code));
        click(forget, R.id.btn_find_pwd_next);
        waitForToast("验证码错误");
        type(forget, R.id.et_find_pwd_code, code);
        click(forget, R.id.btn_find_pwd_next);
        waitFor(forget::isFinishing);

        final SetNewPwdUI setPwd = next(SetNewPwdUI.class);
        type(setPwd, R.id.et_change_pwd, "new12345");
        type(setPwd, R.id.et_change_new_pwd, "new12345");
        click(setPwd, R.id.btn_change_confirm);
        waitForToast("密码修改成功");
        // The password screen closes itself on success.
        assertTrue(setPwd.isFinishing());

        login(PHONE, PASSWORD);
        // The old password is refused after the reset.
        waitForToast("手机号或密码错误");
        final LoginUI again = login(PHONE, "new12345");
        waitFor(again::isFinishing);
        next(TabUI.class);
    }

    /** S5: while signed in the heartbeat runs every 15 s; once the same phone logs in elsewhere, it ends the session and opens LoginUI. */
    @Test
    public void s5_heartbeatEndsSessionReplacedByAnotherLogin() throws Exception {
        final LoginUI login = login(PHONE, PASSWORD);
        waitFor(login::isFinishing);
        TabUI tabs = next(TabUI.class);
        final String[] elsewhere = {null};
        // A second login for the same account made directly through NetworkUtils; the app's own
        // key stays set until the next heartbeat.
        NetworkUtils.getNetworkUtils().login(PHONE, PASSWORD, new HttpBack<String>() {
            @Override
            public void onSuccess(String reply) {
                elsewhere[0] = reply;
            }
        });
        waitFor(() -> elsewhere[0] != null);
        assertFalse(app.getC().isEmpty());

        // Advances 15 s so one heartbeat fires and finds the session replaced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitFor(() -> app.getC().isEmpty());
        assertEquals("登录已失效，请重新登录", toast());
        assertTrue(tabs.isFinishing());
        Intent intent = nextIntent();
        assertEquals(LoginUI.class.getName(), intent.getComponent().getClassName());
        // The LoginUI intent must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** S6: the agreement page opens by url with its title; a banner's HTML page shares through PopShare to the share stand-in. */
    @Test
    public void s6_webPageByUrlOrHtmlAndShare() throws Exception {
        RegisterUI register = launch(RegisterUI.class);
        click(register, R.id.tv_register_protocol);
        WebUI page = next(WebUI.class);
        // A URL-based page shows the caller's title and has no share button.
        assertEquals("注册协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(host() + "getRegisterProtocol?id=1",
                shadowOf((WebView) page.findViewById(R.id.wv_web)).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.tv_right).getVisibility());

        // Session key that the share link must embed as c.
        app.setC("key1");
        // HTML content instead of a URL, with type share and a bannerId, so the right button opens
        // sharing.
        Intent intent = new Intent(app, WebUI.class).putExtra("info", "<p>新品发布</p>").putExtra("title", "新品")
                .putExtra("type", "share").putExtra("bannerId", "3");
        WebUI banner = launch(WebUI.class, intent);
        assertEquals("<p>新品发布</p>",
                shadowOf((WebView) banner.findViewById(R.id.wv_web)).getLastLoadDataWithBaseURL().data);
        click(banner, R.id.tv_right);
        // The share panel is the latest popup the app has shown.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.tv_share_wechat).performClick();
        waitForToast(SHARE_MEDIA.WEIXIN + " 分享成功啦");
        assertFalse(pop.isShowing());
        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals("新品", share.getTitle());
        // The share link is built from the host, the session key and the bannerId.
        assertEquals(host() + "getBannerShare?c=key1&bannerId=3", share.getTargetUrl());
    }

    /** S8: the pictures of image_urls, paged, opened at image_index. */
    @Test
    public void s8_picturesPagedFromTheGivenIndex() throws Exception {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(host() + "img/a.png", host() + "img/b.png", host() + "img/c.png"));
        // image_index counts from zero, so index 1 opens the second picture and the indicator
        // reads 2/3.
        Intent intent = new Intent(app, ImagePagerActivity.class).putExtra("image_urls", urls).putExtra("image_index", 1);
        ImagePagerActivity pictures = launch(ImagePagerActivity.class, intent);
        final ViewPager pager = (ViewPager) pictures.findViewById(R.id.pager);
        TextView indicator = (TextView) pictures.findViewById(R.id.indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", indicator.getText().toString());
        // Waits until all three pages exist and each has a drawable loaded from its URL.
        waitFor(() -> pager.getChildCount() == 3 && ((ImageView) pager.getChildAt(0)).getDrawable() != null
                && ((ImageView) pager.getChildAt(1)).getDrawable() != null && ((ImageView) pager.getChildAt(2)).getDrawable() != null);
        pager.setCurrentItem(2);
        assertEquals("3/3", indicator.getText().toString());
    }

    /** S9: TabUI's service tab opens ServiceMainUI with the publish-demand page and the tab highlighted. */
    @Test
    public void s9_serviceTabShowsPublishDemandPage() {
        // Selecting the service tab must start ServiceMainUI as the next activity.
        launch(TabUI.class).setCurrentTabByTag(EnumTAB.SERVICE);
        ServiceMainUI service = next(ServiceMainUI.class);
        // Runs pending main-looper work so the pager's fragment is attached before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) service.findViewById(R.id.vp_service_viewpager)).getAdapter().getCount());
        assertTrue(service.getSupportFragmentManager().getFragments().get(0) instanceof ServiceSendDemandFragment);
        assertTrue(service.findViewById(R.id.tab_service).isSelected());
    }
}
