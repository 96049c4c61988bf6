/*
 * Binds the tool_bar layout, whose root is a YYRelativeLayout, to seven typed children: a
 * RelativeLayout, an AnimationTabView, three ImageViews and two AppCompatTextViews. inflate builds
 * the tree and passes the root to bind. bind checks every ID in a fixed order and returns an
 * immutable holder only when all are found. Otherwise it throws with the resource name of the
 * first missing ID.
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
import com.evveza.adreader.ui.main.widget.AnimationTabView;
import com.evveza.adreader.view.YYRelativeLayout;

public final class ToolBarBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final YYRelativeLayout root;

    @androidx.annotation.NonNull
    public final RelativeLayout rlTabImg;

    /**
     * Typed as AnimationTabView, so the cast in bind throws ClassCastException if the view under
     * tool_bar_anima_img is of another class.
     */
    @androidx.annotation.NonNull
    public final AnimationTabView toolBarAnimaImg;

    @androidx.annotation.NonNull
    public final ImageView toolBarImg;

    @androidx.annotation.NonNull
    public final ImageView toolBarImgBig;

    @androidx.annotation.NonNull
    public final AppCompatTextView toolBarNotice;

    @androidx.annotation.NonNull
    public final ImageView toolBarReddot;

    @androidx.annotation.NonNull
    public final AppCompatTextView toolBarTitle;

    /**
     * Private; reached only from bind after all seven lookups succeed.
     */
    private ToolBarBinding(@androidx.annotation.NonNull YYRelativeLayout root, @androidx.annotation.NonNull RelativeLayout rlTabImg, @androidx.annotation.NonNull AnimationTabView toolBarAnimaImg, @androidx.annotation.NonNull ImageView toolBarImg, @androidx.annotation.NonNull ImageView toolBarImgBig, @androidx.annotation.NonNull AppCompatTextView toolBarNotice, @androidx.annotation.NonNull ImageView toolBarReddot, @androidx.annotation.NonNull AppCompatTextView toolBarTitle) {
        this.root = root;
        this.rlTabImg = rlTabImg;
        this.toolBarAnimaImg = toolBarAnimaImg;
        this.toolBarImg = toolBarImg;
        this.toolBarImgBig = toolBarImgBig;
        this.toolBarNotice = toolBarNotice;
        this.toolBarReddot = toolBarReddot;
        this.toolBarTitle = toolBarTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public YYRelativeLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ToolBarBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the ID currently being searched, so a failure can still be named after leaving the
        // labeled block.
        int id;
        missingId: {
            // rl_tab_img is checked first and tool_bar_title last. For example, if both
            // tool_bar_notice and tool_bar_title are missing, the fifth check fails and the
            // message names tool_bar_notice only.
            id = R.id.rl_tab_img;
            RelativeLayout rlTabImg = (RelativeLayout) rootView.findViewById(id);
            if (rlTabImg != null) {
                id = R.id.tool_bar_anima_img;
                AnimationTabView toolBarAnimaImg = (AnimationTabView) rootView.findViewById(id);
                if (toolBarAnimaImg != null) {
                    id = R.id.tool_bar_img;
                    ImageView toolBarImg = (ImageView) rootView.findViewById(id);
                    if (toolBarImg != null) {
                        id = R.id.tool_bar_img_big;
                        ImageView toolBarImgBig = (ImageView) rootView.findViewById(id);
                        if (toolBarImgBig != null) {
                            id = R.id.tool_bar_notice;
                            AppCompatTextView toolBarNotice = (AppCompatTextView) rootView.findViewById(id);
                            if (toolBarNotice != null) {
                                id = R.id.tool_bar_reddot;
                                ImageView toolBarReddot = (ImageView) rootView.findViewById(id);
                                if (toolBarReddot != null) {
                                    id = R.id.tool_bar_title;
                                    AppCompatTextView toolBarTitle = (AppCompatTextView) rootView.findViewById(id);
                                    if (toolBarTitle != null) {
                                        // The root cast requires a YYRelativeLayout; any other
                                        // root type throws ClassCastException.
                                        return new ToolBarBinding((YYRelativeLayout) rootView, rlTabImg, toolBarAnimaImg, toolBarImg, toolBarImgBig, toolBarNotice, toolBarReddot, toolBarTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null.
            break missingId;
        }
        // Resolves the failing ID into its package:type/entry name for the exception text.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @androidx.annotation.NonNull
    public static ToolBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ToolBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the layout's own root is returned; parent only supplies
        // layout parameters.
        View root = inflater.inflate(R.layout.tool_bar, parent, false);
        // parent must be non-null when attachToParent is true. addView happens before bind, so the
        // view remains in parent even if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
