/*
 * Binds the fragment_book_store_item_type_rank_two layout: a LinearLayout root holding two book
 * slots, left and right. Each slot has a mark image, container, cover, rank image, rank text and
 * name, plus paired rd and unit texts. bind finds all sixteen child views by id in a fixed order
 * and throws on the first one absent. The inflate overloads create the layout and delegate to
 * bind. The fields are mirrored by side, so code that fills one slot can repeat the same steps on
 * the other set of references.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

/**
 * 书城分区卡片，两本书
 */
public final class TypeRankTwoBinding implements ViewBinding {
    /**
     * The LinearLayout root. It is not looked up, only cast in bind, and getRoot returns it.
     */
    @NonNull
    private final LinearLayout root;
    /**
     * The mark images are typed YYImageView. bind's generic findViewById casts to that type, so a
     * view of another class with this id throws ClassCastException.
     */
    @NonNull
    public final YYImageView ivRankLeftMark;
    @NonNull
    public final YYImageView ivRankRightMark;
    /**
     * 第一本名字
     */
    @NonNull
    public final AppCompatTextView rankLeftBookName;
    /**
     * 第一本容器
     */
    @NonNull
    public final RelativeLayout rankLeftContainer;
    /**
     * 第一本封面
     */
    @NonNull
    public final ImageView rankLeftCover;
    /**
     * 第一本排名图标
     */
    @NonNull
    public final ImageView rankLeftRankImg;
    /**
     * 第一本排名文字
     */
    @NonNull
    public final AppCompatTextView rankLeftRankText;
    /**
     * 第二本名字
     */
    @NonNull
    public final AppCompatTextView rankRightBookName;
    /**
     * 第二本容器
     */
    @NonNull
    public final RelativeLayout rankRightContainer;
    /**
     * 第二本封面
     */
    @NonNull
    public final ImageView rankRightCover;
    /**
     * 第二本排名图标
     */
    @NonNull
    public final ImageView rankRightRankImg;
    /**
     * 第二本排名文字
     */
    @NonNull
    public final AppCompatTextView rankRightRankText;
    /**
     * typeRankRdLeft/Right and typeRankUnitLeft/Right are looked up last, after both slots' views.
     * A layout missing only these passes every slot check before failing.
     */
    @NonNull
    public final AppCompatTextView typeRankRdLeft;
    @NonNull
    public final AppCompatTextView typeRankRdRight;
    @NonNull
    public final AppCompatTextView typeRankUnitLeft;
    @NonNull
    public final AppCompatTextView typeRankUnitRight;

