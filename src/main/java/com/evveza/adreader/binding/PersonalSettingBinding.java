/*
 * Binds activity_personal_setting, a NestedScrollView root holding a RecyclerView and a logout
 * text view, into two public fields. inflate creates the tree and bind resolves both children,
 * throwing a NullPointerException with the missing id's name otherwise.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class PersonalSettingBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final NestedScrollView rootView;

    @androidx.annotation.NonNull
    public final RecyclerView settingRecyclerview;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvSettingLogout;

    /**
     * Private so that every instance comes from bind, which has already checked both children.
     */
    private PersonalSettingBinding(@androidx.annotation.NonNull NestedScrollView rootView,
            @androidx.annotation.NonNull RecyclerView settingRecyclerview,
            @androidx.annotation.NonNull AppCompatTextView tvSettingLogout) {
        this.rootView = rootView;
        this.settingRecyclerview = settingRecyclerview;
        this.tvSettingLogout = tvSettingLogout;
    }

    @androidx.annotation.NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PersonalSettingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent and no attach: the root keeps no container layout params until the caller adds
        // it.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PersonalSettingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the NestedScrollView root as the return value, which bind then
        // casts.
        View root = inflater.inflate(R.layout.activity_personal_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PersonalSettingBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the error.
        int id;
        // setting_recyclerview is checked before tv_setting_logout, so if both are missing the
        // error names the list.
        missingId: {
            id = R.id.setting_recyclerview;
            RecyclerView settingRecyclerview = rootView.findViewById(id);
            if (settingRecyclerview == null) {
                break missingId;
            }

            id = R.id.tv_setting_logout;
            AppCompatTextView tvSettingLogout = rootView.findViewById(id);
            if (tvSettingLogout == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout root is a NestedScrollView.
            return new PersonalSettingBinding((NestedScrollView) rootView, settingRecyclerview,
                    tvSettingLogout);
        }
        // The message carries the resource name, for example one ending in id/tv_setting_logout
        // when only the logout text is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
