/*
 * Binds the game_center_common_dialog layout: a LinearLayout root with an image, a message text, a
 * sure button and a title text. The inflate overloads inflate the layout and pass its root to
 * bind, which resolves all four children by ID before building the binding. If any child is
 * absent, bind throws NullPointerException naming the first missing ID.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class GameCenterCommonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatButton sureButton;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The fields rename their IDs: image becomes imageView, message becomes messageText, sureBtn
   * becomes sureButton and title becomes titleText. Code that searches the layout by field name
   * will not find these views.
   */
  private GameCenterCommonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull AppCompatTextView message,
      @NonNull AppCompatButton sureBtn, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.imageView = image;
    this.messageText = message;
    this.sureButton = sureBtn;
    this.titleText = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCenterCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCenterCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, which bind needs, while a non-null
    // parent still supplies layout params. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.game_center_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCenterCommonDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, message, sureBtn, title, and id is set before each one, so a
    // break leaves it on the first missing ID.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      // The result is cast to AppCompatButton on assignment. A view with this ID of another type
      // throws ClassCastException here rather than taking the missing-ID path.
      AppCompatButton sureBtn = rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new GameCenterCommonDialogBinding((LinearLayout) rootView, image, message, sureBtn,
          title);
    }
    // This is reached only when a lookup returned null, and id still holds that lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
