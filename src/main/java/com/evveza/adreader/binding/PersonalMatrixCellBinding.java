/*
 * Binds one cell of a personal-page grid layout: an icon and a title under a LinearLayout root.
 * inflate builds the cell and bind resolves the two children by id. bind returns a binding only
 * when both are found. Otherwise it throws with the resource name of whichever was missing first.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class PersonalMatrixCellBinding implements ViewBinding {
  /**
   * The cell's LinearLayout root, cast from the view passed to bind.
   */
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final ImageView personMatrixCellIcon;

  @androidx.annotation.NonNull
  public final AppCompatTextView personMatrixCellTitle;

  private PersonalMatrixCellBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView personMatrixCellIcon,
      @androidx.annotation.NonNull AppCompatTextView personMatrixCellTitle) {
    this.root = rootView;
    this.personMatrixCellIcon = personMatrixCellIcon;
    this.personMatrixCellTitle = personMatrixCellTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static PersonalMatrixCellBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the cell root carries no layout params until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PersonalMatrixCellBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater's result the cell root. A given parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.personal_matrix_cell_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PersonalMatrixCellBinding bind(@androidx.annotation.NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The icon is checked before the title. With both missing, the message names the icon's id.
      id = R.id.person_matrix_cell_icon;
      ImageView personMatrixCellIcon = rootView.findViewById(id);
      if (personMatrixCellIcon == null) {
        break missingId;
      }

      id = R.id.person_matrix_cell_title;
      AppCompatTextView personMatrixCellTitle = rootView.findViewById(id);
      if (personMatrixCellTitle == null) {
        break missingId;
      }

      // ClassCastException here if the cell layout's root is not a LinearLayout.
      return new PersonalMatrixCellBinding((LinearLayout) rootView, personMatrixCellIcon,
          personMatrixCellTitle);
    }
    // Converts the failing int id to its package:type/entry name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
