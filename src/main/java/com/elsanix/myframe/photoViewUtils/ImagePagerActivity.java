/*
 * Pages through a list of image URLs full screen, loading each page's picture with Universal Image
 * Loader and showing a position indicator. onCreate reads the URL list and the start index from
 * the launching intent, installs the inner adapter, which reads the shared urls list for both its
 * count and its page content, then moves to the start page. The indicator text is refreshed by the
 * page-change listener and once directly after the start page is set.
 */
package com.elsanix.myframe.photoViewUtils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanix.myframe.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Shows the pictures of extra "image_urls" one per page, starting at extra "image_index", with a
 * "n/total" indicator.
 */
public class ImagePagerActivity extends Activity {

    private ArrayList<String> urls;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_image_pager);
        // A missing extra becomes an empty list, so getCount returns 0 and showIndicator shows
        // empty text instead of throwing.
        urls = getIntent().getStringArrayListExtra("image_urls");
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int index = getIntent().getIntExtra("image_index", 0);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        indicator = (TextView) findViewById(R.id.indicator);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // ViewPager clamps an out-of-range index into the page range, so reading getCurrentItem
        // back shows the page actually selected.
        pager.setCurrentItem(index);
        // The listener is not called when the selected page does not change, as with index 0 on
        // first layout, so the indicator is set here once.
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Example: position 2 with 5 URLs shows "3/5"; with no URLs the text is cleared.
        indicator.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new ImageView added to the container and returned as the page key,
            // which is why isViewFromObject compares identity and destroyItem casts the key back
            // to a View.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageLoader.getInstance().displayImage(urls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
