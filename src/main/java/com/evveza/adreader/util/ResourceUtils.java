package com.evveza.adreader.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.evveza.adreader.activity.EvveZaApplication;

/** Resources read through the application context where the caller holds none. */
public class ResourceUtils {

    public static Resources getResources() {
        return EvveZaApplication.getContext().getResources();
    }

    public static Drawable getDrawable(Context context, @DrawableRes int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static int getDimenPixels(@DimenRes int id) {
        return getResources().getDimensionPixelSize(id);
    }
}
