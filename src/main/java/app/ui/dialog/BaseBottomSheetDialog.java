/*
 * Base bottom sheet dialog fragment that absorbs failures when showing and dismissing, and can
 * paint a colored band along the bottom of a dialog's window. show drops any exception from the
 * fragment transaction, and dismissDialog dismisses, allowing state loss, only while an Activity
 * is attached and not finishing.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Base dialog class for bottom sheets with common functionality */
public class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    /** Safely dismiss the dialog */
    public void dismissDialog() {
        // With no attached or live Activity the call does nothing, so it can run after the host
        // has gone.
        if (getActivity() != null && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * 设置底部导航栏颜色，适用于 Android 6.0 (API level 23) 及以上版本
     *
     * @param dialog 要设置导航栏颜色的 Dialog
     * @param color 设置的颜色值
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setWhiteNavigationBar(@NonNull Dialog dialog, int color) {
        Window window = dialog.getWindow();
        if (window != null) {
            try {
                DisplayMetrics metrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                GradientDrawable dimDrawable = new GradientDrawable();
                GradientDrawable navigationBarDrawable = new GradientDrawable();
                navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
                navigationBarDrawable.setColor(color);
                Drawable[] layers = {dimDrawable, navigationBarDrawable};

                LayerDrawable windowBackground = new LayerDrawable(layers);
                // Layer 1 is inset from the top by the display height minus 20 pixels, so only a
                // 20-pixel strip at the bottom shows the color; on a 2400-pixel display its top
                // edge sits at 2380.
                windowBackground.setLayerInsetTop(1, metrics.heightPixels - 20);
                window.setBackgroundDrawable(windowBackground);
            } catch (Exception | NoSuchMethodError e) {

                e.printStackTrace();
            }
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception ignored) {
        }
    }
}
