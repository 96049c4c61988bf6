/*
 * Binds the fragment_book_store_rkl_item_type_rank_with_background layout and exposes twenty-one
 * views under a RelativeLayout root. These are three FrameLayouts, five ImageViews, three
 * YYImageViews, one LinearLayout, six text views and three RelativeLayouts, with most views
 * grouped by left, center and right prefixes. bind finds every field by ID, with one nested lookup
 * per field, and builds the binding only when all are present. Otherwise it throws with the first
 * absent ID. The inflate overloads inflate the layout detached, attach it to the given parent if
 * asked, and then call bind.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

/**
 * 布局对应的视图绑定类
 */
public final class RankWithBackgroundItemBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    /**
     * The three frames are found under item_special_contain, item_special_contain1 and
     * item_special_contain2, so the field without a suffix maps to the ID without a suffix.
     */
    @androidx.annotation.NonNull
    public final FrameLayout itemSpecialContain;
    @androidx.annotation.NonNull
    public final FrameLayout itemSpecialContain1;
    @androidx.annotation.NonNull
    public final FrameLayout itemSpecialContain2;
    @androidx.annotation.NonNull
    public final ImageView ivArrow;
    /**
     * The three tag fields are typed as YYImageView, so the views with iv_tag_1 to iv_tag_3 must
     * be that class or a subclass. Otherwise the assignment in bind throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public final YYImageView ivTag1;
    @androidx.annotation.NonNull
    public final YYImageView ivTag2;
    @androidx.annotation.NonNull
    public final YYImageView ivTag3;
    @androidx.annotation.NonNull
    public final LinearLayout llInfo;
    /**
     * ImageView fields such as this one and the three covers accept any ImageView subclass under
     * their IDs, while the YYImageView tag fields are stricter.
     */
    @androidx.annotation.NonNull
    public final ImageView rankWithBgBackground;
    @androidx.annotation.NonNull
    public final AppCompatTextView rankWithBgCenterAuthor;
    /**
     * Each of the left, center and right groups has a container, a cover and an author in separate
     * fields. bind searches the whole root for each ID, so these fields do not depend on the cover
     * and author being nested inside their container.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout rankWithBgCenterContainer;
    @androidx.annotation.NonNull
    public final ImageView rankWithBgCenterCover;
    @androidx.annotation.NonNull
    public final AppCompatTextView rankWithBgLeftAuthor;
    @androidx.annotation.NonNull
    public final RelativeLayout rankWithBgLeftContainer;
    @androidx.annotation.NonNull
    public final ImageView rankWithBgLeftCover;
    @androidx.annotation.NonNull
    public final AppCompatTextView rankWithBgMore;
    @androidx.annotation.NonNull
    public final AppCompatTextView rankWithBgRightAuthor;
    @androidx.annotation.NonNull
    public final RelativeLayout rankWithBgRightContainer;
    @androidx.annotation.NonNull
    public final ImageView rankWithBgRightCover;
    @androidx.annotation.NonNull
    public final AppCompatTextView rankWithBgSubtitle;
    @androidx.annotation.NonNull
    public final AppCompatTextView rankWithBgTitle;

    /**
     * The arguments follow the same alphabetical-by-ID order as the lookups in bind. Many share a
     * type, so a swapped pair would still compile, and new arguments must keep this order.
     */
    private RankWithBackgroundItemBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull FrameLayout itemSpecialContain, @androidx.annotation.NonNull FrameLayout itemSpecialContain1, @androidx.annotation.NonNull FrameLayout itemSpecialContain2, @androidx.annotation.NonNull ImageView ivArrow, @androidx.annotation.NonNull YYImageView ivTag1, @androidx.annotation.NonNull YYImageView ivTag2, @androidx.annotation.NonNull YYImageView ivTag3, @androidx.annotation.NonNull LinearLayout llInfo, @androidx.annotation.NonNull ImageView rankWithBgBackground, @androidx.annotation.NonNull AppCompatTextView rankWithBgCenterAuthor, @androidx.annotation.NonNull RelativeLayout rankWithBgCenterContainer, @androidx.annotation.NonNull ImageView rankWithBgCenterCover, @androidx.annotation.NonNull AppCompatTextView rankWithBgLeftAuthor, @androidx.annotation.NonNull RelativeLayout rankWithBgLeftContainer, @androidx.annotation.NonNull ImageView rankWithBgLeftCover, @androidx.annotation.NonNull AppCompatTextView rankWithBgMore, @androidx.annotation.NonNull AppCompatTextView rankWithBgRightAuthor, @androidx.annotation.NonNull RelativeLayout rankWithBgRightContainer, @androidx.annotation.NonNull ImageView rankWithBgRightCover, @androidx.annotation.NonNull AppCompatTextView rankWithBgSubtitle, @androidx.annotation.NonNull AppCompatTextView rankWithBgTitle) {
        this.rootView = rootView;
        this.itemSpecialContain = itemSpecialContain;
        this.itemSpecialContain1 = itemSpecialContain1;
        this.itemSpecialContain2 = itemSpecialContain2;
        this.ivArrow = ivArrow;
        this.ivTag1 = ivTag1;
        this.ivTag2 = ivTag2;
        this.ivTag3 = ivTag3;
        this.llInfo = llInfo;
        this.rankWithBgBackground = rankWithBgBackground;
        this.rankWithBgCenterAuthor = rankWithBgCenterAuthor;
        this.rankWithBgCenterContainer = rankWithBgCenterContainer;
        this.rankWithBgCenterCover = rankWithBgCenterCover;
        this.rankWithBgLeftAuthor = rankWithBgLeftAuthor;
        this.rankWithBgLeftContainer = rankWithBgLeftContainer;
        this.rankWithBgLeftCover = rankWithBgLeftCover;
        this.rankWithBgMore = rankWithBgMore;
        this.rankWithBgRightAuthor = rankWithBgRightAuthor;
        this.rankWithBgRightContainer = rankWithBgRightContainer;
        this.rankWithBgRightCover = rankWithBgRightCover;
        this.rankWithBgSubtitle = rankWithBgSubtitle;
        this.rankWithBgTitle = rankWithBgTitle;
    }

    /**
     * The return type narrows ViewBinding's View to RelativeLayout, so callers get the typed root
     * without casting.
     */
    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    // 从已加载的根视图进行绑定
    @androidx.annotation.NonNull
    public static RankWithBackgroundItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the ID of the lookup in progress. It is set before every findViewById so that,
        // when control leaves the labelled block, it names exactly the view that was missing.
        int id;
        missingId:
        {
            // The lookups run in alphabetical order of ID name, from item_special_contain to
            // rank_with_bg_title. Each one is nested inside the success of the one before, so at
            // most one null is ever seen.
            id = R.id.item_special_contain;
            FrameLayout itemSpecialContain = rootView.findViewById(R.id.item_special_contain);
            if (itemSpecialContain != null) {
                id = R.id.item_special_contain1;
                FrameLayout itemSpecialContain1 = rootView.findViewById(R.id.item_special_contain1);
                if (itemSpecialContain1 != null) {
                    id = R.id.item_special_contain2;
                    FrameLayout itemSpecialContain2 = rootView.findViewById(R.id.item_special_contain2);
                    if (itemSpecialContain2 != null) {
                        id = R.id.iv_arrow;
                        ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
                        if (ivArrow != null) {
                            id = R.id.iv_tag_1;
                            YYImageView ivTag1 = rootView.findViewById(R.id.iv_tag_1);
                            if (ivTag1 != null) {
                                // For example, if iv_tag_2 is absent, the first five lookups
                                // succeed and id becomes R.id.iv_tag_2. The null skips the
                                // remaining fifteen lookups, and the message ends with that ID's
                                // package:id/iv_tag_2 name.
                                id = R.id.iv_tag_2;
                                YYImageView ivTag2 = rootView.findViewById(R.id.iv_tag_2);
                                if (ivTag2 != null) {
                                    id = R.id.iv_tag_3;
                                    YYImageView ivTag3 = rootView.findViewById(R.id.iv_tag_3);
                                    if (ivTag3 != null) {
                                        id = R.id.ll_info;
                                        LinearLayout llInfo = rootView.findViewById(R.id.ll_info);
                                        if (llInfo != null) {
                                            // Because the order is alphabetical, the center group
                                            // is checked before the left and right groups. A
                                            // layout missing views on several sides therefore
                                            // reports the center one first.
                                            id = R.id.rank_with_bg_background;
                                            ImageView rankWithBgBackground = rootView.findViewById(R.id.rank_with_bg_background);
                                            if (rankWithBgBackground != null) {
                                                id = R.id.rank_with_bg_center_author;
                                                AppCompatTextView rankWithBgCenterAuthor = rootView.findViewById(R.id.rank_with_bg_center_author);
                                                if (rankWithBgCenterAuthor != null) {
                                                    id = R.id.rank_with_bg_center_container;
                                                    // findViewById also tests the root itself, so if the
                                                    // root carried this ID the lookup would return the
                                                    // root rather than a distinct child container.
                                                    RelativeLayout rankWithBgCenterContainer = rootView.findViewById(R.id.rank_with_bg_center_container);
                                                    if (rankWithBgCenterContainer != null) {
                                                        id = R.id.rank_with_bg_center_cover;
                                                        ImageView rankWithBgCenterCover = rootView.findViewById(R.id.rank_with_bg_center_cover);
                                                        if (rankWithBgCenterCover != null) {
                                                            id = R.id.rank_with_bg_left_author;
                                                            AppCompatTextView rankWithBgLeftAuthor = rootView.findViewById(R.id.rank_with_bg_left_author);
                                                            if (rankWithBgLeftAuthor != null) {
                                                                id = R.id.rank_with_bg_left_container;
                                                                RelativeLayout rankWithBgLeftContainer = rootView.findViewById(R.id.rank_with_bg_left_container);
                                                                if (rankWithBgLeftContainer != null) {
                                                                    id = R.id.rank_with_bg_left_cover;
                                                                    ImageView rankWithBgLeftCover = rootView.findViewById(R.id.rank_with_bg_left_cover);
                                                                    if (rankWithBgLeftCover != null) {
                                                                        id = R.id.rank_with_bg_more;
                                                                        AppCompatTextView rankWithBgMore = rootView.findViewById(R.id.rank_with_bg_more);
                                                                        if (rankWithBgMore != null) {
                                                                            id = R.id.rank_with_bg_right_author;
                                                                            AppCompatTextView rankWithBgRightAuthor = rootView.findViewById(R.id.rank_with_bg_right_author);
                                                                            if (rankWithBgRightAuthor != null) {
                                                                                id = R.id.rank_with_bg_right_container;
                                                                                RelativeLayout rankWithBgRightContainer = rootView.findViewById(R.id.rank_with_bg_right_container);
                                                                                if (rankWithBgRightContainer != null) {
                                                                                    id = R.id.rank_with_bg_right_cover;
                                                                                    ImageView rankWithBgRightCover = rootView.findViewById(R.id.rank_with_bg_right_cover);
                                                                                    if (rankWithBgRightCover != null) {
                                                                                        id = R.id.rank_with_bg_subtitle;
                                                                                        AppCompatTextView rankWithBgSubtitle = rootView.findViewById(R.id.rank_with_bg_subtitle);
                                                                                        if (rankWithBgSubtitle != null) {
                                                                                            // This is the last lookup, and only its success
                                                                                            // reaches the constructor.
                                                                                            id = R.id.rank_with_bg_title;
                                                                                            AppCompatTextView rankWithBgTitle = rootView.findViewById(R.id.rank_with_bg_title);
                                                                                            if (rankWithBgTitle != null) {
                                                                                                // The root is cast to RelativeLayout only after all
                                                                                                // twenty-one lookups succeed. A wrong root type
                                                                                                // therefore shows up as ClassCastException only when
                                                                                                // no view is missing.
                                                                                                return new RankWithBackgroundItemBinding((RelativeLayout) rootView, itemSpecialContain, itemSpecialContain1, itemSpecialContain2, ivArrow, ivTag1, ivTag2, ivTag3, llInfo, rankWithBgBackground, rankWithBgCenterAuthor, rankWithBgCenterContainer, rankWithBgCenterCover, rankWithBgLeftAuthor, rankWithBgLeftContainer, rankWithBgLeftCover, rankWithBgMore, rankWithBgRightAuthor, rankWithBgRightContainer, rankWithBgRightCover, rankWithBgSubtitle, rankWithBgTitle);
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
        // This point is reached only by falling out of the labelled block. getResourceName turns
        // the int ID into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The binding is never partly built: either every field is set or this exception reaches
        // the caller of bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // 使用布局文件对其进行加载
    @androidx.annotation.NonNull
    public static RankWithBackgroundItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // This overload passes a null parent and false, so the root is inflated with no parent
        // layout params and left unattached.
        return inflate(inflater, null, false);
    }

    // 使用布局文件对其进行加载
    @androidx.annotation.NonNull
    public static RankWithBackgroundItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and calling addView separately means bind always gets the layout's
        // own root. With true, inflate would return the parent instead.
        View rootView = inflater.inflate(R.layout.fragment_book_store_rkl_item_type_rank_with_background, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind runs after the view is attached, so if a view is missing, the root has already been
        // added to the parent when the exception is thrown.
        return bind(rootView);
    }
}
