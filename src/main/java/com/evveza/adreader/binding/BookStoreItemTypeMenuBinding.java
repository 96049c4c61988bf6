/*
 * Holds direct references to the views of the fragment_book_store_item_type_menu layout so callers
 * can reach them without repeated lookups. Either inflate overload creates the layout and hands
 * its root to bind. bind looks up every required child by id in a fixed order and builds the
 * holder only once all of them are found. The first id that cannot be found ends the lookup and is
 * reported in a NullPointerException, so a returned holder never carries a null view. All fields
 * are final and set once by the private constructor, which only bind calls.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

/**
 * Menu entries come as image, card and text triples with suffixes 0 to 3 and 5 to 7; none of the
 * three sets has an entry with suffix 4.
 */
public final class BookStoreItemTypeMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each image view is looked up by the book_store_menu_item id with the same numeric suffix.
   */
  @NonNull
  public final ImageView bookStoreMenuItem0;

  @NonNull
  public final ImageView bookStoreMenuItem1;

  @NonNull
  public final ImageView bookStoreMenuItem2;

  @NonNull
  public final ImageView bookStoreMenuItem3;

  @NonNull
  public final ImageView bookStoreMenuItem5;

  @NonNull
  public final ImageView bookStoreMenuItem6;

  @NonNull
  public final ImageView bookStoreMenuItem7;

  /**
   * Typed as LinearLayout; if a view of another class sits under a card id, bind fails with a
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final LinearLayout bookStoreMenuItemCard0;

  @NonNull
  public final LinearLayout bookStoreMenuItemCard1;

  @NonNull
  public final LinearLayout bookStoreMenuItemCard2;

  @NonNull
  public final LinearLayout bookStoreMenuItemCard3;

  @NonNull
  public final LinearLayout bookStoreMenuItemCard5;

  @NonNull
  public final LinearLayout bookStoreMenuItemCard6;

  @NonNull
  public final LinearLayout bookStoreMenuItemCard7;

  /**
   * Looked up as AppCompatTextView, so the layout must use that class or a subclass for these ids,
   * or bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView bookStoreMenuItemText0;

  @NonNull
  public final AppCompatTextView bookStoreMenuItemText1;

  @NonNull
  public final AppCompatTextView bookStoreMenuItemText2;

  @NonNull
  public final AppCompatTextView bookStoreMenuItemText3;

  @NonNull
  public final AppCompatTextView bookStoreMenuItemText5;

  @NonNull
  public final AppCompatTextView bookStoreMenuItemText6;

  @NonNull
  public final AppCompatTextView bookStoreMenuItemText7;

  /**
   * ConstraintLayout helpers: changing a Group's visibility applies it to every view the group
   * references, so callers can show or hide several menu entries at once.
   */
  @NonNull
  public final Group menuItemGroup1;

  @NonNull
  public final Group menuItemGroup2;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null; the
   * arguments map one to one, in order, onto the fields.
   */
  private BookStoreItemTypeMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookStoreMenuItem0, @NonNull ImageView bookStoreMenuItem1,
      @NonNull ImageView bookStoreMenuItem2, @NonNull ImageView bookStoreMenuItem3,
      @NonNull ImageView bookStoreMenuItem5, @NonNull ImageView bookStoreMenuItem6,
      @NonNull ImageView bookStoreMenuItem7, @NonNull LinearLayout bookStoreMenuItemCard0,
      @NonNull LinearLayout bookStoreMenuItemCard1, @NonNull LinearLayout bookStoreMenuItemCard2,
      @NonNull LinearLayout bookStoreMenuItemCard3, @NonNull LinearLayout bookStoreMenuItemCard5,
      @NonNull LinearLayout bookStoreMenuItemCard6, @NonNull LinearLayout bookStoreMenuItemCard7,
      @NonNull AppCompatTextView bookStoreMenuItemText0,
      @NonNull AppCompatTextView bookStoreMenuItemText1,
      @NonNull AppCompatTextView bookStoreMenuItemText2,
      @NonNull AppCompatTextView bookStoreMenuItemText3,
      @NonNull AppCompatTextView bookStoreMenuItemText5,
      @NonNull AppCompatTextView bookStoreMenuItemText6,
      @NonNull AppCompatTextView bookStoreMenuItemText7, @NonNull Group menuItemGroup1,
      @NonNull Group menuItemGroup2) {
    this.rootView = rootView;
    this.bookStoreMenuItem0 = bookStoreMenuItem0;
    this.bookStoreMenuItem1 = bookStoreMenuItem1;
    this.bookStoreMenuItem2 = bookStoreMenuItem2;
    this.bookStoreMenuItem3 = bookStoreMenuItem3;
    this.bookStoreMenuItem5 = bookStoreMenuItem5;
    this.bookStoreMenuItem6 = bookStoreMenuItem6;
    this.bookStoreMenuItem7 = bookStoreMenuItem7;
    this.bookStoreMenuItemCard0 = bookStoreMenuItemCard0;
    this.bookStoreMenuItemCard1 = bookStoreMenuItemCard1;
    this.bookStoreMenuItemCard2 = bookStoreMenuItemCard2;
    this.bookStoreMenuItemCard3 = bookStoreMenuItemCard3;
    this.bookStoreMenuItemCard5 = bookStoreMenuItemCard5;
    this.bookStoreMenuItemCard6 = bookStoreMenuItemCard6;
    this.bookStoreMenuItemCard7 = bookStoreMenuItemCard7;
    this.bookStoreMenuItemText0 = bookStoreMenuItemText0;
    this.bookStoreMenuItemText1 = bookStoreMenuItemText1;
    this.bookStoreMenuItemText2 = bookStoreMenuItemText2;
    this.bookStoreMenuItemText3 = bookStoreMenuItemText3;
    this.bookStoreMenuItemText5 = bookStoreMenuItemText5;
    this.bookStoreMenuItemText6 = bookStoreMenuItemText6;
    this.bookStoreMenuItemText7 = bookStoreMenuItemText7;
    this.menuItemGroup1 = menuItemGroup1;
    this.menuItemGroup2 = menuItemGroup2;
  }

  /**
   * Returns the view passed to bind, not a copy, so changes made through it show up in the
   * displayed layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gives the root no layout parameters from a container and nothing
   * attaches it; the caller must add it to a hierarchy.
   */
  @NonNull
  public static BookStoreItemTypeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is still useful when attachToParent is false, because the inflater uses it
   * to build layout parameters that fit that parent. Passing true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static BookStoreItemTypeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would make it return the
    // parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemTypeMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below with id
    // still naming the absent view; the block ends in a return, so the error path runs only after
    // a break.
    missingId: {
      // Lookups stop at the first null, so only the first missing id in this order is reported,
      // even when several are absent.
      id = R.id.book_store_menu_item_0;
      ImageView bookStoreMenuItem0 = rootView.findViewById(id);
      if (bookStoreMenuItem0 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_1;
      ImageView bookStoreMenuItem1 = rootView.findViewById(id);
      if (bookStoreMenuItem1 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_2;
      ImageView bookStoreMenuItem2 = rootView.findViewById(id);
      if (bookStoreMenuItem2 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_3;
      ImageView bookStoreMenuItem3 = rootView.findViewById(id);
      if (bookStoreMenuItem3 == null) {
        break missingId;
      }

      // The sequence jumps from suffix 3 to suffix 5, so the layout is not required to contain a
      // book_store_menu_item_4 id.
      id = R.id.book_store_menu_item_5;
      ImageView bookStoreMenuItem5 = rootView.findViewById(id);
      if (bookStoreMenuItem5 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_6;
      ImageView bookStoreMenuItem6 = rootView.findViewById(id);
      if (bookStoreMenuItem6 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_7;
      ImageView bookStoreMenuItem7 = rootView.findViewById(id);
      if (bookStoreMenuItem7 == null) {
        break missingId;
      }

      // Card containers follow all seven images; a missing card is reported only if every image
      // was found.
      id = R.id.book_store_menu_item_card_0;
      LinearLayout bookStoreMenuItemCard0 = rootView.findViewById(id);
      if (bookStoreMenuItemCard0 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_card_1;
      LinearLayout bookStoreMenuItemCard1 = rootView.findViewById(id);
      if (bookStoreMenuItemCard1 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_card_2;
      LinearLayout bookStoreMenuItemCard2 = rootView.findViewById(id);
      if (bookStoreMenuItemCard2 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_card_3;
      LinearLayout bookStoreMenuItemCard3 = rootView.findViewById(id);
      if (bookStoreMenuItemCard3 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_card_5;
      LinearLayout bookStoreMenuItemCard5 = rootView.findViewById(id);
      if (bookStoreMenuItemCard5 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_card_6;
      LinearLayout bookStoreMenuItemCard6 = rootView.findViewById(id);
      if (bookStoreMenuItemCard6 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_card_7;
      LinearLayout bookStoreMenuItemCard7 = rootView.findViewById(id);
      if (bookStoreMenuItemCard7 == null) {
        break missingId;
      }

      // Text views come after all cards, so a layout lacking both a card and a text reports the
      // card.
      id = R.id.book_store_menu_item_text_0;
      AppCompatTextView bookStoreMenuItemText0 = rootView.findViewById(id);
      if (bookStoreMenuItemText0 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_text_1;
      AppCompatTextView bookStoreMenuItemText1 = rootView.findViewById(id);
      if (bookStoreMenuItemText1 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_text_2;
      AppCompatTextView bookStoreMenuItemText2 = rootView.findViewById(id);
      if (bookStoreMenuItemText2 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_text_3;
      AppCompatTextView bookStoreMenuItemText3 = rootView.findViewById(id);
      if (bookStoreMenuItemText3 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_text_5;
      AppCompatTextView bookStoreMenuItemText5 = rootView.findViewById(id);
      if (bookStoreMenuItemText5 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_text_6;
      AppCompatTextView bookStoreMenuItemText6 = rootView.findViewById(id);
      if (bookStoreMenuItemText6 == null) {
        break missingId;
      }

      id = R.id.book_store_menu_item_text_7;
      AppCompatTextView bookStoreMenuItemText7 = rootView.findViewById(id);
      if (bookStoreMenuItemText7 == null) {
        break missingId;
      }

      // The groups are checked last; their absence is reported only when every image, card and
      // text view exists.
      id = R.id.menu_item_group1;
      Group menuItemGroup1 = rootView.findViewById(id);
      if (menuItemGroup1 == null) {
        break missingId;
      }

      id = R.id.menu_item_group2;
      Group menuItemGroup2 = rootView.findViewById(id);
      if (menuItemGroup2 == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned views. The cast still throws a
      // ClassCastException if the root itself is not a ConstraintLayout.
      return new BookStoreItemTypeMenuBinding((ConstraintLayout) rootView, bookStoreMenuItem0,
          bookStoreMenuItem1, bookStoreMenuItem2, bookStoreMenuItem3, bookStoreMenuItem5,
          bookStoreMenuItem6, bookStoreMenuItem7, bookStoreMenuItemCard0, bookStoreMenuItemCard1,
          bookStoreMenuItemCard2, bookStoreMenuItemCard3, bookStoreMenuItemCard5,
          bookStoreMenuItemCard6, bookStoreMenuItemCard7, bookStoreMenuItemText0,
          bookStoreMenuItemText1, bookStoreMenuItemText2, bookStoreMenuItemText3,
          bookStoreMenuItemText5, bookStoreMenuItemText6, bookStoreMenuItemText7, menuItemGroup1,
          menuItemGroup2);
    }
    // getResourceName turns the numeric id into a package:type/entry string. For example, if
    // book_store_menu_item_2 is absent, suffixes 0 and 1 succeed, id still holds
    // R.id.book_store_menu_item_2, and the message ends with id/book_store_menu_item_2 after the
    // package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time rather than later,
    // when a null field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
