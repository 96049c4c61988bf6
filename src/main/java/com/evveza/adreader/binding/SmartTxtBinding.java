/*
 * Gives typed access to the eleven named views of fragment_smart_txt, whose root is a
 * LinearLayout: a RecyclerView, two RelativeLayout containers, images and text views. bind looks
 * up each view by id in a fixed order and stops at the first one that is absent. Only if all
 * eleven resolve does it cast the root and call the private constructor. Both inflate overloads
 * inflate the tree detached and then run that same bind, so a returned binding holds every view.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * {@link ViewBinding} for {@code fragment_smart_txt.xml}.
 */
public final class SmartTxtBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final RelativeLayout bottomAddContainer;

  /**
   * Its id in bind is dircetory_container; a rename of the id in the layout must be matched there.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout dircetoryContainer;

  @androidx.annotation.NonNull
  public final ImageView imageAddBook;

  @androidx.annotation.NonNull
  public final ImageView imageGoBack;

  @androidx.annotation.NonNull
  public final ImageView imageNoContent;

  @androidx.annotation.NonNull
  public final LinearLayout llAddBook;

  /**
   * Typed as the androidx RecyclerView; a view of another class under recycle_view fails the cast
   * in bind.
   */
  @androidx.annotation.NonNull
  public final RecyclerView recycleView;

  @androidx.annotation.NonNull
  public final AppCompatTextView textAddBook;

  @androidx.annotation.NonNull
  public final AppCompatTextView textGoBack;

  @androidx.annotation.NonNull
  public final AppCompatTextView textNoContent;

  /**
   * The last view looked up in bind, so it is named in the error only when all ten before it were
   * found.
   */
  @androidx.annotation.NonNull
  public final AppCompatTextView textPath;

  /**
   * Parameter order matches the lookup and field order. Many parameters share a type (four text
   * views, three images, two RelativeLayouts), so a swap would still compile and bind the wrong
   * view.
   */
  private SmartTxtBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull RelativeLayout bottomAddContainer,
      @androidx.annotation.NonNull RelativeLayout dircetoryContainer,
      @androidx.annotation.NonNull ImageView imageAddBook, @androidx.annotation.NonNull ImageView imageGoBack,
      @androidx.annotation.NonNull ImageView imageNoContent, @androidx.annotation.NonNull LinearLayout llAddBook,
      @androidx.annotation.NonNull RecyclerView recycleView, @androidx.annotation.NonNull AppCompatTextView textAddBook,
      @androidx.annotation.NonNull AppCompatTextView textGoBack,
      @androidx.annotation.NonNull AppCompatTextView textNoContent, @androidx.annotation.NonNull AppCompatTextView textPath) {
    this.rootView = rootView;
    this.bottomAddContainer = bottomAddContainer;
    this.dircetoryContainer = dircetoryContainer;
    this.imageAddBook = imageAddBook;
    this.imageGoBack = imageGoBack;
    this.imageNoContent = imageNoContent;
    this.llAddBook = llAddBook;
    this.recycleView = recycleView;
    this.textAddBook = textAddBook;
    this.textGoBack = textGoBack;
    this.textNoContent = textNoContent;
    this.textPath = textPath;
  }

  @androidx.annotation.NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SmartTxtBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The inflater is never asked to attach, so the
   * root reaches parent only through the addView call.
   */
  @androidx.annotation.NonNull
  public static SmartTxtBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_smart_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SmartTxtBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Example: with text_go_back absent, the first eight lookups pass and the ninth breaks out. id
    // stays R.id.text_go_back, and text_no_content and text_path are never searched.
    missingId: {
      id = R.id.bottom_add_container;
      RelativeLayout bottomAddContainer = rootView.findViewById(id);
      if (bottomAddContainer == null) {
        break missingId;
      }

      id = R.id.dircetory_container;
      RelativeLayout dircetoryContainer = rootView.findViewById(id);
      if (dircetoryContainer == null) {
        break missingId;
      }

      id = R.id.image_add_book;
      ImageView imageAddBook = rootView.findViewById(id);
      if (imageAddBook == null) {
        break missingId;
      }

      id = R.id.image_go_back;
      ImageView imageGoBack = rootView.findViewById(id);
      if (imageGoBack == null) {
        break missingId;
      }

      id = R.id.image_no_content;
      ImageView imageNoContent = rootView.findViewById(id);
      if (imageNoContent == null) {
        break missingId;
      }

      id = R.id.ll_add_book;
      LinearLayout llAddBook = rootView.findViewById(id);
      if (llAddBook == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.text_add_book;
      AppCompatTextView textAddBook = rootView.findViewById(id);
      if (textAddBook == null) {
        break missingId;
      }

      id = R.id.text_go_back;
      AppCompatTextView textGoBack = rootView.findViewById(id);
      if (textGoBack == null) {
        break missingId;
      }

      id = R.id.text_no_content;
      AppCompatTextView textNoContent = rootView.findViewById(id);
      if (textNoContent == null) {
        break missingId;
      }

      id = R.id.text_path;
      AppCompatTextView textPath = rootView.findViewById(id);
      if (textPath == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout surfaces as
      // ClassCastException after all children are found.
      return new SmartTxtBinding((LinearLayout) rootView, bottomAddContainer, dircetoryContainer,
          imageAddBook, imageGoBack, imageNoContent, llAddBook, recycleView, textAddBook,
          textGoBack, textNoContent, textPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
