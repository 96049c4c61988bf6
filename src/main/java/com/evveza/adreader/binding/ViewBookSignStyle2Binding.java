/*
 * Holds typed references to the six child views of the view_book_sign_style2 layout, whose root
 * must be a NightFrameLayout. inflate inflates the layout and calls bind. bind finds each child by
 * id in order and passes them to the private constructor. On the first id that finds no view, it
 * throws an exception naming that id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.nightview.NightFrameLayout;

public final class ViewBookSignStyle2Binding implements ViewBinding {
    /**
     * The root is never found by id; bind casts the view it receives, so a root of any other type
     * fails there with a ClassCastException.
     */
    @NonNull
    private final NightFrameLayout rootView;

    @NonNull
    public final AppCompatButton buttonGet;

    @NonNull
    public final ImageView imageSignSwitch;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final ImageView ivTopText;

    @NonNull
    public final RecyclerView signRecyclerviewStyle2;

    @NonNull
    public final AppCompatTextView tvSignTip;

    /**
     * Only bind calls this, once all six lookups have found views, so no argument is null.
     */
    private ViewBookSignStyle2Binding(@NonNull NightFrameLayout rootView, @NonNull AppCompatButton buttonGet,
            @NonNull ImageView imageSignSwitch, @NonNull ImageView ivTop, @NonNull ImageView ivTopText,
            @NonNull RecyclerView signRecyclerviewStyle2, @NonNull AppCompatTextView tvSignTip) {
        this.rootView = rootView;
        this.buttonGet = buttonGet;
        this.imageSignSwitch = imageSignSwitch;
        this.ivTop = ivTop;
        this.ivTopText = ivTopText;
        this.signRecyclerviewStyle2 = signRecyclerviewStyle2;
        this.tvSignTip = tvSignTip;
    }

    /**
     * Lookups run in field order and stop at the first miss. For example, if button_get and
     * image_sign_switch are found but iv_top is missing, id still holds R.id.iv_top at the break
     * and the message names iv_top. iv_top_text and the later ids are never looked up.
     */
    @NonNull
    public static ViewBookSignStyle2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.button_get;
            AppCompatButton buttonGet = rootView.findViewById(id);
            if (buttonGet == null) {
                break missingId;
            }

            id = R.id.image_sign_switch;
            ImageView imageSignSwitch = rootView.findViewById(id);
            if (imageSignSwitch == null) {
                break missingId;
            }

            id = R.id.iv_top;
            ImageView ivTop = rootView.findViewById(id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.iv_top_text;
            ImageView ivTopText = rootView.findViewById(id);
            if (ivTopText == null) {
                break missingId;
            }

            id = R.id.sign_recyclerview_style2;
            RecyclerView signRecyclerviewStyle2 = rootView.findViewById(id);
            if (signRecyclerviewStyle2 == null) {
                break missingId;
            }

            id = R.id.tv_sign_tip;
            AppCompatTextView tvSignTip = rootView.findViewById(id);
            if (tvSignTip == null) {
                break missingId;
            }

            // This line is reached only when every lookup returned a view.
            return new ViewBookSignStyle2Binding((NightFrameLayout) rootView, buttonGet,
                    imageSignSwitch, ivTop, ivTopText, signRecyclerviewStyle2, tvSignTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewBookSignStyle2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBookSignStyle2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot as false keeps the return value as the layout root. Attaching, if
        // asked for, is done just below with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_book_sign_style2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * This narrows getRoot to NightFrameLayout, so callers can use that type without a cast.
     */
    @Override
    @NonNull
    public NightFrameLayout getRoot() {
        return rootView;
    }
}
