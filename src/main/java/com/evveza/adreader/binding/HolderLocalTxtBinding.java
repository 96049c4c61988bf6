/*
 * Gives typed access to the holder_local_txt layout: a RelativeLayout root with two ImageViews and
 * three AppCompatTextViews. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds the five children by ID in a fixed sequence, then either builds the binding from them
 * or throws naming the first ID it could not find.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class HolderLocalTxtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imageSelect;

  @NonNull
  public final ImageView imageTxt;

  @NonNull
  public final AppCompatTextView textAlready;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textSize;

  private HolderLocalTxtBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageSelect,
      @NonNull ImageView imageTxt, @NonNull AppCompatTextView textAlready, @NonNull AppCompatTextView textName,
      @NonNull AppCompatTextView textSize) {
    this.root = rootView;
    this.imageSelect = imageSelect;
    this.imageTxt = imageTxt;
    this.textAlready = textAlready;
    this.textName = textName;
    this.textSize = textSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HolderLocalTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderLocalTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, comes back for bind because attachToRoot is false; with
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.holder_local_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderLocalTxtBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Five lookups follow; if text_name is the only absent child, the first three succeed and
      // the block is left at the fourth, reporting text_name.
      id = R.id.image_select;
      ImageView imageSelect = rootView.findViewById(id);
      if (imageSelect == null) {
        break missingId;
      }

      id = R.id.image_txt;
      ImageView imageTxt = rootView.findViewById(id);
      if (imageTxt == null) {
        break missingId;
      }

      id = R.id.text_already;
      AppCompatTextView textAlready = rootView.findViewById(id);
      if (textAlready == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_size;
      AppCompatTextView textSize = rootView.findViewById(id);
      if (textSize == null) {
        break missingId;
      }

      // The three text views are passed in the order textAlready, textName, textSize; because they
      // share one type, a swapped argument would compile and attach the wrong view to a field.
      return new HolderLocalTxtBinding((RelativeLayout) rootView, imageSelect, imageTxt,
          textAlready, textName, textSize);
    }
    // Reached only after a null lookup; the message names that ID so the faulty layout entry can
    // be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
