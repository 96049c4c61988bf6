/*
 * Holds typed references to the seven child views of an upgrade layout, plus its ConstraintLayout
 * root. Callers get an instance from inflate, which creates the layout and hands it to bind, or by
 * calling bind on an already inflated view. bind succeeds only when every child is present;
 * otherwise it throws, naming the first missing one in its lookup order.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

public final class UpgradeBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final ImageView close;

    @androidx.annotation.NonNull
    public final AppCompatTextView upgrade;

    /**
     * A plain View, so bind accepts any widget class under this ID.
     */
    @androidx.annotation.NonNull
    public final View nightMask;

    @androidx.annotation.NonNull
    public final AppCompatTextView updateDesc;

    @androidx.annotation.NonNull
    public final AppCompatTextView upgradeTitle;

    @androidx.annotation.NonNull
    public final ConstraintLayout updateContent;

    @androidx.annotation.NonNull
    public final YYImageView updateTitleImg;

    /**
     * Reached only from bind once all seven lookups return non-null views.
     */
    private UpgradeBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageView close, @androidx.annotation.NonNull AppCompatTextView upgrade, @androidx.annotation.NonNull View nightMask, @androidx.annotation.NonNull AppCompatTextView 
            updateDesc, @androidx.annotation.NonNull AppCompatTextView upgradeTitle, @androidx.annotation.NonNull ConstraintLayout updateContent,
            @androidx.annotation.NonNull YYImageView updateTitleImg) {
        this.root = rootView;
        this.close = close;
        this.upgrade = upgrade;
        this.nightMask = nightMask;
        this.updateDesc = updateDesc;
        this.upgradeTitle = upgradeTitle;
        this.updateContent = updateContent;
        this.updateTitleImg = updateTitleImg;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @androidx.annotation.NonNull
    public static UpgradeBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot true requires a non-null viewGroup, since addView is called on it directly
     * after inflating with attach disabled. Inflating detached keeps the inflated root, not the
     * parent, as the view passed to bind.
     */
    @androidx.annotation.NonNull
    public static UpgradeBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.fragment_upgrade, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static UpgradeBinding bind(@androidx.annotation.NonNull View rootView) {
        int id = R.id.btn_close;
        // The generic findViewById infers the target type from the variable, so a widget of the
        // wrong class under this ID fails with ClassCastException at the assignment rather than
        // returning null.
        ImageView close = rootView.findViewById(R.id.btn_close);
        if (close != null) {
            id = R.id.btn_upgrade;
            AppCompatTextView upgrade = rootView.findViewById(R.id.btn_upgrade);
            if (upgrade != null) {
                id = R.id.night_mask;
                View nightMask = rootView.findViewById(R.id.night_mask);
                if (nightMask != null) {
                    id = R.id.tv_update_desc;
                    AppCompatTextView updateDesc = rootView.findViewById(R.id.tv_update_desc);
                    if (updateDesc != null) {
                        id = R.id.tv_upgrade_title;
                        AppCompatTextView upgradeTitle = rootView.findViewById(R.id.tv_upgrade_title);
                        if (upgradeTitle != null) {
                            id = R.id.update_content_root;
                            ConstraintLayout updateContent = rootView.findViewById(R.id.update_content_root);
                            if (updateContent != null) {
                                id = R.id.update_title_img;
                                YYImageView updateTitleImg = rootView.findViewById(R.id.update_title_img);
                                if (updateTitleImg != null) {
                                    // The root itself is cast last, so a view that is not a
                                    // ConstraintLayout passes all child lookups and then throws
                                    // ClassCastException.
                                    return new UpgradeBinding((ConstraintLayout) rootView, close, upgrade, nightMask, updateDesc, upgradeTitle, updateContent, updateTitleImg);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID set just before the failed lookup. For example, a layout lacking
        // only update_title_img reports that name, since the six earlier checks passed.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
