/*
 * Holds typed references to the seven child views of the app_widget_benefit layout and to its
 * RelativeLayout root. Instances come only from bind, which looks up each child by ID on an
 * inflated view and throws if any is absent. inflate and inflateAndAttach inflate the layout and
 * then pass the result to bind, so every path ends in the same checks. getRoot hands back the root
 * for callers that need the whole view.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BenefitBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;
    @androidx.annotation.NonNull
    public final ImageView ivBenefit;
    @androidx.annotation.NonNull
    public final ImageView ivBookPic;
    @androidx.annotation.NonNull
    public final LinearLayout llBenefitContainer;
    @androidx.annotation.NonNull
    public final LinearLayout llBookContainer;
    @androidx.annotation.NonNull
    public final TextView tvBenefit;
    @androidx.annotation.NonNull
    public final TextView tvReadHistory;
    @androidx.annotation.NonNull
    public final ImageView viewSeparate;

    /**
     * Private: bind is the only caller, so an instance exists only after every child lookup has
     * returned non-null.
     */
    private BenefitBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull ImageView ivBenefit, @androidx.annotation.NonNull ImageView ivBookPic, @androidx.annotation.NonNull LinearLayout llBenefitContainer, @androidx.annotation.NonNull LinearLayout llBookContainer, @androidx.annotation.NonNull TextView tvBenefit, @androidx.annotation.NonNull TextView tvReadHistory, @androidx.annotation.NonNull ImageView viewSeparate) {
        this.rootView = rootView;
        this.ivBenefit = ivBenefit;
        this.ivBookPic = ivBookPic;
        this.llBenefitContainer = llBenefitContainer;
        this.llBookContainer = llBookContainer;
        this.tvBenefit = tvBenefit;
        this.tvReadHistory = tvReadHistory;
        this.viewSeparate = viewSeparate;
    }

    @androidx.annotation.NonNull
    public static BenefitBinding bind(@androidx.annotation.NonNull View rootView) {
        // i always holds the ID being looked up right now; when a lookup returns null, the nested
        // ifs fall through to the throw with i still set to that ID. For example, if iv_benefit
        // and iv_book_pic resolve but ll_benefit_container does not, the exception names
        // ll_benefit_container.
        int i = R.id.iv_benefit;
        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_benefit);
        if (imageView != null) {
            i = R.id.iv_book_pic;
            ImageView imageView2 = (ImageView) rootView.findViewById(R.id.iv_book_pic);
            if (imageView2 != null) {
                i = R.id.ll_benefit_container;
                LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.ll_benefit_container);
                if (linearLayout != null) {
                    i = R.id.ll_book_container;
                    LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_book_container);
                    if (linearLayout2 != null) {
                        i = R.id.tv_benefit;
                        TextView appCompatTextView = (TextView) rootView.findViewById(R.id.tv_benefit);
                        if (appCompatTextView != null) {
                            i = R.id.tv_read_history;
                            TextView appCompatTextView2 = (TextView) rootView.findViewById(R.id.tv_read_history);
                            if (appCompatTextView2 != null) {
                                i = R.id.view_separate;
                                ImageView imageView3 = (ImageView) rootView.findViewById(R.id.view_separate);
                                if (imageView3 != null) {
                                    // The root is cast to RelativeLayout, so a root view of
                                    // another class throws ClassCastException here instead of the
                                    // missing-view exception.
                                    return new BenefitBinding((RelativeLayout) rootView, imageView, imageView2, linearLayout, linearLayout2, appCompatTextView, appCompatTextView2, imageView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID in i
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @androidx.annotation.NonNull
    public static BenefitBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root is inflated without layout
        // params derived from a parent.
        return inflateAndAttach(inflater, (ViewGroup) null, false);
    }

    @androidx.annotation.NonNull
    public static BenefitBinding inflateAndAttach(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params and the
        // view is added by the explicit addView below; a true attachToParent with a null parent
        // throws on that call.
        View inflate = inflater.inflate(R.layout.app_widget_benefit, parent, false);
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
