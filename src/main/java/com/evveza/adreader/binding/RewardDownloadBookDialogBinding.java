/*
 * Ties eight child views of R.layout.module_dialog_reward_download_book to typed fields under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up each ID in a fixed
 * order inside the given tree and calls the private constructor only when all eight are found. The
 * first missing ID instead ends in a NullPointerException naming it.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;

public final class RewardDownloadBookDialogBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView image;

    /**
     * Declared as plain View, so the lookup for main_mask accepts a view of any class.
     */
    @NonNull
    public final View mainMask;

    /**
     * Also a plain View, unlike openVipText, which must be an AppCompatTextView.
     */
    @NonNull
    public final View openVipBackground;

    @NonNull
    public final AppCompatTextView openVipText;

    @NonNull
    public final AppCompatTextView coinExchangeText;

    @NonNull
    public final AppCompatTextView rewardTipText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Stores each view as given; callers outside this class cannot reach it, so every instance
     * comes from a completed bind.
     */
    private RewardDownloadBookDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage,
            @NonNull ImageView image, @NonNull View mainMask, @NonNull View openVipBackground,
            @NonNull AppCompatTextView openVipText, @NonNull AppCompatTextView coinExchangeText,
            @NonNull AppCompatTextView rewardTipText, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.image = image;
        this.mainMask = mainMask;
        this.openVipBackground = openVipBackground;
        this.openVipText = openVipText;
        this.coinExchangeText = coinExchangeText;
        this.rewardTipText = rewardTipText;
        this.titleText = titleText;
    }

    @NonNull
    public static RewardDownloadBookDialogBinding bind(@NonNull View rootView) {
        int id;
        // The search covers only rootView and its descendants, so the same ID name used in another
        // layout cannot match here.
        id = R.id.iv_close;
        ImageView closeImage = rootView.findViewById(id);
        if (closeImage != null) {
            id = R.id.iv_image;
            ImageView image = rootView.findViewById(id);
            if (image != null) {
                id = R.id.main_mask;
                View mainMask = rootView.findViewById(id);
                if (mainMask != null) {
                    id = R.id.open_vip_bg;
                    View openVipBackground = rootView.findViewById(id);
                    if (openVipBackground != null) {
                        id = R.id.open_vip_tv;
                        AppCompatTextView openVipText = rootView.findViewById(id);
                        if (openVipText != null) {
                            id = R.id.tv_coin_exc;
                            AppCompatTextView coinExchangeText = rootView.findViewById(id);
                            if (coinExchangeText != null) {
                                id = R.id.tv_reward_tip;
                                AppCompatTextView rewardTipText = rootView.findViewById(id);
                                if (rewardTipText != null) {
                                    id = R.id.tv_title;
                                    AppCompatTextView titleText = rootView.findViewById(id);
                                    if (titleText != null) {
                                        // Only reached when all eight lookups succeeded; a root
                                        // that is not a ConstraintLayout fails this cast with
                                        // ClassCastException.
                                        return new RewardDownloadBookDialogBinding((ConstraintLayout) rootView,
                                                closeImage, image, mainMask, openVipBackground, openVipText,
                                                coinExchangeText, rewardTipText, titleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if open_vip_tv is missing, the four lookups before it passed, id holds
        // R.id.open_vip_tv, and the message ends with that resource name; tv_coin_exc and the rest
        // are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RewardDownloadBookDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root stays detached and its layout_ attributes are not turned into
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RewardDownloadBookDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the inflated view itself needs attachToRoot false; parent, if given, only
        // provides layout params.
        View root = inflater.inflate(R.layout.module_dialog_reward_download_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Same object as the root bind received.
        return rootView;
    }
}
