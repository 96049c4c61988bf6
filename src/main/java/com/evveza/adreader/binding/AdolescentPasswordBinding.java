/*
 * Holds direct references to the views of the activity_adolescent_password layout so callers need
 * not look them up again. Both inflate overloads inflate the layout and hand its root to bind.
 * bind looks up each of the seven child views by id and builds the instance through the private
 * constructor, which is the only way to get one. Every view field is final, so a binding keeps
 * pointing at the views of the tree it was built from.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.PasswordEdit;

/**
 * {@link ViewBinding} for {@code activity_adolescent_password.xml}.
 */
public final class AdolescentPasswordBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to RelativeLayout, so a layout with
   * another root type fails there with ClassCastException.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatButton adolescentButton;

  @androidx.annotation.NonNull
  public final PasswordEdit passwordEdit;

  @androidx.annotation.NonNull
  public final ImageView backImage;

  @androidx.annotation.NonNull
  public final LinearLayout appealLayout;

  @androidx.annotation.NonNull
  public final AppCompatTextView adolescentText;

  @androidx.annotation.NonNull
  public final AppCompatTextView appealText;

  @androidx.annotation.NonNull
  public final AppCompatTextView contentText;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what the
   * NonNull marks on the fields rely on.
   */
  private AdolescentPasswordBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull AppCompatButton adolescentButton,
      @androidx.annotation.NonNull PasswordEdit passwordEdit, @androidx.annotation.NonNull ImageView backImage,
      @androidx.annotation.NonNull LinearLayout appealLayout, @androidx.annotation.NonNull AppCompatTextView adolescentText,
      @androidx.annotation.NonNull AppCompatTextView appealText, @androidx.annotation.NonNull AppCompatTextView contentText) {
    this.rootView = rootView;
    this.adolescentButton = adolescentButton;
    this.passwordEdit = passwordEdit;
    this.backImage = backImage;
    this.appealLayout = appealLayout;
    this.adolescentText = adolescentText;
    this.appealText = appealText;
    this.contentText = contentText;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @androidx.annotation.NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @androidx.annotation.NonNull
  public static AdolescentPasswordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while always asking it not to attach lets it build layout
   * params for that parent type; attaching is then done by hand. attachToParent true needs a
   * non-null parent, because addView is called on it.
   */
  @androidx.annotation.NonNull
  public static AdolescentPasswordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_adolescent_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AdolescentPasswordBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order and the first null wins. If both bt_adolescent and
    // edit_password were absent, the exception would name bt_adolescent only.
    missingId: {
      id = R.id.bt_adolescent;
      // findViewById searches rootView and all its descendants. Its generic result is cast to the
      // declared type, so a view with this id but another class fails with ClassCastException, not
      // with the missing-view error.
      AppCompatButton adolescentButton = rootView.findViewById(id);
      if (adolescentButton == null) {
        break missingId;
      }

      id = R.id.edit_password;
      PasswordEdit passwordEdit = rootView.findViewById(id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ll_appeal;
      LinearLayout appealLayout = rootView.findViewById(id);
      if (appealLayout == null) {
        break missingId;
      }

      id = R.id.text_adolescent;
      AppCompatTextView adolescentText = rootView.findViewById(id);
      if (adolescentText == null) {
        break missingId;
      }

      id = R.id.text_appeal;
      AppCompatTextView appealText = rootView.findViewById(id);
      if (appealText == null) {
        break missingId;
      }

      id = R.id.text_content;
      AppCompatTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      return new AdolescentPasswordBinding((RelativeLayout) rootView, adolescentButton,
          passwordEdit, backImage, appealLayout, adolescentText, appealText, contentText);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message carries
    // the readable name from the layout, ending for example in id/text_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
