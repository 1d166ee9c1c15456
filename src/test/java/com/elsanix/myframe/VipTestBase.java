package com.elsanix.myframe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import static org.robolectric.Shadows.shadowOf;

/** Member-centre tests: list rows and pop-ups as the screens show them. */
public abstract class VipTestBase extends AppTest {

    /** The rows a list shows (its refresh header and load-more footer left out). */
    protected static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The view of a list's row, bound by the list's own adapter. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    /** Taps the list's load-more footer. */
    protected static void loadMore(ListView list) {
        ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0).performClick();
    }

    protected PopupWindow popup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    protected void clickInPopup(int id) {
        popup().getContentView().findViewById(id).performClick();
    }
}
