/*
 * Binds the views of R.layout.activity_account_manager to typed public fields, so callers reach
 * them without repeated id lookups. inflate builds the view tree and hands it to bind. bind looks
 * up each child id in a fixed order, stops at the first one that is absent and reports it by
 * resource name. The root layout is returned by getRoot. The constructor is private, so an
 * instance exists only after every lookup succeeded, and each public field holds a non-null view
 * for the binding's lifetime.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ActivityAccountManagerBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;
    @androidx.annotation.NonNull
    public final AppCompatImageView ivBack;
    @androidx.annotation.NonNull
    public final View line2;
    @androidx.annotation.NonNull
    public final View mainMask;
    @androidx.annotation.NonNull
    public final View markTopLine;
    @androidx.annotation.NonNull
    public final RelativeLayout rlTitle;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvCancelAccount;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvFacebook;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvFacebookState;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvGoogle;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvGoogleState;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvLogoutAccount;
    @androidx.annotation.NonNull
    public final AppCompatTextView tvTitle;
    @androidx.annotation.NonNull
    public final View viewTemp;

    /**
     * Reachable only from bind, so every instance comes from a successful lookup; it stores each
     * view and performs no checks of its own.
     */
    private ActivityAccountManagerBinding(@androidx.annotation.NonNull ConstraintLayout root,
            @androidx.annotation.NonNull AppCompatImageView ivBack,
            @androidx.annotation.NonNull View line2,
            @androidx.annotation.NonNull View mainMask,
            @androidx.annotation.NonNull View markTopLine,
            @androidx.annotation.NonNull RelativeLayout rlTitle,
            @androidx.annotation.NonNull AppCompatTextView tvCancelAccount,
            @androidx.annotation.NonNull AppCompatTextView tvFacebook,
            @androidx.annotation.NonNull AppCompatTextView tvFacebookState,
            @androidx.annotation.NonNull AppCompatTextView tvGoogle,
            @androidx.annotation.NonNull AppCompatTextView tvGoogleState,
            @androidx.annotation.NonNull AppCompatTextView tvLogoutAccount,
            @androidx.annotation.NonNull AppCompatTextView tvTitle,
            @androidx.annotation.NonNull View viewTemp) {
        this.root = root;
        this.ivBack = ivBack;
        this.line2 = line2;
        this.mainMask = mainMask;
        this.markTopLine = markTopLine;
        this.rlTitle = rlTitle;
        this.tvCancelAccount = tvCancelAccount;
        this.tvFacebook = tvFacebook;
        this.tvFacebookState = tvFacebookState;
        this.tvGoogle = tvGoogle;
        this.tvGoogleState = tvGoogleState;
        this.tvLogoutAccount = tvLogoutAccount;
        this.tvTitle = tvTitle;
        this.viewTemp = viewTemp;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
     * layout-specific methods without a cast; the same object comes back on every call.
     */
    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ActivityAccountManagerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Without a parent, the inflater has no container to build LayoutParams from, so the
        // root's layout_* attributes in XML are not applied until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityAccountManagerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater returns the layout's own root rather than the
        // parent; a parent, when given, still supplies LayoutParams matching its type. Attaching
        // is done by hand below.
        View root = inflater.inflate(R.layout.activity_account_manager, parent, false);
        // If attachToParent is true with a null parent, addView throws NullPointerException after
        // the layout has already been inflated.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the freshly inflated tree, so a layout lacking one of the ids fails here
        // rather than later, at first use of a field.
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds the required ids, including one inflated elsewhere;
     * findViewById checks the view itself and its descendants, and with duplicate ids it takes the
     * first match.
     */
    @androidx.annotation.NonNull
    public static ActivityAccountManagerBinding bind(@androidx.annotation.NonNull View rootView) {
        // id always holds the id currently being looked up, so after a failed lookup it still
        // names that view for the error message below.
        int id;
        // Each successful lookup nests one level deeper, and any null falls out of the labeled
        // block with id unchanged. Order decides which view is reported: if iv_back and line2 are
        // both absent, iv_back is checked first and is the one named.
        missingId: {
            id = R.id.iv_back;
            AppCompatImageView ivBack = rootView.findViewById(id);
            if (ivBack != null) {
                id = R.id.line2;
                View line2 = rootView.findViewById(id);
                if (line2 != null) {
                    id = R.id.main_mask;
                    View mainMask = rootView.findViewById(id);
                    if (mainMask != null) {
                        id = R.id.mark_top_line;
                        View markTopLine = rootView.findViewById(id);
                        if (markTopLine != null) {
                            id = R.id.rl_title;
                            RelativeLayout rlTitle = rootView.findViewById(id);
                            if (rlTitle != null) {
                                id = R.id.tv_cancel_account;
                                AppCompatTextView tvCancelAccount = rootView.findViewById(id);
                                if (tvCancelAccount != null) {
                                    id = R.id.tv_facebook;
                                    AppCompatTextView tvFacebook = rootView.findViewById(id);
                                    if (tvFacebook != null) {
                                        id = R.id.tv_facebook_state;
                                        AppCompatTextView tvFacebookState = rootView.findViewById(id);
                                        if (tvFacebookState != null) {
                                            id = R.id.tv_google;
                                            AppCompatTextView tvGoogle = rootView.findViewById(id);
                                            if (tvGoogle != null) {
                                                id = R.id.tv_google_state;
                                                AppCompatTextView tvGoogleState = rootView.findViewById(id);
                                                if (tvGoogleState != null) {
                                                    id = R.id.tv_logout_account;
                                                    AppCompatTextView tvLogoutAccount = rootView.findViewById(id);
                                                    if (tvLogoutAccount != null) {
                                                        id = R.id.tv_title;
                                                        AppCompatTextView tvTitle = rootView.findViewById(id);
                                                        if (tvTitle != null) {
                                                            id = R.id.view_temp;
                                                            View viewTemp = rootView.findViewById(id);
                                                            if (viewTemp != null) {
                                                                // The cast to ConstraintLayout happens only after
                                                                // all thirteen child lookups succeed; a root of
                                                                // another type throws ClassCastException instead of
                                                                // the missing-view error.
                                                                return new ActivityAccountManagerBinding((ConstraintLayout) rootView, ivBack, line2, mainMask, markTopLine, rlTitle, tvCancelAccount, tvFacebook, tvFacebookState, tvGoogle, tvGoogleState, tvLogoutAccount, tvTitle, viewTemp);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its
        // package:type/entry form, so a missing line2 yields a name ending in id/line2.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
