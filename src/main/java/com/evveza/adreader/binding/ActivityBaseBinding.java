/*
 * Holds typed references to the views of the activity_base layout so callers can reach them
 * without repeated lookups. Both inflate overloads inflate that layout and pass the root to bind.
 * bind looks up nine required child views by id and builds an instance only once all of them are
 * found. A missing view stops it with an exception naming the first absent id, and the root must
 * itself be a ConstraintLayout for the final cast to succeed.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ActivityBaseBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final FrameLayout flContent;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivBack;

    @androidx.annotation.NonNull
    public final ImageView ivRight;

    @androidx.annotation.NonNull
    public final View mainMask;

    @androidx.annotation.NonNull
    public final RelativeLayout rlTitle;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvRight;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTitle;

    @androidx.annotation.NonNull
    public final View vHeadLine;

    @androidx.annotation.NonNull
    public final View viewTemp;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ActivityBaseBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull FrameLayout flContent, @androidx.annotation.NonNull AppCompatImageView ivBack, @androidx.annotation.NonNull ImageView ivRight, @androidx.annotation.NonNull View mainMask, @androidx.annotation.NonNull RelativeLayout rlTitle, @androidx.annotation.NonNull AppCompatTextView tvRight, @androidx.annotation.NonNull AppCompatTextView tvTitle, @androidx.annotation.NonNull View vHeadLine, @androidx.annotation.NonNull View viewTemp) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.ivBack = ivBack;
        this.ivRight = ivRight;
        this.mainMask = mainMask;
        this.rlTitle = rlTitle;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.vHeadLine = vHeadLine;
        this.viewTemp = viewTemp;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityBaseBinding bind(@androidx.annotation.NonNull View rootView) {
        // i always holds the id of the lookup in progress, because each step reassigns it before
        // calling findViewById; when a lookup returns null, control falls through to the throw
        // with i still naming that id.
        int i = R.id.fl_content;
        // findViewById searches the root and its descendants, and the nesting means no later view
        // is looked up once an earlier one is missing.
        FrameLayout flContent = (FrameLayout) rootView.findViewById(R.id.fl_content);
        if (flContent != null) {
            i = R.id.iv_back;
            AppCompatImageView ivBack = (AppCompatImageView) rootView.findViewById(R.id.iv_back);
            if (ivBack != null) {
                i = R.id.iv_right;
                ImageView ivRight = (ImageView) rootView.findViewById(R.id.iv_right);
                if (ivRight != null) {
                    i = R.id.main_mask;
                    View mainMask = rootView.findViewById(R.id.main_mask);
                    if (mainMask != null) {
                        i = R.id.rl_title;
                        RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(R.id.rl_title);
                        if (rlTitle != null) {
                            i = R.id.tv_right;
                            AppCompatTextView tvRight = (AppCompatTextView) rootView.findViewById(R.id.tv_right);
                            if (tvRight != null) {
                                i = R.id.tv_title;
                                AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(R.id.tv_title);
                                if (tvTitle != null) {
                                    i = R.id.v_head_line;
                                    View vHeadLine = rootView.findViewById(R.id.v_head_line);
                                    if (vHeadLine != null) {
                                        i = R.id.view_temp;
                                        View viewTemp = rootView.findViewById(R.id.view_temp);
                                        if (viewTemp != null) {
                                            // The root is cast only here, after every lookup has
                                            // succeeded, so a root that is not a ConstraintLayout
                                            // fails with ClassCastException instead of the
                                            // missing-view exception.
                                            return new ActivityBaseBinding((ConstraintLayout) rootView, flContent, ivBack, ivRight, mainMask, rlTitle, tvRight, tvTitle, vHeadLine, viewTemp);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if iv_right is absent, i was set
        // to R.id.iv_right just before that lookup, so the message ends with its resource name in
        // the form package:id/iv_right.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @androidx.annotation.NonNull
    public static ActivityBaseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityBaseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params; attaching
        // happens separately below, and passing attachToParent as true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
