/*
 * Gives typed, non-null handles to the views of the module_view_holder_book_shelf_header layout, a
 * ConstraintLayout root with seven child views. The inflate overloads create the tree and hand it
 * to bind. bind resolves each id in turn and builds the binding only when all of them are found.
 * Two fields use app-specific view classes, BookShelfHeader and YYBiTextView, so the layout must
 * declare those exact classes (or subclasses) under their ids.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.BookShelfHeader;
import com.evveza.adreader.view.YYBiTextView;

/**
 * This class holds a reference to the views defined in the layout file
 * module_view_holder_book_shelf_header.
 * <p>
 * Instances of this class can be instantiated by using one of the provided static
 * {@code inflate()} methods.
 * <p>
 * Use the {@link #getRoot()} method to get access to the Android root view defined
 * in the layout file.
 */
public final class BookShelfHeaderBinding implements ViewBinding {

    /**
     * Exposed through getRoot; it is the view given to bind, cast to ConstraintLayout.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the custom BookShelfHeader, so the view under book_shelf must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public final BookShelfHeader bookShelf;

    /**
     * Typed as the custom YYBiTextView; the same class rule as for bookShelf applies to
     * book_shelf_sign_button.
     */
    @androidx.annotation.NonNull
    public final YYBiTextView bookShelfSignButton;

    @androidx.annotation.NonNull
    public final AppCompatTextView bookShelfSignGold;

    @androidx.annotation.NonNull
    public final AppCompatTextView bookShelfSignTip;

    @androidx.annotation.NonNull
    public final FrameLayout bookShelfSignView;

    /**
     * 书架签到
     */
    @androidx.annotation.NonNull
    public final RelativeLayout rlSign;

    @androidx.annotation.NonNull
    public final View viewHeadShadow;

    private BookShelfHeaderBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull BookShelfHeader bookShelf,
            @androidx.annotation.NonNull YYBiTextView bookShelfSignButton,
            @androidx.annotation.NonNull AppCompatTextView bookShelfSignGold,
            @androidx.annotation.NonNull AppCompatTextView bookShelfSignTip,
            @androidx.annotation.NonNull FrameLayout bookShelfSignView,
            @androidx.annotation.NonNull RelativeLayout rlSign,
            @androidx.annotation.NonNull View viewHeadShadow) {
        // Called only from bind, after every argument has been checked for null.
        this.rootView = rootView;
        this.bookShelf = bookShelf;
        this.bookShelfSignButton = bookShelfSignButton;
        this.bookShelfSignGold = bookShelfSignGold;
        this.bookShelfSignTip = bookShelfSignTip;
        this.bookShelfSignView = bookShelfSignView;
        this.rlSign = rlSign;
        this.viewHeadShadow = viewHeadShadow;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        // Returns the root as ConstraintLayout rather than plain View.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BookShelfHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller is responsible for attaching the returned root.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BookShelfHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but the inflater does not attach; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.module_view_holder_book_shelf_header, parent, false);
        // A true attachToParent with a null parent makes the addView call throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static BookShelfHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // The order of these checks decides which id is reported when several are missing: the
            // earliest one in this sequence wins.
            id = R.id.book_shelf;
            BookShelfHeader bookShelf = rootView.findViewById(id);
            if (bookShelf == null) {
                break missingId;
            }

            id = R.id.book_shelf_sign_button;
            YYBiTextView bookShelfSignButton = rootView.findViewById(id);
            if (bookShelfSignButton == null) {
                break missingId;
            }

            id = R.id.book_shelf_sign_gold;
            AppCompatTextView bookShelfSignGold = rootView.findViewById(id);
            if (bookShelfSignGold == null) {
                break missingId;
            }

            id = R.id.book_shelf_sign_tip;
            AppCompatTextView bookShelfSignTip = rootView.findViewById(id);
            if (bookShelfSignTip == null) {
                break missingId;
            }

            id = R.id.book_shelf_sign_view;
            FrameLayout bookShelfSignView = rootView.findViewById(id);
            if (bookShelfSignView == null) {
                break missingId;
            }

            id = R.id.rl_sign;
            RelativeLayout rlSign = rootView.findViewById(id);
            if (rlSign == null) {
                break missingId;
            }

            id = R.id.view_head_shadow;
            View viewHeadShadow = rootView.findViewById(id);
            if (viewHeadShadow == null) {
                break missingId;
            }

            // Reached only after all seven child lookups succeed; the cast needs the layout root
            // to be a ConstraintLayout.
            return new BookShelfHeaderBinding((ConstraintLayout) rootView, bookShelf,
                bookShelfSignButton, bookShelfSignGold, bookShelfSignTip, bookShelfSignView,
                rlSign, viewHeadShadow);
        }
        // id still holds the value assigned just before the failed lookup, so the name resolved
        // here is the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // The resulting message names the resource, ending for example in "id/rl_sign".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
