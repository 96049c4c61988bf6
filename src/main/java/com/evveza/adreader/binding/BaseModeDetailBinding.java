/*
 * Gives typed, direct access to the checkbox, tip text and top bar of
 * R.layout.act_base_mode_detail, so callers do no repeated lookups. Both inflate methods load the
 * layout and pass the view to bind. bind looks up each child once and returns a fully filled
 * binding, or throws naming the first view it could not find.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class BaseModeDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbBaseMode;

    @NonNull
    public final TopBarBinding topBarContainer;

    @NonNull
    public final AppCompatTextView tvTipsContent;

    private BaseModeDetailBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull CheckBox cbBaseMode,
                                  @NonNull TopBarBinding topBarContainer,
                                  @NonNull AppCompatTextView tvTipsContent) {
        this.rootView = rootView;
        this.cbBaseMode = cbBaseMode;
        this.topBarContainer = topBarContainer;
        this.tvTipsContent = tvTipsContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseModeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static BaseModeDetailBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The parent is passed with attach false so the root still gets layout params built from
        // that parent. Only the explicit addView below attaches it, so attachToParent true needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.act_base_mode_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BaseModeDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check falls out of this labeled block to the throw while id still holds the
        // ID last searched for, so the message names exactly the missing view.
        missingId: {
            id = R.id.cb_base_mode;
            CheckBox cbBaseMode = rootView.findViewById(id);
            if (cbBaseMode != null) {
                id = R.id.top_bar_container;
                View topBarContainer = rootView.findViewById(id);
                if (topBarContainer != null) {
                    // The top bar view is not stored as a raw View: it is wrapped through
                    // TopBarBinding.bind and kept as that binding.
                    TopBarBinding binding_topBarContainer = TopBarBinding.bind(topBarContainer);
                    id = R.id.tv_tips_content;
                    AppCompatTextView tvTipsContent = rootView.findViewById(id);
                    if (tvTipsContent != null) {
                        // The cast assumes the layout root is a ConstraintLayout; any other root
                        // type throws ClassCastException here, even when all children were found.
                        return new BaseModeDetailBinding((ConstraintLayout) rootView, cbBaseMode, binding_topBarContainer, tvTipsContent);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
