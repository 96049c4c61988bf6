/*
 * Binds the floating_view layout, a ConstraintLayout root holding a CircularImageView cover, a
 * cover night-mode view and two image views for close and play. The inflate overloads build the
 * tree and call bind. bind looks up four child IDs in order and throws a NullPointerException
 * naming the first one missing. bgCl is never looked up by ID: bind reuses the root as that
 * container, so bgCl and getRoot return the same object.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.CircularImageView;

public final class FloatingViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bgCl;

    /**
     * 书籍封面 iv
     */
    @NonNull
    public final CircularImageView bookCoverIv;

    /**
     * 书籍封面夜间模式
     */
    @NonNull
    public final View bookCoverNightMode;

    /**
     * 关闭 iv
     */
    @NonNull
    public final AppCompatImageView closeIv;

    @NonNull
    public final AppCompatImageView playIv;

    private FloatingViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bgCl, @NonNull CircularImageView bookCoverIv, @NonNull View bookCoverNightMode, @NonNull AppCompatImageView closeIv, @NonNull AppCompatImageView playIv) {
        this.rootView = rootView;
        this.bgCl = bgCl;
        this.bookCoverIv = bookCoverIv;
        this.bookCoverNightMode = bookCoverNightMode;
        this.closeIv = closeIv;
        this.playIv = playIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FloatingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view itself. When attachToParent is true, parent must be
     * non-null, since addView is called on it directly.
     */
    @NonNull
    public static FloatingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.floating_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloatingViewBinding bind(@NonNull View rootView) {
        // CHECKSTYLE:OFF

        int id;
        missingId:
        {
            // the root view itself is also the background container
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            // id holds the last requested ID. A break from any check below therefore reports
            // exactly that view's resource name in the exception.
            id = R.id.book_cover_iv;
            CircularImageView bookCover = rootView.findViewById(id);
            if (bookCover == null) {
                break missingId;
            }

            id = R.id.book_cover_night_mode;
            View bookCoverNightMode = rootView.findViewById(id);
            if (bookCoverNightMode == null) {
                break missingId;
            }

            id = R.id.close_iv;
            AppCompatImageView closeIv = rootView.findViewById(id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.play_iv;
            AppCompatImageView playIv = rootView.findViewById(id);
            if (playIv == null) {
                break missingId;
            }

            // containerLayout and the cast root are one reference. Padding, background or
            // visibility changed through bgCl therefore apply to the view that getRoot returns.
            return new FloatingViewBinding((ConstraintLayout) rootView, containerLayout, bookCover, bookCoverNightMode, closeIv, playIv);
        }
        // This runs only after a break. getResourceName turns the failing numeric ID into a
        // readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        // CHECKSTYLE:ON
    }
}
