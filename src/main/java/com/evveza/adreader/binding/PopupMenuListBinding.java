/*
 * Wraps the popupwindow_menu_list layout, a LinearLayout root holding a menu_group LinearLayout.
 * bind looks up only that child; the second exposed layout is the root itself. A missing
 * menu_group is therefore the only case that reaches the NullPointerException.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class PopupMenuListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout menuGroup;

  /**
   * The same object as getRoot(); bind assigns the root view here instead of finding a child.
   */
  @NonNull
  public final LinearLayout popupBg;

  private PopupMenuListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuGroup,
      @NonNull LinearLayout popupwindowBg) {
    this.root = rootView;
    this.menuGroup = menuGroup;
    this.popupBg = popupwindowBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's LinearLayout root, which bind casts
    // twice.
    View root = inflater.inflate(R.layout.popupwindow_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.menu_group;
      LinearLayout menuGroup = rootView.findViewById(R.id.menu_group);
      if (menuGroup == null) {
        break missingId;
      }

      // No lookup and no id update happen here: the root is reused, so the error path can still
      // name only menu_group.
      LinearLayout popupwindowBg = (LinearLayout) rootView;

      return new PopupMenuListBinding((LinearLayout) rootView, menuGroup, popupwindowBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
