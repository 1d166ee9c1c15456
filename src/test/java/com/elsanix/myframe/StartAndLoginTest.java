/*
 * Checks the app's start and login flow under Robolectric: which screen follows which, and what
 * the login screen and the server refuse or keep.
 */
package com.elsanix.myframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elsanix.myframe.ui.GuideUI;
import com.elsanix.myframe.ui.NavigUI;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.ui.login.LoginUI;

import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.Callable;

public class StartAndLoginTest extends AppTest {

    /** S1: splash, then the guide, then login; signed in, the guide goes on to the tabs. */
    @Test
    public void s1_startGoesFromSplashThroughGuideToLoginOrTabs() {
        NavigUI navig = launch(NavigUI.class);
        // Advances the main looper's clock by three seconds so the splash's delayed work runs and
        // the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(navig.isFinishing());
        GuideUI guide = next(GuideUI.class);
        click(guide, R.id.btn_guide_start);
        next(LoginUI.class);

        // With a c key already set, the guide goes on to the tabs instead of login.
        app.setC("key");
        launch(GuideUI.class);
        next(TabUI.class);
    }

    /** S2: the code's own checks refuse bad input; the server refuses a wrong password; then a login reaches the tabs. */
    @Test
    public void s2_loginRefusesBadInputAndSignsIn() throws Exception {
        final LoginUI login = launch(LoginUI.class);
        click(login, R.id.login);
        // With no phone entered, the screen itself refuses the input, so the toast can be read at
        // once without waiting.
        assertEquals("请输入您的手机号", toast());
        type(login, R.id.et_login_phone, "12345");
        type(login, R.id.et_login_pwd, PASSWORD);
        click(login, R.id.login);
        assertEquals("请您输入正确的手机号", toast());
        type(login, R.id.et_login_phone, PHONE);
        type(login, R.id.et_login_pwd, "wrong99");
        click(login, R.id.login);
        // The server's refusal arrives asynchronously, hence the wait; after it, no screen has
        // been started.
        waitForToast("手机号或密码错误");
        assertNull(nextIntent());

        // The click on remember changes its state before the login; afterwards the phone is kept
        // and the stored password is empty.
        click(login, R.id.remember);
        type(login, R.id.et_login_pwd, PASSWORD);
        click(login, R.id.login);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        next(TabUI.class);
        assertFalse(app.getC().isEmpty());
        assertEquals(PHONE, app.getPhoneNum());
        assertEquals("", app.getPassword());
    }
}
