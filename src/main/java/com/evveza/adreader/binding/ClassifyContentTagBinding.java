/*
 * Wraps the module_view_holder_classify_content_tag layout, whose root is a YYRelativeLayout
 * holding two text views. inflate creates the tree and passes it to bind, which finds both text
 * views by ID in turn and returns an immutable holder. The first view that is absent stops the
 * search, and its resource name goes into a NullPointerException.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.YYRelativeLayout;

public final class ClassifyContentTagBinding implements ViewBinding {
  @NonNull
  private final YYRelativeLayout root;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final AppCompatTextView titleText;

  private ClassifyContentTagBinding(@NonNull YYRelativeLayout rootView,
      @NonNull AppCompatTextView classifyContentTagLeftTag,
      @NonNull AppCompatTextView classifyContentTagLeftTitle) {
    this.root = rootView;
    this.tagText = classifyContentTagLeftTag;
    this.titleText = classifyContentTagLeftTitle;
  }

  @Override
  @NonNull
  public YYRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClassifyContentTagBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the no-parent form: the root takes no layout params from a parent and is not
    // attached anywhere, so the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassifyContentTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_view_holder_classify_content_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassifyContentTagBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.classify_content_tag_left_tag;
      AppCompatTextView classifyContentTagLeftTag = rootView.findViewById(R.id.classify_content_tag_left_tag);
      if (classifyContentTagLeftTag == null) {
        break missingId;
      }

      // Reached only when the tag view was found. id is reassigned so that any error from here on
      // names the title view, not the tag.
      id = R.id.classify_content_tag_left_title;
      AppCompatTextView classifyContentTagLeftTitle = rootView.findViewById(R.id.classify_content_tag_left_title);
      if (classifyContentTagLeftTitle == null) {
        break missingId;
      }

      return new ClassifyContentTagBinding((YYRelativeLayout) rootView, classifyContentTagLeftTag,
          classifyContentTagLeftTitle);
    }
    // getResourceName turns the integer ID back into its package:type/entry name, so the message
    // shows a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
