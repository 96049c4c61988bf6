/*
 * Gives typed access to the views of the activity_chose_sex layout. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up five child views by ID and stores
 * them, with the root, in a new immutable instance. Callers reach the two images, the title and
 * content texts and the next text through the public final fields, and the whole tree through
 * getRoot. A required child that is absent makes bind throw instead of returning a partial object.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ActivityChoseSexBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final AppCompatImageView choseSexBoyImg;

    @androidx.annotation.NonNull
    public final AppCompatTextView choseSexContent;

    @androidx.annotation.NonNull
    public final AppCompatImageView choseSexGirlImg;

    @androidx.annotation.NonNull
    public final AppCompatTextView choseSexTitle;

    @androidx.annotation.NonNull
    public final AppCompatTextView nextTv;

    /**
     * Private, so bind is the only way to get an instance, and every view it receives has already
     * passed a null check.
     */
    private ActivityChoseSexBinding(@androidx.annotation.NonNull ConstraintLayout root, @androidx.annotation.NonNull AppCompatImageView choseSexBoyImg, @androidx.annotation.NonNull AppCompatTextView choseSexContent, @androidx.annotation.NonNull AppCompatImageView choseSexGirlImg, @androidx.annotation.NonNull AppCompatTextView choseSexTitle, @androidx.annotation.NonNull AppCompatTextView nextTv) {
        this.root = root;
        this.choseSexBoyImg = choseSexBoyImg;
        this.choseSexContent = choseSexContent;
        this.choseSexGirlImg = choseSexGirlImg;
        this.choseSexTitle = choseSexTitle;
        this.nextTv = nextTv;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ActivityChoseSexBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a failed lookup it still names the view
        // that was not found.
        int id;
        missingId: {
            // Lookups run in this fixed order and stop at the first miss. For example, if
            // chose_sex_girl_img is absent, id keeps R.id.chose_sex_girl_img and the third check
            // fails, so the exception names that view even if next_tv is also missing.
            id = R.id.chose_sex_boy_img;
            AppCompatImageView choseSexBoyImg = (AppCompatImageView) rootView.findViewById(id);
            if (choseSexBoyImg != null) {
                id = R.id.chose_sex_content;
                AppCompatTextView choseSexContent = (AppCompatTextView) rootView.findViewById(id);
                if (choseSexContent != null) {
                    id = R.id.chose_sex_girl_img;
                    AppCompatImageView choseSexGirlImg = (AppCompatImageView) rootView.findViewById(id);
                    if (choseSexGirlImg != null) {
                        id = R.id.chose_sex_title;
                        AppCompatTextView choseSexTitle = (AppCompatTextView) rootView.findViewById(id);
                        if (choseSexTitle != null) {
                            id = R.id.next_tv;
                            AppCompatTextView nextTv = (AppCompatTextView) rootView.findViewById(id);
                            if (nextTv != null) {
                                // Casting rootView requires the layout root to be a
                                // ConstraintLayout; any other root type throws ClassCastException
                                // here.
                                return new ActivityChoseSexBinding((ConstraintLayout) rootView, choseSexBoyImg, choseSexContent, choseSexGirlImg, choseSexTitle, nextTv);
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, because every successful path returns
            // above; it leaves the block to build the error from the last id set.
            break missingId;
        }
        // getResourceName turns the numeric ID into its package:type/entry name, such as one
        // ending in id/next_tv, so the message is readable.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @androidx.annotation.NonNull
    public static ActivityChoseSexBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityChoseSexBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent, and
        // bind needs that root. A parent, when given, still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_chose_sex, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
