/*
 * Gives typed access to the six child views of the dialog_unlock_auto_page layout and to its
 * RelativeLayout root, so callers use fields instead of repeated ID lookups. Both inflate
 * overloads build the view tree and end in bind. bind finds each child by ID in a fixed order and
 * either builds the holder or throws on the first child it cannot find. The constructor is
 * private, so bind is the only way to get an instance, and each public field is set once and is
 * non-null afterwards.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class DialogUnlockAutoPageBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView closeIcon;

    @androidx.annotation.NonNull
    public final View openVipBackground;

    @androidx.annotation.NonNull
    public final AppCompatTextView openVipText;

    @androidx.annotation.NonNull
    public final AppCompatTextView autoPageText;

    @androidx.annotation.NonNull
    public final View bottomHolder;

    @androidx.annotation.NonNull
    public final View nightMask;

    /**
     * Only reached from bind after every lookup has succeeded, which is what backs the NonNull
     * annotation on each field.
     */
    private DialogUnlockAutoPageBinding(@androidx.annotation.NonNull RelativeLayout rootView,
                                        @androidx.annotation.NonNull ImageView closeIcon,
                                        @androidx.annotation.NonNull View openVipBackground,
                                        @androidx.annotation.NonNull AppCompatTextView openVipText,
                                        @androidx.annotation.NonNull AppCompatTextView autoPageText,
                                        @androidx.annotation.NonNull View bottomHolder,
                                        @androidx.annotation.NonNull View nightMask) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.openVipBackground = openVipBackground;
        this.openVipText = openVipText;
        this.autoPageText = autoPageText;
        this.bottomHolder = bottomHolder;
        this.nightMask = nightMask;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogUnlockAutoPageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place getRoot()
        // somewhere itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogUnlockAutoPageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent without attaching, and then added by hand, so the
        // returned root is always the inflated view and never the parent. When attachToParent is
        // true, parent must be non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.dialog_unlock_auto_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been attached, so a missing child throws while the root is
        // already inside parent.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogUnlockAutoPageBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
// Each failed lookup breaks out of this labeled block with id still holding the ID that failed,
// and the code after the block uses it for the message. Success returns from inside the block and
// never reaches that code.
missingId:
        {
            id = R.id.iv_close;
            // The cast throws ClassCastException if a view with this ID exists but is not an
            // ImageView. Only a view that is absent takes the break path.
            ImageView closeIcon = (ImageView) rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.open_vip_bg;
            View openVipBackground = rootView.findViewById(id);
            if (openVipBackground == null) {
                break missingId;
            }

            id = R.id.open_vip_tv;
            AppCompatTextView openVipText = (AppCompatTextView) rootView.findViewById(id);
            if (openVipText == null) {
                break missingId;
            }

            id = R.id.tv_exc_auto_page;
            AppCompatTextView autoPageText = (AppCompatTextView) rootView.findViewById(id);
            if (autoPageText == null) {
                break missingId;
            }

            id = R.id.view_bottom_holder;
            View bottomHolder = rootView.findViewById(id);
            if (bottomHolder == null) {
                break missingId;
            }

            id = R.id.view_night_mask;
            View nightMask = rootView.findViewById(id);
            if (nightMask == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top element is a RelativeLayout; any other
            // root type throws ClassCastException here.
            return new DialogUnlockAutoPageBinding((RelativeLayout) rootView, closeIcon, openVipBackground,
                    openVipText, autoPageText, bottomHolder, nightMask);
        }
        // getResourceName turns the integer in id into its full resource name for the message.
        // Because lookups run in order, only the first absent view is named: if both iv_close and
        // view_night_mask are missing, only iv_close is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
