/*
 * Binds the views of the phone login screen layout, whose root is a NightConstraintLayout. inflate
 * creates the tree and hands it to bind. bind looks up fifteen children by id in a fixed order,
 * stops at the first missing one and reports it through a NullPointerException naming that id. The
 * root is exposed twice: through getRoot and through the public viewRoot field. bind fills
 * viewRoot with the root itself instead of a lookup, so both refer to the same object.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.nightview.NightConstraintLayout;

public final class PhoneLoginBinding implements ViewBinding {
  @NonNull
  private final NightConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageClear;

  @NonNull
  public final ImageView imageText;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvTip1;

  /**
   * Same object as rootView. It is set from the bind argument rather than found with findViewById,
   * so it has no missing-id check.
   */
  @NonNull
  public final NightConstraintLayout viewRoot;

  @NonNull
  public final View viewTitleBack;

  /**
   * Private constructor. Its positional arguments include runs of one type (four ImageViews, then
   * four AppCompatTextViews), so swapping two of them would compile but exchange the fields they
   * fill.
   */
  private PhoneLoginBinding(@NonNull NightConstraintLayout rootView, @NonNull CheckBox cbCheck,
      @NonNull EditText edCode, @NonNull EditText edPhone, @NonNull ImageView imageBack,
      @NonNull ImageView imageBackground, @NonNull ImageView imageClear,
      @NonNull ImageView imageText, @NonNull View line1, @NonNull View line2,
      @NonNull ProgressBar pbLoading, @NonNull AppCompatTextView textTitle,
      @NonNull AppCompatTextView tvCode, @NonNull AppCompatTextView tvLogin,
      @NonNull AppCompatTextView tvTip1, @NonNull NightConstraintLayout viewRoot,
      @NonNull View viewTitleBack) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.edCode = edCode;
    this.edPhone = edPhone;
    this.imageBack = imageBack;
    this.imageBackground = imageBackground;
    this.imageClear = imageClear;
    this.imageText = imageText;
    this.line1 = line1;
    this.line2 = line2;
    this.pbLoading = pbLoading;
    this.textTitle = textTitle;
    this.tvCode = tvCode;
    this.tvLogin = tvLogin;
    this.tvTip1 = tvTip1;
    this.viewRoot = viewRoot;
    this.viewTitleBack = viewTitleBack;
  }

  @Override
  @NonNull
  public NightConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so that bind gets the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves id at the failed lookup. For example, a tree without ed_phone stops after
    // cb_check and ed_code succeed, and ed_phone is reported.
    missingId: {
      id = R.id.cb_check;
      // If a view with this id has another class, the cast throws ClassCastException instead of
      // the missing-view error.
      CheckBox cbCheck = (CheckBox) rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.ed_code;
      EditText edCode = (EditText) rootView.findViewById(id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      EditText edPhone = (EditText) rootView.findViewById(id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = (ImageView) rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = (ImageView) rootView.findViewById(id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_clear;
      ImageView imageClear = (ImageView) rootView.findViewById(id);
      if (imageClear == null) {
        break missingId;
      }

      id = R.id.image_text;
      ImageView imageText = (ImageView) rootView.findViewById(id);
      if (imageText == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = (ProgressBar) rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = (AppCompatTextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_code;
      AppCompatTextView tvCode = (AppCompatTextView) rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AppCompatTextView tvLogin = (AppCompatTextView) rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      AppCompatTextView tvTip1 = (AppCompatTextView) rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up. A root of another type fails here with
      // ClassCastException, after the fourteen earlier lookups succeed.
      NightConstraintLayout viewRoot = (NightConstraintLayout) rootView;

      id = R.id.view_title_back;
      View viewTitleBack = rootView.findViewById(id);
      if (viewTitleBack == null) {
        break missingId;
      }

      // The same cast root is passed both as rootView and as viewRoot.
      return new PhoneLoginBinding((NightConstraintLayout) rootView, cbCheck, edCode, edPhone,
          imageBack, imageBackground, imageClear, imageText, line1, line2, pbLoading, textTitle,
          tvCode, tvLogin, tvTip1, viewRoot, viewTitleBack);
    }
    // getResourceName converts the integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
