/*
 * Shows the login privacy consent dialog. newInstance stores the login type and entry page in
 * arguments and shows the fragment. initIntentData reads them back before initView builds the
 * linked text, the buttons and the theme mask. Agree dismisses with true and cancel with false.
 * The show, agree and cancel actions each log a BI event carrying the entry page.
 */
package com.evveza.adreader.account;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.user.login.phone.PhoneLoginActivity;
import com.evveza.common.ui.base.BaseDialogFragment;

import java.util.HashMap;

public class PrivacyDialog extends BaseDialogFragment<Boolean> {

    private TextView privacyText;
    private Button agreeButton;
    private Button cancelButton;

    /**
     * This default holds only until initIntentData reads the arguments. A value of 1 relabels the
     * agree button.
     */
    int loginType = 0;
    /**
     * Entry page reported as the "page" BI parameter. It defaults to 2 when no argument was given.
     */
    int privacyFrom = 2;

    /**
     * Public so the fragment manager can recreate it; create it through newInstance, which also shows it.
     */
    public PrivacyDialog() {}

    private void onAgreeClicked(HashMap<String, String> biParams, View v) {
        // Dismisses with true as the dialog's Boolean result, then logs the agree click with the
        // params map built in initView.
        dismissAllowingStateLoss(true);
        new HashMap<String, String>().put("page", "" + privacyFrom);
        BiStoreEngine.getInstance().logEvent("35-1-17", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", biParams));
    }

    private void onCancelClicked(HashMap<String, String> biParams, View v) {
        // Mirrors the agree handler, but with false as the result and its own BI event.
        dismissAllowingStateLoss(false);
        new HashMap<String, String>().put("page", "" + privacyFrom);
        BiStoreEngine.getInstance().logEvent("35-1-18", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", biParams));
    }

    public static PrivacyDialog newInstance(FragmentManager manager, int loginType, int privacyFrom) {
        Bundle args = new Bundle();
        args.putInt("login_type", loginType);
        args.putInt("key_privacy_from", privacyFrom);
        PrivacyDialog fragment = new PrivacyDialog();
        fragment.setArguments(args);
        // Shows immediately, tagged with the class name, so callers get a dialog that is already
        // displayed.
        fragment.show(manager, PrivacyDialog.class.getName());
        return fragment;
    }

    @Override
    public void initIntentData() {
        Bundle args = getArguments();
        if (args != null) {
            loginType = args.getInt("login_type", 0);
            privacyFrom = args.getInt("key_privacy_from", 2);
        }
    }

    @Override
    public void initView(View root) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + privacyFrom);
        // The params map is built once here and reused by both click handlers, so all three events
        // carry the same page value.
        BiStoreEngine.getInstance().logEvent("35-1-16", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params));

        privacyText = root.findViewById(R.id.tv_privacy);
        agreeButton = root.findViewById(R.id.bt_agree);
        cancelButton = root.findViewById(R.id.bt_cancel);
        agreeButton.setOnClickListener((View v) -> {
            onAgreeClicked(params, v);
        });
        cancelButton.setOnClickListener((View v) -> {
            onCancelClicked(params, v);
        });
        if (loginType == 1) {
            agreeButton.setText("同意并绑定");
        }

        // The span offsets below are tied to this exact 27-character literal. Offsets 7 to 13
        // cover the first bracketed title, 14 to 20 the second, and 20 to the end the space plus
        // the third. Changing the wording means recounting every offset.
        SpannableString span = new SpannableString("我已阅读并同意《用户协议》和《登录政策》 《隐私政策》");
        // Colors everything from offset 7 to the end: all three titles and the text between them.
        span.setSpan(new ForegroundColorSpan(0xff222222), 7,//字体颜色
                span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //点击用户协议
        span.setSpan(new PhoneLoginActivity.AgreementSpan(loginType,"35-1-6","2-7-5","https://protocol.example/appProtocol.html?protocolType=2&YYFullScreen=1",root.getContext()), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //点击登录政策
        span.setSpan(new PhoneLoginActivity.AgreementSpan(loginType,"35-1-12","2-7-6","https://protocol.example/appProtocol.html?protocolType=7&YYFullScreen=1",root.getContext()), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //点击隐私政策
        span.setSpan(new PhoneLoginActivity.AgreementSpan(loginType,"35-1-5","2-7-4","https://protocol.example/appProtocol.html?protocolType=1&YYFullScreen=1",root.getContext()), 20, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the pressed-link background. The LinkMovementMethod set
        // below is what makes the spans respond to taps.
        privacyText.setHighlightColor(Color.TRANSPARENT);
        privacyText.setText(span);
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        View mask = root.findViewById(R.id.view_theme);
        ReadSettingInfo setting = ReadDataManager.getInstance().getReadSettingInfo();
        // Night mode gets a half-opaque mask. Skin 5 gets a lighter mask, but only when the dialog
        // sits over ReadActivity. In all other cases the mask keeps its layout visibility.
        if (setting != null && setting.isNight()) {
            mask.setVisibility(View.VISIBLE);
            mask.setAlpha(0.5f);
        } else if (setting != null && setting.getSkin() == 5 && getActivity() instanceof ReadActivity) {
            mask.setVisibility(View.VISIBLE);
            mask.setAlpha(0.2f);
        }
   }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_login_privacy, null);
    }

}
