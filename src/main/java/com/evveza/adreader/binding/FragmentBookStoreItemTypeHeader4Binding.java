/*
 * Gives typed access to the fragment_book_store_item_type_header_4 layout: a LinearLayout root
 * with four AppCompatTextView children, rankOne to rankFour. Both inflate overloads inflate the
 * layout and pass its root to bind. bind finds the four children by ID and returns a binding
 * holding them, or throws naming the first ID it did not find.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class FragmentBookStoreItemTypeHeader4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView rankFour;

  @NonNull
  public final AppCompatTextView rankOne;

  @NonNull
  public final AppCompatTextView rankThree;

  @NonNull
  public final AppCompatTextView rankTwo;

  private FragmentBookStoreItemTypeHeader4Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView rankFour, @NonNull AppCompatTextView rankOne,
      @NonNull AppCompatTextView rankThree, @NonNull AppCompatTextView rankTwo) {
    this.root = rootView;
    this.rankFour = rankFour;
    this.rankOne = rankOne;
    this.rankThree = rankThree;
    this.rankTwo = rankTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBookStoreItemTypeHeader4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookStoreItemTypeHeader4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the header root for bind; when attachToParent is true,
    // the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_book_store_item_type_header_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreItemTypeHeader4Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in the order four, one, three, two rather than one to four, so if rank_one
      // and rank_four are both absent, the exception names rank_four.
      id = R.id.rank_four;
      AppCompatTextView rankFour = rootView.findViewById(id);
      if (rankFour == null) {
        break missingId;
      }

      id = R.id.rank_one;
      AppCompatTextView rankOne = rootView.findViewById(id);
      if (rankOne == null) {
        break missingId;
      }

      id = R.id.rank_three;
      AppCompatTextView rankThree = rootView.findViewById(id);
      if (rankThree == null) {
        break missingId;
      }

      id = R.id.rank_two;
      AppCompatTextView rankTwo = rootView.findViewById(id);
      if (rankTwo == null) {
        break missingId;
      }

      // The four views are passed positionally in four, one, three, two order; because all share
      // one type, swapping two arguments would still compile but would attach the wrong text view
      // to a field.
      return new FragmentBookStoreItemTypeHeader4Binding((LinearLayout) rootView, rankFour,
          rankOne, rankThree, rankTwo);
    }
    // Here id is whichever rank ID first returned null, and getResourceName makes that entry
    // readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
