/*
 * Ties seven child views of R.layout.module_search_fragment_result to typed fields, among them a
 * RecyclerView and a SmartRefreshLayout. inflate builds the tree and forwards its root to bind,
 * which looks each ID up in the given tree in a fixed order and builds the object only when every
 * one is found. Any missing ID stops the chain and is reported by name in a NullPointerException.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.search.result.SearchFiltrateGroup;
import com.evveza.adreader.ui.search.result.SearchOrderViewGroup;
import com.evveza.adreader.view.YYBiTextView;

public final class SearchResultBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout filtrateLayout;

    /**
     * Found by search_filtrate_0; filtrateSecondText below comes from search_filtrate_1.
     */
    @NonNull
    public final YYBiTextView filtrateFirstText;

    @NonNull
    public final YYBiTextView filtrateSecondText;

    @NonNull
    public final SearchFiltrateGroup filtrateGroup;

    @NonNull
    public final SearchOrderViewGroup orderViewGroup;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Private constructor taking the root plus the seven views in field order; only bind calls it.
     */
    private SearchResultBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout filtrateLayout,
            @NonNull YYBiTextView filtrateFirstText, @NonNull YYBiTextView filtrateSecondText,
            @NonNull SearchFiltrateGroup filtrateGroup, @NonNull SearchOrderViewGroup orderViewGroup,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.filtrateLayout = filtrateLayout;
        this.filtrateFirstText = filtrateFirstText;
        this.filtrateSecondText = filtrateSecondText;
        this.filtrateGroup = filtrateGroup;
        this.orderViewGroup = orderViewGroup;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static SearchResultBinding bind(@NonNull View rootView) {
        // Holds whichever ID the chain tried last, which is the missing one when the code falls
        // out of the nesting.
        int id;
        id = R.id.search_filtrate;
        RelativeLayout filtrateLayout = rootView.findViewById(id);
        if (filtrateLayout != null) {
            id = R.id.search_filtrate_0;
            YYBiTextView filtrateFirstText = rootView.findViewById(id);
            if (filtrateFirstText != null) {
                id = R.id.search_filtrate_1;
                YYBiTextView filtrateSecondText = rootView.findViewById(id);
                if (filtrateSecondText != null) {
                    id = R.id.search_filtrate_group;
                    // The view under search_filtrate_group must be a SearchFiltrateGroup, or the
                    // cast implied by this assignment throws ClassCastException before the null
                    // check.
                    SearchFiltrateGroup filtrateGroup = rootView.findViewById(id);
                    if (filtrateGroup != null) {
                        id = R.id.search_order_view;
                        SearchOrderViewGroup orderViewGroup = rootView.findViewById(id);
                        if (orderViewGroup != null) {
                            id = R.id.search_recyclerview;
                            RecyclerView recyclerView = rootView.findViewById(id);
                            if (recyclerView != null) {
                                id = R.id.search_refreshLayout;
                                SmartRefreshLayout refreshLayout = rootView.findViewById(id);
                                if (refreshLayout != null) {
                                    // Reached only after seven non-null checks; the root must be a
                                    // RelativeLayout for this cast to pass.
                                    return new SearchResultBinding((RelativeLayout) rootView, filtrateLayout,
                                            filtrateFirstText, filtrateSecondText, filtrateGroup, orderViewGroup,
                                            recyclerView, refreshLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if search_refreshLayout is missing, the six earlier views were found, id was
        // last set to R.id.search_refreshLayout, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, leaving the root detached with no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_search_fragment_result, parent, false);
        // Attaching is done here rather than by the inflater so that root stays the layout's own
        // top view, which bind needs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout stored from bind's cast.
        return rootView;
    }
}
