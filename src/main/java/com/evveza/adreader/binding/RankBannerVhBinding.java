/*
 * Wraps the inflated fragment_book_store_item_type_rank_banner_vh layout, whose root must be a
 * ConstraintLayout. It keeps references to twelve children found by id: five ImageViews, five
 * AppCompatTextViews, a CardView and a FrameLayout. A thirteenth field, rankBannerVhRoot, is the
 * root itself rather than a looked-up child. Both inflate overloads end in bind, which checks the
 * children in a fixed order and either returns an instance with every field set or throws on the
 * first one missing.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class RankBannerVhBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout. getRoot returns it, and rankBannerVhRoot
     * points at the same object.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView rankBannerVhCover;

    @androidx.annotation.NonNull
    public final CardView rankBannerVhCoverGroup;

    @androidx.annotation.NonNull
    public final ImageView rankBannerVhCoverMask;

    @androidx.annotation.NonNull
    public final AppCompatTextView rankBannerVhDes;

    @androidx.annotation.NonNull
    public final ImageView rankBannerVhEarL;

    @androidx.annotation.NonNull
    public final ImageView rankBannerVhEarR;

    @androidx.annotation.NonNull
    public final ImageView rankBannerVhKd;

    @androidx.annotation.NonNull
    public final AppCompatTextView rankBannerVhPageCurr;

    @androidx.annotation.NonNull
    public final AppCompatTextView rankBannerVhPageTotal;

    @androidx.annotation.NonNull
    public final AppCompatTextView rankBannerVhRank;

    /**
     * Same object as rootView: bind assigns the root here instead of searching for a child, so
     * changes made through either reference affect one view.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout rankBannerVhRoot;

    @androidx.annotation.NonNull
    public final AppCompatTextView rankBannerVhTitle;

    @androidx.annotation.NonNull
    public final FrameLayout rankBannerVhTop;

    /**
     * Private, so instances come only from bind, after each looked-up child has passed its null
     * check.
     */
    private RankBannerVhBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView rankBannerVhCover,
            @androidx.annotation.NonNull CardView rankBannerVhCoverGroup,
            @androidx.annotation.NonNull ImageView rankBannerVhCoverMask,
            @androidx.annotation.NonNull AppCompatTextView rankBannerVhDes,
            @androidx.annotation.NonNull ImageView rankBannerVhEarL,
            @androidx.annotation.NonNull ImageView rankBannerVhEarR,
            @androidx.annotation.NonNull ImageView rankBannerVhKd,
            @androidx.annotation.NonNull AppCompatTextView rankBannerVhPageCurr,
            @androidx.annotation.NonNull AppCompatTextView rankBannerVhPageTotal,
            @androidx.annotation.NonNull AppCompatTextView rankBannerVhRank,
            @androidx.annotation.NonNull ConstraintLayout rankBannerVhRoot,
            @androidx.annotation.NonNull AppCompatTextView rankBannerVhTitle,
            @androidx.annotation.NonNull FrameLayout rankBannerVhTop) {
        this.rootView = rootView;
        this.rankBannerVhCover = rankBannerVhCover;
        this.rankBannerVhCoverGroup = rankBannerVhCoverGroup;
        this.rankBannerVhCoverMask = rankBannerVhCoverMask;
        this.rankBannerVhDes = rankBannerVhDes;
        this.rankBannerVhEarL = rankBannerVhEarL;
        this.rankBannerVhEarR = rankBannerVhEarR;
        this.rankBannerVhKd = rankBannerVhKd;
        this.rankBannerVhPageCurr = rankBannerVhPageCurr;
        this.rankBannerVhPageTotal = rankBannerVhPageTotal;
        this.rankBannerVhRank = rankBannerVhRank;
        this.rankBannerVhRoot = rankBannerVhRoot;
        this.rankBannerVhTitle = rankBannerVhTitle;
        this.rankBannerVhTop = rankBannerVhTop;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static RankBannerVhBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RankBannerVhBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. parent is passed only so layout params are generated from
        // it, and attachment is left to the branch below.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_vh, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent; a null
            // one throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RankBannerVhBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is updated before every lookup, and a null result breaks out of this block, so the
        // code after it reports the first missing view in this order. If cover, cover group and
        // mask are found but des is absent, id holds rank_banner_vh_des when the exception is
        // built.
        missingId: {
            id = R.id.rank_banner_vh_cover;
            // Each cast throws ClassCastException if a view with this id exists but has another
            // type; only a null result leads to the missing-id message.
            ImageView rankBannerVhCover = (ImageView) rootView.findViewById(id);
            if (rankBannerVhCover == null) {
                break missingId;
            }

            id = R.id.rank_banner_vh_cover_group;
            CardView rankBannerVhCoverGroup = (CardView) rootView.findViewById(id);
            if (rankBannerVhCoverGroup == null) {
                break missingId;
            }

            id = R.id.rank_banner_vh_cover_mask;
            ImageView rankBannerVhCoverMask = (ImageView) rootView.findViewById(id);
            if (rankBannerVhCoverMask == null) {
                break missingId;
            }

            id = R.id.rank_banner_vh_des;
            AppCompatTextView rankBannerVhDes = (AppCompatTextView) rootView.findViewById(id);
            if (rankBannerVhDes == null) {
                break missingId;
            }

            id = R.id.rank_banner_vh_ear_l;
            ImageView rankBannerVhEarL = (ImageView) rootView.findViewById(id);
            if (rankBannerVhEarL == null) {
                break missingId;
            }

            id = R.id.rank_banner_vh_ear_r;
            ImageView rankBannerVhEarR = (ImageView) rootView.findViewById(id);
            if (rankBannerVhEarR == null) {
                break missingId;
            }

            id = R.id.rank_banner_vh_kd;
            ImageView rankBannerVhKd = (ImageView) rootView.findViewById(id);
            if (rankBannerVhKd == null) {
                break missingId;
            }

            id = R.id.rank_banner_vh_page_curr;
            AppCompatTextView rankBannerVhPageCurr = (AppCompatTextView) rootView.findViewById(id);
            if (rankBannerVhPageCurr == null) {
                break missingId;
            }

            id = R.id.rank_banner_vh_page_total;
            AppCompatTextView rankBannerVhPageTotal = (AppCompatTextView) rootView.findViewById(id);
            if (rankBannerVhPageTotal == null) {
                break missingId;
            }

            id = R.id.rank_banner_vh_rank;
            AppCompatTextView rankBannerVhRank = (AppCompatTextView) rootView.findViewById(id);
            if (rankBannerVhRank == null) {
                break missingId;
            }

            // No findViewById and no null check: the root itself becomes rankBannerVhRoot. id is
            // left as rank_banner_vh_rank here, and the title lookup overwrites it next.
            ConstraintLayout rankBannerVhRoot = (ConstraintLayout) rootView;

            id = R.id.rank_banner_vh_title;
            AppCompatTextView rankBannerVhTitle = (AppCompatTextView) rootView.findViewById(id);
            if (rankBannerVhTitle == null) {
                break missingId;
            }

            // Last lookup; if everything before it succeeded and this view is absent, the message
            // names rank_banner_vh_top.
            id = R.id.rank_banner_vh_top;
            FrameLayout rankBannerVhTop = (FrameLayout) rootView.findViewById(id);
            if (rankBannerVhTop == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null; the root is passed both as
            // rootView and as rankBannerVhRoot.
            return new RankBannerVhBinding((ConstraintLayout) rootView, rankBannerVhCover,
                    rankBannerVhCoverGroup, rankBannerVhCoverMask, rankBannerVhDes, rankBannerVhEarL,
                    rankBannerVhEarR, rankBannerVhKd, rankBannerVhPageCurr, rankBannerVhPageTotal,
                    rankBannerVhRank, rankBannerVhRoot, rankBannerVhTitle, rankBannerVhTop);
        }
        // getResourceName turns the failing id into its full resource name so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
