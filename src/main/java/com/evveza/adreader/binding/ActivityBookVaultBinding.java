/*
 * Binds the activity_book_vault layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which finds vault_act_group and vault_act_list_mask under that root and wraps
 * all three views in one object whose fields never change. If either view is absent, binding fails
 * with an exception naming its resource.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ActivityBookVaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vaultActGroup;

  @NonNull
  public final View vaultActListMask;

  private ActivityBookVaultBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout vaultActGroup,
      @NonNull View vaultActListMask) {
    this.rootView = rootView;
    this.vaultActGroup = vaultActGroup;
    this.vaultActListMask = vaultActListMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookVaultBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so on the break it names the first view not found. For
    // example, if vault_act_group exists but vault_act_list_mask does not, the message names
    // vault_act_list_mask.
    missingId:
    {
      id = R.id.vault_act_group;
      RelativeLayout vaultActGroup = rootView.findViewById(R.id.vault_act_group);
      if (vaultActGroup != null) {
        id = R.id.vault_act_list_mask;
        View vaultActListMask = rootView.findViewById(R.id.vault_act_list_mask);
        if (vaultActListMask != null) {
          // The root must itself be a RelativeLayout, or this cast throws.
          return new ActivityBookVaultBinding((RelativeLayout) rootView, vaultActGroup, vaultActListMask);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityBookVaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookVaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_book_vault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
