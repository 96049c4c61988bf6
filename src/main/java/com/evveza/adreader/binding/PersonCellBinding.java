/*
 * Binds the person_cell_layout layout, whose root must be a ConstraintLayout, to three typed
 * views: two text views and an image. inflate builds the tree and hands it to bind, which checks
 * list_custom_cell_des, list_custom_cell_spot and list_custom_cell_title in that order and throws
 * at the first one missing. The constructor stores the views under shorter field names than its
 * parameters.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class PersonCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cellDes;

  @NonNull
  public final ImageView cellSpot;

  @NonNull
  public final AppCompatTextView cellTitle;

  private PersonCellBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView listCustomCellDes,
      @NonNull ImageView listCustomCellSpot, @NonNull AppCompatTextView listCustomCellTitle) {
    this.rootView = rootView;
    this.cellDes = listCustomCellDes;
    this.cellSpot = listCustomCellSpot;
    this.cellTitle = listCustomCellTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonCellBinding bind(@NonNull View rootView) {
    int id;
    // The lookups are nested, so each runs only after the one before it succeeds. If des and spot
    // are found but title is not, id ends as list_custom_cell_title and only that view is named.
    missingId:
    {
      id = R.id.list_custom_cell_des;
      AppCompatTextView cellDes = rootView.findViewById(R.id.list_custom_cell_des);
      if (cellDes != null) {
        id = R.id.list_custom_cell_spot;
        ImageView cellSpot = rootView.findViewById(R.id.list_custom_cell_spot);
        if (cellSpot != null) {
          id = R.id.list_custom_cell_title;
          AppCompatTextView cellTitle = rootView.findViewById(R.id.list_custom_cell_title);
          if (cellTitle != null) {
            return new PersonCellBinding((ConstraintLayout) rootView, cellDes, cellSpot, cellTitle);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PersonCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When parent is given, it only supplies layout params here. With attachToParent true it must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.person_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
