package com.elsanix.myframe;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elsanix.myframe.ui.login.LoginUI;

import static org.robolectric.Shadows.shadowOf;

/** Member-centre tests: signing in through LoginUI, list rows and pop-ups as the screens show them. */
public abstract class VipTestBase extends AppTest {

    protected void signIn(String phone, String password) throws Exception {
        final LoginUI login = launch(LoginUI.class);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.login);
        waitFor(login::isFinishing);
        nextIntent();
    }

    /** The rows a list shows (its refresh header and load-more footer left out). */
    protected static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The view of a list's row, bound by the list's own adapter. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    protected PopupWindow popup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    protected void clickInPopup(int id) {
        popup().getContentView().findViewById(id).performClick();
    }
}
