/*
 * Binds the view_sign_style3_item layout: its FrameLayout root, the inner container
 * fl_cur_day_container, three ImageViews and two AppCompatTextViews. bind finds each of the six
 * children by id in a fixed order and throws a NullPointerException naming the first one that is
 * absent; otherwise it stores them in final fields. inflate and inflateWithParent inflate the
 * layout and delegate to bind, so every path to an instance goes through the same checks.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class SignStyle3ItemBinding implements ViewBinding {

    /**
     * A FrameLayout nested inside the FrameLayout root. The constructor takes the root first and
     * this container second, so the two must not be swapped.
     */
    @NonNull
    public final FrameLayout flCurDayContainer;

    @NonNull
    public final ImageView ivAlreadyReceived;

    @NonNull
    public final ImageView ivAwardType;

    @NonNull
    public final ImageView ivNextDayTips;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView tvAwardNum;

    @NonNull
    public final AppCompatTextView tvDayNum;

    /**
     * After the root, the argument order is container, received, award type, next-day tips, award
     * number, day number. The two text views share a type, so swapping tvAwardNum and tvDayNum
     * here would still compile.
     */
    private SignStyle3ItemBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = frameLayout;
        this.flCurDayContainer = frameLayout2;
        this.ivAlreadyReceived = imageView;
        this.ivAwardType = imageView2;
        this.ivNextDayTips = imageView3;
        this.tvAwardNum = appCompatTextView;
        this.tvDayNum = appCompatTextView2;
    }

    @NonNull
    public static SignStyle3ItemBinding bind(@NonNull View view) {
        // id is set before each lookup, so the throw names the one that failed. For example, if
        // the first four views exist and tv_award_num does not, the message ends in
        // id/tv_award_num.
        int id = R.id.fl_cur_day_container;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_cur_day_container);
        if (frameLayout != null) {
            id = R.id.iv_already_received;
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_already_received);
            if (imageView != null) {
                id = R.id.iv_award_type;
                ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_award_type);
                if (imageView2 != null) {
                    id = R.id.iv_next_day_tips;
                    ImageView imageView3 = (ImageView) view.findViewById(R.id.iv_next_day_tips);
                    if (imageView3 != null) {
                        id = R.id.tv_award_num;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tv_award_num);
                        if (appCompatTextView != null) {
                            id = R.id.tv_day_num;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(R.id.tv_day_num);
                            if (appCompatTextView2 != null) {
                                return new SignStyle3ItemBinding((FrameLayout) view, frameLayout, imageView, imageView2, imageView3, appCompatTextView, appCompatTextView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SignStyle3ItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static SignStyle3ItemBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params. The manual
        // addView below needs a non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.view_sign_style3_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
