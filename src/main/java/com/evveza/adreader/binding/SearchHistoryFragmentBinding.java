/*
 * Inflates R.layout.module_search_fragment_history and binds its FrameLayout root and a single
 * RecyclerView. inflate leads to bind, which finds the RecyclerView by ID and builds the binding,
 * or throws an exception naming the ID when it is absent.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class SearchHistoryFragmentBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    /**
     * Found by R.id.search_history_recyclerview anywhere under the root, not only among its direct
     * children.
     */
    @androidx.annotation.NonNull
    public final RecyclerView searchHistoryRecyclerview;

    private SearchHistoryFragmentBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull RecyclerView searchHistoryRecyclerview) {
        this.rootView = rootView;
        this.searchHistoryRecyclerview = searchHistoryRecyclerview;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SearchHistoryFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SearchHistoryFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; attaching, when asked for, happens in the next step, and parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.module_search_fragment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SearchHistoryFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
        // Looks up the required child view; a missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.search_history_recyclerview;
            RecyclerView searchHistoryRecyclerview = rootView.findViewById(id);
            if (searchHistoryRecyclerview == null) {
                break missingId;
            }

            // The FrameLayout cast runs after the lookup; a root of any other class throws
            // ClassCastException.
            return new SearchHistoryFragmentBinding((FrameLayout) rootView, searchHistoryRecyclerview);
        }
        // getResourceName turns the integer ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
