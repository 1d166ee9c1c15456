// Stand-in for the mutils library: a ListView with pull-to-refresh (asks page 1) and load-more (asks the next page) that counts the pages itself.
package com.lidroid.mutils.xlist;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Setting the listener asks for nothing: the screen loads page 1 itself. The list then asks
 * onLoad(1) when pulled down and onLoad(page + 1) when scrolled to its end (or its footer is
 * tapped). A loading state ends when the adapter's data changes (or after LOAD_TIMEOUT): rows
 * added by a load-more make that page the current one, no rows added call onLoadOver(). Rows
 * replaced by fewer rows without the list asking (a new first page, a new filter) set the
 * count back to page 1. The refresh header is the list's first row, so ListView positions run
 * one ahead of the adapter's.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING_MORE = 2;
    private static final long LOAD_TIMEOUT = 10000L;

    private IXListViewListener listener;
    private ListAdapter adapter;
    /** The last page shown. */
    private int page = 1;
    private int state = IDLE;
    /** The last load-more brought no rows. */
    private boolean over;
    private int countAtRequest;
    private int lastCount;
    private TextView headerText;
    private TextView footerText;
    private float downY = -1;
    private int refreshHeight;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            endLoading();
        }
    };

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        refreshHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        addHeaderView(wrap(context, headerText, 0), null, false);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        addFooterView(wrap(context, footerText, refreshHeight), null, false);
        setHeaderHeight(0);
        updateFooter();
        setOnScrollListener(this);
    }

    /**
     * A row whose text can shrink to nothing: a ListView row itself can't be hidden.
     */
    private static View wrap(Context context, TextView text, int height) {
        LinearLayout row = new LinearLayout(context);
        row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return row;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
        updateFooter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        page = 1;
        over = false;
        lastCount = dataCount();
        super.setAdapter(adapter);
        endLoading();
    }

    private int dataCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void refresh() {
        state = REFRESHING;
        setHeaderHeight(refreshHeight);
        headerText.setText("正在刷新...");
        startLoading();
        listener.onLoad(1);
    }

    private void loadMore() {
        if (listener == null || state != IDLE || dataCount() == 0) {
            return;
        }
        state = LOADING_MORE;
        countAtRequest = dataCount();
        updateFooter();
        startLoading();
        listener.onLoad(page + 1);
    }

    private void startLoading() {
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, LOAD_TIMEOUT);
    }

    private void onDataChanged() {
        int count = dataCount();
        if (state == REFRESHING) {
            page = 1;
            over = false;
        } else if (state == LOADING_MORE) {
            if (count > countAtRequest) {
                page++;
            } else {
                over = true;
                listener.onLoadOver();
            }
        } else if (count < lastCount) {
            page = 1;
            over = false;
        }
        lastCount = count;
        endLoading();
    }

    private void endLoading() {
        handler.removeCallbacks(timeout);
        state = IDLE;
        setHeaderHeight(0);
        updateFooter();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerText.getLayoutParams();
        lp.height = Math.max(height, 0);
        headerText.setLayoutParams(lp);
        headerText.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
    }

    private void updateFooter() {
        footerText.setVisibility(listener != null && dataCount() > 0 ? View.VISIBLE : View.GONE);
        footerText.setText(state == LOADING_MORE ? "正在加载..." : over ? "没有更多了" : "加载更多");
    }

    /**
     * Watches every touch, also those a row (a clickable one) takes first.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0) {
                    downY = ev.getRawY();
                }
                float dy = ev.getRawY() - downY;
                if (listener != null && state == IDLE && getFirstVisiblePosition() == 0 && dy > 0) {
                    int height = (int) (dy / 2);
                    setHeaderHeight(height);
                    headerText.setText(height >= refreshHeight ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (state == IDLE) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null
                            && headerText.getLayoutParams().height >= refreshHeight) {
                        refresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !over && getLastVisiblePosition() >= getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        /**
         * Load that page (1-based); 1 means refresh, so replace the rows.
         */
        void onLoad(int page);

        /**
         * A load-more brought no rows: there are no more pages.
         */
        default void onLoadOver() {
        }
    }
}
