/*
 * Inflates the activity_appeal layout, or wraps a copy already inflated, and exposes the root
 * RelativeLayout plus four descendant views as typed final fields. Both inflate overloads end in
 * bind, which finds each view by ID and only then calls the private constructor, so every instance
 * holds non-null references.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class AppealActivityBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView imageBack;

  @androidx.annotation.NonNull
  public final AppCompatTextView textContent;

  @androidx.annotation.NonNull
  public final AppCompatTextView textId;

  @androidx.annotation.NonNull
  public final AppCompatTextView textTitle;

  private AppealActivityBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView imageBack, @androidx.annotation.NonNull AppCompatTextView textContent,
      @androidx.annotation.NonNull AppCompatTextView textId, @androidx.annotation.NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.textContent = textContent;
    this.textId = textId;
    this.textTitle = textTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view handed to bind, cast to RelativeLayout.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static AppealActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // A null parent and a false flag give a detached root with no layout parameters taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AppealActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so addView below is the only place attachment happens, while a
    // non-null parent still shapes the layout parameters. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AppealActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.image_back;
      ImageView imageBack = (ImageView) rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.text_content;
      AppCompatTextView textContent = (AppCompatTextView) rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_id;
      AppCompatTextView textId = (AppCompatTextView) rootView.findViewById(id);
      if (textId == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = (AppCompatTextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout or this cast throws ClassCastException.
      return new AppealActivityBinding((RelativeLayout) rootView, imageBack, textContent, textId,
          textTitle);
    }
    // Lookups stop at the first absent view, so the message names only that one, by its resource
    // name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
