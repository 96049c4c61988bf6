/*
 * Inflates or wraps the holder_message_notification layout and exposes its open button, background
 * frame, cancel image and text view as non-null fields, plus the ConstraintLayout root. inflate
 * builds the tree and passes it to bind, which looks up four ids in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * ViewBinding for {@code holder_message_notification.xml}
 */
public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton notifyOpenButton;

  /**
   * notificationContainer is the root view itself, the same object getRoot returns, not a separate
   * child.
   */
  @NonNull
  public final ConstraintLayout notificationContainer;

  @NonNull
  public final FrameLayout notifyBackground;

  @NonNull
  public final ImageView notifyCancel;

  @NonNull
  public final AppCompatTextView notifyText;

  /**
   * Parameters follow the alphabetical order of the layout ids, and bind passes them in this
   * order.
   */
  private NotificationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btNotifyOpen,
      @NonNull ConstraintLayout clNotificationContainer, @NonNull FrameLayout frNotifyBackground,
      @NonNull ImageView imageNotifyCancel, @NonNull AppCompatTextView tvNotify) {
    this.root = rootView;
    this.notifyOpenButton = btNotifyOpen;
    this.notificationContainer = clNotificationContainer;
    this.notifyBackground = frNotifyBackground;
    this.notifyCancel = imageNotifyCancel;
    this.notifyText = tvNotify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false. With attachToParent true, parent must be non-null or addView
    // throws, and the root is attached before bind can fail.
    View root = inflater.inflate(R.layout.holder_message_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. If tv_notify
    // alone is absent, that id is reported.
    missingId: {
      id = R.id.bt_notify_open;
      AppCompatButton btNotifyOpen = (AppCompatButton) rootView.findViewById(id);
      if (btNotifyOpen == null) {
        break missingId;
      }

      // No lookup happens here because the container is the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast, before the remaining lookups.
      ConstraintLayout clNotificationContainer = (ConstraintLayout) rootView;

      id = R.id.fr_notify_background;
      FrameLayout frNotifyBackground = (FrameLayout) rootView.findViewById(id);
      if (frNotifyBackground == null) {
        break missingId;
      }

      id = R.id.image_notify_cancel;
      ImageView imageNotifyCancel = (ImageView) rootView.findViewById(id);
      if (imageNotifyCancel == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      AppCompatTextView tvNotify = (AppCompatTextView) rootView.findViewById(id);
      if (tvNotify == null) {
        break missingId;
      }

      // clNotificationContainer and the root argument are the same object, so the root and
      // notificationContainer fields are identical.
      return new NotificationBinding((ConstraintLayout) rootView, btNotifyOpen,
          clNotificationContainer, frNotifyBackground, imageNotifyCancel, tvNotify);
    }
    // getResourceName gives the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
