/*
 * Holds typed references to each view that the activity_login layout lists by ID, so callers use
 * fields instead of repeated findViewById calls. Both inflate overloads end in bind, and bind can
 * also wrap a view tree that already exists. bind looks up every view and throws on the first one
 * it cannot find. Because the private constructor only stores what bind found, every public field
 * is non-null once an instance exists.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class ActivityLoginBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final CheckBox cbCheck;

    @androidx.annotation.NonNull
    public final EditText etCode;

    @androidx.annotation.NonNull
    public final EditText etPhone;

    /**
     * A ConstraintLayout Group helper; setting its visibility applies to every view it references
     * in the layout.
     */
    @androidx.annotation.NonNull
    public final Group gQqWxLogin;

    @androidx.annotation.NonNull
    public final ImageView ivAppIcon;

    @androidx.annotation.NonNull
    public final ImageView ivCode;

    @androidx.annotation.NonNull
    public final ImageView ivPhone;

    @androidx.annotation.NonNull
    public final View line1;

    @androidx.annotation.NonNull
    public final View line2;

    @androidx.annotation.NonNull
    public final ProgressBar pbLoading;

    @androidx.annotation.NonNull
    public final ImageView phoneClean;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvChange;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvGetCode;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvOk;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvQqLogin;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvTip1;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvWxLogin;

    /**
     * Only bind calls this, after all lookups succeed; it stores the references as given and does
     * no checks of its own.
     */
    private ActivityLoginBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull CheckBox cbCheck, @androidx.annotation.NonNull EditText etCode,
            @androidx.annotation.NonNull EditText etPhone, @androidx.annotation.NonNull Group gQqWxLogin,
            @androidx.annotation.NonNull ImageView ivAppIcon, @androidx.annotation.NonNull ImageView ivCode,
            @androidx.annotation.NonNull ImageView ivPhone, @androidx.annotation.NonNull View line1,
            @androidx.annotation.NonNull View line2, @androidx.annotation.NonNull ProgressBar pbLoading,
            @androidx.annotation.NonNull ImageView phoneClean,
            @androidx.annotation.NonNull AppCompatTextView tvChange,
            @androidx.annotation.NonNull AppCompatTextView tvGetCode,
            @androidx.annotation.NonNull AppCompatTextView tvOk,
            @androidx.annotation.NonNull AppCompatTextView tvQqLogin,
            @androidx.annotation.NonNull AppCompatTextView tvTip1,
            @androidx.annotation.NonNull AppCompatTextView tvWxLogin) {
        this.rootView = rootView;
        this.cbCheck = cbCheck;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.gQqWxLogin = gQqWxLogin;
        this.ivAppIcon = ivAppIcon;
        this.ivCode = ivCode;
        this.ivPhone = ivPhone;
        this.line1 = line1;
        this.line2 = line2;
        this.pbLoading = pbLoading;
        this.phoneClean = phoneClean;
        this.tvChange = tvChange;
        this.tvGetCode = tvGetCode;
        this.tvOk = tvOk;
        this.tvQqLogin = tvQqLogin;
        this.tvTip1 = tvTip1;
        this.tvWxLogin = tvWxLogin;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no container to build params
     * from. Use the three-argument overload when a parent is known.
     */
    @androidx.annotation.NonNull
    public static ActivityLoginBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityLoginBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for the root from
        // parent and still return the layout's own root. With true, inflate would return parent,
        // and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityLoginBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Any null lookup breaks out of this labeled block to the error path below. Reaching the
        // return means all seventeen lookups found a view.
        missingId: {
            id = R.id.cb_check;
            // findViewById searches rootView and its descendants and returns null when no view has
            // the ID. The generic result is cast on assignment, so a different view class under
            // the same ID fails with ClassCastException instead.
            CheckBox cbCheck = rootView.findViewById(id);
            if (cbCheck == null) {
                break missingId;
            }
            id = R.id.et_code;
            EditText etCode = rootView.findViewById(id);
            if (etCode == null) {
                break missingId;
            }
            id = R.id.et_phone;
            EditText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }
            id = R.id.g_qq_wx_login;
            Group gQqWxLogin = rootView.findViewById(id);
            if (gQqWxLogin == null) {
                break missingId;
            }
            id = R.id.iv_app_icon;
            ImageView ivAppIcon = rootView.findViewById(id);
            if (ivAppIcon == null) {
                break missingId;
            }
            id = R.id.iv_code;
            ImageView ivCode = rootView.findViewById(id);
            if (ivCode == null) {
                break missingId;
            }
            id = R.id.iv_phone;
            ImageView ivPhone = rootView.findViewById(id);
            if (ivPhone == null) {
                break missingId;
            }
            // line1 and line2 are typed as plain View, so any view class under these IDs is
            // accepted.
            id = R.id.line1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }
            id = R.id.line2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }
            id = R.id.pb_loading;
            ProgressBar pbLoading = rootView.findViewById(id);
            if (pbLoading == null) {
                break missingId;
            }
            id = R.id.phone_clean;
            ImageView phoneClean = rootView.findViewById(id);
            if (phoneClean == null) {
                break missingId;
            }
            id = R.id.tv_change;
            AppCompatTextView tvChange = rootView.findViewById(id);
            if (tvChange == null) {
                break missingId;
            }
            id = R.id.tv_get_code;
            AppCompatTextView tvGetCode = rootView.findViewById(id);
            if (tvGetCode == null) {
                break missingId;
            }
            id = R.id.tv_ok;
            AppCompatTextView tvOk = rootView.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }
            id = R.id.tv_qq_login;
            AppCompatTextView tvQqLogin = rootView.findViewById(id);
            if (tvQqLogin == null) {
                break missingId;
            }
            id = R.id.tv_tip1;
            AppCompatTextView tvTip1 = rootView.findViewById(id);
            if (tvTip1 == null) {
                break missingId;
            }
            id = R.id.tv_wx_login;
            AppCompatTextView tvWxLogin = rootView.findViewById(id);
            if (tvWxLogin == null) {
                break missingId;
            }
            // The layout's root must be a ConstraintLayout; any other root class throws
            // ClassCastException here, after every lookup has passed.
            return new ActivityLoginBinding((ConstraintLayout) rootView, cbCheck, etCode, etPhone,
                    gQqWxLogin, ivAppIcon, ivCode, ivPhone, line1, line2, pbLoading, phoneClean,
                    tvChange, tvGetCode, tvOk, tvQqLogin, tvTip1, tvWxLogin);
        }
        // Lookups run in field order, so only the first absent view is reported. For example, if
        // et_code and tv_ok were both absent, id still holds R.id.et_code, and the message gives
        // its full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
