/*
 * Binds the module_fragment_bookstore_assemble_tab layout, whose ConstraintLayout root holds a
 * single NoScrollViewPager under vp_page. inflate creates the tree and hands it to bind, which
 * either returns a binding carrying the pager or throws naming vp_page.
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

public final class BookstoreAssembleTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final com.evveza.adreader.view.NoScrollViewPager viewPager;

  private BookstoreAssembleTabBinding(@NonNull ConstraintLayout root,
      @NonNull com.evveza.adreader.view.NoScrollViewPager vpPage) {
    this.root = root;
    this.viewPager = vpPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookstoreAssembleTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookstoreAssembleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater: the parent only shapes the root's layout params,
    // and addView below runs only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_fragment_bookstore_assemble_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookstoreAssembleTabBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the block can only break on vp_page, so the error message always names that
    // id.
    missingId: {
      id = R.id.vp_page;
      com.evveza.adreader.view.NoScrollViewPager vpPage =
          (com.evveza.adreader.view.NoScrollViewPager) rootView.findViewById(id);
      if (vpPage == null) {
        break missingId;
      }

      // The cast ties this binding to a ConstraintLayout root; any other root type throws
      // ClassCastException here.
      return new BookstoreAssembleTabBinding((ConstraintLayout) rootView, vpPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
