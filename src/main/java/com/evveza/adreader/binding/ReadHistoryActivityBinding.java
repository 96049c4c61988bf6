/*
 * Binds the activity_read_history_avtivity layout, holding its MagicIndicator mcTop, the plain
 * View vTabLine and the AutoViewPager vpPage. inflate and inflateWithParent inflate the layout and
 * pass its root to bind. bind resolves each child by id and, if any is absent, throws an exception
 * carrying the missing id's resource name.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.AutoViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ReadHistoryActivityBinding implements ViewBinding {

    @NonNull
    public final MagicIndicator mcTop;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View vTabLine;

    @NonNull
    public final AutoViewPager vpPage;

    private ReadHistoryActivityBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MagicIndicator magicIndicator, @NonNull View view, @NonNull AutoViewPager autoViewPager) {
        this.rootView = constraintLayout;
        this.mcTop = magicIndicator;
        this.vTabLine = view;
        this.vpPage = autoViewPager;
    }

    @NonNull
    public static ReadHistoryActivityBinding bind(@NonNull View view) {
        // The order is mc_top, v_tab_line, vp_page. id tracks the current lookup, so the exception
        // names the first one missing; for example, id/v_tab_line when the indicator exists but
        // the line does not.
        int id = R.id.mc_top;
        MagicIndicator magicIndicator = (MagicIndicator) view.findViewById(R.id.mc_top);
        if (magicIndicator != null) {
            id = R.id.v_tab_line;
            // No cast is applied, so any view class under v_tab_line is accepted.
            View findViewById = view.findViewById(R.id.v_tab_line);
            if (findViewById != null) {
                id = R.id.vp_page;
                AutoViewPager autoViewPager = (AutoViewPager) view.findViewById(R.id.vp_page);
                if (autoViewPager != null) {
                    // The root is cast to ConstraintLayout only after all three lookups succeed.
                    return new ReadHistoryActivityBinding((ConstraintLayout) view, magicIndicator, findViewById, autoViewPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ReadHistoryActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Equivalent to inflateWithParent with a null parent and no attachment.
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ReadHistoryActivityBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_read_history_avtivity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
