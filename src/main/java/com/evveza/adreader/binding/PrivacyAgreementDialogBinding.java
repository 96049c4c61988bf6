/*
 * Binds the dialog_privact_agremment layout, a ConstraintLayout, to seven required views: a
 * NestedScrollView, two ImageViews and four AppCompatTextViews. inflate creates the tree and hands
 * its top view to bind. bind resolves the views in the order their fields are declared, then
 * either returns a filled instance or throws, naming the first absent view.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * All fields are final and set once by the private constructor, so a binding always refers to the
 * single tree it was built from.
 */
public final class PrivacyAgreementDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final NestedScrollView contentContainer;
    @androidx.annotation.NonNull
    public final ImageView ivBottomCover;
    @androidx.annotation.NonNull
    public final ImageView ivTopCover;
    @androidx.annotation.NonNull
    public final AppCompatTextView privacyCancel;
    @androidx.annotation.NonNull
    public final AppCompatTextView privacyOk;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvTitle;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvUserAgreement;

    private PrivacyAgreementDialogBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                          @androidx.annotation.NonNull NestedScrollView contentContainer,
                                          @androidx.annotation.NonNull ImageView ivBottomCover,
                                          @androidx.annotation.NonNull ImageView ivTopCover,
                                          @androidx.annotation.NonNull AppCompatTextView privacyCancel,
                                          @androidx.annotation.NonNull AppCompatTextView privacyOk,
                                          @androidx.annotation.NonNull AppCompatTextView tvTitle,
                                          @androidx.annotation.NonNull AppCompatTextView tvUserAgreement) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.ivBottomCover = ivBottomCover;
        this.ivTopCover = ivTopCover;
        this.privacyCancel = privacyCancel;
        this.privacyOk = privacyOk;
        this.tvTitle = tvTitle;
        this.tvUserAgreement = tvUserAgreement;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PrivacyAgreementDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and attachToParent false, so the result is not yet in
        // any view hierarchy.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PrivacyAgreementDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                        @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false so the result is its own ConstraintLayout
        // root, which bind casts; passing parent lets the inflater apply the parent's layout
        // parameters.
        View root = inflater.inflate(R.layout.dialog_privact_agremment, parent, false);
        // attachToParent true with a null parent ends in a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PrivacyAgreementDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the ID most recently looked up, which is the missing one whenever control leaves
        // the block by break.
        int id;
        missingId:
        {
            // The checks run in a fixed order, so only the first missing view is reported even if
            // several are absent.
            id = R.id.content_container;
            NestedScrollView contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.iv_bottom_cover;
            ImageView ivBottomCover = rootView.findViewById(id);
            if (ivBottomCover == null) {
                break missingId;
            }

            id = R.id.iv_top_cover;
            ImageView ivTopCover = rootView.findViewById(id);
            if (ivTopCover == null) {
                break missingId;
            }

            id = R.id.privacy_cancel;
            AppCompatTextView privacyCancel = rootView.findViewById(id);
            if (privacyCancel == null) {
                break missingId;
            }

            id = R.id.privacy_ok;
            AppCompatTextView privacyOk = rootView.findViewById(id);
            if (privacyOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement;
            AppCompatTextView tvUserAgreement = rootView.findViewById(id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            // All seven lookups succeeded; the cast throws ClassCastException if rootView is not a
            // ConstraintLayout.
            return new PrivacyAgreementDialogBinding((ConstraintLayout) rootView, contentContainer, ivBottomCover, ivTopCover, privacyCancel, privacyOk, tvTitle, tvUserAgreement);
        }
        // Example: with content_container, iv_bottom_cover and iv_top_cover present but
        // privacy_cancel missing, id is R.id.privacy_cancel and the exception message ends in that
        // view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
