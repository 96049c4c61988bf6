/*
 * Binds the module_dialog_benefit_login_tip layout, a ConstraintLayout root holding one ImageView
 * and three YYImageView children. inflate creates the tree and hands it to bind. bind resolves the
 * children by id in the order close, content, login, tips, and builds the binding only when all
 * four exist. Otherwise it throws, naming the first missing id.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;
import com.evveza.common.ui.YYImageView;

public final class DialogBenefitLoginTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final YYImageView content;

    @NonNull
    public final YYImageView login;

    @NonNull
    public final YYImageView tips;

    private DialogBenefitLoginTipBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ImageView dialogBenefitClose,
                                         @NonNull YYImageView dialogBenefitContent,
                                         @NonNull YYImageView dialogBenefitLogin,
                                         @NonNull YYImageView dialogBenefitTips) {
        this.rootView = rootView;
        this.close = dialogBenefitClose;
        this.content = dialogBenefitContent;
        this.login = dialogBenefitLogin;
        this.tips = dialogBenefitTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBenefitLoginTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBenefitLoginTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps parent as a source of layout params only. The
        // explicit addView below does the attaching, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.module_dialog_benefit_login_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBenefitLoginTipBinding bind(@NonNull View rootView) {
        // On a missing view the block is left with id holding that view's id.
        int id;
        missingId:
        {
            id = R.id.dialog_benefit_close;
            ImageView dialogBenefitClose = rootView.findViewById(id);
            if (dialogBenefitClose == null) {
                break missingId;
            }

            id = R.id.dialog_benefit_content;
            // findViewById's return type is inferred from the variable. A view with this id that
            // is not a YYImageView fails here with ClassCastException rather than the missing-view
            // exception.
            YYImageView dialogBenefitContent = rootView.findViewById(id);
            if (dialogBenefitContent == null) {
                break missingId;
            }

            id = R.id.dialog_benefit_login;
            YYImageView dialogBenefitLogin = rootView.findViewById(id);
            if (dialogBenefitLogin == null) {
                break missingId;
            }

            id = R.id.dialog_benefit_tips;
            YYImageView dialogBenefitTips = rootView.findViewById(id);
            if (dialogBenefitTips == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null, which is what lets every public
            // field carry @NonNull.
            return new DialogBenefitLoginTipBinding((ConstraintLayout) rootView, dialogBenefitClose, dialogBenefitContent, dialogBenefitLogin, dialogBenefitTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is "Missing required view with ID: " followed by the resource name, for
        // example the full name of dialog_benefit_tips when only that last lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
