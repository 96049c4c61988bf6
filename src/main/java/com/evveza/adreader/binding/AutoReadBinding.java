/*
 * Holds typed references to the twelve views of the layout_auto_read layout under a
 * ConstraintLayout root, so callers reach them through fields instead of repeated lookups. Both
 * inflate overloads lead into bind, which resolves every id under the given root and passes the
 * results to the private constructor, so bind is the only way an instance is built. Construction
 * is all or nothing: either every view is found and an instance is returned, or a
 * NullPointerException naming the first missing id is thrown. The fields are final, so an instance
 * stays tied to the one view tree it was built from.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.view.AutoPageSpeedView;

/**
 * 自动阅读布局的视图绑定
 */
public final class AutoReadBinding implements ViewBinding {
    /**
     * Private so callers reach the root only through getRoot, and typed as ConstraintLayout to
     * match the cast done in bind.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final RelativeLayout autoSetContainer;

    @androidx.annotation.NonNull
    public final AutoPageSpeedView autoSpeedView;

    @androidx.annotation.NonNull
    public final ImageView imageAutoLine;

    @androidx.annotation.NonNull
    public final ImageView imageAutoRead;

    @androidx.annotation.NonNull
    public final ImageView ivAutoPageQuit;

    @androidx.annotation.NonNull
    public final ImageView ivAutoToolArrow;

    @androidx.annotation.NonNull
    public final RelativeLayout llAutoPageSet;

    @androidx.annotation.NonNull
    public final LinearLayout llAutoQuit;

    @androidx.annotation.NonNull
    public final RelativeLayout rlAutoRead;

    @androidx.annotation.NonNull
    public final LinearLayout rlAutoTools;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvAutoPageQuit;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvAutoTools;

    /**
     * Only reachable through bind, which checks each argument for null first, so the NonNull
     * annotations hold for every instance.
     */
    private AutoReadBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull RelativeLayout autoSetContainer,
            @androidx.annotation.NonNull AutoPageSpeedView autoSpeedView,
            @androidx.annotation.NonNull ImageView imageAutoLine,
            @androidx.annotation.NonNull ImageView imageAutoRead,
            @androidx.annotation.NonNull ImageView ivAutoPageQuit,
            @androidx.annotation.NonNull ImageView ivAutoToolArrow,
            @androidx.annotation.NonNull RelativeLayout llAutoPageSet,
            @androidx.annotation.NonNull LinearLayout llAutoQuit,
            @androidx.annotation.NonNull RelativeLayout rlAutoRead,
            @androidx.annotation.NonNull LinearLayout rlAutoTools,
            @androidx.annotation.NonNull AppCompatTextView tvAutoPageQuit,
            @androidx.annotation.NonNull AppCompatTextView tvAutoTools) {
        this.rootView = rootView;
        this.autoSetContainer = autoSetContainer;
        this.autoSpeedView = autoSpeedView;
        this.imageAutoLine = imageAutoLine;
        this.imageAutoRead = imageAutoRead;
        this.ivAutoPageQuit = ivAutoPageQuit;
        this.ivAutoToolArrow = ivAutoToolArrow;
        this.llAutoPageSet = llAutoPageSet;
        this.llAutoQuit = llAutoQuit;
        this.rlAutoRead = rlAutoRead;
        this.rlAutoTools = rlAutoTools;
        this.tvAutoPageQuit = tvAutoPageQuit;
        this.tvAutoTools = tvAutoTools;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no LayoutParams from a container and is left
     * detached for the caller to place.
     */
    @androidx.annotation.NonNull
    public static AutoReadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent only to derive LayoutParams and never attaches inside inflate, then
     * adds the root itself when attachToParent is true; in that case parent must be non-null or
     * addView throws. Either way the inflated root, not parent, is what bind receives.
     */
    @androidx.annotation.NonNull
    public static AutoReadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_auto_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static AutoReadBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id".
        int id;
        // Lookups run in field order, so when several views are missing the exception names the
        // first one checked; for example, if both auto_speed_view and tv_auto_tools are absent, id
        // still holds auto_speed_view when the block is left.
        missingId: {
            id = R.id.auto_set_container;
            RelativeLayout autoSetContainer = rootView.findViewById(id);
            if (autoSetContainer == null) {
                break missingId;
            }

            id = R.id.auto_speed_view;
            AutoPageSpeedView autoSpeedView = rootView.findViewById(id);
            if (autoSpeedView == null) {
                break missingId;
            }

            id = R.id.image_auto_line;
            ImageView imageAutoLine = rootView.findViewById(id);
            if (imageAutoLine == null) {
                break missingId;
            }

            id = R.id.image_auto_read;
            ImageView imageAutoRead = rootView.findViewById(id);
            if (imageAutoRead == null) {
                break missingId;
            }

            id = R.id.iv_auto_page_quit;
            ImageView ivAutoPageQuit = rootView.findViewById(id);
            if (ivAutoPageQuit == null) {
                break missingId;
            }

            id = R.id.iv_auto_tool_arrow;
            ImageView ivAutoToolArrow = rootView.findViewById(id);
            if (ivAutoToolArrow == null) {
                break missingId;
            }

            id = R.id.ll_auto_page_set;
            RelativeLayout llAutoPageSet = rootView.findViewById(id);
            if (llAutoPageSet == null) {
                break missingId;
            }

            id = R.id.ll_auto_quit;
            LinearLayout llAutoQuit = rootView.findViewById(id);
            if (llAutoQuit == null) {
                break missingId;
            }

            id = R.id.rl_auto_read;
            RelativeLayout rlAutoRead = rootView.findViewById(id);
            if (rlAutoRead == null) {
                break missingId;
            }

            id = R.id.rl_auto_tools;
            LinearLayout rlAutoTools = rootView.findViewById(id);
            if (rlAutoTools == null) {
                break missingId;
            }

            id = R.id.tv_auto_page_quit;
            AppCompatTextView tvAutoPageQuit = rootView.findViewById(id);
            if (tvAutoPageQuit == null) {
                break missingId;
            }

            id = R.id.tv_auto_tools;
            AppCompatTextView tvAutoTools = rootView.findViewById(id);
            if (tvAutoTools == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the cast throws ClassCastException
            // if the layout's root is not a ConstraintLayout.
            return new AutoReadBinding((ConstraintLayout) rootView, autoSetContainer, autoSpeedView,
                    imageAutoLine, imageAutoRead, ivAutoPageQuit, ivAutoToolArrow, llAutoPageSet, llAutoQuit,
                    rlAutoRead, rlAutoTools, tvAutoPageQuit, tvAutoTools);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message; an
        // id unknown to these resources would make this call throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
