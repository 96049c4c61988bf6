/*
 * Ties the six child views of R.layout.game_center_auth_realname to typed fields. inflate builds
 * the tree and forwards its root to bind, which finds each view by ID in a fixed order and builds
 * the object only when all six exist; otherwise it throws a NullPointerException naming the first
 * ID not found.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.adreader.R;

public final class GameCenterAuthBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final AppCompatButton sureButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final EditText userIdInput;

    @NonNull
    public final EditText userNameInput;

    private GameCenterAuthBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton cancelButton,
            @NonNull AppCompatTextView messageText, @NonNull AppCompatButton sureButton,
            @NonNull AppCompatTextView titleText, @NonNull EditText userIdInput, @NonNull EditText userNameInput) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
        this.sureButton = sureButton;
        this.titleText = titleText;
        this.userIdInput = userIdInput;
        this.userNameInput = userNameInput;
    }

    @NonNull
    public static GameCenterAuthBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, cancelBtn first; the first null ends the chain, so later
        // views are never searched.
        id = R.id.cancelBtn;
        AppCompatButton cancelButton = rootView.findViewById(id);
        if (cancelButton != null) {
            id = R.id.message;
            AppCompatTextView messageText = rootView.findViewById(id);
            if (messageText != null) {
                id = R.id.sureBtn;
                AppCompatButton sureButton = rootView.findViewById(id);
                if (sureButton != null) {
                    id = R.id.title;
                    AppCompatTextView titleText = rootView.findViewById(id);
                    if (titleText != null) {
                        id = R.id.userID;
                        EditText userIdInput = rootView.findViewById(id);
                        if (userIdInput != null) {
                            id = R.id.userName;
                            EditText userNameInput = rootView.findViewById(id);
                            if (userNameInput != null) {
                                // rootView must be a LinearLayout, or this cast throws
                                // ClassCastException even though every child was found.
                                return new GameCenterAuthBinding((LinearLayout) rootView, cancelButton,
                                        messageText, sureButton, titleText, userIdInput, userNameInput);
                            }
                        }
                    }
                }
            }
        }
        // Example: if userName alone is missing, the five earlier checks pass, id was last set to
        // R.id.userName, and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GameCenterAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so layout_ attributes on the layout's top view have no container
        // to build params from and the root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameCenterAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.game_center_auth_realname, parent, false);
        // Adding here rather than in the inflater keeps root as the layout's own top view for
        // bind; the root carries the layout params built from parent during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout stored by the constructor; it is the same object bind received.
        return rootView;
    }
}
