// Stand-in for the mutils library: sets up Universal-Image-Loader with its default configuration.
package com.lidroid.mutils.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderUtils {

    public static void initImageLoader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        // A new application (each Robolectric test has one) gets a loader over its own caches.
        if (loader.isInited()) {
            loader.destroy();
        }
        loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
    }
}
