/*
 * Wraps the inflated activity_book_rank_list layout so callers reach its root RelativeLayout and
 * two child views through typed fields. Both inflate overloads end in bind, which looks up each
 * child by id and builds the object only when every lookup succeeds; otherwise it throws, naming
 * the missing id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BookRankListBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final View rankListMask;

    @androidx.annotation.NonNull
    public final FrameLayout rlRankList;

    /**
     * Private, so instances come only from bind, which has already confirmed that both children
     * are non-null.
     */
    private BookRankListBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull View rankListMask,
            @androidx.annotation.NonNull FrameLayout rlRankList) {
        this.rootView = rootView;
        this.rankListMask = rankListMask;
        this.rlRankList = rlRankList;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BookRankListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BookRankListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params for
        // parent; attaching is then done by addView only when asked, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_book_rank_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BookRankListBinding bind(@androidx.annotation.NonNull View rootView) {
        // Any missing view breaks out of the block; id then names the missing one.
        int id;
        missingId: {
            id = R.id.rank_list_mask;
            View rankListMask = rootView.findViewById(id);
            if (rankListMask == null) {
                break missingId;
            }

            id = R.id.rl_rank_list;
            FrameLayout rlRankList = (FrameLayout) rootView.findViewById(id);
            if (rlRankList == null) {
                break missingId;
            }

            // The root cast runs after both lookups, so a root that is not a RelativeLayout fails
            // with ClassCastException rather than with the missing-view message.
            return new BookRankListBinding((RelativeLayout) rootView, rankListMask, rlRankList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
