/*
 * Binds the book_store_item_banner_tabs layout: a CardView root holding a top background image, an
 * inner ConstraintLayout, three rank images, five book-name texts, two number texts and a
 * rank-name text. bind finds these thirteen views by id in a fixed order and throws on the first
 * absent one. Both inflate overloads create the layout and delegate to bind. The resulting fields
 * are fixed references, so callers can set all five name slots and the rank title without further
 * lookups.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class RankBannerBinding implements ViewBinding {
    /**
     * The CardView itself; getRoot returns it, and it is not one of the thirteen looked-up
     * children.
     */
    @NonNull
    private final CardView root;
    /**
     * 上部背景
     */
    @NonNull
    public final ImageView topBg;
    /**
     * Must be a descendant. findViewById also checks the root, but the root is a CardView, so a
     * match there would fail this field's ConstraintLayout cast.
     */
    @NonNull
    public final ConstraintLayout rankBannerVhRoot;
    /**
     * rankNum0Iv to rankNum2Iv come from R.id.rank_num0_iv to rank_num2_iv. There are three of
     * them, against five book-name texts.
     */
    @NonNull
    public final AppCompatImageView rankNum0Iv;
    @NonNull
    public final AppCompatImageView rankNum1Iv;
    @NonNull
    public final AppCompatImageView rankNum2Iv;
    /**
     * 第一名书名
     */
    @NonNull
    public final AppCompatTextView tvBookName0;
    /**
     * 第二名书名
     */
    @NonNull
    public final AppCompatTextView tvBookName1;
    /**
     * 第三名书名
     */
    @NonNull
    public final AppCompatTextView tvBookName2;
    /**
     * 第四名书名
     */
    @NonNull
    public final AppCompatTextView tvBookName3;
    /**
     * 第五名书名
     */
    @NonNull
    public final AppCompatTextView tvBookName4;
    /**
     * Bound from R.id.tv_num4; tvNum5 below comes from R.id.tv_num5.
     */
    @NonNull
    public final AppCompatTextView tvNum4;
    @NonNull
    public final AppCompatTextView tvNum5;
    /**
     * 榜单名称
     */
    @NonNull
    public final AppCompatTextView tvRankName;

    /**
     * The parameter ivTopBg is stored in the field topBg, matching the lookup of R.id.iv_top_bg in
     * bind.
     */
    private RankBannerBinding(
            @NonNull CardView rootView,
            @NonNull ImageView ivTopBg,
            @NonNull ConstraintLayout rankBannerVhRoot,
            @NonNull AppCompatImageView rankNum0Iv,
            @NonNull AppCompatImageView rankNum1Iv,
            @NonNull AppCompatImageView rankNum2Iv,
            @NonNull AppCompatTextView tvBookName0,
            @NonNull AppCompatTextView tvBookName1,
            @NonNull AppCompatTextView tvBookName2,
            @NonNull AppCompatTextView tvBookName3,
            @NonNull AppCompatTextView tvBookName4,
            @NonNull AppCompatTextView tvNum4,
            @NonNull AppCompatTextView tvNum5,
            @NonNull AppCompatTextView tvRankName
    ) {
        this.root = rootView;
        this.topBg = ivTopBg;
        this.rankBannerVhRoot = rankBannerVhRoot;
        this.rankNum0Iv = rankNum0Iv;
        this.rankNum1Iv = rankNum1Iv;
        this.rankNum2Iv = rankNum2Iv;
        this.tvBookName0 = tvBookName0;
        this.tvBookName1 = tvBookName1;
        this.tvBookName2 = tvBookName2;
        this.tvBookName3 = tvBookName3;
        this.tvBookName4 = tvBookName4;
        this.tvNum4 = tvNum4;
        this.tvNum5 = tvNum5;
        this.tvRankName = tvRankName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    /**
     * Runs thirteen lookups against rootView and its descendants in field order. The first null
     * sends control past the block with id still holding that view's id, so only one missing view
     * is reported even when several are absent.
     */
    @NonNull
    public static RankBannerBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        missingId: {
            id = R.id.iv_top_bg;
            ImageView topBg = rootView.findViewById(id);
            if (topBg == null) {
                break missingId;
            }

            id = R.id.rank_banner_vh_root;
            ConstraintLayout rankBannerVhRoot = rootView.findViewById(id);
            if (rankBannerVhRoot == null) {
                break missingId;
            }

            id = R.id.rank_num0_iv;
            AppCompatImageView rankNum0Iv = rootView.findViewById(id);
            if (rankNum0Iv == null) {
                break missingId;
            }

            id = R.id.rank_num1_iv;
            AppCompatImageView rankNum1Iv = rootView.findViewById(id);
            if (rankNum1Iv == null) {
                break missingId;
            }

            id = R.id.rank_num2_iv;
            AppCompatImageView rankNum2Iv = rootView.findViewById(id);
            if (rankNum2Iv == null) {
                break missingId;
            }

            id = R.id.tv_book_name0;
            AppCompatTextView tvBookName0 = rootView.findViewById(id);
            if (tvBookName0 == null) {
                break missingId;
            }

            id = R.id.tv_book_name1;
            AppCompatTextView tvBookName1 = rootView.findViewById(id);
            if (tvBookName1 == null) {
                break missingId;
            }

            id = R.id.tv_book_name2;
            AppCompatTextView tvBookName2 = rootView.findViewById(id);
            if (tvBookName2 == null) {
                break missingId;
            }

            id = R.id.tv_book_name3;
            AppCompatTextView tvBookName3 = rootView.findViewById(id);
            if (tvBookName3 == null) {
                break missingId;
            }

            id = R.id.tv_book_name4;
            AppCompatTextView tvBookName4 = rootView.findViewById(id);
            if (tvBookName4 == null) {
                break missingId;
            }

            id = R.id.tv_num4;
            AppCompatTextView tvNum4 = rootView.findViewById(id);
            if (tvNum4 == null) {
                break missingId;
            }

            id = R.id.tv_num5;
            AppCompatTextView tvNum5 = rootView.findViewById(id);
            if (tvNum5 == null) {
                break missingId;
            }

            id = R.id.tv_rank_name;
            AppCompatTextView tvRankName = rootView.findViewById(id);
            if (tvRankName == null) {
                break missingId;
            }

            // Every lookup succeeded. The final cast requires the root to be a CardView and throws
            // ClassCastException otherwise, after all children were already checked.
            return new RankBannerBinding((CardView) rootView, topBg, rankBannerVhRoot, rankNum0Iv,
                    rankNum1Iv, rankNum2Iv, tvBookName0, tvBookName1, tvBookName2, tvBookName3,
                    tvBookName4, tvNum4, tvNum5, tvRankName);
        }
        // Example: if tv_book_name3 is missing, tv_book_name0 to 2 were found and id equals
        // R.id.tv_book_name3. The message ends with id/tv_book_name3, and tv_book_name4 and the
        // later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RankBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so bind gets the CardView itself. parent, when non-null, only
     * supplies LayoutParams, and attachToParent with a null parent fails at addView.
     */
    @NonNull
    public static RankBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.book_store_item_banner_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
