/*
 * Binds the item_classify_rank_book layout, whose root must be a ConstraintLayout, to eleven child
 * views: a ConstraintLayout, two ImageViews, six AppCompatTextViews and two plain Views. bind
 * looks them up in a fixed order, each only after the previous one was found. It either returns a
 * binding with every field non-null or throws for the first ID that is missing. The inflate
 * overloads inflate the layout, attach it to a parent when asked, and pass the root to bind.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ItemClassifyRankBookBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ConstraintLayout clRankGroup;

    @androidx.annotation.NonNull
    public final ImageView ivCover;

    /**
     * The rank number has both an ImageView and a text view, under the IDs iv_rank_num and
     * tv_rank_num, and bind requires both to be present.
     */
    @androidx.annotation.NonNull
    public final ImageView ivRankNum;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvAuthor;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvDes;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvEndBottom;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvName;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvRankNum;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvState;

    /**
     * Field names differ from their IDs and from the constructor parameters: disView comes from
     * v_dis and is passed in as vDis, and disView2 comes from v_dis2 and is passed in as vDis2.
     */
    @androidx.annotation.NonNull
    public final View disView;

    @androidx.annotation.NonNull
    public final View disView2;

    /**
     * Private, and bind is its only caller. bind passes the views in field order, so the two plain
     * Views must stay last to land in disView and disView2.
     */
    private ItemClassifyRankBookBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ConstraintLayout clRankGroup,
            @androidx.annotation.NonNull ImageView ivCover, @androidx.annotation.NonNull ImageView ivRankNum,
            @androidx.annotation.NonNull AppCompatTextView tvAuthor,
            @androidx.annotation.NonNull AppCompatTextView tvDes,
            @androidx.annotation.NonNull AppCompatTextView tvEndBottom,
            @androidx.annotation.NonNull AppCompatTextView tvName,
            @androidx.annotation.NonNull AppCompatTextView tvRankNum,
            @androidx.annotation.NonNull AppCompatTextView tvState, @androidx.annotation.NonNull View vDis,
            @androidx.annotation.NonNull View vDis2) {
        this.rootView = rootView;
        this.clRankGroup = clRankGroup;
        this.ivCover = ivCover;
        this.ivRankNum = ivRankNum;
        this.tvAuthor = tvAuthor;
        this.tvDes = tvDes;
        this.tvEndBottom = tvEndBottom;
        this.tvName = tvName;
        this.tvRankNum = tvRankNum;
        this.tvState = tvState;
        // The two View parameters share a type, so swapping them in bind would still compile but
        // would bind each field to the other's view.
        this.disView = vDis;
        this.disView2 = vDis2;
    }

    @androidx.annotation.NonNull
    public static ItemClassifyRankBookBinding bind(@androidx.annotation.NonNull View rootView) {
        // Updated before every lookup so that, when the chain stops, it still holds the ID whose
        // view was null.
        int id;
        id = R.id.cl_rank_group;
        ConstraintLayout clRankGroup = (ConstraintLayout)rootView.findViewById(id);
        if (clRankGroup != null) {
            id = R.id.iv_cover;
            ImageView ivCover = (ImageView)rootView.findViewById(id);
            if (ivCover != null) {
                id = R.id.iv_rank_num;
                ImageView ivRankNum = (ImageView)rootView.findViewById(id);
                if (ivRankNum != null) {
                    id = R.id.tv_author;
                    AppCompatTextView tvAuthor = (AppCompatTextView)rootView.findViewById(id);
                    if (tvAuthor != null) {
                        id = R.id.tv_des;
                        AppCompatTextView tvDes = (AppCompatTextView)rootView.findViewById(id);
                        if (tvDes != null) {
                            id = R.id.tv_end_bottom;
                            AppCompatTextView tvEndBottom = (AppCompatTextView)rootView.findViewById(id);
                            if (tvEndBottom != null) {
                                id = R.id.tv_name;
                                AppCompatTextView tvName = (AppCompatTextView)rootView.findViewById(id);
                                if (tvName != null) {
                                    id = R.id.tv_rank_num;
                                    AppCompatTextView tvRankNum = (AppCompatTextView)rootView.findViewById(id);
                                    if (tvRankNum != null) {
                                        id = R.id.tv_state;
                                        AppCompatTextView tvState = (AppCompatTextView)rootView.findViewById(id);
                                        if (tvState != null) {
                                            // v_dis and v_dis2 are plain Views, so these lookups
                                            // have no cast and accept any view class.
                                            id = R.id.v_dis;
                                            View disView = rootView.findViewById(id);
                                            if (disView != null) {
                                                id = R.id.v_dis2;
                                                View disView2 = rootView.findViewById(id);
                                                if (disView2 != null) {
                                                    // The root is cast only here, after all eleven
                                                    // children were found, so a wrong root type surfaces
                                                    // as ClassCastException rather than as a missing ID.
                                                    return new ItemClassifyRankBookBinding((ConstraintLayout)rootView, clRankGroup, ivCover, ivRankNum, tvAuthor, tvDes, tvEndBottom, tvName, tvRankNum, tvState, disView, disView2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null in the chain falls through to here. For example, if tv_des is missing, id was
        // last set to R.id.tv_des, so the message ends with that ID's full resource name, and the
        // lookups from tv_end_bottom on are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static ItemClassifyRankBookBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemClassifyRankBookBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout's own root; parent still
        // supplies layout params when given.
        View root = inflater.inflate(R.layout.item_classify_rank_book, parent, false);
        // The view is added before bind runs, so a failed bind leaves it already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