    /**
     * Takes the sixteen children, after the root, in the order bind finds them. Most parameters
     * share a few types, so swapped arguments would still compile; the order must match the field
     * meaning.
     */
    private TypeRankTwoBinding(
            @NonNull LinearLayout rootView,
            @NonNull YYImageView ivRankLeftMark,
            @NonNull YYImageView ivRankRightMark,
            @NonNull AppCompatTextView rankLeftBookName,
            @NonNull RelativeLayout rankLeftContainer,
            @NonNull ImageView rankLeftCover,
            @NonNull ImageView rankLeftRankImg,
            @NonNull AppCompatTextView rankLeftRankText,
            @NonNull AppCompatTextView rankRightBookName,
            @NonNull RelativeLayout rankRightContainer,
            @NonNull ImageView rankRightCover,
            @NonNull ImageView rankRightRankImg,
            @NonNull AppCompatTextView rankRightRankText,
            @NonNull AppCompatTextView typeRankRdLeft,
            @NonNull AppCompatTextView typeRankRdRight,
            @NonNull AppCompatTextView typeRankUnitLeft,
            @NonNull AppCompatTextView typeRankUnitRight
    ) {
        this.root = rootView;
        this.ivRankLeftMark = ivRankLeftMark;
        this.ivRankRightMark = ivRankRightMark;
        this.rankLeftBookName = rankLeftBookName;
        this.rankLeftContainer = rankLeftContainer;
        this.rankLeftCover = rankLeftCover;
        this.rankLeftRankImg = rankLeftRankImg;
        this.rankLeftRankText = rankLeftRankText;
        this.rankRightBookName = rankRightBookName;
        this.rankRightContainer = rankRightContainer;
        this.rankRightCover = rankRightCover;
        this.rankRightRankImg = rankRightRankImg;
        this.rankRightRankText = rankRightRankText;
        this.typeRankRdLeft = typeRankRdLeft;
        this.typeRankRdRight = typeRankRdRight;
        this.typeRankUnitLeft = typeRankUnitLeft;
        this.typeRankUnitRight = typeRankUnitRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Each lookup sets id before searching, so on any null result id names exactly the view that
     * failed. findViewById searches rootView and all its descendants and returns the first match.
     */
    @NonNull
    public static TypeRankTwoBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        missingId: {
            // The two mark images are checked before any slot's book views, so a layout without
            // them fails here even when both slots are complete.
            id = R.id.iv_rank_left_mark;
            YYImageView ivRankLeftMark = rootView.findViewById(id);
            if (ivRankLeftMark == null) {
                break missingId;
            }

            id = R.id.iv_rank_right_mark;
            YYImageView ivRankRightMark = rootView.findViewById(id);
            if (ivRankRightMark == null) {
                break missingId;
            }

            id = R.id.rank_left_book_name;
            AppCompatTextView rankLeftBookName = rootView.findViewById(id);
            if (rankLeftBookName == null) {
                break missingId;
            }

            // Containers are RelativeLayout; a different layout class under this id throws
            // ClassCastException at this assignment rather than taking the missing-id path.
            id = R.id.rank_left_container;
            RelativeLayout rankLeftContainer = rootView.findViewById(id);
            if (rankLeftContainer == null) {
                break missingId;
            }

            id = R.id.rank_left_cover;
            ImageView rankLeftCover = rootView.findViewById(id);
            if (rankLeftCover == null) {
                break missingId;
            }

            id = R.id.rank_left_rank_img;
            ImageView rankLeftRankImg = rootView.findViewById(id);
            if (rankLeftRankImg == null) {
                break missingId;
            }

            id = R.id.rank_left_rank_text;
            AppCompatTextView rankLeftRankText = rootView.findViewById(id);
            if (rankLeftRankText == null) {
                break missingId;
            }

            id = R.id.rank_right_book_name;
            AppCompatTextView rankRightBookName = rootView.findViewById(id);
            if (rankRightBookName == null) {
                break missingId;
            }

            id = R.id.rank_right_container;
            RelativeLayout rankRightContainer = rootView.findViewById(id);
            if (rankRightContainer == null) {
                break missingId;
            }

            id = R.id.rank_right_cover;
            ImageView rankRightCover = rootView.findViewById(id);
            if (rankRightCover == null) {
                break missingId;
            }

            id = R.id.rank_right_rank_img;
            ImageView rankRightRankImg = rootView.findViewById(id);
            if (rankRightRankImg == null) {
                break missingId;
            }

            id = R.id.rank_right_rank_text;
            AppCompatTextView rankRightRankText = rootView.findViewById(id);
            if (rankRightRankText == null) {
                break missingId;
            }

            id = R.id.type_rank_rd_left;
            AppCompatTextView typeRankRdLeft = rootView.findViewById(id);
            if (typeRankRdLeft == null) {
                break missingId;
            }

            id = R.id.type_rank_rd_right;
            AppCompatTextView typeRankRdRight = rootView.findViewById(id);
            if (typeRankRdRight == null) {
                break missingId;
            }

            id = R.id.type_rank_unit_left;
            AppCompatTextView typeRankUnitLeft = rootView.findViewById(id);
            if (typeRankUnitLeft == null) {
                break missingId;
            }

            id = R.id.type_rank_unit_right;
            AppCompatTextView typeRankUnitRight = rootView.findViewById(id);
            if (typeRankUnitRight == null) {
                break missingId;
            }

            // Reached only with all sixteen views non-null. The LinearLayout cast on rootView is
            // the last check and throws ClassCastException for another root type.
            return new TypeRankTwoBinding((LinearLayout) rootView, ivRankLeftMark, ivRankRightMark,
                    rankLeftBookName, rankLeftContainer, rankLeftCover, rankLeftRankImg,
                    rankLeftRankText, rankRightBookName, rankRightContainer, rankRightCover,
                    rankRightRankImg, rankRightRankText, typeRankRdLeft, typeRankRdRight,
                    typeRankUnitLeft, typeRankUnitRight);
        }
        // Example: a layout lacking rank_right_cover passes the first nine lookups and breaks with
        // id equal to R.id.rank_right_cover. It then throws with a message ending in
        // id/rank_right_cover.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Equivalent to inflate(inflater, null, false): no parent LayoutParams and no attachment.
     */
    @NonNull
    public static TypeRankTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached and added to parent by hand, so the returned
     * binding's root is the new LinearLayout, never parent. parent must be non-null when
     * attachToParent is true.
     */
    @NonNull
    public static TypeRankTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
