/*
 * Binds the fragment_bottom_sheet_speech_chapter layout to typed fields. inflate builds the tree,
 * and bind fetches eight views by id: a chapter ListView, back and sort images, sort, title and
 * state text, a FrameLayout line and a plain View mask. The private constructor stores them with
 * the ConstraintLayout root, and the holder is immutable once built. Callers either get every view
 * or an exception, so no field is ever left null.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class FragmentBottomSheetSpeechChapterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView bookStateTv;

    @NonNull
    public final ListView lvChapterList;

    @NonNull
    public final AppCompatImageView speechChapterBackImg;

    @NonNull
    public final FrameLayout speechChapterLine;

    /**
     * Typed as a plain View, so whatever class the layout puts under speech_chapter_mask passes
     * the cast in bind.
     */
    @NonNull
    public final View speechChapterMask;

    @NonNull
    public final AppCompatImageView speechChapterSortImg;

    @NonNull
    public final AppCompatTextView speechChapterSortTv;

    @NonNull
    public final AppCompatTextView speechChapterTitle;

    private FragmentBottomSheetSpeechChapterBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView bookStateTv, @NonNull ListView lvChapterList,
            @NonNull AppCompatImageView speechChapterBackImg, @NonNull FrameLayout speechChapterLine,
            @NonNull View speechChapterMask, @NonNull AppCompatImageView speechChapterSortImg,
            @NonNull AppCompatTextView speechChapterSortTv,
            @NonNull AppCompatTextView speechChapterTitle) {
        this.rootView = rootView;
        this.bookStateTv = bookStateTv;
        this.lvChapterList = lvChapterList;
        this.speechChapterBackImg = speechChapterBackImg;
        this.speechChapterLine = speechChapterLine;
        this.speechChapterMask = speechChapterMask;
        this.speechChapterSortImg = speechChapterSortImg;
        this.speechChapterSortTv = speechChapterSortTv;
        this.speechChapterTitle = speechChapterTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomSheetSpeechChapterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomSheetSpeechChapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; that happens only through addView below, so
        // attachToParent true with a null parent fails there with NullPointerException.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_speech_chapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheetSpeechChapterBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its id.
        int id;
        // Checks run from book_state_tv to speech_chapter_title. If lv_chapter_list is absent, id
        // holds R.id.lv_chapter_list at the break, and the six later views are never looked up.
        missingId: {
            id = R.id.book_state_tv;
            AppCompatTextView bookStateTv = rootView.findViewById(id);
            if (bookStateTv == null) {
                break missingId;
            }

            id = R.id.lv_chapter_list;
            ListView lvChapterList = rootView.findViewById(id);
            if (lvChapterList == null) {
                break missingId;
            }

            id = R.id.speech_chapter_back_img;
            AppCompatImageView speechChapterBackImg = rootView.findViewById(id);
            if (speechChapterBackImg == null) {
                break missingId;
            }

            id = R.id.speech_chapter_line;
            FrameLayout speechChapterLine = rootView.findViewById(id);
            if (speechChapterLine == null) {
                break missingId;
            }

            id = R.id.speech_chapter_mask;
            View speechChapterMask = rootView.findViewById(id);
            if (speechChapterMask == null) {
                break missingId;
            }

            id = R.id.speech_chapter_sort_img;
            AppCompatImageView speechChapterSortImg = rootView.findViewById(id);
            if (speechChapterSortImg == null) {
                break missingId;
            }

            id = R.id.speech_chapter_sort_tv;
            AppCompatTextView speechChapterSortTv = rootView.findViewById(id);
            if (speechChapterSortTv == null) {
                break missingId;
            }

            id = R.id.speech_chapter_title;
            AppCompatTextView speechChapterTitle = rootView.findViewById(id);
            if (speechChapterTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new FragmentBottomSheetSpeechChapterBinding((ConstraintLayout) rootView,
                    bookStateTv, lvChapterList, speechChapterBackImg, speechChapterLine,
                    speechChapterMask, speechChapterSortImg, speechChapterSortTv,
                    speechChapterTitle);
        }
        // Resolves the id still held from the failed lookup into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
