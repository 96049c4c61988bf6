/*
 * Binds module_view_tts_download_toast: a RelativeLayout root holding a mask view and a close
 * icon, both found by id. bind looks up dialog_mask, then iv_close, and reuses the root itself as
 * toastRoot, so only the two children can be missing.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * {@link ViewBinding} for {@code module_view_tts_download_toast.xml}.
 */
public final class TtsDownloadToastBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView closeIcon;

  @androidx.annotation.NonNull
  public final View dialogMask;

  /**
   * Same object as rootView; bind stores the root, cast to RelativeLayout, under this name too.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout toastRoot;

  /**
   * Parameter order (dialogMask, closeIcon) differs from field order. Callers pass the mask second
   * and the icon third, as bind does.
   */
  private TtsDownloadToastBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull View dialogMask, @androidx.annotation.NonNull ImageView closeIcon,
      @androidx.annotation.NonNull RelativeLayout toastRoot) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dialogMask = dialogMask;
    this.toastRoot = toastRoot;
  }

  @androidx.annotation.NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TtsDownloadToastBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is attached with addView.
   */
  @androidx.annotation.NonNull
  public static TtsDownloadToastBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_view_tts_download_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TtsDownloadToastBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // dialog_mask is checked first, so with both views absent the error names dialog_mask.
    missingId: {
      id = R.id.dialog_mask;
      View dialogMask = rootView.findViewById(id);
      if (dialogMask == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      // No lookup is done for toastRoot: it is the root view itself, so it cannot be missing, only
      // of the wrong class.
      RelativeLayout toastRoot = (RelativeLayout) rootView;

      return new TtsDownloadToastBinding((RelativeLayout) rootView, dialogMask, closeIcon,
          toastRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
