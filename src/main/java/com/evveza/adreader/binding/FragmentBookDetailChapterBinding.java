/*
 * Binds the fragment_book_detail_chapter layout: an image view, a ListView and two text views
 * found by ID, plus the root LinearLayout exposed a second time as container. inflate builds the
 * tree and calls bind. bind resolves the views in order and either returns a fully populated
 * instance or throws a NullPointerException naming the first absent ID.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class FragmentBookDetailChapterBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final ImageView catalogDown;

  @androidx.annotation.NonNull
  public final ListView chapterList;

  /**
   * The same object as the private root returned by getRoot; it is taken from the root rather than
   * searched for.
   */
  @androidx.annotation.NonNull
  public final LinearLayout container;

  @androidx.annotation.NonNull
  public final AppCompatTextView chapterOrder;

  @androidx.annotation.NonNull
  public final AppCompatTextView currentChapter;

  /**
   * Private; bind is the only caller and passes rootView twice, as rootView and as container.
   */
  private FragmentBookDetailChapterBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView catalogDown, @androidx.annotation.NonNull ListView chapterList,
      @androidx.annotation.NonNull LinearLayout container,
      @androidx.annotation.NonNull AppCompatTextView chapterOrder,
      @androidx.annotation.NonNull AppCompatTextView currentChapter) {
    this.root = rootView;
    this.catalogDown = catalogDown;
    this.chapterList = chapterList;
    this.container = container;
    this.chapterOrder = chapterOrder;
    this.currentChapter = currentChapter;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static FragmentBookDetailChapterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentBookDetailChapterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself comes back; it is added to parent only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_detail_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentBookDetailChapterBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in source order, so if img_catalog_down and tv_current_chapter are both
      // absent, the exception names img_catalog_down.
      id = R.id.img_catalog_down;
      ImageView catalogDown = rootView.findViewById(R.id.img_catalog_down);
      if (catalogDown == null) {
        break missingId;
      }

      id = R.id.lv_chapter_list;
      // A view with this ID that is not a ListView raises ClassCastException at this assignment,
      // rather than the missing-view exception.
      ListView chapterList = rootView.findViewById(R.id.lv_chapter_list);
      if (chapterList == null) {
        break missingId;
      }

      // Sets no id because the root cannot be missing. A root that is not a LinearLayout throws
      // ClassCastException here, before tv_chapter_order is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_chapter_order;
      AppCompatTextView chapterOrder = rootView.findViewById(R.id.tv_chapter_order);
      if (chapterOrder == null) {
        break missingId;
      }

      id = R.id.tv_current_chapter;
      AppCompatTextView currentChapter = rootView.findViewById(R.id.tv_current_chapter);
      if (currentChapter == null) {
        break missingId;
      }

      return new FragmentBookDetailChapterBinding((LinearLayout) rootView, catalogDown, chapterList,
          container, chapterOrder, currentChapter);
    }
    // Reached only by a break; id then holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
