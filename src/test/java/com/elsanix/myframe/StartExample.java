/*
 * Walks the app from its launcher screen through splash, guide, login, tabs and home as a
 * Robolectric test, and records each screen along the way. Each step waits on the same signals the
 * tests use: a looper advance for the splash, the login screen finishing, and the home list
 * filling. report prints a screen's visible texts, which collect gathers depth-first, and draws
 * the screen's decor view into a PNG named after the activity under target/screens.
 */
package com.elsanix.myframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elsanix.myframe.ui.GuideUI;
import com.elsanix.myframe.ui.NavigUI;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.ui.home.HomeUI;
import com.elsanix.myframe.ui.login.LoginUI;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The start example (README): plays the host's part, starts the app at its launcher and walks
 * splash → guide → login → tabs, printing each screen's texts and saving a picture of it under target/screens.
 */
public class StartExample extends AppTest {

    @Test
    public void start() throws Exception {
        NavigUI navig = launch(NavigUI.class);
        report(navig);
        // Advances the main looper's clock by three seconds so the splash's delayed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        GuideUI guide = next(GuideUI.class);
        report(guide);
        click(guide, R.id.btn_guide_start);
        final LoginUI login = next(LoginUI.class);
        type(login, R.id.et_login_phone, PHONE);
        type(login, R.id.et_login_pwd, PASSWORD);
        report(login);
        click(login, R.id.login);
        // Login finishes only once the server accepts it; only then is the tabs screen started.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        TabUI tabs = next(TabUI.class);
        // Runs queued main-thread work so the tabs have started their home screen before it is
        // taken.
        shadowOf(Looper.getMainLooper()).idle();
        report(tabs);
        final HomeUI home = next(HomeUI.class);
        // The home list has items only once its data has arrived, so the picture shows the loaded
        // screen.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((AdapterView<?>) home.findViewById(R.id.nlv_main_interaction)).getCount() > 0;
            }
        });
        // One more second of looper time before the picture is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        report(home);
    }

    private void report(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(decor, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
        // The decor view may not have been laid out, so a zero width or height is raised to 1,
        // since a bitmap cannot have a zero side.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens if it is missing; a picture overwrites any earlier one with the
        // same name.
        out.getParentFile().mkdirs();
        FileOutputStream stream = new FileOutputStream(out);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
    }

    private void collect(View view, StringBuilder texts) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty texts are kept, each appended as [text] in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
