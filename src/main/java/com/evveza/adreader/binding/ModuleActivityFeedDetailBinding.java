/*
 * Holds typed references to the ten required views of the module_activity_feed_detail layout,
 * whose root is a RelativeLayout. inflate produces the view tree and passes it to bind. bind looks
 * up each child by ID in a fixed order and either builds the holder or throws, naming the first ID
 * it could not find. Callers then read the public final fields and place getRoot() wherever the
 * tree should appear.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ModuleActivityFeedDetailBinding implements ViewBinding {
    /**
     * Top-level RelativeLayout of the layout; private and exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RelativeLayout feedDetailBottom;

    @NonNull
    public final AppCompatTextView feedDetailBottomButton;

    @NonNull
    public final AppCompatTextView feedDetailDes;

    @NonNull
    public final ImageView feedDetailImg;

    /**
     * Typed as plain View, so bind accepts a view of any class carrying this ID; callers get only
     * View methods without casting.
     */
    @NonNull
    public final View feedDetailMask;

    @NonNull
    public final ScrollView feedDetailScrollview;

    @NonNull
    public final AppCompatTextView feedDetailTitle;

    @NonNull
    public final RelativeLayout feedDetailTop;

    @NonNull
    public final ImageView topBarLButton;

    @NonNull
    public final AppCompatTextView topBarTitle;

    /**
     * Private and called only from bind. Several parameters share a type: four AppCompatTextView,
     * two ImageView and two RelativeLayout besides the root. Swapped arguments at the call in bind
     * would therefore still compile but would point fields at the wrong views, so parameter order
     * and argument order must be kept in step.
     */
    private ModuleActivityFeedDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout feedDetailBottom, @NonNull AppCompatTextView feedDetailBottomButton,
            @NonNull AppCompatTextView feedDetailDes, @NonNull ImageView feedDetailImg, @NonNull View feedDetailMask,
            @NonNull ScrollView feedDetailScrollview, @NonNull AppCompatTextView feedDetailTitle,
            @NonNull RelativeLayout feedDetailTop, @NonNull ImageView topBarLButton,
            @NonNull AppCompatTextView topBarTitle) {
        this.root = rootView;
        this.feedDetailBottom = feedDetailBottom;
        this.feedDetailBottomButton = feedDetailBottomButton;
        this.feedDetailDes = feedDetailDes;
        this.feedDetailImg = feedDetailImg;
        this.feedDetailMask = feedDetailMask;
        this.feedDetailScrollview = feedDetailScrollview;
        this.feedDetailTitle = feedDetailTitle;
        this.feedDetailTop = feedDetailTop;
        this.topBarLButton = topBarLButton;
        this.topBarTitle = topBarTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params until it is added
     * to a container.
     */
    @NonNull
    public static ModuleActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater only for layout params, with attach set to false. When
     * attachToParent is true the root is added afterwards with addView, which needs a non-null
     * parent.
     */
    @NonNull
    public static ModuleActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_activity_feed_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleActivityFeedDetailBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID in id, so a break out of the labeled block leaves the
        // first missing ID there for the error message. For example, a missing feed_detail_img
        // ends the block with id set to R.id.feed_detail_img, and the later lookups are skipped.
        int id;
        missingId: {
            id = R.id.feed_detail_bottom;
            RelativeLayout feedDetailBottom = rootView.findViewById(id);
            if (feedDetailBottom == null) {
                break missingId;
            }

            id = R.id.feed_detail_bottom_button;
            AppCompatTextView feedDetailBottomButton = rootView.findViewById(id);
            if (feedDetailBottomButton == null) {
                break missingId;
            }

            id = R.id.feed_detail_des;
            AppCompatTextView feedDetailDes = rootView.findViewById(id);
            if (feedDetailDes == null) {
                break missingId;
            }

            id = R.id.feed_detail_img;
            ImageView feedDetailImg = rootView.findViewById(id);
            if (feedDetailImg == null) {
                break missingId;
            }

            id = R.id.feed_detail_mask;
            // Assigned to a View variable, so the lookup succeeds whatever view class has this ID.
            View feedDetailMask = rootView.findViewById(id);
            if (feedDetailMask == null) {
                break missingId;
            }

            id = R.id.feed_detail_scrollview;
            ScrollView feedDetailScrollview = rootView.findViewById(id);
            if (feedDetailScrollview == null) {
                break missingId;
            }

            id = R.id.feed_detail_title;
            AppCompatTextView feedDetailTitle = rootView.findViewById(id);
            if (feedDetailTitle == null) {
                break missingId;
            }

            id = R.id.feed_detail_top;
            RelativeLayout feedDetailTop = rootView.findViewById(id);
            if (feedDetailTop == null) {
                break missingId;
            }

            id = R.id.top_bar_l_button;
            ImageView topBarLButton = rootView.findViewById(id);
            if (topBarLButton == null) {
                break missingId;
            }

            id = R.id.top_bar_title;
            AppCompatTextView topBarTitle = rootView.findViewById(id);
            if (topBarTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; another root type raises
            // ClassCastException here.
            return new ModuleActivityFeedDetailBinding((RelativeLayout) rootView, feedDetailBottom,
                    feedDetailBottomButton, feedDetailDes, feedDetailImg, feedDetailMask, feedDetailScrollview,
                    feedDetailTitle, feedDetailTop, topBarLButton, topBarTitle);
        }
        // getResourceName gives the readable "package:type/entry" form of the missing ID for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
