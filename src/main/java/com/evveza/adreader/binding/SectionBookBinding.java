/*
 * Binds the module_view_holder_book_shelf_section_book layout, whose root must be a
 * RelativeLayout, to twelve typed views: two image views and ten text views. inflate builds the
 * tree and passes its root to bind, which checks each view in a fixed order and constructs the
 * binding only once all twelve are found. Fields use shorter names than the section_book_ ids they
 * come from, and none of them is reassigned after construction.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class SectionBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final AppCompatTextView bookDesc;

  @NonNull
  public final AppCompatTextView bookExponent;

  @NonNull
  public final AppCompatTextView bookExponentUnit;

  @NonNull
  public final AppCompatTextView bookInfo;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final AppCompatTextView bookName1;

  @NonNull
  public final ImageView bookRank;

  @NonNull
  public final AppCompatTextView bookRankText;

  @NonNull
  public final AppCompatTextView bookTag1;

  @NonNull
  public final AppCompatTextView bookTag2;

  @NonNull
  public final AppCompatTextView bookTag3;

  /**
   * Parameter order must match the call in bind. Many neighbouring parameters share the
   * AppCompatTextView type, so a swap would still compile but put views under the wrong fields.
   */
  private SectionBookBinding(@NonNull RelativeLayout rootView, @NonNull ImageView sectionBookCover,
      @NonNull AppCompatTextView sectionBookDesc, @NonNull AppCompatTextView sectionBookExponent,
      @NonNull AppCompatTextView sectionBookExponentUnit, @NonNull AppCompatTextView sectionBookInfo,
      @NonNull AppCompatTextView sectionBookName, @NonNull AppCompatTextView sectionBookName1,
      @NonNull ImageView sectionBookRank, @NonNull AppCompatTextView sectionBookRankText,
      @NonNull AppCompatTextView sectionBookTag1, @NonNull AppCompatTextView sectionBookTag2,
      @NonNull AppCompatTextView sectionBookTag3) {
    this.rootView = rootView;
    this.bookCover = sectionBookCover;
    this.bookDesc = sectionBookDesc;
    this.bookExponent = sectionBookExponent;
    this.bookExponentUnit = sectionBookExponentUnit;
    this.bookInfo = sectionBookInfo;
    this.bookName = sectionBookName;
    this.bookName1 = sectionBookName1;
    this.bookRank = sectionBookRank;
    this.bookRankText = sectionBookRankText;
    this.bookTag1 = sectionBookTag1;
    this.bookTag2 = sectionBookTag2;
    this.bookTag3 = sectionBookTag3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBookBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and nests the next lookup inside its null check. The twelve finds
    // therefore run in the order cover, desc, exponent, exponent_unit, info, name, name1, rank,
    // rank_text, tag1, tag2, tag3, stopping at the first failure.
    missingId:
    {
      id = R.id.section_book_cover;
      ImageView bookCover = rootView.findViewById(R.id.section_book_cover);
      if (bookCover != null) {
        id = R.id.section_book_desc;
        AppCompatTextView bookDesc = rootView.findViewById(R.id.section_book_desc);
        if (bookDesc != null) {
          id = R.id.section_book_exponent;
          AppCompatTextView bookExponent = rootView.findViewById(R.id.section_book_exponent);
          if (bookExponent != null) {
            id = R.id.section_book_exponent_unit;
            AppCompatTextView bookExponentUnit = rootView.findViewById(R.id.section_book_exponent_unit);
            if (bookExponentUnit != null) {
              id = R.id.section_book_info;
              AppCompatTextView bookInfo = rootView.findViewById(R.id.section_book_info);
              if (bookInfo != null) {
                id = R.id.section_book_name;
                AppCompatTextView bookName = rootView.findViewById(R.id.section_book_name);
                if (bookName != null) {
                  id = R.id.section_book_name1;
                  AppCompatTextView bookName1 = rootView.findViewById(R.id.section_book_name1);
                  if (bookName1 != null) {
                    id = R.id.section_book_rank;
                    ImageView bookRank = rootView.findViewById(R.id.section_book_rank);
                    if (bookRank != null) {
                      id = R.id.section_book_rank_text;
                      AppCompatTextView bookRankText = rootView.findViewById(R.id.section_book_rank_text);
                      if (bookRankText != null) {
                        id = R.id.section_book_tag1;
                        AppCompatTextView bookTag1 = rootView.findViewById(R.id.section_book_tag1);
                        if (bookTag1 != null) {
                          id = R.id.section_book_tag2;
                          AppCompatTextView bookTag2 = rootView.findViewById(R.id.section_book_tag2);
                          if (bookTag2 != null) {
                            id = R.id.section_book_tag3;
                            AppCompatTextView bookTag3 = rootView.findViewById(R.id.section_book_tag3);
                            if (bookTag3 != null) {
                              // Reached only when all twelve lookups returned non-null. The cast
                              // requires the root to be a RelativeLayout.
                              return new SectionBookBinding((RelativeLayout) rootView, bookCover,
                                  bookDesc, bookExponent, bookExponentUnit, bookInfo, bookName,
                                  bookName1, bookRank, bookRankText, bookTag1, bookTag2, bookTag3);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Any failed check falls through here. For example, if every view up to
      // section_book_rank_text exists but section_book_tag1 does not, id is section_book_tag1,
      // tag2 and tag3 are never searched, and the exception names tag1.
      break missingId;
    }
    // getResourceName gives the package:type/entry form of id, so the message shows a readable
    // view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SectionBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, and parent only shapes its layout
    // params. The root is added explicitly below when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.module_view_holder_book_shelf_section_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
