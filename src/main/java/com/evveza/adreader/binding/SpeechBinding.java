/*
 * Binds the views of the activity_speech2 layout to typed fields: one RelativeLayout root plus 36
 * child views of mixed classes, including a RecyclerView, four ConstraintLayouts and three view
 * classes from this package. inflate and inflateWithParent inflate the layout and hand its root to
 * bind, or a caller holding an already inflated root can call bind directly. bind walks the ids in
 * a fixed order and keeps the current id in a local, so the first missing view can be named in the
 * exception. It calls the private constructor only when every lookup has found a view, and the
 * binding never changes afterwards.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.ObservableScrollView;
import com.evveza.adreader.view.SpeechProgressBar;
import com.evveza.adreader.view.WaveLineView;

/**
 * Apart from getRoot, which ViewBinding requires, the binding offers no methods on its views;
 * callers reach each view through its public final field and drive it themselves.
 */
public final class SpeechBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the layout root to that class; it is kept private
     * and returned by getRoot under the same type, so callers need no cast of their own.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    /**
     * Like each public field in this class, it is non-null for the life of the binding, since bind
     * constructs an instance only after this field's lookup returned a view; callers can read it
     * without a null check.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView speechBackImg;

    /**
     * Declared as FrameLayout, so the view under speech_bg_line must be a FrameLayout or a
     * subclass; speech_top_view carries the same requirement.
     */
    @androidx.annotation.NonNull
    public final FrameLayout speechBgLine;

    @androidx.annotation.NonNull
    public final AppCompatTextView speechBookNameTv;

    @androidx.annotation.NonNull
    public final AppCompatImageView speechBookShelfImg;

    @androidx.annotation.NonNull
    public final AppCompatTextView speechBookShelfTv;

    @androidx.annotation.NonNull
    public final AppCompatImageView speechChangeImg;

    /**
     * Found by id only; the binding sets no adapter or layout manager, so the caller has to attach
     * both before the list can lay out and show items.
     */
    @androidx.annotation.NonNull
    public final RecyclerView speechChangeList;

    /**
     * One of four ConstraintLayout fields, together with speechReadRoot, speechToneRoot and
     * speechTopRoot; each is a child found by its own id and is a different view from the
     * RelativeLayout root.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout speechChangeRoot;

    @androidx.annotation.NonNull
    public final AppCompatTextView speechChangeTv;

    @androidx.annotation.NonNull
    public final AppCompatImageView speechChapterImg;

    @androidx.annotation.NonNull
    public final AppCompatTextView speechChapterPlayingTv;

    @androidx.annotation.NonNull
    public final AppCompatTextView speechChapterTv;

    @androidx.annotation.NonNull
    public final AppCompatImageView speechCloseImg;

    @androidx.annotation.NonNull
    public final AppCompatTextView speechCloseTv;

    /**
     * Typed as plain ImageView, unlike the other image fields, which need AppCompatImageView;
     * since AppCompatImageView extends ImageView, the layout may declare either class under
     * speech_cover_img.
     */
    @androidx.annotation.NonNull
    public final ImageView speechCoverImg;

    @androidx.annotation.NonNull
    public final AppCompatTextView speechGuessLikeTv;

    @androidx.annotation.NonNull
    public final AppCompatTextView speechHintTv;

    /**
     * Typed as View, the most general type in the class, so any view class under speech_mask
     * satisfies bind; callers see only the View API unless they cast.
     */
    @androidx.annotation.NonNull
    public final View speechMask;

    /**
     * Declared with the ObservableScrollView class from this package, so the layout must use that
     * class or a subclass under speech_nested_scroll_view; a standard scroll view there would fail
     * the implicit cast in bind.
     */
    @androidx.annotation.NonNull
    public final ObservableScrollView speechNestedScrollView;

    @androidx.annotation.NonNull
    public final AppCompatImageView speechNextImg;

    @androidx.annotation.NonNull
    public final AppCompatImageView speechPlayImg;

    /**
     * Holds this package's WaveLineView type, so its own methods can be called through this field
     * without a cast; the same holds for speechProgressBar with SpeechProgressBar.
     */
    @androidx.annotation.NonNull
    public final WaveLineView speechPlayingAnimation;

    @androidx.annotation.NonNull
    public final AppCompatImageView speechPreviousImg;

    @androidx.annotation.NonNull
    public final SpeechProgressBar speechProgressBar;

    @androidx.annotation.NonNull
    public final ConstraintLayout speechReadRoot;

    @androidx.annotation.NonNull
    public final AppCompatTextView speechReadTv;

    @androidx.annotation.NonNull
    public final AppCompatImageView speechShadowImg;

    @androidx.annotation.NonNull
    public final AppCompatImageView speechSpeedImg;

    @androidx.annotation.NonNull
    public final AppCompatTextView speechSpeedTv;

    @androidx.annotation.NonNull
    public final AppCompatImageView speechTimingImg;

    @androidx.annotation.NonNull
    public final AppCompatTextView speechTimingTv;

    @androidx.annotation.NonNull
    public final AppCompatImageView speechToneImg;

    @androidx.annotation.NonNull
    public final ConstraintLayout speechToneRoot;

    @androidx.annotation.NonNull
    public final AppCompatTextView speechToneTv;

    @androidx.annotation.NonNull
    public final ConstraintLayout speechTopRoot;

    /**
     * Last of the 36 child fields; its lookup is the final one in bind before the root is cast.
     */
    @androidx.annotation.NonNull
    public final FrameLayout speechTopView;

    /**
     * Only bind calls this, passing the root and 36 views in parameter order. Many parameters
     * share a type, twelve AppCompatTextView and twelve AppCompatImageView among them, so swapping
     * two same-typed arguments still compiles and silently binds each field to the other's view.
     * Adding or removing a view means changing this signature, the assignments and the call in
     * bind together.
     */
    private SpeechBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull AppCompatImageView speechBackImg, @androidx.annotation.NonNull FrameLayout speechBgLine, @androidx.annotation.NonNull AppCompatTextView speechBookNameTv, @androidx.annotation.NonNull AppCompatImageView speechBookShelfImg, @androidx.annotation.NonNull AppCompatTextView speechBookShelfTv, @androidx.annotation.NonNull AppCompatImageView speechChangeImg, @androidx.annotation.NonNull RecyclerView speechChangeList, @androidx.annotation.NonNull ConstraintLayout speechChangeRoot, @androidx.annotation.NonNull AppCompatTextView speechChangeTv, @androidx.annotation.NonNull AppCompatImageView speechChapterImg, @androidx.annotation.NonNull AppCompatTextView speechChapterPlayingTv, @androidx.annotation.NonNull AppCompatTextView speechChapterTv, @androidx.annotation.NonNull AppCompatImageView speechCloseImg, @androidx.annotation.NonNull AppCompatTextView speechCloseTv, @androidx.annotation.NonNull ImageView speechCoverImg, @androidx.annotation.NonNull AppCompatTextView speechGuessLikeTv, @androidx.annotation.NonNull AppCompatTextView speechHintTv, @androidx.annotation.NonNull View speechMask, @androidx.annotation.NonNull ObservableScrollView speechNestedScrollView, @androidx.annotation.NonNull AppCompatImageView speechNextImg, @androidx.annotation.NonNull AppCompatImageView speechPlayImg, @androidx.annotation.NonNull WaveLineView speechPlayingAnimation, @androidx.annotation.NonNull AppCompatImageView speechPreviousImg, @androidx.annotation.NonNull SpeechProgressBar speechProgressBar, @androidx.annotation.NonNull ConstraintLayout speechReadRoot, @androidx.annotation.NonNull AppCompatTextView speechReadTv, @androidx.annotation.NonNull AppCompatImageView speechShadowImg, @androidx.annotation.NonNull AppCompatImageView speechSpeedImg, @androidx.annotation.NonNull AppCompatTextView speechSpeedTv, @androidx.annotation.NonNull AppCompatImageView speechTimingImg, @androidx.annotation.NonNull AppCompatTextView speechTimingTv, @androidx.annotation.NonNull AppCompatImageView speechToneImg, @androidx.annotation.NonNull ConstraintLayout speechToneRoot, @androidx.annotation.NonNull AppCompatTextView speechToneTv, @androidx.annotation.NonNull ConstraintLayout speechTopRoot, @androidx.annotation.NonNull FrameLayout speechTopView) {
        // Each field is assigned exactly once from its parameter; nothing is checked here, so the
        // non-null guarantee rests entirely on bind.
        this.rootView = rootView;
        this.speechBackImg = speechBackImg;
        this.speechBgLine = speechBgLine;
        this.speechBookNameTv = speechBookNameTv;
        this.speechBookShelfImg = speechBookShelfImg;
        this.speechBookShelfTv = speechBookShelfTv;
        this.speechChangeImg = speechChangeImg;
        this.speechChangeList = speechChangeList;
        this.speechChangeRoot = speechChangeRoot;
        this.speechChangeTv = speechChangeTv;
        this.speechChapterImg = speechChapterImg;
        this.speechChapterPlayingTv = speechChapterPlayingTv;
        this.speechChapterTv = speechChapterTv;
        this.speechCloseImg = speechCloseImg;
        this.speechCloseTv = speechCloseTv;
        this.speechCoverImg = speechCoverImg;
        this.speechGuessLikeTv = speechGuessLikeTv;
        this.speechHintTv = speechHintTv;
        this.speechMask = speechMask;
        this.speechNestedScrollView = speechNestedScrollView;
        this.speechNextImg = speechNextImg;
        this.speechPlayImg = speechPlayImg;
        this.speechPlayingAnimation = speechPlayingAnimation;
        this.speechPreviousImg = speechPreviousImg;
        this.speechProgressBar = speechProgressBar;
        this.speechReadRoot = speechReadRoot;
        this.speechReadTv = speechReadTv;
        this.speechShadowImg = speechShadowImg;
        this.speechSpeedImg = speechSpeedImg;
        this.speechSpeedTv = speechSpeedTv;
        this.speechTimingImg = speechTimingImg;
        this.speechTimingTv = speechTimingTv;
        this.speechToneImg = speechToneImg;
        this.speechToneRoot = speechToneRoot;
        this.speechToneTv = speechToneTv;
        this.speechTopRoot = speechTopRoot;
        this.speechTopView = speechTopView;
    }

    /**
     * Looks up the 36 ids one by one in the order the fields are declared, each lookup nested
     * inside the success of the one before, and stops at the first missing view without trying the
     * rest. Only one missing id is reported per call: if speech_hint_tv and speech_tone_tv were
     * both absent, the message names speech_hint_tv alone, and speech_tone_tv would show up only
     * once the first was present.
     */
    @androidx.annotation.NonNull
    public static SpeechBinding bind(@androidx.annotation.NonNull View root) {
        // holds the id of the view being looked up, reported if it is missing
        int id = R.id.speech_back_img;
        // findViewById checks root itself and then its descendants, so each id may sit at any
        // depth in the inflated tree, not just among root's direct children.
        AppCompatImageView speechBackImg = root.findViewById(R.id.speech_back_img);
        if (speechBackImg != null) {
            // Each id assignment has to stay ahead of its findViewById; placing it after the
            // lookup would make a failure report the previous view's id instead.
            id = R.id.speech_bg_line;
            FrameLayout speechBgLine = root.findViewById(R.id.speech_bg_line);
            if (speechBgLine != null) {
                id = R.id.speech_book_name_tv;
                // An AppCompatTextView lookup accepts that class or any subclass; a plain TextView
                // under this id would fail the implicit cast, since TextView is its superclass
                // rather than a subclass.
                AppCompatTextView speechBookNameTv = root.findViewById(R.id.speech_book_name_tv);
                if (speechBookNameTv != null) {
                    id = R.id.speech_book_shelf_img;
                    // Likewise, each AppCompatImageView lookup rejects a plain ImageView under its
                    // id; only speech_cover_img accepts one.
                    AppCompatImageView speechBookShelfImg = root.findViewById(R.id.speech_book_shelf_img);
                    if (speechBookShelfImg != null) {
                        id = R.id.speech_book_shelf_tv;
                        AppCompatTextView speechBookShelfTv = root.findViewById(R.id.speech_book_shelf_tv);
                        if (speechBookShelfTv != null) {
                            id = R.id.speech_change_img;
                            AppCompatImageView speechChangeImg = root.findViewById(R.id.speech_change_img);
                            if (speechChangeImg != null) {
                                id = R.id.speech_change_list;
                                // findViewById is generic, so the cast to RecyclerView happens at
                                // this assignment; a view of another class under this id throws
                                // ClassCastException here, before the null check and without the
                                // missing-view message.
                                RecyclerView speechChangeList = root.findViewById(R.id.speech_change_list);
                                if (speechChangeList != null) {
                                    id = R.id.speech_change_root;
                                    // The four ConstraintLayout lookups, this one and those for
                                    // speech_read_root, speech_tone_root and speech_top_root, each
                                    // require that class or a subclass under their id.
                                    ConstraintLayout speechChangeRoot = root.findViewById(R.id.speech_change_root);
                                    if (speechChangeRoot != null) {
                                        id = R.id.speech_change_tv;
                                        AppCompatTextView speechChangeTv = root.findViewById(R.id.speech_change_tv);
                                        if (speechChangeTv != null) {
                                            id = R.id.speech_chapter_img;
                                            AppCompatImageView speechChapterImg = root.findViewById(R.id.speech_chapter_img);
                                            if (speechChapterImg != null) {
                                                id = R.id.speech_chapter_playing_tv;
                                                AppCompatTextView speechChapterPlayingTv = root.findViewById(R.id.speech_chapter_playing_tv);
                                                if (speechChapterPlayingTv != null) {
                                                    id = R.id.speech_chapter_tv;
                                                    AppCompatTextView speechChapterTv = root.findViewById(R.id.speech_chapter_tv);
                                                    if (speechChapterTv != null) {
                                                        id = R.id.speech_close_img;
                                                        AppCompatImageView speechCloseImg = root.findViewById(R.id.speech_close_img);
                                                        if (speechCloseImg != null) {
                                                            id = R.id.speech_close_tv;
                                                            AppCompatTextView speechCloseTv = root.findViewById(R.id.speech_close_tv);
                                                            if (speechCloseTv != null) {
                                                                id = R.id.speech_cover_img;
                                                                ImageView speechCoverImg = root.findViewById(R.id.speech_cover_img);
                                                                if (speechCoverImg != null) {
                                                                    id = R.id.speech_guess_like_tv;
                                                                    AppCompatTextView speechGuessLikeTv = root.findViewById(R.id.speech_guess_like_tv);
                                                                    if (speechGuessLikeTv != null) {
                                                                        id = R.id.speech_hint_tv;
                                                                        AppCompatTextView speechHintTv = root.findViewById(R.id.speech_hint_tv);
                                                                        if (speechHintTv != null) {
                                                                            id = R.id.speech_mask;
                                                                            // The target type is View, so this lookup can fail
                                                                            // only by finding nothing, never by a wrong class.
                                                                            View speechMask = root.findViewById(R.id.speech_mask);
                                                                            if (speechMask != null) {
                                                                                id = R.id.speech_nested_scroll_view;
                                                                                // Requires an ObservableScrollView; if the layout
                                                                                // had an ordinary scroll view under this id, bind
                                                                                // would stop with ClassCastException rather than the
                                                                                // NullPointerException at the end.
                                                                                ObservableScrollView speechNestedScrollView = root.findViewById(R.id.speech_nested_scroll_view);
                                                                                if (speechNestedScrollView != null) {
                                                                                    id = R.id.speech_next_img;
                                                                                    AppCompatImageView speechNextImg = root.findViewById(R.id.speech_next_img);
                                                                                    if (speechNextImg != null) {
                                                                                        id = R.id.speech_play_img;
                                                                                        AppCompatImageView speechPlayImg = root.findViewById(R.id.speech_play_img);
                                                                                        if (speechPlayImg != null) {
                                                                                            id = R.id.speech_playing_animation;
                                                                                            // Expects WaveLineView, so the layout must declare
                                                                                            // that class or a subclass under
                                                                                            // speech_playing_animation for bind to get past this
                                                                                            // point.
                                                                                            WaveLineView speechPlayingAnimation = root.findViewById(R.id.speech_playing_animation);
                                                                                            if (speechPlayingAnimation != null) {
                                                                                                id = R.id.speech_previous_img;
                                                                                                AppCompatImageView speechPreviousImg = root.findViewById(R.id.speech_previous_img);
                                                                                                if (speechPreviousImg != null) {
                                                                                                    id = R.id.speech_progress_bar;
                                                                                                    // SpeechProgressBar is checked the same way as the
                                                                                                    // framework views: a null result ends the walk, and
                                                                                                    // a view of another class fails the implicit cast.
                                                                                                    SpeechProgressBar speechProgressBar = root.findViewById(R.id.speech_progress_bar);
                                                                                                    if (speechProgressBar != null) {
                                                                                                        id = R.id.speech_read_root;
                                                                                                        // The lookups do not use each other's results; the
                                                                                                        // nesting only decides which id is reported and
                                                                                                        // ensures the constructor runs with every view
                                                                                                        // non-null.
                                                                                                        ConstraintLayout speechReadRoot = root.findViewById(R.id.speech_read_root);
                                                                                                        if (speechReadRoot != null) {
                                                                                                            id = R.id.speech_read_tv;
                                                                                                            AppCompatTextView speechReadTv = root.findViewById(R.id.speech_read_tv);
                                                                                                            if (speechReadTv != null) {
                                                                                                                id = R.id.speech_shadow_img;
                                                                                                                AppCompatImageView speechShadowImg = root.findViewById(R.id.speech_shadow_img);
                                                                                                                if (speechShadowImg != null) {
                                                                                                                    id = R.id.speech_speed_img;
                                                                                                                    AppCompatImageView speechSpeedImg = root.findViewById(R.id.speech_speed_img);
                                                                                                                    if (speechSpeedImg != null) {
                                                                                                                        id = R.id.speech_speed_tv;
                                                                                                                        AppCompatTextView speechSpeedTv = root.findViewById(R.id.speech_speed_tv);
                                                                                                                        if (speechSpeedTv != null) {
                                                                                                                            id = R.id.speech_timing_img;
                                                                                                                            AppCompatImageView speechTimingImg = root.findViewById(R.id.speech_timing_img);
                                                                                                                            if (speechTimingImg != null) {
                                                                                                                                id = R.id.speech_timing_tv;
                                                                                                                                AppCompatTextView speechTimingTv = root.findViewById(R.id.speech_timing_tv);
                                                                                                                                if (speechTimingTv != null) {
                                                                                                                                    id = R.id.speech_tone_img;
                                                                                                                                    AppCompatImageView speechToneImg = root.findViewById(R.id.speech_tone_img);
                                                                                                                                    if (speechToneImg != null) {
                                                                                                                                        id = R.id.speech_tone_root;
                                                                                                                                        ConstraintLayout speechToneRoot = root.findViewById(R.id.speech_tone_root);
                                                                                                                                        if (speechToneRoot != null) {
                                                                                                                                            id = R.id.speech_tone_tv;
                                                                                                                                            AppCompatTextView speechToneTv = root.findViewById(R.id.speech_tone_tv);
                                                                                                                                            if (speechToneTv != null) {
                                                                                                                                                id = R.id.speech_top_root;
                                                                                                                                                ConstraintLayout speechTopRoot = root.findViewById(R.id.speech_top_root);
                                                                                                                                                if (speechTopRoot != null) {
                                                                                                                                                    id = R.id.speech_top_view;
                                                                                                                                                    // Final lookup; once speech_top_view is found no
                                                                                                                                                    // missing-view path remains, and only the root cast
                                                                                                                                                    // can still fail.
                                                                                                                                                    FrameLayout speechTopView = root.findViewById(R.id.speech_top_view);
                                                                                                                                                    if (speechTopView != null) {
                                                                                                                                                        // Arguments follow the constructor's parameter order
                                                                                                                                                        // exactly. The cast requires the layout root to be a
                                                                                                                                                        // RelativeLayout, so a layout whose 36 children are
                                                                                                                                                        // all present can still fail here with
                                                                                                                                                        // ClassCastException if its root class changes.
                                                                                                                                                        return new SpeechBinding((RelativeLayout) root, speechBackImg, speechBgLine, speechBookNameTv, speechBookShelfImg, speechBookShelfTv, speechChangeImg, speechChangeList, speechChangeRoot, speechChangeTv, speechChapterImg, speechChapterPlayingTv, speechChapterTv, speechCloseImg, speechCloseTv, speechCoverImg, speechGuessLikeTv, speechHintTv, speechMask, speechNestedScrollView, speechNextImg, speechPlayImg, speechPlayingAnimation, speechPreviousImg, speechProgressBar, speechReadRoot, speechReadTv, speechShadowImg, speechSpeedImg, speechSpeedTv, speechTimingImg, speechTimingTv, speechToneImg, speechToneRoot, speechToneTv, speechTopRoot, speechTopView);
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
        // Reached from whichever nested check failed first, with id still holding that view's id.
        // For example, if speech_progress_bar were missing, the 23 lookups before it pass, id was
        // last set to R.id.speech_progress_bar, and getResourceName turns it into a name of the
        // form package:id/speech_progress_bar that is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static SpeechBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the layout_width
        // and layout_height declared on the layout root are dropped; a later addView gives the
        // root the parent's default layout params instead.
        return inflateWithParent(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SpeechBinding inflateWithParent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attach) {
        // attachToRoot is always false: the parent, when given, only supplies layout params for
        // the inflated root. Inflating with true would make inflate return the parent rather than
        // the layout root, and bind would then search the parent and cast it to RelativeLayout.
        View root = inflater.inflate(R.layout.activity_speech2, parent, false);
        if (attach) {
            // Done by hand after inflation when attach is true; parent must then be non-null,
            // because a null parent with attach set throws NullPointerException here.
            parent.addView(root);
        }
        // bind receives the inflated layout root, not the parent, so its lookups cannot pick up
        // views from the parent's other children.
        return bind(root);
    }

    @androidx.annotation.NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the exact root view passed to bind, typed as RelativeLayout, and the same object
        // on every call.
        return this.rootView;
    }
}
