/*
 * Wraps the read_menu_option layout in a holder that exposes its child views, each found by
 * resource id, as public final fields, so callers do not repeat lookups. A caller either calls one
 * of the inflate methods, which inflate the layout and pass the root to bind, or calls bind
 * directly on a view tree that already contains the layout. bind resolves every id in a fixed
 * order and only then runs the private constructor, so a built instance never holds a null field.
 * If any id is absent from the tree, bind throws a NullPointerException naming that id instead of
 * returning.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.Skin;

/**
 * Instances come only from bind because the constructor is private, so each field reference is
 * fixed for the binding's life and points into the one tree under rootView.
 */
public final class ReadMenuOptionBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed RelativeLayout because bind casts the view it receives to that
   * class; kept private and reached through getRoot.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View because bind takes it from findViewById without a cast, so any view class
   * is accepted for this id.
   */
  @androidx.annotation.NonNull
  public final View brightnessLine;

  /**
   * Non-null once construction completes, since bind breaks out before the constructor whenever
   * the lookup for brightness_progress returns null.
   */
  @androidx.annotation.NonNull
  public final SeekBar brightnessProgress;

  @androidx.annotation.NonNull
  public final CheckBox cbSysBrightness;

  @androidx.annotation.NonNull
  public final AppCompatTextView flipCover;

  @androidx.annotation.NonNull
  public final AppCompatTextView flipScroll;

  /**
   * Typed FrameLayout because bind casts to it; a view with this id of another class makes bind
   * throw ClassCastException rather than the missing-view error.
   */
  @androidx.annotation.NonNull
  public final FrameLayout flipScrollFl;

  @androidx.annotation.NonNull
  public final AppCompatTextView flipSimulation;

  @androidx.annotation.NonNull
  public final AppCompatTextView flipSlide;

  @androidx.annotation.NonNull
  public final AppCompatTextView fontSize;

  @androidx.annotation.NonNull
  public final LinearLayout fontSizeAdd;

  @androidx.annotation.NonNull
  public final LinearLayout fontSizeDec;

  @androidx.annotation.NonNull
  public final AppCompatTextView fontSizeTitle;

  @androidx.annotation.NonNull
  public final LinearLayout fontSizeTypeface;

  @androidx.annotation.NonNull
  public final AppCompatTextView fontSizeTypefaceTv;

  @androidx.annotation.NonNull
  public final ImageView ivAutoVipTip;

  @androidx.annotation.NonNull
  public final ImageView ivFlipScrollVip;

  @androidx.annotation.NonNull
  public final ImageView ivSizeAdd;

  @androidx.annotation.NonNull
  public final ImageView ivSizeDec;

  @androidx.annotation.NonNull
  public final ImageView ivSpaceLarge;

  @androidx.annotation.NonNull
  public final ImageView ivSpaceMedium;

  @androidx.annotation.NonNull
  public final ImageView ivSpaceSmall;

  @androidx.annotation.NonNull
  public final LinearLayout lineSpaceLarge;

  @androidx.annotation.NonNull
  public final LinearLayout lineSpaceNormal;

  @androidx.annotation.NonNull
  public final LinearLayout lineSpaceSmall;

  @androidx.annotation.NonNull
  public final AppCompatTextView lineSpaceTitle;

  @androidx.annotation.NonNull
  public final LinearLayout llMenuBright;

  @androidx.annotation.NonNull
  public final LinearLayout llMenuOption;

  /**
   * The eight Skin fields are found by their skin_ ids and cast to Skin, so the layout must
   * declare each of those ids on a Skin view or a subclass of it.
   */
  @androidx.annotation.NonNull
  public final Skin skinAngle;

  @androidx.annotation.NonNull
  public final Skin skinBrown;

  @androidx.annotation.NonNull
  public final Skin skinGray;

  @androidx.annotation.NonNull
  public final Skin skinGreen;

  @androidx.annotation.NonNull
  public final Skin skinNight;

  @androidx.annotation.NonNull
  public final Skin skinParchment;

  @androidx.annotation.NonNull
  public final Skin skinPink;

  @androidx.annotation.NonNull
  public final Skin skinPlumBlossom;

  @androidx.annotation.NonNull
  public final AppCompatTextView systemBrightness;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvAutoPage;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvBrightness;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvEyeshield;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvFlipType;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvMoreOption;

  @androidx.annotation.NonNull
  public final AppCompatTextView tvTheme;

  /**
   * Like brightnessLine, taken without a cast, so any view class may carry this id.
   */
  @androidx.annotation.NonNull
  public final View vBottomLine;

  /**
   * Stores each argument without checks; bind is the only caller in this class and passes the root
   * first, then every child already found non-null and cast, in the same order as the fields.
   */
  private ReadMenuOptionBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull View brightnessLine, @androidx.annotation.NonNull SeekBar brightnessProgress,
      @androidx.annotation.NonNull CheckBox cbSysBrightness, @androidx.annotation.NonNull AppCompatTextView flipCover,
      @androidx.annotation.NonNull AppCompatTextView flipScroll, @androidx.annotation.NonNull FrameLayout flipScrollFl,
      @androidx.annotation.NonNull AppCompatTextView flipSimulation, @androidx.annotation.NonNull AppCompatTextView flipSlide,
      @androidx.annotation.NonNull AppCompatTextView fontSize, @androidx.annotation.NonNull LinearLayout fontSizeAdd,
      @androidx.annotation.NonNull LinearLayout fontSizeDec, @androidx.annotation.NonNull AppCompatTextView fontSizeTitle,
      @androidx.annotation.NonNull LinearLayout fontSizeTypeface,
      @androidx.annotation.NonNull AppCompatTextView fontSizeTypefaceTv,
      @androidx.annotation.NonNull ImageView ivAutoVipTip, @androidx.annotation.NonNull ImageView ivFlipScrollVip,
      @androidx.annotation.NonNull ImageView ivSizeAdd, @androidx.annotation.NonNull ImageView ivSizeDec,
      @androidx.annotation.NonNull ImageView ivSpaceLarge, @androidx.annotation.NonNull ImageView ivSpaceMedium,
      @androidx.annotation.NonNull ImageView ivSpaceSmall, @androidx.annotation.NonNull LinearLayout lineSpaceLarge,
      @androidx.annotation.NonNull LinearLayout lineSpaceNormal, @androidx.annotation.NonNull LinearLayout lineSpaceSmall,
      @androidx.annotation.NonNull AppCompatTextView lineSpaceTitle, @androidx.annotation.NonNull LinearLayout llMenuBright,
      @androidx.annotation.NonNull LinearLayout llMenuOption, @androidx.annotation.NonNull Skin skinAngle,
      @androidx.annotation.NonNull Skin skinBrown, @androidx.annotation.NonNull Skin skinGray,
      @androidx.annotation.NonNull Skin skinGreen, @androidx.annotation.NonNull Skin skinNight,
      @androidx.annotation.NonNull Skin skinParchment, @androidx.annotation.NonNull Skin skinPink,
      @androidx.annotation.NonNull Skin skinPlumBlossom, @androidx.annotation.NonNull AppCompatTextView systemBrightness,
      @androidx.annotation.NonNull AppCompatTextView tvAutoPage, @androidx.annotation.NonNull AppCompatTextView tvBrightness,
      @androidx.annotation.NonNull AppCompatTextView tvEyeshield, @androidx.annotation.NonNull AppCompatTextView tvFlipType,
      @androidx.annotation.NonNull AppCompatTextView tvMoreOption, @androidx.annotation.NonNull AppCompatTextView tvTheme,
      @androidx.annotation.NonNull View vBottomLine) {
    this.rootView = rootView;
    this.brightnessLine = brightnessLine;
    this.brightnessProgress = brightnessProgress;
    this.cbSysBrightness = cbSysBrightness;
    this.flipCover = flipCover;
    this.flipScroll = flipScroll;
    this.flipScrollFl = flipScrollFl;
    this.flipSimulation = flipSimulation;
    this.flipSlide = flipSlide;
    this.fontSize = fontSize;
    this.fontSizeAdd = fontSizeAdd;
    this.fontSizeDec = fontSizeDec;
    this.fontSizeTitle = fontSizeTitle;
    this.fontSizeTypeface = fontSizeTypeface;
    this.fontSizeTypefaceTv = fontSizeTypefaceTv;
    this.ivAutoVipTip = ivAutoVipTip;
    this.ivFlipScrollVip = ivFlipScrollVip;
    this.ivSizeAdd = ivSizeAdd;
    this.ivSizeDec = ivSizeDec;
    this.ivSpaceLarge = ivSpaceLarge;
    this.ivSpaceMedium = ivSpaceMedium;
    this.ivSpaceSmall = ivSpaceSmall;
    this.lineSpaceLarge = lineSpaceLarge;
    this.lineSpaceNormal = lineSpaceNormal;
    this.lineSpaceSmall = lineSpaceSmall;
    this.lineSpaceTitle = lineSpaceTitle;
    this.llMenuBright = llMenuBright;
    this.llMenuOption = llMenuOption;
    this.skinAngle = skinAngle;
    this.skinBrown = skinBrown;
    this.skinGray = skinGray;
    this.skinGreen = skinGreen;
    this.skinNight = skinNight;
    this.skinParchment = skinParchment;
    this.skinPink = skinPink;
    this.skinPlumBlossom = skinPlumBlossom;
    this.systemBrightness = systemBrightness;
    this.tvAutoPage = tvAutoPage;
    this.tvBrightness = tvBrightness;
    this.tvEyeshield = tvEyeshield;
    this.tvFlipType = tvFlipType;
    this.tvMoreOption = tvMoreOption;
    this.tvTheme = tvTheme;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view bind received, typed RelativeLayout through the covariant override of
    // ViewBinding.getRoot.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ReadMenuOptionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached, and its layout_ attributes
    // have no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ReadMenuOptionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches here, so parent only supplies LayoutParams for
    // the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.read_menu_option, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly; a null parent with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the same lookups apply to the tree whether or not it was
    // added to parent.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required id in a fixed order, each step
   * recording the id first, then looking it up and casting it to the field type. Example: if
   * font_size and tv_theme were both absent, the chain stops at font_size because it comes first,
   * and the message names font_size's resource name. A view that is found but fails its cast
   * throws ClassCastException instead of the missing-view error.
   */
  @androidx.annotation.NonNull
  public static ReadMenuOptionBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break.
    missingId: {
      // id is assigned before each lookup so that, at a break, it still holds the id that was not
      // found.
      id = R.id.brightness_line;
      View brightnessLine = rootView.findViewById(id);
      if (brightnessLine == null) {
        break missingId;
      }

      id = R.id.brightness_progress;
      // Each cast runs only on a found view; a null result is not cast-checked, so the null test
      // below is what catches absence.
      SeekBar brightnessProgress = (SeekBar) rootView.findViewById(id);
      if (brightnessProgress == null) {
        break missingId;
      }

      id = R.id.cb_sys_brightness;
      CheckBox cbSysBrightness = (CheckBox) rootView.findViewById(id);
      if (cbSysBrightness == null) {
        break missingId;
      }

      id = R.id.flip_cover;
      AppCompatTextView flipCover = (AppCompatTextView) rootView.findViewById(id);
      if (flipCover == null) {
        break missingId;
      }

      id = R.id.flip_scroll;
      AppCompatTextView flipScroll = (AppCompatTextView) rootView.findViewById(id);
      if (flipScroll == null) {
        break missingId;
      }

      id = R.id.flip_scroll_fl;
      FrameLayout flipScrollFl = (FrameLayout) rootView.findViewById(id);
      if (flipScrollFl == null) {
        break missingId;
      }

      id = R.id.flip_simulation;
      AppCompatTextView flipSimulation = (AppCompatTextView) rootView.findViewById(id);
      if (flipSimulation == null) {
        break missingId;
      }

      id = R.id.flip_slide;
      AppCompatTextView flipSlide = (AppCompatTextView) rootView.findViewById(id);
      if (flipSlide == null) {
        break missingId;
      }

      id = R.id.font_size;
      AppCompatTextView fontSize = (AppCompatTextView) rootView.findViewById(id);
      if (fontSize == null) {
        break missingId;
      }

      id = R.id.font_size_add;
      LinearLayout fontSizeAdd = (LinearLayout) rootView.findViewById(id);
      if (fontSizeAdd == null) {
        break missingId;
      }

      id = R.id.font_size_dec;
      LinearLayout fontSizeDec = (LinearLayout) rootView.findViewById(id);
      if (fontSizeDec == null) {
        break missingId;
      }

      id = R.id.font_size_title;
      AppCompatTextView fontSizeTitle = (AppCompatTextView) rootView.findViewById(id);
      if (fontSizeTitle == null) {
        break missingId;
      }

      id = R.id.font_size_typeface;
      LinearLayout fontSizeTypeface = (LinearLayout) rootView.findViewById(id);
      if (fontSizeTypeface == null) {
        break missingId;
      }

      id = R.id.font_size_typeface_tv;
      AppCompatTextView fontSizeTypefaceTv = (AppCompatTextView) rootView.findViewById(id);
      if (fontSizeTypefaceTv == null) {
        break missingId;
      }

      id = R.id.iv_auto_vip_tip;
      ImageView ivAutoVipTip = (ImageView) rootView.findViewById(id);
      if (ivAutoVipTip == null) {
        break missingId;
      }

      id = R.id.iv_flip_scroll_vip;
      ImageView ivFlipScrollVip = (ImageView) rootView.findViewById(id);
      if (ivFlipScrollVip == null) {
        break missingId;
      }

      id = R.id.iv_size_add;
      ImageView ivSizeAdd = (ImageView) rootView.findViewById(id);
      if (ivSizeAdd == null) {
        break missingId;
      }

      id = R.id.iv_size_dec;
      ImageView ivSizeDec = (ImageView) rootView.findViewById(id);
      if (ivSizeDec == null) {
        break missingId;
      }

      id = R.id.iv_space_large;
      ImageView ivSpaceLarge = (ImageView) rootView.findViewById(id);
      if (ivSpaceLarge == null) {
        break missingId;
      }

      id = R.id.iv_space_medium;
      ImageView ivSpaceMedium = (ImageView) rootView.findViewById(id);
      if (ivSpaceMedium == null) {
        break missingId;
      }

      id = R.id.iv_space_small;
      ImageView ivSpaceSmall = (ImageView) rootView.findViewById(id);
      if (ivSpaceSmall == null) {
        break missingId;
      }

      id = R.id.line_space_large;
      LinearLayout lineSpaceLarge = (LinearLayout) rootView.findViewById(id);
      if (lineSpaceLarge == null) {
        break missingId;
      }

      id = R.id.line_space_normal;
      LinearLayout lineSpaceNormal = (LinearLayout) rootView.findViewById(id);
      if (lineSpaceNormal == null) {
        break missingId;
      }

      id = R.id.line_space_small;
      LinearLayout lineSpaceSmall = (LinearLayout) rootView.findViewById(id);
      if (lineSpaceSmall == null) {
        break missingId;
      }

      id = R.id.line_space_title;
      AppCompatTextView lineSpaceTitle = (AppCompatTextView) rootView.findViewById(id);
      if (lineSpaceTitle == null) {
        break missingId;
      }

      id = R.id.ll_menu_bright;
      LinearLayout llMenuBright = (LinearLayout) rootView.findViewById(id);
      if (llMenuBright == null) {
        break missingId;
      }

      id = R.id.ll_menu_option;
      LinearLayout llMenuOption = (LinearLayout) rootView.findViewById(id);
      if (llMenuOption == null) {
        break missingId;
      }

      // The skin lookups run one after another; the first missing one stops the chain before
      // system_brightness and the tv_ ids are checked.
      id = R.id.skin_angle;
      Skin skinAngle = (Skin) rootView.findViewById(id);
      if (skinAngle == null) {
        break missingId;
      }

      id = R.id.skin_brown;
      Skin skinBrown = (Skin) rootView.findViewById(id);
      if (skinBrown == null) {
        break missingId;
      }

      id = R.id.skin_gray;
      Skin skinGray = (Skin) rootView.findViewById(id);
      if (skinGray == null) {
        break missingId;
      }

      id = R.id.skin_green;
      Skin skinGreen = (Skin) rootView.findViewById(id);
      if (skinGreen == null) {
        break missingId;
      }

      id = R.id.skin_night;
      Skin skinNight = (Skin) rootView.findViewById(id);
      if (skinNight == null) {
        break missingId;
      }

      id = R.id.skin_parchment;
      Skin skinParchment = (Skin) rootView.findViewById(id);
      if (skinParchment == null) {
        break missingId;
      }

      id = R.id.skin_pink;
      Skin skinPink = (Skin) rootView.findViewById(id);
      if (skinPink == null) {
        break missingId;
      }

      id = R.id.skin_plum_blossom;
      Skin skinPlumBlossom = (Skin) rootView.findViewById(id);
      if (skinPlumBlossom == null) {
        break missingId;
      }

      id = R.id.system_brightness;
      AppCompatTextView systemBrightness = (AppCompatTextView) rootView.findViewById(id);
      if (systemBrightness == null) {
        break missingId;
      }

      id = R.id.tv_auto_page;
      AppCompatTextView tvAutoPage = (AppCompatTextView) rootView.findViewById(id);
      if (tvAutoPage == null) {
        break missingId;
      }

      id = R.id.tv_brightness;
      AppCompatTextView tvBrightness = (AppCompatTextView) rootView.findViewById(id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tv_eyeshield;
      AppCompatTextView tvEyeshield = (AppCompatTextView) rootView.findViewById(id);
      if (tvEyeshield == null) {
        break missingId;
      }

      id = R.id.tv_flip_type;
      AppCompatTextView tvFlipType = (AppCompatTextView) rootView.findViewById(id);
      if (tvFlipType == null) {
        break missingId;
      }

      id = R.id.tv_more_option;
      AppCompatTextView tvMoreOption = (AppCompatTextView) rootView.findViewById(id);
      if (tvMoreOption == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      AppCompatTextView tvTheme = (AppCompatTextView) rootView.findViewById(id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      // Last lookup; passing it means all required children were found, so the constructor call
      // below can no longer see a null.
      View vBottomLine = rootView.findViewById(id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // RelativeLayout throws ClassCastException only when all children are present.
      return new ReadMenuOptionBinding((RelativeLayout) rootView, brightnessLine,
          brightnessProgress, cbSysBrightness, flipCover, flipScroll, flipScrollFl, flipSimulation,
          flipSlide, fontSize, fontSizeAdd, fontSizeDec, fontSizeTitle, fontSizeTypeface,
          fontSizeTypefaceTv, ivAutoVipTip, ivFlipScrollVip, ivSizeAdd, ivSizeDec, ivSpaceLarge,
          ivSpaceMedium, ivSpaceSmall, lineSpaceLarge, lineSpaceNormal, lineSpaceSmall,
          lineSpaceTitle, llMenuBright, llMenuOption, skinAngle, skinBrown, skinGray, skinGreen,
          skinNight, skinParchment, skinPink, skinPlumBlossom, systemBrightness, tvAutoPage,
          tvBrightness, tvEyeshield, tvFlipType, tvMoreOption, tvTheme, vBottomLine);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name so the message shows which id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps callers from ever holding a binding with
    // missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
