/*
 * Wraps chapter_unlock_free_layout, whose root is a ChapterUnlockFreeView with no bound children,
 * so the binding carries only that root. Both inflate overloads end in bind, which null-checks the
 * root and then casts it.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.paying.view.ChapterUnlockFreeView;

public final class ChapterUnlockFreeLayoutBinding implements ViewBinding {
  @NonNull
  private final ChapterUnlockFreeView root;

  private ChapterUnlockFreeLayoutBinding(@NonNull ChapterUnlockFreeView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public ChapterUnlockFreeView getRoot() {
    return root;
  }

  @NonNull
  public static ChapterUnlockFreeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterUnlockFreeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind casts; a true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.chapter_unlock_free_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterUnlockFreeLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView instead of producing a binding whose
    // getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ChapterUnlockFreeView throws ClassCastException.
    return new ChapterUnlockFreeLayoutBinding((ChapterUnlockFreeView) rootView);
  }
}
