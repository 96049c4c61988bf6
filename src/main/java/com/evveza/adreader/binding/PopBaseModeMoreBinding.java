/*
 * Binds the pop_base_mode_more layout, rooted in a CardView with two AppCompatTextViews and a
 * plain View. inflate builds the tree and hands it to bind. bind resolves game_core_line, tv_about
 * and tv_exit_base_mode in that order and throws, naming the first one missing. A returned holder
 * therefore has all three fields set.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class PopBaseModeMoreBinding implements ViewBinding {
    @NonNull
    private final CardView root;

    /**
     * Typed as View, so any view class carrying game_core_line satisfies bind.
     */
    @NonNull
    public final View gameCoreLine;

    @NonNull
    public final AppCompatTextView tvAbout;

    @NonNull
    public final AppCompatTextView tvExitBaseMode;

    /**
     * Private; tvAbout and tvExitBaseMode share a type, so swapping them in the call from bind
     * would compile but cross the fields.
     */
    private PopBaseModeMoreBinding(@NonNull CardView rootView, @NonNull View gameCoreLine,
            @NonNull AppCompatTextView tvAbout, @NonNull AppCompatTextView tvExitBaseMode) {
        this.root = rootView;
        this.gameCoreLine = gameCoreLine;
        this.tvAbout = tvAbout;
        this.tvExitBaseMode = tvExitBaseMode;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static PopBaseModeMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater uses parent only for layout params. Attachment happens through addView when
     * attachToParent is true, which throws if parent is null.
     */
    @NonNull
    public static PopBaseModeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_base_mode_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopBaseModeMoreBinding bind(@NonNull View rootView) {
        // id is written before each lookup, so a break leaves it holding the first missing ID for
        // the error message.
        int id;
        missingId: {
            id = R.id.game_core_line;
            View gameCoreLine = rootView.findViewById(id);
            if (gameCoreLine == null) {
                break missingId;
            }

            id = R.id.tv_about;
            AppCompatTextView tvAbout = rootView.findViewById(id);
            if (tvAbout == null) {
                break missingId;
            }

            id = R.id.tv_exit_base_mode;
            AppCompatTextView tvExitBaseMode = rootView.findViewById(id);
            if (tvExitBaseMode == null) {
                break missingId;
            }

            // The cast requires a CardView root; otherwise ClassCastException is thrown here.
            return new PopBaseModeMoreBinding((CardView) rootView, gameCoreLine, tvAbout, tvExitBaseMode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
