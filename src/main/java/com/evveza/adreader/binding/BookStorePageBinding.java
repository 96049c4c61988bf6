/*
 * Resolves the bar, bar text, content group and search icon of
 * R.layout.module_fragment_main_book_store_page into public final fields, and keeps the
 * RelativeLayout root for getRoot. inflate delegates to inflateWithParent with no parent, and that
 * in turn hands the view to bind. bind checks the four IDs in a fixed order, stops at the first
 * one that is absent, and turns that ID into the exception message.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYImageView;

public final class BookStorePageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bookStorePageBar;

    @NonNull
    public final AppCompatTextView bookStorePageBarText;

    @NonNull
    public final FrameLayout bookStorePageGroup;

    @NonNull
    public final YYImageView bookStorePageSearch;

    private BookStorePageBinding(@NonNull RelativeLayout rootView,
                                 @NonNull RelativeLayout bookStorePageBar,
                                 @NonNull AppCompatTextView bookStorePageBarText,
                                 @NonNull FrameLayout bookStorePageGroup,
                                 @NonNull YYImageView bookStorePageSearch) {
        this.rootView = rootView;
        this.bookStorePageBar = bookStorePageBar;
        this.bookStorePageBarText = bookStorePageBarText;
        this.bookStorePageGroup = bookStorePageGroup;
        this.bookStorePageSearch = bookStorePageSearch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStorePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static BookStorePageBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflating with attach false still uses parent to build the root's layout params.
        // Attachment happens only through the addView call below, which needs parent to be
        // non-null.
        View view = inflater.inflate(R.layout.module_fragment_main_book_store_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BookStorePageBinding bind(@NonNull View rootView) {
        int id;
        // Example: if book_store_page_group is absent, the first two checks pass and id is left at
        // R.id.book_store_page_group. Control then leaves the block and the exception reads
        // "Missing required view with ID: " followed by that ID's full resource name.
        missingId: {
            id = R.id.book_store_page_bar;
            RelativeLayout bookStorePageBar = rootView.findViewById(id);
            if (bookStorePageBar != null) {
                id = R.id.book_store_page_bar_text;
                AppCompatTextView bookStorePageBarText = rootView.findViewById(id);
                if (bookStorePageBarText != null) {
                    id = R.id.book_store_page_group;
                    FrameLayout bookStorePageGroup = rootView.findViewById(id);
                    if (bookStorePageGroup != null) {
                        id = R.id.book_store_page_search;
                        YYImageView bookStorePageSearch = rootView.findViewById(id);
                        if (bookStorePageSearch != null) {
                            // Built only after all four lookups succeed, so no field is ever null.
                            // The root must be a RelativeLayout or the cast throws
                            // ClassCastException.
                            return new BookStorePageBinding((RelativeLayout) rootView, bookStorePageBar, bookStorePageBarText, bookStorePageGroup, bookStorePageSearch);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
