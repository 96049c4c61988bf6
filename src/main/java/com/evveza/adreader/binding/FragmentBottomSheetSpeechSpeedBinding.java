/*
 * Gives typed access to the four children of the fragment_bottom_sheet_speech_speed layout under a
 * ConstraintLayout root: a line container, a mask view, a RecyclerView and a title. inflate builds
 * the tree and always ends in bind, which checks each child by ID in a fixed order. bind returns
 * the holder only if all four are present, and otherwise throws naming the first missing ID.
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

public final class FragmentBottomSheetSpeechSpeedBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final FrameLayout speedLine;

    /**
     * Typed as plain View, so any widget with the speech_speed_mask ID satisfies the lookup and no
     * cast can fail for it.
     */
    @androidx.annotation.NonNull
    public final View speedMask;

    @androidx.annotation.NonNull
    public final RecyclerView speedRecycler;

    @androidx.annotation.NonNull
    public final AppCompatTextView speedTitle;

    /**
     * Field names drop the speech prefix of the parameters; the mapping is fixed by assignment
     * here, not by name.
     */
    private FragmentBottomSheetSpeechSpeedBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                                  @androidx.annotation.NonNull FrameLayout speechSpeedLine,
                                                  @androidx.annotation.NonNull View speechSpeedMask,
                                                  @androidx.annotation.NonNull RecyclerView speechSpeedRecyc,
                                                  @androidx.annotation.NonNull AppCompatTextView speechSpeedTitle) {
        this.rootView = rootView;
        this.speedLine = speechSpeedLine;
        this.speedMask = speechSpeedMask;
        this.speedRecycler = speechSpeedRecyc;
        this.speedTitle = speechSpeedTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentBottomSheetSpeechSpeedBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent and no attaching: the caller must place getRoot() into the bottom sheet or
        // container itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentBottomSheetSpeechSpeedBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and then added by hand, so the returned root is the inflated
        // view. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_speech_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentBottomSheetSpeechSpeedBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
// A failed lookup breaks out of this block with id left at the failing ID; finding every view
// returns from inside it.
missingId:
        {
            id = R.id.speech_speed_line;
            FrameLayout speedLine = (FrameLayout) rootView.findViewById(id);
            if (speedLine == null) {
                break missingId;
            }

            id = R.id.speech_speed_mask;
            View speedMask = rootView.findViewById(id);
            if (speedMask == null) {
                break missingId;
            }

            id = R.id.speech_speed_recyc;
            // Throws ClassCastException if the view at speech_speed_recyc exists but is not a
            // RecyclerView, separately from the null check below.
            RecyclerView speedRecycler = (RecyclerView) rootView.findViewById(id);
            if (speedRecycler == null) {
                break missingId;
            }

            id = R.id.speech_speed_title;
            AppCompatTextView speedTitle = (AppCompatTextView) rootView.findViewById(id);
            if (speedTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentBottomSheetSpeechSpeedBinding((ConstraintLayout) rootView, speedLine, speedMask,
                    speedRecycler, speedTitle);
        }
        // Builds the message from the resource name of the first ID, in lookup order, whose view
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
