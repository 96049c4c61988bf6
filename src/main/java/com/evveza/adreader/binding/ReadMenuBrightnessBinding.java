/*
 * Gives typed access to the read_menu_brightness layout: a RelativeLayout root plus a seek bar,
 * two image views, a linear layout and a text view, each held in a final field. The inflate
 * overloads create the layout and pass the root to bind. bind resolves the five children by id in
 * a fixed order and throws, naming the first one absent, so a returned binding never holds null.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;

/**
 * The type Read menu brightness binding.
 */
public final class ReadMenuBrightnessBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private root, reached through getRoot. bind casts to RelativeLayout, so any other root type
     * fails with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView brightnessBigImg;

    @NonNull
    public final SeekBar brightnessProgress;

    @NonNull
    public final ImageView brightnessSmallImg;

    @NonNull
    public final LinearLayout llMenuBright;

    @NonNull
    public final AppCompatTextView systemBrightness;

    /**
     * bind is the only caller, and it calls this only after every lookup is non-null.
     */
    private ReadMenuBrightnessBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView brightnessBigImg, @NonNull SeekBar brightnessProgress,
            @NonNull ImageView brightnessSmallImg, @NonNull LinearLayout llMenuBright,
            @NonNull AppCompatTextView systemBrightness) {
        this.rootView = rootView;
        this.brightnessBigImg = brightnessBigImg;
        this.brightnessProgress = brightnessProgress;
        this.brightnessSmallImg = brightnessSmallImg;
        this.llMenuBright = llMenuBright;
        this.systemBrightness = systemBrightness;
    }

    /**
     * Returns RelativeLayout instead of View, a covariant override, so no cast is needed at the
     * call site.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate read menu brightness binding.
     *
     * @param layoutInflater the layout inflater
     * @return the read menu brightness binding
     */
    @NonNull
    public static ReadMenuBrightnessBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied as layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate read menu brightness binding.
     *
     * @param layoutInflater the layout inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the read menu brightness binding
     */
    @NonNull
    public static ReadMenuBrightnessBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout's root rather than the parent, which is what
        // bind needs. A given parent still supplies matching layout params.
        View root = layoutInflater.inflate(R.layout.read_menu_brightness, parent, false);
        // A true flag requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind read menu brightness binding.
     *
     * @param rootView the root view
     * @return the read menu brightness binding
     */
    @NonNull
    public static ReadMenuBrightnessBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // If ll_menu_bright is absent, the first three lookups succeed and the fourth returns
        // null. The break then leaves id equal to R.id.ll_menu_bright for the message below.
        missingId: {
            id = R.id.brightness_big_img;
            ImageView brightnessBigImg = rootView.findViewById(id);
            if (brightnessBigImg == null) {
                break missingId;
            }

            id = R.id.brightness_progress;
            SeekBar brightnessProgress = rootView.findViewById(id);
            if (brightnessProgress == null) {
                break missingId;
            }

            id = R.id.brightness_small_img;
            ImageView brightnessSmallImg = rootView.findViewById(id);
            if (brightnessSmallImg == null) {
                break missingId;
            }

            id = R.id.ll_menu_bright;
            LinearLayout llMenuBright = rootView.findViewById(id);
            if (llMenuBright == null) {
                break missingId;
            }

            id = R.id.system_brightness;
            AppCompatTextView systemBrightness = rootView.findViewById(id);
            if (systemBrightness == null) {
                break missingId;
            }

            // The two ImageView arguments share a type, so swapping them would compile. Their
            // order must follow the constructor's parameters.
            return new ReadMenuBrightnessBinding((RelativeLayout) rootView, brightnessBigImg,
                    brightnessProgress, brightnessSmallImg, llMenuBright, systemBrightness);
        }
        // Converts the numeric id to its package:type/entry name so the exception text names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
