/*
 * Robolectric tests of the resource tab's product screens: the category lists, the filter screen
 * and its results, a sub-category list with sort, filter, search and compare, and one product's
 * detail page. On the detail page they cover ratings, collecting, sharing, videos, cases,
 * downloads and comments. openResource signs in and returns the resource screen, and openDetail
 * builds on it to open one product's detail through its sub-category list. Screens are followed
 * through the intents each tap queues, and loads are awaited by polling view texts or state. Some
 * tests read the server's store to check points taken and comments saved.
 */
package com.elsanix.myframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.ListView;
import android.widget.TextView;

import com.elsanix.myframe.enums.EnumTAB;
import com.elsanix.myframe.ui.Interaction.VideoPlantingParticularsUI;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.beans.ProjectScreenResultBean;
import com.elsanix.myframe.photoViewUtils.ImagePagerActivity;
import com.elsanix.myframe.ui.resource.CommentUI;
import com.elsanix.myframe.ui.resource.ProjectDetailUI;
import com.elsanix.myframe.ui.resource.ProjectHomeComparisonUI;
import com.elsanix.myframe.ui.resource.ProjectScreenResultUI;
import com.elsanix.myframe.ui.resource.ProjectSelectUI;
import com.elsanix.myframe.ui.resource.ResourceUI;
import com.lidroid.mutils.xlist.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.concurrent.Callable;

/** The resource tab's products (R1 to R7) against the stand-in server's seeded products. */
public class ResourceTest extends AppTest {

    /** Signs in as the seed user and switches the tabs to the resource tab. */
    private ResourceUI openResource() throws Exception {
        launch(TabUI.class, signIn(PHONE, PASSWORD));
        nextIntent(); // the home tab, which TabUI opens first: left pending, a later wait for a start would take it
        TabUI.getTabUI().setCurrentTabByTag(EnumTAB.RESOURCE);
        // Returns the resource screen that the tab switch started.
        return next(ResourceUI.class);
    }

    private void tap(Activity activity, String text) throws Exception {
        // Searches the whole window, so the text is found wherever it sits on the screen.
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Drags the range bar's right thumb to its left end. */
    private void dragRightThumbToStart(View bar) {
        // All three events share one timestamp. The press lands at x = width − 1, just inside the
        // right edge, and the move and release land at x = 1, all at half the bar's height.
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, y, 0));
        // Runs the work the release posted, so the updated range reaches the screen before the
        // next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View popup() {
        // Assumes a pop-up has already been shown in this test.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** R1: the categories with their sub-category grids and the banner; tapping an index entry moves the content list. */
    @Test
    public void r1_categoriesWithSubCategoriesAndBanner() throws Exception {
        ResourceUI resource = openResource();
        waitForText(resource, "投影幕布");
        waitForText(resource, "商务教育投影机");
        waitForText(resource, "新品发布");
        ListView right = (ListView) resource.findViewById(R.id.lv_projectfragment2);
        // The adapter count includes two positions that are not categories, so 3 categories give a
        // count of 5.
        assertEquals(3, right.getAdapter().getCount() - 2);
        tap(resource.findViewById(R.id.lv_projectfragment), "配件");
        // Tapping an index entry on the left scrolls the right list away from its top.
        assertTrue(right.getFirstVisiblePosition() > 0);
    }

