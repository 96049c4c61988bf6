/*
 * Binds the fragment_book_store_item_type_classify_tag layout to its root ConstraintLayout and
 * sixteen child views. The children include two RecyclerViews, a MagicIndicator, a nested
 * ConstraintLayout and text views, image views and plain views. inflate parses that layout and
 * hands the tree to bind. bind resolves every child by id in a set order and returns a populated
 * binding only if none is missing; otherwise it throws with the resource name of the first gap.
 * The public final fields then give callers direct, typed access to those views for as long as
 * they hold the binding.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Only bind constructs this class, so holding an instance means every one of the sixteen ids was
 * found under the same root.
 */
public final class FragmentBookStoreItemTypeClassifyTagBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout nested inside the root; bind requires the element with id g_top_book to
     * be of that class.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout gTopBook;

    @androidx.annotation.NonNull
    public final AppCompatTextView headerWithSubMore;

    @androidx.annotation.NonNull
    public final ImageView ivBookCover;

    /**
     * This YYImageView is imported from com.evveza.common.ui, not the adreader view package used
     * by the rank list binding. The layout must declare this exact class for the cast in bind to
     * hold.
     */
    @androidx.annotation.NonNull
    public final YYImageView ivTag;

    @androidx.annotation.NonNull
    public final ImageView ivTopBookCover;

    @androidx.annotation.NonNull
    public final MagicIndicator mcHeadGroup;

    @androidx.annotation.NonNull
    public final RecyclerView rcTags;

    @androidx.annotation.NonNull
    public final RecyclerView rvBooks;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvBookInfo;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvClassifyTag;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvEndBottom;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvScore;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSingleName;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvState;

    /**
     * vDis and vDis2 are typed as plain View, so their lookups accept any widget class under those
     * ids.
     */
    @androidx.annotation.NonNull
    public final View vDis;

    @androidx.annotation.NonNull
    public final View vDis2;

    /**
     * Assigns the references in the same order bind passes them; two params of one type swapped
     * here would compile yet point the fields at the wrong views.
     */
    private FragmentBookStoreItemTypeClassifyTagBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ConstraintLayout gTopBook,
            @androidx.annotation.NonNull AppCompatTextView headerWithSubMore,
            @androidx.annotation.NonNull ImageView ivBookCover,
            @androidx.annotation.NonNull YYImageView ivTag,
            @androidx.annotation.NonNull ImageView ivTopBookCover,
            @androidx.annotation.NonNull MagicIndicator mcHeadGroup,
            @androidx.annotation.NonNull RecyclerView rcTags,
            @androidx.annotation.NonNull RecyclerView rvBooks,
            @androidx.annotation.NonNull AppCompatTextView tvBookInfo,
            @androidx.annotation.NonNull AppCompatTextView tvClassifyTag,
            @androidx.annotation.NonNull AppCompatTextView tvEndBottom,
            @androidx.annotation.NonNull AppCompatTextView tvScore,
            @androidx.annotation.NonNull AppCompatTextView tvSingleName,
            @androidx.annotation.NonNull AppCompatTextView tvState, @androidx.annotation.NonNull View vDis,
            @androidx.annotation.NonNull View vDis2) {
        this.rootView = rootView;
        this.gTopBook = gTopBook;
        this.headerWithSubMore = headerWithSubMore;
        this.ivBookCover = ivBookCover;
        this.ivTag = ivTag;
        this.ivTopBookCover = ivTopBookCover;
        this.mcHeadGroup = mcHeadGroup;
        this.rcTags = rcTags;
        this.rvBooks = rvBooks;
        this.tvBookInfo = tvBookInfo;
        this.tvClassifyTag = tvClassifyTag;
        this.tvEndBottom = tvEndBottom;
        this.tvScore = tvScore;
        this.tvSingleName = tvSingleName;
        this.tvState = tvState;
        this.vDis = vDis;
        this.vDis2 = vDis2;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        // Returns the view bind received, cast to ConstraintLayout, which is the root of the
        // inflated item tree.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreItemTypeClassifyTagBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_* attributes do not become layout params
        // until the view is placed somewhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreItemTypeClassifyTagBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to addView below; parent is given only for layout params. Hence
        // attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_classify_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentBookStoreItemTypeClassifyTagBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // The check order is fixed: g_top_book first and v_dis2 last. So if both g_top_book
            // and tv_state are absent, the exception names g_top_book.
            id = R.id.g_top_book;
            ConstraintLayout gTopBook = rootView.findViewById(id);
            if (gTopBook == null) {
                break missingId;
            }

            id = R.id.header_with_sub_more;
            AppCompatTextView headerWithSubMore = rootView.findViewById(id);
            if (headerWithSubMore == null) {
                break missingId;
            }

            id = R.id.iv_book_cover;
            ImageView ivBookCover = rootView.findViewById(id);
            if (ivBookCover == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            YYImageView ivTag = rootView.findViewById(id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.iv_top_book_cover;
            ImageView ivTopBookCover = rootView.findViewById(id);
            if (ivTopBookCover == null) {
                break missingId;
            }

            // The id is used exactly as declared, mixed case included; renaming it in the layout
            // without updating this line breaks the lookup.
            id = R.id.mc_headGroup;
            MagicIndicator mcHeadGroup = rootView.findViewById(id);
            if (mcHeadGroup == null) {
                break missingId;
            }

            id = R.id.rc_tags;
            // rc_tags and rv_books are both RecyclerViews, so a layout that swapped the two ids
            // would still pass every check while pointing each field at the other list.
            RecyclerView rcTags = rootView.findViewById(id);
            if (rcTags == null) {
                break missingId;
            }

            id = R.id.rv_books;
            RecyclerView rvBooks = rootView.findViewById(id);
            if (rvBooks == null) {
                break missingId;
            }

            id = R.id.tv_book_info;
            AppCompatTextView tvBookInfo = rootView.findViewById(id);
            if (tvBookInfo == null) {
                break missingId;
            }

            id = R.id.tv_classify_tag;
            AppCompatTextView tvClassifyTag = rootView.findViewById(id);
            if (tvClassifyTag == null) {
                break missingId;
            }

            id = R.id.tv_end_bottom;
            AppCompatTextView tvEndBottom = rootView.findViewById(id);
            if (tvEndBottom == null) {
                break missingId;
            }

            id = R.id.tv_score;
            AppCompatTextView tvScore = rootView.findViewById(id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tv_single_name;
            AppCompatTextView tvSingleName = rootView.findViewById(id);
            if (tvSingleName == null) {
                break missingId;
            }

            id = R.id.tv_state;
            AppCompatTextView tvState = rootView.findViewById(id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.v_dis;
            View vDis = rootView.findViewById(id);
            if (vDis == null) {
                break missingId;
            }

            id = R.id.v_dis2;
            View vDis2 = rootView.findViewById(id);
            if (vDis2 == null) {
                break missingId;
            }

            // The root cast needs the top-level element to be a ConstraintLayout; otherwise
            // ClassCastException follows after all lookups succeeded.
            return new FragmentBookStoreItemTypeClassifyTagBinding((ConstraintLayout) rootView,
                    gTopBook, headerWithSubMore, ivBookCover, ivTag, ivTopBookCover, mcHeadGroup,
                    rcTags, rvBooks, tvBookInfo, tvClassifyTag, tvEndBottom, tvScore, tvSingleName, tvState,
                    vDis, vDis2);
        }
        // id keeps the value from the step that broke out, so the message shows that view's
        // <package>:id/<entry> name. For example, it ends in id/v_dis2 when only that view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
