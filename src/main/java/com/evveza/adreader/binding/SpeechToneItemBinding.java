/*
 * Wraps the item_speech_tone layout: a ConstraintLayout root with a cover image, a name text, two
 * more text views, an image and a ConstraintLayout Group. inflate creates the tree and bind fills
 * the holder, taking timingRoot directly from the root view and resolving the other six children
 * by ID in a fixed order. The first child that findViewById cannot find ends the search and is
 * named in a NullPointerException, so the holder never carries a null field.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class SpeechToneItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Refers to the same view as root; bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout timingRoot;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView noRightUesText;

  @NonNull
  public final AppCompatImageView rightUesImage;

  /**
   * A ConstraintLayout Group is a helper that applies visibility and elevation to the views it
   * references. It is not a container that draws its own children.
   */
  @NonNull
  public final Group rightUesGroup;

  @NonNull
  public final AppCompatTextView rightUesText;

  private SpeechToneItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemSpeechTimingRoot, @NonNull ImageView itemSpeechToneCoverImg,
      @NonNull AppCompatTextView itemSpeechToneNameTv,
      @NonNull AppCompatTextView itemSpeechToneNoRightUesTv,
      @NonNull AppCompatImageView itemSpeechToneRightUesImg, @NonNull Group itemSpeechToneRightUesRoot,
      @NonNull AppCompatTextView itemSpeechToneRightUesTv) {
    this.root = rootView;
    this.timingRoot = itemSpeechTimingRoot;
    this.coverImage = itemSpeechToneCoverImg;
    this.nameText = itemSpeechToneNameTv;
    this.noRightUesText = itemSpeechToneNoRightUesTv;
    this.rightUesImage = itemSpeechToneRightUesImg;
    this.rightUesGroup = itemSpeechToneRightUesRoot;
    this.rightUesText = itemSpeechToneRightUesTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SpeechToneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechToneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the item's own root. With attachToParent true the caller must
    // supply a parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_speech_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechToneItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast comes before any id is set. A root that is not a ConstraintLayout throws a
      // ClassCastException here and never reaches the missing-view message.
      ConstraintLayout itemSpeechTimingRoot = (ConstraintLayout) rootView;

      id = R.id.item_speech_tone_cover_img;
      ImageView itemSpeechToneCoverImg = rootView.findViewById(R.id.item_speech_tone_cover_img);
      if (itemSpeechToneCoverImg == null) {
        break missingId;
      }

      id = R.id.item_speech_tone_name_tv;
      AppCompatTextView itemSpeechToneNameTv = rootView.findViewById(R.id.item_speech_tone_name_tv);
      if (itemSpeechToneNameTv == null) {
        break missingId;
      }

      id = R.id.item_speech_tone_no_right_ues_tv;
      AppCompatTextView itemSpeechToneNoRightUesTv = rootView.findViewById(R.id.item_speech_tone_no_right_ues_tv);
      if (itemSpeechToneNoRightUesTv == null) {
        break missingId;
      }

      id = R.id.item_speech_tone_right_ues_img;
      AppCompatImageView itemSpeechToneRightUesImg = rootView.findViewById(R.id.item_speech_tone_right_ues_img);
      if (itemSpeechToneRightUesImg == null) {
        break missingId;
      }

      id = R.id.item_speech_tone_right_ues_root;
      // Group extends View, so findViewById can return it like any other child.
      Group itemSpeechToneRightUesRoot = rootView.findViewById(R.id.item_speech_tone_right_ues_root);
      if (itemSpeechToneRightUesRoot == null) {
        break missingId;
      }

      id = R.id.item_speech_tone_right_ues_tv;
      AppCompatTextView itemSpeechToneRightUesTv = rootView.findViewById(R.id.item_speech_tone_right_ues_tv);
      if (itemSpeechToneRightUesTv == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as timingRoot, so both fields hold the
      // same object.
      return new SpeechToneItemBinding((ConstraintLayout) rootView, itemSpeechTimingRoot,
          itemSpeechToneCoverImg, itemSpeechToneNameTv, itemSpeechToneNoRightUesTv,
          itemSpeechToneRightUesImg, itemSpeechToneRightUesRoot, itemSpeechToneRightUesTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
