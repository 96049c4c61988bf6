/*
 * Resolves all eight named children of R.layout.rank_list_fragment, among them a MagicIndicator
 * and an AutoViewPager, into typed public fields, and keeps the RelativeLayout root for getRoot.
 * Both inflate methods end in bind, which checks the IDs one after another in a fixed order. The
 * binding is built only after all eight are found, so it never holds a null field. The first
 * missing ID stops the search and is reported by name in a NullPointerException.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.YYImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RankListFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final YYImageView bookRankFloatingClose;

    @NonNull
    public final YYImageView bookRankFloatingIcon;

    @NonNull
    public final FrameLayout bookRankFloatingIconGroup;

    @NonNull
    public final YYImageView bookStoreSearch1;

    @NonNull
    public final AutoViewPager bookStoreViewPager1;

    @NonNull
    public final ImageView bookVaultBack;

    @NonNull
    public final RelativeLayout bookVaultMagicTab1;

    @NonNull
    public final MagicIndicator magicIndicator1;

    private RankListFragmentBinding(@NonNull RelativeLayout rootView,
                                    @NonNull YYImageView bookRankFloatingClose,
                                    @NonNull YYImageView bookRankFloatingIcon,
                                    @NonNull FrameLayout bookRankFloatingIconGroup,
                                    @NonNull YYImageView bookStoreSearch1,
                                    @NonNull AutoViewPager bookStoreViewPager1,
                                    @NonNull ImageView bookVaultBack,
                                    @NonNull RelativeLayout bookVaultMagicTab1,
                                    @NonNull MagicIndicator magicIndicator1) {
        this.rootView = rootView;
        this.bookRankFloatingClose = bookRankFloatingClose;
        this.bookRankFloatingIcon = bookRankFloatingIcon;
        this.bookRankFloatingIconGroup = bookRankFloatingIconGroup;
        this.bookStoreSearch1 = bookStoreSearch1;
        this.bookStoreViewPager1 = bookStoreViewPager1;
        this.bookVaultBack = bookVaultBack;
        this.bookVaultMagicTab1 = bookVaultMagicTab1;
        this.magicIndicator1 = magicIndicator1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static RankListFragmentBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Attach false means parent only provides layout params for the root. The addView below
        // does the attaching and needs parent to be non-null.
        View view = inflater.inflate(R.layout.rank_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RankListFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so whichever check fails leaves the value to
        // report. The order of these lookups decides which ID is named when several are missing.
        missingId: {
            id = R.id.book_rank_floating_close;
            // findViewById is generic, so each assignment casts to the declared field type. A view
            // found under the right ID but of another class throws ClassCastException instead of
            // taking the missing-ID path.
            YYImageView bookRankFloatingClose = rootView.findViewById(id);
            if (bookRankFloatingClose != null) {
                id = R.id.book_rank_floating_icon;
                YYImageView bookRankFloatingIcon = rootView.findViewById(id);
                if (bookRankFloatingIcon != null) {
                    id = R.id.book_rank_floating_icon_group;
                    FrameLayout bookRankFloatingIconGroup = rootView.findViewById(id);
                    if (bookRankFloatingIconGroup != null) {
                        // Example: a layout lacking both book_store_search_1 and magic_indicator_1
                        // fails here first, so only book_store_search_1 is reported even though a
                        // later view is also absent.
                        id = R.id.book_store_search_1;
                        YYImageView bookStoreSearch1 = rootView.findViewById(id);
                        if (bookStoreSearch1 != null) {
                            id = R.id.book_store_view_pager_1;
                            AutoViewPager bookStoreViewPager1 = rootView.findViewById(id);
                            if (bookStoreViewPager1 != null) {
                                id = R.id.book_vault_back;
                                ImageView bookVaultBack = rootView.findViewById(id);
                                if (bookVaultBack != null) {
                                    id = R.id.book_vault_magic_tab_1;
                                    RelativeLayout bookVaultMagicTab1 = rootView.findViewById(id);
                                    if (bookVaultMagicTab1 != null) {
                                        id = R.id.magic_indicator_1;
                                        MagicIndicator magicIndicator1 = rootView.findViewById(id);
                                        if (magicIndicator1 != null) {
                                            // The root must be a RelativeLayout; the cast throws
                                            // ClassCastException for any other root even when all
                                            // eight children were found.
                                            return new RankListFragmentBinding((RelativeLayout) rootView, bookRankFloatingClose, bookRankFloatingIcon, bookRankFloatingIconGroup, bookStoreSearch1, bookStoreViewPager1, bookVaultBack, bookVaultMagicTab1, magicIndicator1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its full resource name, so the message
        // identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
