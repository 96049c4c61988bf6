/*
 * Wraps the header layout of a book detail screen so callers reach its fifteen child views through
 * typed fields instead of repeated lookups. A caller either inflates the layout through one of the
 * two inflate methods or hands an already inflated view to bind. Both paths end in bind, which
 * looks up every child by resource ID and builds the object only once all of them are found. The
 * resulting instance holds fixed references and does no work of its own beyond returning the root.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

public final class BookDetailHeaderBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final ConstraintLayout rankGroup;

    @androidx.annotation.NonNull
    public final ConstraintLayout top;

    @androidx.annotation.NonNull
    public final ConstraintLayout vipGroup;

    @androidx.annotation.NonNull
    public final ImageView bookPic;

    @androidx.annotation.NonNull
    public final ImageView bottomShadow;

    @androidx.annotation.NonNull
    public final YYImageView mark;

    /**
     * Declared as a plain View, so bind takes whatever widget class the layout uses for this ID
     * without a cast.
     */
    @androidx.annotation.NonNull
    public final View line;

    @androidx.annotation.NonNull
    public final AppCompatTextView bookAuthor;

    @androidx.annotation.NonNull
    public final AppCompatTextView bookClassify;

    @androidx.annotation.NonNull
    public final AppCompatTextView bookName;

    @androidx.annotation.NonNull
    public final AppCompatTextView bookState;

    @androidx.annotation.NonNull
    public final AppCompatTextView rankInfo;

    @androidx.annotation.NonNull
    public final AppCompatTextView rankNum;

    @androidx.annotation.NonNull
    public final AppCompatTextView vipTips;

    @androidx.annotation.NonNull
    public final View vipEndMark;

    /**
     * Only bind calls this constructor, and only after confirming every argument is non-null, so
     * the NonNull annotations on the fields hold for every instance.
     */
    private BookDetailHeaderBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ConstraintLayout rankGroup, @androidx.annotation.NonNull ConstraintLayout top, @androidx.annotation.NonNull ConstraintLayout vipGroup, @androidx.annotation.NonNull ImageView bookPic, @androidx.annotation.NonNull ImageView bottomShadow, @androidx.annotation.NonNull YYImageView mark,
            @androidx.annotation.NonNull View line, @androidx.annotation.NonNull AppCompatTextView bookAuthor, @androidx.annotation.NonNull AppCompatTextView bookClassify, @androidx.annotation.NonNull AppCompatTextView bookName, @androidx.annotation.NonNull AppCompatTextView bookState, @androidx.annotation.NonNull AppCompatTextView rankInfo, @androidx.annotation.NonNull AppCompatTextView rankNum, @androidx.annotation.NonNull AppCompatTextView vipTips, @androidx.annotation.NonNull View vipEndMark) {
        this.root = rootView;
        this.rankGroup = rankGroup;
        this.top = top;
        this.vipGroup = vipGroup;
        this.bookPic = bookPic;
        this.bottomShadow = bottomShadow;
        this.mark = mark;
        this.line = line;
        this.bookAuthor = bookAuthor;
        this.bookClassify = bookClassify;
        this.bookName = bookName;
        this.bookState = bookState;
        this.rankInfo = rankInfo;
        this.rankNum = rankNum;
        this.vipTips = vipTips;
        this.vipEndMark = vipEndMark;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @androidx.annotation.NonNull
    public static BookDetailHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the returned root is left detached.
        return inflate(layoutInflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BookDetailHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach, even when viewGroup is given, so the parent
        // is used only to produce layout parameters. Attaching happens in the next step through
        // addView. This keeps the returned view as the layout root; inflating with attach enabled
        // would return the parent instead.
        View view = layoutInflater.inflate(R.layout.fragment_book_detail_header, viewGroup, false);
        // When attachToParent is true the caller must pass a non-null viewGroup; with null,
        // addView is called on null and throws NullPointerException before bind runs.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static BookDetailHeaderBinding bind(@androidx.annotation.NonNull View view) {
        // id always holds the ID of the view currently being looked up. When a check fails and
        // control drops out of the nested ifs, id names exactly the first missing view in this
        // order.
        int id = R.id.cl_rank_group;
        // findViewById searches the given view and its descendants. Each cast throws
        // ClassCastException if the layout holds a different widget class under that ID, which is
        // separate from the missing-view case handled below.
        ConstraintLayout rankGroup = (ConstraintLayout) view.findViewById(R.id.cl_rank_group);
        if (rankGroup != null) {
            id = R.id.cl_top;
            ConstraintLayout top = (ConstraintLayout) view.findViewById(R.id.cl_top);
            if (top != null) {
                id = R.id.cl_vip_group;
                ConstraintLayout vipGroup = (ConstraintLayout) view.findViewById(R.id.cl_vip_group);
                if (vipGroup != null) {
                    id = R.id.iv_book_pic;
                    ImageView bookPic = (ImageView) view.findViewById(R.id.iv_book_pic);
                    if (bookPic != null) {
                        id = R.id.iv_bottom_shadow;
                        ImageView bottomShadow = (ImageView) view.findViewById(R.id.iv_bottom_shadow);
                        if (bottomShadow != null) {
                            id = R.id.iv_mark;
                            YYImageView mark = (YYImageView) view.findViewById(R.id.iv_mark);
                            if (mark != null) {
                                id = R.id.line;
                                View line = view.findViewById(R.id.line);
                                if (line != null) {
                                    id = R.id.tv_book_author;
                                    AppCompatTextView bookAuthor = (AppCompatTextView) view.findViewById(R.id.tv_book_author);
                                    if (bookAuthor != null) {
                                        id = R.id.tv_book_classify;
                                        AppCompatTextView bookClassify = (AppCompatTextView) view.findViewById(R.id.tv_book_classify);
                                        if (bookClassify != null) {
                                            id = R.id.tv_book_name;
                                            AppCompatTextView bookName = (AppCompatTextView) view.findViewById(R.id.tv_book_name);
                                            if (bookName != null) {
                                                id = R.id.tv_book_state;
                                                AppCompatTextView bookState = (AppCompatTextView) view.findViewById(R.id.tv_book_state);
                                                if (bookState != null) {
                                                    id = R.id.tv_rank_info;
                                                    AppCompatTextView rankInfo = (AppCompatTextView) view.findViewById(R.id.tv_rank_info);
                                                    if (rankInfo != null) {
                                                        id = R.id.tv_rank_num;
                                                        AppCompatTextView rankNum = (AppCompatTextView) view.findViewById(R.id.tv_rank_num);
                                                        if (rankNum != null) {
                                                            id = R.id.tv_vip_tips;
                                                            AppCompatTextView vipTips = (AppCompatTextView) view.findViewById(R.id.tv_vip_tips);
                                                            if (vipTips != null) {
                                                                id = R.id.vip_end_mark;
                                                                View vipEndMark = view.findViewById(R.id.vip_end_mark);
                                                                if (vipEndMark != null) {
                                                                    // The passed view itself becomes the root, so bind
                                                                    // requires it to be a ConstraintLayout and throws
                                                                    // ClassCastException otherwise.
                                                                    return new BookDetailHeaderBinding((ConstraintLayout) view, rankGroup, top, vipGroup, bookPic, bottomShadow, mark, line, bookAuthor, bookClassify, bookName, bookState, rankInfo, rankNum, vipTips, vipEndMark);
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
        // Reached only when some lookup returned null. Example: if cl_rank_group and cl_top are
        // present but cl_vip_group is not, id still holds R.id.cl_vip_group, and the exception
        // message ends with that ID's full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
