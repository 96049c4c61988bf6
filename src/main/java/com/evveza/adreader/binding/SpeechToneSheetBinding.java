/*
 * Binds the four child views of the layout fragment_bottom_sheet_speech_tone, including a
 * RecyclerView and a plain View, under a ConstraintLayout root. inflate builds the tree and passes
 * its root to bind. bind looks up the ids in order and constructs the binding only when all four
 * exist; otherwise it names the first missing one in a NullPointerException.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class SpeechToneSheetBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final FrameLayout speechToneLine;

    /**
     * Typed as a plain View, so any view class under speech_tone_mask satisfies the lookup.
     */
    @androidx.annotation.NonNull
    public final View speechToneMask;

    @androidx.annotation.NonNull
    public final RecyclerView speechToneRecyc;

    @androidx.annotation.NonNull
    public final AppCompatTextView speechToneTitle;

    private SpeechToneSheetBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull FrameLayout speechToneLine,
            @androidx.annotation.NonNull View speechToneMask,
            @androidx.annotation.NonNull RecyclerView speechToneRecyc,
            @androidx.annotation.NonNull AppCompatTextView speechToneTitle) {
        this.rootView = rootView;
        this.speechToneLine = speechToneLine;
        this.speechToneMask = speechToneMask;
        this.speechToneRecyc = speechToneRecyc;
        this.speechToneTitle = speechToneTitle;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * For example, if speech_tone_recyc is the first absent id, the break after its lookup leaves
     * id equal to R.id.speech_tone_recyc and speech_tone_title is never looked up.
     */
    @androidx.annotation.NonNull
    public static SpeechToneSheetBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.speech_tone_line;
            FrameLayout speechToneLine = rootView.findViewById(id);
            if (speechToneLine == null) {
                break missingId;
            }

            id = R.id.speech_tone_mask;
            View speechToneMask = rootView.findViewById(id);
            if (speechToneMask == null) {
                break missingId;
            }

            id = R.id.speech_tone_recyc;
            RecyclerView speechToneRecyc = rootView.findViewById(id);
            if (speechToneRecyc == null) {
                break missingId;
            }

            id = R.id.speech_tone_title;
            AppCompatTextView speechToneTitle = rootView.findViewById(id);
            if (speechToneTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; a different root type throws a
            // ClassCastException here.
            return new SpeechToneSheetBinding((ConstraintLayout) rootView, speechToneLine,
                    speechToneMask, speechToneRecyc, speechToneTitle);
        }
        // id still holds the value from the failed lookup, and getResourceName expands it into the
        // name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static SpeechToneSheetBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SpeechToneSheetBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false makes the inflater return the layout root that bind casts, with
        // parent used only for layout params; when attachToParent is true, parent must be non-null
        // for the addView call below.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_speech_tone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
