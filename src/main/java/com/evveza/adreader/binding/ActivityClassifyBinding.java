/*
 * Gives typed access to the views of the activity_classify layout: a ConstraintLayout root holding
 * a MagicIndicator, a plain View and an AutoViewPager. Both inflate overloads end in bind, and a
 * root inflated elsewhere can be passed to bind directly. bind resolves each child by ID once and
 * stores it in a final field, so later access does no lookups.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.AutoViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityClassifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MagicIndicator mcTop;

  @NonNull
  public final View vTabLine;

  @NonNull
  public final AutoViewPager vpPage;

  private ActivityClassifyBinding(@NonNull ConstraintLayout rootView, @NonNull MagicIndicator mcTop,
      @NonNull View vTabLine, @NonNull AutoViewPager vpPage) {
    this.root = rootView;
    this.mcTop = mcTop;
    this.vTabLine = vTabLine;
    this.vpPage = vpPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // while a non-null parent still supplies matching layout parameters; the root is then added by
    // hand. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassifyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mc_top;
      MagicIndicator mcTop = rootView.findViewById(id);
      if (mcTop == null) {
        break missingId;
      }

      id = R.id.v_tab_line;
      View vTabLine = rootView.findViewById(id);
      if (vTabLine == null) {
        break missingId;
      }

      id = R.id.vp_page;
      AutoViewPager vpPage = rootView.findViewById(id);
      if (vpPage == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ActivityClassifyBinding((ConstraintLayout) rootView, mcTop, vTabLine, vpPage);
    }
    // id still holds the ID whose lookup returned null, so a missing v_tab_line yields a message
    // ending in a name of the form package:id/v_tab_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
