/*
 * Holds typed references to the views of the book_store_item_assemble layout, so callers can reach
 * them without repeated lookups. Either inflate overload builds the layout and passes its root to
 * bind. bind finds the thirteen child views by ID in a fixed order and hands them, with the root,
 * to the private constructor. If any ID is absent, bind stops at that view and throws, naming the
 * missing resource. Otherwise every field is set once and never changes.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.bookstore.page.assemble.AssembleBackgroundView;
import com.evveza.adreader.ui.main.bookstore.page.assemble.AssembleBooksView;

public final class BookStoreAssembleItemBinding implements ViewBinding {

    /**
     * 根
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AssembleBooksView assPic;

    @NonNull
    public final AssembleBackgroundView bgView;

    /**
     * 空的
     */
    @NonNull
    public final CardView empty;

    /**
     * iv 底部阴影 0
     */
    @NonNull
    public final View ivBottomShadow0;

    /**
     * 线条
     */
    @NonNull
    public final View line;

    /**
     * 书名0
     */
    @NonNull
    public final AppCompatTextView tvBookName0;

    /**
     * 书籍名称 1
     */
    @NonNull
    public final AppCompatTextView tvBookName1;

    /**
     * 书名2
     */
    @NonNull
    public final AppCompatTextView tvBookName2;

    /**
     * 号码0
     */
    @NonNull
    public final AppCompatTextView tvBookNum0;

    /**
     * 数位1
     */
    @NonNull
    public final AppCompatTextView tvBookNum1;

    /**
     * 数位2
     */
    @NonNull
    public final AppCompatTextView tvBookNum2;

    /**
     * 排名名
     */
    @NonNull
    public final AppCompatTextView tvRankName;

    /**
     * v 到底部
     */
    @NonNull
    public final View vBottom;

    /**
     * The constructor is private, so instances come only from bind. The arguments must stay in the
     * order bind passes them. Nine of them share the type AppCompatTextView, so swapping two of
     * those would still compile but wire the wrong views.
     */
    private BookStoreAssembleItemBinding(@NonNull ConstraintLayout rootView, @NonNull AssembleBooksView assPic, @NonNull AssembleBackgroundView bgView, @NonNull CardView empty, @NonNull View ivBottomShadow0, @NonNull View line, @NonNull AppCompatTextView tvBookName0, @NonNull AppCompatTextView tvBookName1, @NonNull AppCompatTextView tvBookName2, @NonNull AppCompatTextView tvBookNum0, @NonNull AppCompatTextView tvBookNum1, @NonNull AppCompatTextView tvBookNum2, @NonNull AppCompatTextView tvRankName, @NonNull View vBottom) {
        this.rootView = rootView;
        this.assPic = assPic;
        this.bgView = bgView;
        this.empty = empty;
        this.ivBottomShadow0 = ivBottomShadow0;
        this.line = line;
        this.tvBookName0 = tvBookName0;
        this.tvBookName1 = tvBookName1;
        this.tvBookName2 = tvBookName2;
        this.tvBookNum0 = tvBookNum0;
        this.tvBookNum1 = tvBookNum1;
        this.tvBookNum2 = tvBookNum2;
        this.tvRankName = tvRankName;
        this.vBottom = vBottom;
    }

    /**
     * Returns the same ConstraintLayout that bind received, which satisfies the ViewBinding
     * contract.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent the inflater has no parent from which to build layout params for the
     * root, so the root's layout attributes are not applied until a caller attaches it somewhere.
     */
    @NonNull
    public static BookStoreAssembleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreAssembleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by addView below. The
        // parent is still passed so it can supply layout params. When attachToParent is true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.book_store_item_assemble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreAssembleItemBinding bind(@NonNull View rootView) {
        // CHECKSTYLE:OFF

        int id;
        // Each failed lookup breaks out of this labeled block to the throw below. A full set of
        // lookups returns from inside the block, so the code after it runs only when a view is
        // missing.
        missingId:
        {
            // id is reassigned before every lookup, so after a break it holds the ID that failed.
            // For example, if tv_book_num1 is absent, the first seven lookups pass, and id equals
            // R.id.tv_book_num1 when the message is built.
            id = R.id.ass_pic;
            // findViewById searches the root and its descendants and returns null when nothing
            // matches. A match of another type fails the implicit cast with ClassCastException
            // instead of taking the null branch.
            AssembleBooksView assPic = rootView.findViewById(id);
            if (assPic == null) {
                break missingId;
            }

            id = R.id.bg_view;
            AssembleBackgroundView assBg = rootView.findViewById(id);
            if (assBg == null) {
                break missingId;
            }

            id = R.id.empty;
            CardView emptyCv = rootView.findViewById(id);
            if (emptyCv == null) {
                break missingId;
            }

            id = R.id.iv_bottom_shadow0;
            View ivBottomShadow0 = rootView.findViewById(id);
            if (ivBottomShadow0 == null) {
                break missingId;
            }

            id = R.id.line;
            View lineView = rootView.findViewById(id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.tv_book_name0;
            AppCompatTextView bookName0 = rootView.findViewById(id);
            if (bookName0 == null) {
                break missingId;
            }

            id = R.id.tv_book_name1;
            AppCompatTextView bookName1 = rootView.findViewById(id);
            if (bookName1 == null) {
                break missingId;
            }

            id = R.id.tv_book_name2;
            AppCompatTextView bookName2 = rootView.findViewById(id);
            if (bookName2 == null) {
                break missingId;
            }

            id = R.id.tv_book_num0;
            AppCompatTextView bookNum0 = rootView.findViewById(id);
            if (bookNum0 == null) {
                break missingId;
            }

            id = R.id.tv_book_num1;
            AppCompatTextView bookNum1 = rootView.findViewById(id);
            if (bookNum1 == null) {
                break missingId;
            }

            id = R.id.tv_book_num2;
            AppCompatTextView bookNum2 = rootView.findViewById(id);
            if (bookNum2 == null) {
                break missingId;
            }

            id = R.id.tv_rank_name;
            AppCompatTextView rankNameTv = rootView.findViewById(id);
            if (rankNameTv == null) {
                break missingId;
            }

            id = R.id.v_bottom;
            View bottomView = rootView.findViewById(id);
            if (bottomView == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // throws ClassCastException here.
            return new BookStoreAssembleItemBinding((ConstraintLayout) rootView, assPic, assBg, emptyCv, ivBottomShadow0, lineView, bookName0, bookName1, bookName2, bookNum0, bookNum1, bookNum2, rankNameTv, bottomView);
        }
        // getResourceName turns the numeric ID into its full resource name, so the exception text
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        // CHECKSTYLE:ON
    }
}
