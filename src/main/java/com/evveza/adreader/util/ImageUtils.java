package com.evveza.adreader.util;

import android.widget.ImageView;

/** The image loaders under the name older screens call them: they stand in util.image.ImageLoader. */
public class ImageUtils {

    public static class ImageLoader extends com.evveza.adreader.util.image.ImageLoader {
    }

    public static void loadRoundedImage(ImageView imageView, String url, int cornerDp) {
        ImageLoader.loadRoundedImage(imageView, url, cornerDp);
    }
}
