/*
 * Wraps the module_fragment_main_book_selected layout: a RelativeLayout root holding a
 * YYImageView, an AutoViewPager, a back image, a RelativeLayout tab container, a MagicIndicator
 * and a plain View. Most of the ids looked up carry a _1 suffix that the field names drop, so code
 * using this binding goes by the fields, not the id names. inflate creates the tree and bind
 * resolves all six children once; a missing one ends binding with a NullPointerException naming
 * its id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.YYImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MainBookSelectedBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final YYImageView bookStoreSearch;

    @androidx.annotation.NonNull
    public final AutoViewPager bookStoreViewPager;

    @androidx.annotation.NonNull
    public final ImageView bookVaultBack;

    @androidx.annotation.NonNull
    public final RelativeLayout bookVaultMagicTab;

    @androidx.annotation.NonNull
    public final MagicIndicator magicIndicator;

    @androidx.annotation.NonNull
    public final View viewTemp;

    /**
     * Parameters ending in 1 are stored into fields without the suffix. rootView and
     * bookVaultMagicTab1 share the RelativeLayout type, so swapping them would still compile; the
     * argument order at the return in bind must follow this list.
     */
    private MainBookSelectedBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull YYImageView bookStoreSearch1,
            @androidx.annotation.NonNull AutoViewPager bookStoreViewPager1,
            @androidx.annotation.NonNull ImageView bookVaultBack,
            @androidx.annotation.NonNull RelativeLayout bookVaultMagicTab1,
            @androidx.annotation.NonNull MagicIndicator magicIndicator1,
            @androidx.annotation.NonNull View viewTemp1) {
        this.rootView = rootView;
        this.bookStoreSearch = bookStoreSearch1;
        this.bookStoreViewPager = bookStoreViewPager1;
        this.bookVaultBack = bookVaultBack;
        this.bookVaultMagicTab = bookVaultMagicTab1;
        this.magicIndicator = magicIndicator1;
        this.viewTemp = viewTemp1;
    }

    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static MainBookSelectedBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the root is left for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MainBookSelectedBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the layout root as the return value; attaching, if asked, happens
        // just below.
        View root = inflater.inflate(R.layout.module_fragment_main_book_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static MainBookSelectedBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        // book_store_search_1 is checked first, so when several views are missing the error names
        // it before any later one.
        missingId: {
            id = R.id.book_store_search_1;
            YYImageView bookStoreSearch = rootView.findViewById(id);
            if (bookStoreSearch == null) {
                break missingId;
            }

            id = R.id.book_store_view_pager_1;
            AutoViewPager bookStoreViewPager = rootView.findViewById(id);
            if (bookStoreViewPager == null) {
                break missingId;
            }

            id = R.id.book_vault_back;
            ImageView bookVaultBack = rootView.findViewById(id);
            if (bookVaultBack == null) {
                break missingId;
            }

            id = R.id.book_vault_magic_tab_1;
            // A child found by id, separate from rootView even though both are RelativeLayouts.
            RelativeLayout bookVaultMagicTab = rootView.findViewById(id);
            if (bookVaultMagicTab == null) {
                break missingId;
            }

            id = R.id.magic_indicator_1;
            MagicIndicator magicIndicator = rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.view_temp_1;
            View viewTemp = rootView.findViewById(id);
            if (viewTemp == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the cast throws ClassCastException
            // unless the layout root is a RelativeLayout.
            return new MainBookSelectedBinding((RelativeLayout) rootView, bookStoreSearch,
                    bookStoreViewPager, bookVaultBack, bookVaultMagicTab, magicIndicator, viewTemp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name replaces the numeric id in the message, for example one ending in
        // id/view_temp_1 when only that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