    /** R2: ticking a sub-category and unticking it again, a brand and a value, and sliding the price range update the live count; Ensure lists the matches. */
    @Test
    public void r2_filterCountsLiveAndListsResults() throws Exception {
        ResourceUI resource = openResource();
        tap(resource, "筛选");
        ProjectSelectUI select = next(ProjectSelectUI.class);
        // With nothing picked, the count covers all 7 products.
        waitForText(select, "共筛选出7款产品");
        GridView categories = (GridView) select.findViewById(R.id.project_select_gridview);
        View shown = categories.getChildAt(0); // 家用投影机
        // A newly inflated cell for position 0 is clicked, not the one on screen. The count
        // dropping to 3 shows that the tick is kept outside the individual view.
        categories.getAdapter().getView(0, null, categories).findViewById(R.id.cb_textItem).performClick();
        waitForText(select, "共筛选出3款产品");
        categories.getAdapter().getView(0, shown, categories); // the grid binds its recycled cell again
        // After the shown cell is bound again, clicking it unticks the same sub-category, so the
        // count goes back to 7.
        shown.findViewById(R.id.cb_textItem).performClick();
        waitForText(select, "共筛选出7款产品");
        tap(select, "爱普生");
        // Picking a brand and then a resolution narrows the count from 7 to 2 and then to 1.
        waitForText(select, "共筛选出2款产品");
        tap(select, "1920x1080");
        waitForText(select, "共筛选出1款产品");
        click(select, R.id.tv_select_ensure);
        ProjectScreenResultUI result = next(ProjectScreenResultUI.class);
        waitForText(result, "爱普生 CH-TW5700 家用投影机");
        waitForText(result, "爱普生");
        tap(result, "爱普生 CH-TW5700 家用投影机");
        // The product id is passed as a String extra.
        assertEquals("102", next(ProjectDetailUI.class).getIntent().getStringExtra("productId"));
        // Closing the results returns to the filter screen, whose picks are still set for the
        // second part.
        result.finish();

        dragRightThumbToStart(select.findViewById(R.id.sb_project_select));
        // With the right thumb at the left end, no product's price falls in the range.
        waitForText(select, "共筛选出0款产品");
        click(select, R.id.tv_select_ensure);
        final ProjectScreenResultUI none = next(ProjectScreenResultUI.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return none.findViewById(R.id.ll_seek_no_result).getVisibility() == View.VISIBLE;
            }
        });
    }

    /** R3: a sub-category's list, sorted, filtered by brand, parameter and keyword; two ticked products are compared. */
    @Test
    public void r3_subCategorySortFilterSearchCompare() throws Exception {
        ResourceUI resource = openResource();
        tap(resource, "商务教育投影机");
        final ProjectHomeComparisonUI list = next(ProjectHomeComparisonUI.class);
        final XListView rows = (XListView) list.findViewById(R.id.xl_screenresult);
        waitForText(list, "索尼 VPL-EX570 教育投影机");
        tap(list, "排序");
        // Sorts by price. The poll waits until the first data row, at adapter position 1, is
        // product 103.
        tap(popup(), "价格");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Position 0 is not a product row, so the first product is at 1.
                return ((ProjectScreenResultBean) rows.getAdapter().getItem(1)).getProductId() == 103;
            }
        });
        ((CheckBox) rows.getChildAt(1).findViewById(R.id.cb_comparison)).performClick();
        ((CheckBox) rows.getChildAt(2).findViewById(R.id.cb_comparison)).performClick();
        click(list, R.id.tv_comparison);
        // The compare URL lists the ticked products' ids in the order they appear in the list.
        assertTrue(nextIntent().getStringExtra("url").endsWith("product/productCompare.do?c=" + app.getC() + "&productId=103,101"));

        tap(list, "品牌");
        tap(popup(), "索尼");
        popup().findViewById(R.id.btn_ensure).performClick();
        // After the brand filter only one product row remains.
        waitForRows(rows, 1);
        tap(list, "筛选");
        tap(list, "1920x1080");
        click(list, R.id.projectensure_slide);
        waitForText(list, "明基 MH560 商务投影机");
        // After the filter panel's resolution is confirmed, the list shows a different product and
        // still holds a single row.
        waitForRows(rows, 1);
        EditText search = (EditText) list.findViewById(R.id.earchEditText);
        search.setText("EX570");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The keyword search under the current filters ends in the no-result view.
                return list.findViewById(R.id.ll_seek_no_result).getVisibility() == View.VISIBLE;
            }
        });
    }

    private void waitForRows(final XListView rows, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter holds two positions besides the product rows, so count rows means
                // count + 2.
                return rows.getAdapter().getCount() == count + 2;
            }
        });
    }

    /** Opens the detail of 爱普生 CB-X05 (101) from its sub-category's list. */
    private ActivityController<ProjectDetailUI> openDetail() throws Exception {
        ResourceUI resource = openResource();
        tap(resource, "商务教育投影机");
        ProjectHomeComparisonUI list = next(ProjectHomeComparisonUI.class);
        tap(list, "爱普生 CB-X05 商务投影机");
        // Built as a controller so that r7 can pause and resume the detail screen to reload its
        // comments.
        ActivityController<ProjectDetailUI> detail = Robolectric.buildActivity(ProjectDetailUI.class, nextIntent()).setup();
        // The price text appearing shows that the detail has finished loading.
        waitForText(detail.get(), "¥ 3999");
        return detail;
    }

    private static float rating(Activity activity, int id) {
        return ((RatingBar) activity.findViewById(id)).getRating();
    }

    /** R4: the product's images, name, price, spec table and average ratings; the full spec page. */
    @Test
    public void r4_productDetail() throws Exception {
        final ProjectDetailUI detail = openDetail().get();
        waitForText(detail, "爱普生 CB-X05 商务投影机");
        waitForText(detail, "3300");
        waitFor(new Callable<Boolean>() { // the averages come with their own request
            @Override
            public Boolean call() {
                // Compared exactly, which works because a RatingBar reports whole and half steps
                // exactly in float.
                return rating(detail, R.id.rb1) == 4.0f;
            }
        });
        // The 0.01 tolerance still tells 4.5 apart from its neighbouring half steps.
        assertEquals(4.5f, rating(detail, R.id.rb3), 0.01f);
        ((ViewPager) detail.findViewById(R.id.vp_banner)).getChildAt(0).performClick();
        Intent images = nextIntent();
        assertEquals(ImagePagerActivity.class.getName(), images.getComponent().getClassName());
        // Tapping the first banner page opens the image pager with both product images.
        assertEquals(2, images.getStringArrayListExtra("image_urls").size());
        tap(detail, "查看详细参数");
        assertTrue(nextIntent().getStringExtra("url").endsWith("productCompare?c=" + app.getC() + "&productId=101"));
    }

    /** R5: rating the product reloads the averages and hides the button; collect once; share. */
    @Test
    public void r5_rateCollectShare() throws Exception {
        final ProjectDetailUI detail = openDetail().get();
        tap(detail, "我要评价");
        View pop = popup();
        int[] bars = {R.id.ratin_pop_appraise_1, R.id.ratin_pop_appraise_2, R.id.ratin_pop_appraise_3, R.id.ratin_pop_appraise_4};
        for (int bar : bars) {
            RatingBar rating = (RatingBar) pop.findViewById(bar);
            // Calls each bar's listener directly with fromUser set to true, as a user's change
            // would, giving all four criteria a rating of 1.
            rating.getOnRatingBarChangeListener().onRatingChanged(rating, 1, true);
        }
        pop.findViewById(R.id.tv_pop_appraise_submit).performClick();
        waitForToast("评价成功");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After rating, the first average reloads as 3.0 and the rating button is hidden.
                return rating(detail, R.id.rb1) == 3.0f
                        && detail.findViewById(R.id.tv_product_productinformationfragment_appraise).getVisibility() == View.GONE;
            }
        });
        click(detail, R.id.iv_projectdetail_collect);
        waitForToast("收藏成功");
        click(detail, R.id.iv_projectdetail_collect);
        // A second collect is refused, and this toast is shown at once.
        assertEquals("您已收藏过", toast());
        click(detail, R.id.iv_projectdetail_share);
        popup().findViewById(R.id.tv_share_wechat).performClick();
        // The share target is picked in the share pop-up, and success is reported by toast.
        waitForToast("WEIXIN 分享成功啦");
    }

    /** R6: a paid video asks for its points first; a video case plays, a paid one after its points are taken, an image-text case opens its page; a paid download. */
    @Test
    public void r6_videosCasesDownloads() throws Exception {
        ProjectDetailUI detail = openDetail().get();
        click(detail, R.id.rb_project_detailfragment_video);
        tap(detail, "CB-X05 开箱与吊装");
        waitForPopup("第一次查看该视频集需要花费20个积分哦！").findViewById(R.id.tv_pop_dwonhint_submit).performClick();
        Intent video = nextIntent();
        // The confirmed video set is passed on by the product's id, 101.
        assertEquals("101", video.getStringExtra("subjectId"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // where the video screen keeps its downloads
        launch(VideoPlantingParticularsUI.class, video); // the set's points are taken when it opens
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The balance after the set's 20-point charge.
                return server.store.find("users", "userId", 1).getIntValue("integral") == 100;
            }
        });

        click(detail, R.id.rb_project_detailfragment_case);
        tap(detail, "会议室安装实例");
        // A free video case opens its player straight away with the video's URL.
        assertTrue(nextIntent().getStringExtra("subjectUrl").endsWith("/files/case101.mp4"));
        tap(detail, "学校多媒体教室改造");
        // An image-text case opens a web page for product 103 with type 2.
        assertTrue(nextIntent().getStringExtra("url").endsWith("getImgText?c=" + app.getC() + "&productId=103&type=2"));
        tap(detail, "报告厅拼接实例");
        waitForPopup("查看视频需要消耗10个积分哦！").findViewById(R.id.tv_pop_dwonhint_submit).performClick();
        assertTrue(nextIntent().getStringExtra("subjectUrl").endsWith("/files/case102.mp4"));
        // The paid case takes 10 more points, 100 − 10 = 90.
        waitFor(() -> server.store.find("users", "userId", 1).getIntValue("integral") == 90);

        click(detail, R.id.rb_project_detailfragment_down);
        waitForText(detail, "CB-X05网络控制程序.txt");
        ListView downloads = (ListView) detail.findViewById(R.id.mlv_project_detailfragment_case);
        // The download button is taken from the list's child at index 1.
        downloads.getChildAt(1).findViewById(R.id.tv_applicationtoolfragment_item_down).performClick();
        waitForPopup("下载需要花费15个积分哦！").findViewById(R.id.tv_pop_dwonhint_submit).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent down = nextIntent();
                // String.valueOf turns a missing extra into "null", so intents without a link are
                // skipped without failing.
                return down != null && String.valueOf(down.getStringExtra("downloadLink")).endsWith("/files/cb-x05-netcontrol.txt");
            }
        });
        // The 15-point download takes the balance from 90 to 75.
        assertEquals(75, server.store.find("users", "userId", 1).getIntValue("integral"));
    }

    /** R7: the comments with their replies; writing one with a picture; replying to one. */
    @Test
    public void r7_commentsWriteWithPictureAndReply() throws Exception {
        ActivityController<ProjectDetailUI> controller = openDetail();
        ProjectDetailUI detail = controller.get();
        click(detail, R.id.rb_projectdetail_comment);
        // A reply's text appearing shows that the comments arrived with their replies.
        waitForText(detail, "同感，我们也是用在会议室。");
        tap(detail, "我要评论");
        CommentUI comment = next(CommentUI.class);
        type(comment, R.id.et_comment, "投影很清晰");
        click(comment, R.id.iv_comment_add);
        popup().findViewById(R.id.tv_pop_updateico_localoIco).performClick();
        // Runs the posted work of the local-image pick, so the grid receives the picture before it
        // is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((GridView) comment.findViewById(R.id.gv_comment_image)).getAdapter().getCount());
        click(comment, R.id.btn_comment_send);
        waitForToast("评价成功");
        // The comment screen closes itself after a successful send.
        assertTrue(comment.isFinishing());
        // Pausing and resuming the detail reloads its comments, so the new one appears.
        controller.pause().resume();
        waitForText(detail, "投影很清晰");
        // The server stored the comment with its one image.
        assertEquals(1, server.store.find("productComments", "content", "投影很清晰").getJSONArray("images").size());

        tap(detail, "回复");
        CommentUI reply = next(CommentUI.class);
        click(reply, R.id.btn_comment_send);
        // An empty reply is refused with this toast, and the screen stays open.
        assertEquals("请输入您的回复内容", toast());
        type(reply, R.id.et_comment, "谢谢");
        click(reply, R.id.btn_comment_send);
        waitForToast("回复成功");
        // Reloads the comments again so the new reply shows.
        controller.pause().resume();
        waitForText(detail, "谢谢");
    }
}
