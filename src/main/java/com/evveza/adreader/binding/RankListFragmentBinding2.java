/*
 * Binds the rank_list_fragment_tag layout. inflateWithParent inflates it, and bind looks up the
 * pager, the MagicIndicator and rl_top under the root. bind throws on the first id it cannot find;
 * otherwise it returns an instance holding those views, with the root cast to RelativeLayout.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.AutoViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RankListFragmentBinding2 implements ViewBinding {

    @NonNull
    public final AutoViewPager bookStoreViewPager;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlTop;

    private RankListFragmentBinding2(@NonNull RelativeLayout relativeLayout, @NonNull AutoViewPager autoViewPager, @NonNull MagicIndicator magicIndicator, @NonNull RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.bookStoreViewPager = autoViewPager;
        this.magicIndicator = magicIndicator;
        this.rlTop = relativeLayout2;
    }

    @NonNull
    public static RankListFragmentBinding2 bind(@NonNull View view) {
        // Lookups run in the order pager, indicator, rl_top. id is reassigned before each one, so
        // if only rl_top is absent, the message names id/rl_top.
        int id = R.id.book_store_view_pager_tag;
        AutoViewPager autoViewPager = (AutoViewPager) view.findViewById(R.id.book_store_view_pager_tag);
        if (autoViewPager != null) {
            id = R.id.magic_indicator_tag;
            MagicIndicator magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator_tag);
            if (magicIndicator != null) {
                id = R.id.rl_top;
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_top);
                if (relativeLayout != null) {
                    // The passed view itself becomes the root, so it must be a RelativeLayout;
                    // otherwise this cast throws ClassCastException after all three children have
                    // been found.
                    return new RankListFragmentBinding2((RelativeLayout) view, autoViewPager, magicIndicator, relativeLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RankListFragmentBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static RankListFragmentBinding2 inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is fixed to false, so the parent only shapes the layout params. The addView
        // call below is the only attachment, and it needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.rank_list_fragment_tag, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
