/*
 * Binds the module_fragment_book_classify_page layout, a ConstraintLayout root holding two
 * RecyclerViews and a SmartRefreshLayout. inflate builds the view tree and passes it to bind. bind
 * resolves the three child IDs in order and throws with the name of the first missing one. The
 * holder is created only once all three have been found, so its fields are set whenever an
 * instance is returned.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;

/**
 * module_fragment_book_classify_page布局
 */
public final class ModuleFragmentBookClassifyPageBinding implements ViewBinding {
    /**
     * Top-level ConstraintLayout; private and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView bookClassifyPageItemRecyclerview;

    @NonNull
    public final SmartRefreshLayout bookClassifyPageRefreshLayout;

    @NonNull
    public final RecyclerView navigationRv;

    /**
     * Private; the two RecyclerView parameters share a type, so their order here and in the call
     * from bind must match.
     */
    private ModuleFragmentBookClassifyPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView bookClassifyPageItemRecyclerview,
            @NonNull SmartRefreshLayout bookClassifyPageRefreshLayout, @NonNull RecyclerView navigationRv) {
        this.root = rootView;
        this.bookClassifyPageItemRecyclerview = bookClassifyPageItemRecyclerview;
        this.bookClassifyPageRefreshLayout = bookClassifyPageRefreshLayout;
        this.navigationRv = navigationRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and no attachment; the caller adds getRoot() to a container
     * later.
     */
    @NonNull
    public static ModuleFragmentBookClassifyPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent gives the root matching layout params but is not attached by the inflater.
     * attachToParent triggers a separate addView, which throws if parent is null.
     */
    @NonNull
    public static ModuleFragmentBookClassifyPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_fragment_book_classify_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleFragmentBookClassifyPageBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so after a break it still names the first view not found.
        // If navigation_rv is absent, the two earlier lookups have already succeeded and id equals
        // R.id.navigation_rv.
        int id;
        missingId: {
            id = R.id.book_classify_page_item_recyclerview;
            RecyclerView bookClassifyPageItemRecyclerview = rootView.findViewById(id);
            if (bookClassifyPageItemRecyclerview == null) {
                break missingId;
            }

            id = R.id.book_classify_page_refreshLayout;
            SmartRefreshLayout bookClassifyPageRefreshLayout = rootView.findViewById(id);
            if (bookClassifyPageRefreshLayout == null) {
                break missingId;
            }

            id = R.id.navigation_rv;
            RecyclerView navigationRv = rootView.findViewById(id);
            if (navigationRv == null) {
                break missingId;
            }

            // Casting requires a ConstraintLayout root; any other type throws ClassCastException
            // here.
            return new ModuleFragmentBookClassifyPageBinding((ConstraintLayout) rootView,
                    bookClassifyPageItemRecyclerview, bookClassifyPageRefreshLayout, navigationRv);
        }
        // The numeric ID is converted to its "package:type/entry" resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
