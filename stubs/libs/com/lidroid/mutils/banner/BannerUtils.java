// Stand-in for the mutils library: a ViewPager banner with a row of dots, the current title, item clicks and timed turning.
package com.lidroid.mutils.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Set the parts, then info() builds the pages (again on each call); start() turns them.
 */
public class BannerUtils<T extends BaseBannerBean> {
    private static final long TURN_DELAY = 4000L;

    private Activity activity;
    private ViewPager viewPager;
    private LinearLayout dianGroup;
    private TextView textView;
    private List<T> list;
    private int colorTrue = Color.WHITE;
    private int colorFalse = Color.GRAY;
    private int drawTrue;
    private int drawFalse;
    private int dianSize = 10;
    private int defaultImg;
    private BaseBannerView baseBannerView;
    private AdapterView.OnItemClickListener onItemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, TURN_DELAY);
        }
    };

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setDianGroup(LinearLayout dianGroup) {
        this.dianGroup = dianGroup;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setColorTrue(int colorTrue) {
        this.colorTrue = colorTrue;
    }

    public void setColorFalse(int colorFalse) {
        this.colorFalse = colorFalse;
    }

    /**
     * Drawables for the dots, used instead of the colours.
     */
    public void setDrawTrue(int drawTrue) {
        this.drawTrue = drawTrue;
    }

    public void setDrawFalse(int drawFalse) {
        this.drawFalse = drawFalse;
    }

    /**
     * Dot diameter in pixels.
     */
    public void setDianSize(int dianSize) {
        this.dianSize = dianSize;
    }

    /**
     * Shown behind each page until its picture loads, and alone when the list is empty.
     */
    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    public void setBaseBannerView(BaseBannerView baseBannerView) {
        this.baseBannerView = baseBannerView;
    }

    /**
     * Called with the item's index for a page whose view has no click listener of its own.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Builds the pages and dots from the parts set.
     */
    public void info() {
        final int count = list == null ? 0 : list.size();
        final Context context = viewPager.getContext();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return Math.max(count, 1);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = count == 0 ? new ImageView(context) : baseBannerView.getView(position);
                if (view.getBackground() == null && defaultImg != 0) {
                    view.setBackgroundResource(defaultImg);
                }
                if (count > 0 && onItemClickListener != null && !view.hasOnClickListeners()) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onItemClick(null, v, position, position);
                        }
                    });
                }
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        dianGroup.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dian = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dianSize, dianSize);
            lp.setMargins(dianSize / 2, 0, dianSize / 2, 0);
            dianGroup.addView(dian, lp);
        }
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < dianGroup.getChildCount(); i++) {
            View dian = dianGroup.getChildAt(i);
            boolean on = i == position;
            if (drawTrue != 0 && drawFalse != 0) {
                dian.setBackgroundResource(on ? drawTrue : drawFalse);
            } else {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(on ? colorTrue : colorFalse);
                dian.setBackground(dot);
            }
        }
        if (textView != null) {
            textView.setText(list != null && position < list.size() ? list.get(position).getBannerBeanTitle() : "");
        }
    }

    /**
     * Turns to the next page every few seconds until the activity finishes.
     */
    public void start() {
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, TURN_DELAY);
    }
}
