package com.evveza.adreader.ui.user.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.binding.ActivityAccountManagerBinding;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.user.login2.NewLoginActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.ClickUtil;
import com.evveza.data.AccountManager;
import com.evveza.data.user.UserSaveInfo;

import java.util.HashMap;

/**
 * Account management from the personal centre or settings: the Google/Facebook binding state
 * (an unbound one opens the sign-in page), log out (the server's answer reaches
 * BaseActivity.logoutResult, which closes this screen) and the cancel-account H5 page.
 */
public class AccountManagerActivity extends BaseActivity {
    private static final String KEY_CANCEL_URL = "key_cancel_url";
    private static final String KEY_BIND_PHONE_URL = "key_bind_phone_url";

    private ActivityAccountManagerBinding binding;

    public static void start(Activity activity, String cancelUrl, String bindPhoneUrl) {
        Intent intent = new Intent(activity, AccountManagerActivity.class);
        intent.putExtra(KEY_CANCEL_URL, cancelUrl);
        intent.putExtra(KEY_BIND_PHONE_URL, bindPhoneUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvLogoutAccount.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()) return;
            BiStoreEngine.getInstance().logEvent("35-2-1", "click", new HashMap<>());
            ensureLoginPresenter();
            loginPresenter.logout();
        });
        binding.tvCancelAccount.setOnClickListener(v -> AppHelper.openFullScreenWebViewFromContext(this,
                getIntent().getStringExtra(KEY_CANCEL_URL), "注销账号", "", "35-2-2"));
        binding.tvGoogle.setOnClickListener(v -> openLoginIfUnbound());
        binding.tvFacebook.setOnClickListener(v -> openLoginIfUnbound());
    }

    @Override
    protected void onResume() {
        super.onResume();
        String state = isBound() ? "已绑定" : "未绑定";
        binding.tvGoogleState.setText(state);
        binding.tvFacebookState.setText(state);
    }

    private boolean isBound() {
        UserSaveInfo info = AccountManager.instance.getUserInfo();
        return info != null && info.isBind == 1;
    }

    private void openLoginIfUnbound() {
        if (!isBound()) NewLoginActivity.start(this);
    }
}
