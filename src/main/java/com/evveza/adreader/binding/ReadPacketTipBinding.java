/*
 * Holds the six child views of the dialog_read_packet_tip layout and its RelativeLayout root. bind
 * checks the IDs in declaration order and either builds the binding or throws, naming the first ID
 * it could not find. inflate and inflateAndAttach inflate the layout and end in bind. getRoot
 * returns the root.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ReadPacketTipBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;
    @androidx.annotation.NonNull
    public final FrameLayout btnContainer;
    @androidx.annotation.NonNull
    public final ImageView goldImg;
    @androidx.annotation.NonNull
    public final ImageView ivClose;
    @androidx.annotation.NonNull
    public final RelativeLayout rlTop;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvCoinDesc;
    /**
     * Kept as a plain View, so any view class with the view_night_cover ID satisfies bind without
     * a cast.
     */
    @androidx.annotation.NonNull
    public final View viewNightCover;

    /**
     * Private: bind is the only caller, so every field is non-null once an instance exists.
     */
    private ReadPacketTipBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull FrameLayout btnContainer, @androidx.annotation.NonNull ImageView goldImg, @androidx.annotation.NonNull ImageView ivClose, @androidx.annotation.NonNull RelativeLayout rlTop, @androidx.annotation.NonNull AppCompatTextView tvCoinDesc, @androidx.annotation.NonNull View viewNightCover) {
        this.rootView = rootView;
        this.btnContainer = btnContainer;
        this.goldImg = goldImg;
        this.ivClose = ivClose;
        this.rlTop = rlTop;
        this.tvCoinDesc = tvCoinDesc;
        this.viewNightCover = viewNightCover;
    }

    @androidx.annotation.NonNull
    public static ReadPacketTipBinding bind(@androidx.annotation.NonNull View rootView) {
        // i always holds the ID being looked up, so the throw reports the first gap. For example,
        // if btn_container, gold_img and iv_close resolve but rl_top is null, i is R.id.rl_top
        // when control reaches the throw, and tv_coin_desc and view_night_cover are never looked
        // up.
        int i = R.id.btn_container;
        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.btn_container);
        if (frameLayout != null) {
            i = R.id.gold_img;
            ImageView imageView = (ImageView) rootView.findViewById(R.id.gold_img);
            if (imageView != null) {
                i = R.id.iv_close;
                ImageView imageView2 = (ImageView) rootView.findViewById(R.id.iv_close);
                if (imageView2 != null) {
                    i = R.id.rl_top;
                    RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_top);
                    if (relativeLayout != null) {
                        i = R.id.tv_coin_desc;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) rootView.findViewById(R.id.tv_coin_desc);
                        if (appCompatTextView != null) {
                            i = R.id.view_night_cover;
                            View findViewById = rootView.findViewById(R.id.view_night_cover);
                            if (findViewById != null) {
                                // Reached only when all six lookups succeeded; the root cast
                                // throws ClassCastException if the view is not a RelativeLayout.
                                return new ReadPacketTipBinding((RelativeLayout) rootView, frameLayout, imageView, imageView2, relativeLayout, appCompatTextView, findViewById);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @androidx.annotation.NonNull
    public static ReadPacketTipBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, (ViewGroup) null, false);
    }

    @androidx.annotation.NonNull
    public static ReadPacketTipBinding inflateAndAttach(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params and the view is
        // attached by the explicit addView; attachToParent true needs a non-null parent.
        View inflate = inflater.inflate(R.layout.dialog_read_packet_tip, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
