/*
 * Binds view_new_user_raffle_button, a FrameLayout root holding two LinearLayout rows, a
 * RelativeLayout and five text views, so callers can show, hide and fill them through fields.
 * inflate delegates to bind, which runs eight findViewById lookups in field order and builds the
 * binding only when every one succeeds. The first missing id ends binding with a
 * NullPointerException carrying its resource name; a root that is not a FrameLayout fails the
 * final cast.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class NewUserRaffleButtonBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final LinearLayout llNeedRead;

    @androidx.annotation.NonNull
    public final LinearLayout llNormal;

    @androidx.annotation.NonNull
    public final RelativeLayout rlShadow;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvBottom;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvButtonBottom;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvButtonPlaying;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvButtonTop;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTop;

    /**
     * Five parameters are AppCompatTextView, so the compiler cannot catch a swap among them; the
     * argument order in bind must match this list exactly.
     */
    private NewUserRaffleButtonBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull LinearLayout llNeedRead,
            @androidx.annotation.NonNull LinearLayout llNormal,
            @androidx.annotation.NonNull RelativeLayout rlShadow,
            @androidx.annotation.NonNull AppCompatTextView tvBottom,
            @androidx.annotation.NonNull AppCompatTextView tvButtonBottom,
            @androidx.annotation.NonNull AppCompatTextView tvButtonPlaying,
            @androidx.annotation.NonNull AppCompatTextView tvButtonTop,
            @androidx.annotation.NonNull AppCompatTextView tvTop) {
        this.rootView = rootView;
        this.llNeedRead = llNeedRead;
        this.llNormal = llNormal;
        this.rlShadow = rlShadow;
        this.tvBottom = tvBottom;
        this.tvButtonBottom = tvButtonBottom;
        this.tvButtonPlaying = tvButtonPlaying;
        this.tvButtonTop = tvButtonTop;
        this.tvTop = tvTop;
    }

    @androidx.annotation.NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static NewUserRaffleButtonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NewUserRaffleButtonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with the flag fixed at false lets parent shape the layout
        // params while the returned view stays the FrameLayout root that bind expects.
        View root = inflater.inflate(R.layout.view_new_user_raffle_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static NewUserRaffleButtonBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        // Lookups start at ll_need_read and end at tv_top; a break at any step leaves id set to
        // that step's view and skips the return.
        missingId: {
            id = R.id.ll_need_read;
            LinearLayout llNeedRead = rootView.findViewById(id);
            if (llNeedRead == null) {
                break missingId;
            }

            id = R.id.ll_normal;
            LinearLayout llNormal = rootView.findViewById(id);
            if (llNormal == null) {
                break missingId;
            }

            id = R.id.rl_shadow;
            RelativeLayout rlShadow = rootView.findViewById(id);
            if (rlShadow == null) {
                break missingId;
            }

            // The four text lookups that follow share one type, so only the id separates them; a
            // wrong id here would bind a real but different view.
            id = R.id.tv_bottom;
            AppCompatTextView tvBottom = rootView.findViewById(id);
            if (tvBottom == null) {
                break missingId;
            }

            id = R.id.tv_button_bottom;
            AppCompatTextView tvButtonBottom = rootView.findViewById(id);
            if (tvButtonBottom == null) {
                break missingId;
            }

            id = R.id.tv_button_playing;
            AppCompatTextView tvButtonPlaying = rootView.findViewById(id);
            if (tvButtonPlaying == null) {
                break missingId;
            }

            id = R.id.tv_button_top;
            AppCompatTextView tvButtonTop = rootView.findViewById(id);
            if (tvButtonTop == null) {
                break missingId;
            }

            id = R.id.tv_top;
            AppCompatTextView tvTop = rootView.findViewById(id);
            if (tvTop == null) {
                break missingId;
            }

            // Reached only when all eight views exist; the cast throws ClassCastException if the
            // layout root is not a FrameLayout.
            return new NewUserRaffleButtonBinding((FrameLayout) rootView, llNeedRead, llNormal,
                    rlShadow, tvBottom, tvButtonBottom, tvButtonPlaying, tvButtonTop, tvTop);
        }
        // getResourceName turns the number into a readable name, so a missing playing label gives
        // a message ending in id/tv_button_playing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
