/*
 * Robolectric tests that drive the resource tab's plan list, its downloads list and two projector
 * calculators, and check what they show against data the test server serves. Each test reaches the
 * resource screen through openResource, which signs in, launches the tab host, switches it to the
 * resource tab and taps a page tab. Later steps tap rows, pick entries from pop-ups and follow the
 * intents each screen queues. Lists and pop-up entries load asynchronously, so most checks poll
 * through the waitFor helpers instead of reading a view once. The download test also reads the
 * server's user store to confirm that points were taken.
 */
package com.elsanix.myframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsanix.myframe.enums.EnumTAB;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.ui.resource.ProgramDetailsUI;
import com.elsanix.myframe.ui.resource.ProjectorDistanceCalculateUI;
import com.elsanix.myframe.ui.resource.ProjectorScrnCalculateUI;
import com.elsanix.myframe.ui.resource.ResourceUI;
import com.elsanix.myframe.ui.vip.MyDownUI;
import com.elsanix.myframe.ui.web.WebUI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** The resource tab's plans, tools and calculators (R8 to R11) against the stand-in server's seeds. */
public class PlanToolTest extends AppTest {

    /** A phone's shared storage is mounted (the tools page builds its download folder from it); the host's is not. */
    @Before
    public void mountStorage() {
        // Runs before each test, so the state already holds when any activity in that test is
        // created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Signs in as the seed user and switches the tabs to the resource tab, on the given page tab. */
    private ActivityController<ResourceUI> openResource(int pageTab) throws Exception {
        // The tab host must be running before the tab switch on the next line, which goes through
        // its static accessor.
        launch(TabUI.class, signIn(PHONE, PASSWORD));
        TabUI.getTabUI().setCurrentTabByTag(EnumTAB.RESOURCE);
        // The tab switch queues the start of ResourceUI; nextIntent() takes that intent, and
        // setup() runs it through create, start and resume. The controller is returned so that a
        // caller can pause and resume the screen later, as r8 does to reload its list.
        ActivityController<ResourceUI> resource = Robolectric.buildActivity(ResourceUI.class, nextIntent()).setup();
        // pageTab is a view id, either the plan page tab or the tools page tab.
        click(resource.get(), pageTab);
        return resource;
    }

    /** Taps the text in the latest pop-up. */
    private void pick(String text) throws Exception {
        // waitForPopup returns the pop-up's view once it holds the text, and tap then taps the
        // text inside that view.
        tap(waitForPopup(text), text);
    }

    private static View popup() {
        // Used after a pick to reach other controls in the same pop-up, such as its confirm
        // button; it relies on some pop-up having been shown already.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Opens the row's pop-up until it lists the text (its list comes from the server), then taps it. */
    private void choose(final Activity calculator, final int row, final String text) throws Exception {
        // The row is clicked again on every poll, because a pop-up may open before the server's
        // entries have arrived. Polling stops only when the latest pop-up is showing and contains
        // the text.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                click(calculator, row);
                PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return latest != null && latest.isShowing() && find(latest.getContentView(), text) != null;
            }
        });
        // The poll has already seen the text in the pop-up, so this wait returns at once and the
        // tap lands on it.
        pick(text);
    }

    private static String text(Activity activity, int id) {
        // Returns the shown text as a String, so results can be compared with formatted strings
        // such as "3.28".
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int count(View list) {
        // A ListView with headers or footers hands out a wrapping adapter whose count includes
        // them, so both are subtracted to leave only the data rows. For example, 10 rows with one
        // header and one footer give 12 − 1 − 1 = 10.
        return ((AdapterView<?>) list).getAdapter().getCount() - ((ListView) list).getHeaderViewsCount()
                - ((ListView) list).getFooterViewsCount();
    }

    private void waitForCount(final View list, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait needs an exact match, so it keeps polling while the list holds more or
                // fewer rows, including partway through a reload.
                return count(list) == rows;
            }
        });
    }

    /** Scrolls the list to its end and taps its "load more" footer. */
    private void loadMore(View list) throws Exception {
        ((ListView) list).setSelection(((ListView) list).getCount() - 1);
        // Runs the pending main-looper work so the new selection takes effect and the footer is
        // among the shown rows before tap searches for its text.
        shadowOf(Looper.getMainLooper()).idle();
        tap(list, "加载更多");
    }

    /** R8: plan categories page by page, a category's plans filtered by a property tab and searched, a plan's page. */
    @Test
    public void r8_planCategoriesPlansFilterSearchAndPage() throws Exception {
        ActivityController<ResourceUI> resource = openResource(R.id.rb_resource_program);
        final View categories = resource.get().findViewById(R.id.xl_projectFragment);
        waitForText(categories, "-会议室方案-");
        // The first page holds 10 categories, and one "load more" brings the total to 12.
        assertEquals(10, count(categories));
        loadMore(categories);
        waitForCount(categories, 12);
        ((ListView) categories).setSelection(0);
        tap(categories, "-会议室方案-");
        // The plans screen's intent is taken now, before the pause and resume below.
        Intent open = nextIntent();
        // Pausing and resuming reloads the categories. Waiting for 10 rows shows that the reload
        // drops the second page instead of adding to it.
        resource.pause().resume();
        waitForCount(categories, 10);

        ProgramDetailsUI plans = launch(ProgramDetailsUI.class, open);
        final View list = plans.findViewById(R.id.xl_program_details);
        waitForText(list, "-大型会议室双投影方案-");
        loadMore(list);
        // The footer text changes once the server has no further page, which marks the end of the
        // plan list.
        waitForText(list, "没有更多了");
        tap(plans.getWindow().getDecorView(), "场所规模");
        pick("中型会议室");
        // The property choice takes effect only through the pop-up's confirm button, which is
        // reached through popup() because pick does not return the pop-up.
        popup().findViewById(R.id.btn_ensure).performClick();
        waitForCount(list, 2);
        EditText search = (EditText) plans.findViewById(R.id.ed_program_details_searchEditText);
        search.setText("激光");
        // Fires the search through the editor action, as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForCount(list, 1);
        tap(list, "-中型会议室激光电视方案-");
        Intent page = nextIntent();
        assertEquals(WebUI.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        // The plan's URL carries the session value from app.getC() and the plan's id, 2.
        assertTrue(url.endsWith("getSchemeDetail?c=" + app.getC() + "&schemeId=2"));
        // A Scanner whose delimiter is "\A" (start of input) returns the whole stream as one
        // token, so the fetched plan page is checked as a single string.
        assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("超短焦激光电视一台"));
    }

    /** R9: the downloads list with names and sizes; a paid one asks for its points, then the download screen opens. */
    @Test
    public void r9_toolsListPaidDownloadOpensMyDown() throws Exception {
        ResourceUI resource = openResource(R.id.rb_resource_applicationtool).get();
        // Switches the tools page to its downloads list.
        click(resource, R.id.rb_applicationtoolfragment_downTool);
        // The matched text view's grandparent is taken as the row, so the row's size and download
        // views can be found by id.
        View row = (View) waitForText(resource, "投影安装距离速查表.txt").getParent().getParent();
        assertEquals("1.46KB", ((TextView) row.findViewById(R.id.tv_applicationtoolfragment_item_size)).getText().toString());
        row.findViewById(R.id.tv_applicationtoolfragment_item_down).performClick();
        // A paid file asks for confirmation before any points are spent.
        waitForPopup("下载需要花费10个积分哦！").findViewById(R.id.tv_pop_dwonhint_submit).performClick();
        // A one-element array lets the anonymous Callable hand the intent it took back to the
        // test, because a local captured by it must be final.
        final Intent[] down = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll consumes the next queued intent, so intents for other screens are
                // dropped until the MyDownUI start arrives.
                down[0] = nextIntent();
                return down[0] != null && MyDownUI.class.getName().equals(down[0].getComponent().getClassName());
            }
        });
        assertEquals("3", down[0].getStringExtra("type"));
        assertTrue(down[0].getStringExtra("downloadLink").endsWith("/files/throw-distance-table.txt"));
        assertEquals("投影安装距离速查表.txt", down[0].getStringExtra("name"));
        assertEquals("1.46KB", down[0].getStringExtra("mb"));
        assertEquals("103", down[0].getStringExtra("businessId"));
        // The seed user's balance after the 10-point charge.
        assertEquals(110, server.store.find("users", "userId", 1).getIntValue("integral"));
    }

    /** Opens a calculator from the tools page, whose calculators tab hides the downloads list once it arrives. */
    private <T extends Activity> T openCalculator(Class<T> type, int row) throws Exception {
        final ResourceUI resource = openResource(R.id.rb_resource_applicationtool).get();
        // Waiting for all 7 rows first makes sure the visibility check runs after the list's data
        // has arrived.
        waitForCount(resource.findViewById(R.id.xl_downTool), 7);
        assertEquals(View.GONE, resource.findViewById(R.id.xl_downTool).getVisibility());
        click(resource, row);
        // row is the id of the calculator's entry on the tools page, and next(type) returns the
        // activity of that type that the tap started.
        return next(type);
    }

    /** R10: the projection distance for a screen size, with a fixed-lens and an interchangeable-lens projector. */
    @Test
    public void r10_projectionDistance() throws Exception {
        ProjectorDistanceCalculateUI calculator = openCalculator(ProjectorDistanceCalculateUI.class, R.id.ll_touying);
        // 29 is below the accepted range of 30 to 600, so this calculation only shows a toast.
        type(calculator, R.id.ed_projectordistancecalculate_pm, "29");
        click(calculator, R.id.tv_calculate);
        assertEquals("请输入30-600范围内的数值", toast());
        type(calculator, R.id.ed_projectordistancecalculate_pm, "100");
        click(calculator, R.id.tv_calculate);
        // 100 is in range, but no screen ratio has been picked yet, so the calculation stops at
        // the next check.
        assertEquals("请选择屏幕比例", toast());
        choose(calculator, R.id.ll_pmScr, "16:9");
        choose(calculator, R.id.ll_pmBrand, "爱普生");
        choose(calculator, R.id.ll_pmMode, "CB-X05");
        click(calculator, R.id.tv_calculate);
        // The expected values, in order, are the minimum and maximum distance, screen width,
        // screen scale reference and minimum and maximum projection.
        assertDistance(calculator, "3.28", "3.92", "2.21", "0.87", "1.93", "3.94");

        choose(calculator, R.id.ll_pmScr, "4:3");
        choose(calculator, R.id.ll_pmBrand, "松下");
        choose(calculator, R.id.ll_pmMode, "PT-BMZ61C");
        click(calculator, R.id.tv_calculate);
        // The second model offers lenses, and calculating without one picked shows this toast.
        waitForToast("请选择镜头型号");
        choose(calculator, R.id.ll_pmshotMode, "长焦镜头 ET-ELT20");
        type(calculator, R.id.ed_projectordistancecalculate_pm, "200");
        click(calculator, R.id.tv_calculate);
        assertDistance(calculator, "11.79", "22.35", "4.06", "0.80", "3.44", "44.56");
        choose(calculator, R.id.ll_pmMode, "PT-BMZ61C"); // a model picked again takes its lens again
        // Clears earlier toasts so that toast() reports only the one raised by the next click.
        ShadowToast.reset();
        click(calculator, R.id.tv_calculate);
        assertEquals("请选择镜头型号", toast());
    }

    /**
     * Only the first value is polled, because the results appear some time after the click; once
     * it matches, the other five are read directly. rest must hold at least five values.
     */
    private void assertDistance(final Activity calculator, final String min, String... rest) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return min.equals(text(calculator, R.id.tv_minDistance));
            }
        });
        assertEquals(rest[0], text(calculator, R.id.tv_maxDistance));
        assertEquals(rest[1], text(calculator, R.id.tv_screenWidth));
        assertEquals(rest[2], text(calculator, R.id.tv_screenScaleRef));
        assertEquals(rest[3], text(calculator, R.id.tv_minProject));
        assertEquals(rest[4], text(calculator, R.id.tv_maxProject));
    }

    /** R11: the screen size at a distance; the lens row asks for the model first. */
    @Test
    public void r11_screenSize() throws Exception {
        ProjectorScrnCalculateUI calculator = openCalculator(ProjectorScrnCalculateUI.class, R.id.ll_pingmu);
        // 6001 is one more than the upper bound of the range 10 to 6000.
        type(calculator, R.id.ed_distance, "6001");
        click(calculator, R.id.tv_calculate2);
        assertEquals("请输入10-6000范围内的数值", toast());
        choose(calculator, R.id.ll_projectordistanscrncalculate_brand, "爱普生");
        // Opening the lens row before a model is picked shows a toast instead of a pop-up.
        click(calculator, R.id.ll_projectordistanscrncalculate_shot);
        assertEquals("请选择产品型号", toast());
        choose(calculator, R.id.ll_projectordistanscrncalculate_mode, "CB-X05");
        choose(calculator, R.id.ll_projectordistanscrncalculate_screent, "16:9");
        type(calculator, R.id.ed_distance, "300");
        click(calculator, R.id.tv_calculate2);
        // The first expected value is awaited in assertScreen, and the other six are compared in
        // the order of the fields there.
        assertScreen(calculator, "76.56", "91.56", "1.69", "2.03", "1.62", "2.31", "0.87");

        choose(calculator, R.id.ll_projectordistanscrncalculate_brand, "松下");
        choose(calculator, R.id.ll_projectordistanscrncalculate_mode, "PT-BMZ61C");
        choose(calculator, R.id.ll_projectordistanscrncalculate_shot, "标准镜头 ET-ELS20");
        choose(calculator, R.id.ll_projectordistanscrncalculate_screent, "16:10");
        type(calculator, R.id.ed_distance, "600");
        click(calculator, R.id.tv_calculate2);
        // The second model needs its lens picked, here after the model and before the screen
        // ratio.
        assertScreen(calculator, "157.38", "255.56", "3.39", "5.50", "7.18", "18.94", "0.85");
    }

    /**
     * Same polling pattern as assertDistance; rest must hold at least six values.
     */
    private void assertScreen(final Activity calculator, final String minSize, String... rest) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return minSize.equals(text(calculator, R.id.tv_leastpmSize));
            }
        });
        assertEquals(rest[0], text(calculator, R.id.tv_maxpmSize));
        assertEquals(rest[1], text(calculator, R.id.tv_leastPm));
        assertEquals(rest[2], text(calculator, R.id.tv_maxPm));
        assertEquals(rest[3], text(calculator, R.id.tv_leasTs));
        assertEquals(rest[4], text(calculator, R.id.tv_maxTs));
        assertEquals(rest[5], text(calculator, R.id.tv_pmSize));
    }
}
