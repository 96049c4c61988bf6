/*
 * Wraps the popwindow_book_shelf_more layout, whose root is a CardView, in an object that holds
 * its seven child views as final typed fields. inflate builds the layout and forwards its root to
 * bind. bind finds each child by id in the same order the fields are declared and throws on the
 * first one missing, so callers get either every view or an exception. The fields never change
 * after the private constructor sets them.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.evveza.adreader.R;

/**
 * The type Popwindow book shelf more binding.
 */
public final class PopwindowBookShelfMoreBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Held privately and handed out by getRoot. bind's cast requires the layout's top element to
     * be a CardView; any other class fails with a ClassCastException.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageView gameCoreIv;

    @NonNull
    public final View gameCoreLine;

    @NonNull
    public final AppCompatTextView gameCoreTv;

    @NonNull
    public final AppCompatTextView managerBookShelfTv;

    @NonNull
    public final AppCompatImageView redSpotIv;

    @NonNull
    public final View switchLine;

    @NonNull
    public final AppCompatTextView switchTv;

    private PopwindowBookShelfMoreBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageView gameCoreIv, @NonNull View gameCoreLine,
            @NonNull AppCompatTextView gameCoreTv,
            @NonNull AppCompatTextView managerBookShelfTv,
            @NonNull AppCompatImageView redSpotIv, @NonNull View switchLine,
            @NonNull AppCompatTextView switchTv) {
        this.rootView = rootView;
        this.gameCoreIv = gameCoreIv;
        this.gameCoreLine = gameCoreLine;
        this.gameCoreTv = gameCoreTv;
        this.managerBookShelfTv = managerBookShelfTv;
        this.redSpotIv = redSpotIv;
        this.switchLine = switchLine;
        this.switchTv = switchTv;
    }

    /**
     * A covariant override: it returns CardView rather than the interface's View, so callers can
     * use card-specific methods without casting.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflate popwindow book shelf more binding.
     *
     * @param layoutInflater the layout inflater
     * @return the popwindow book shelf more binding
     */
    @NonNull
    public static PopwindowBookShelfMoreBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the root's layout_ attributes yield no layout params. Prefer the
        // three-argument form when a container is known.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate popwindow book shelf more binding.
     *
     * @param layoutInflater the layout inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the popwindow book shelf more binding
     */
    @NonNull
    public static PopwindowBookShelfMoreBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the inflated root, not the parent, which is what bind needs.
        // The parent, if given, only shapes the root's layout params.
        View root = layoutInflater.inflate(R.layout.popwindow_book_shelf_more, parent, false);
        // Passing true with a null parent ends in a NullPointerException from this addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind popwindow book shelf more binding.
     *
     * @param rootView the root view
     * @return the popwindow book shelf more binding
     */
    @NonNull
    public static PopwindowBookShelfMoreBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Example: if red_spot_iv is absent, the lookups for the four earlier ids succeed and the
        // fifth returns null. The break leaves id equal to R.id.red_spot_iv, so the exception
        // names that view.
        missingId: {
            id = R.id.game_core_iv;
            AppCompatImageView gameCoreIv = rootView.findViewById(id);
            if (gameCoreIv == null) {
                break missingId;
            }

            id = R.id.game_core_line;
            View gameCoreLine = rootView.findViewById(id);
            if (gameCoreLine == null) {
                break missingId;
            }

            id = R.id.game_core_tv;
            AppCompatTextView gameCoreTv = rootView.findViewById(id);
            if (gameCoreTv == null) {
                break missingId;
            }

            id = R.id.manager_book_shelf_tv;
            AppCompatTextView managerBookShelfTv = rootView.findViewById(id);
            if (managerBookShelfTv == null) {
                break missingId;
            }

            id = R.id.red_spot_iv;
            AppCompatImageView redSpotIv = rootView.findViewById(id);
            if (redSpotIv == null) {
                break missingId;
            }

            id = R.id.switch_line;
            View switchLine = rootView.findViewById(id);
            if (switchLine == null) {
                break missingId;
            }

            id = R.id.switch_tv;
            AppCompatTextView switchTv = rootView.findViewById(id);
            if (switchTv == null) {
                break missingId;
            }

            // All seven views are passed by position, and two pairs share a type
            // (AppCompatImageView, View), so the argument order must match the constructor's
            // parameters exactly.
            return new PopwindowBookShelfMoreBinding((CardView) rootView, gameCoreIv, gameCoreLine,
                    gameCoreTv, managerBookShelfTv, redSpotIv, switchLine, switchTv);
        }
        // Resolves the failing id to its resource name so the message is readable. An id absent
        // from these resources would raise Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
