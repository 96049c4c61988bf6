/*
 * Drives a phone-number and SMS-code screen that either logs a user in or binds a phone, depending
 * on the login-type extra read in init. Text watchers on both fields recompute which buttons are
 * enabled. The get-code button asks the presenter for a code and starts a 60-second countdown, and
 * the submit button hands code and phone to loginByPhone or bindPhone. QQ and WeChat entry points
 * exist only in default-login mode, and the phone, QQ and WeChat buttons all require the agreement
 * checkbox first. Results come back through loading, phoneCode and a high-priority EventBus
 * subscription.
 */
package com.evveza.adreader.ui.user.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.util.AppUtils;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.util.LanguageUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.evveza.adreader.ui.user.account.LoginConstants.EXTRA_LOGIN_TRACE;
import static com.evveza.adreader.ui.user.account.LoginConstants.EXTRA_LOGIN_TYPE;
import static com.evveza.adreader.ui.user.account.LoginConstants.EXTRA_SHOW_CHANGE_BTN;
import static com.evveza.adreader.ui.user.account.LoginConstants.TYPE_BIND_PHONE;
import static com.evveza.adreader.ui.user.account.LoginConstants.TYPE_DEFAULT_LOGIN;

public class LoginActivity extends YYBaseActivity {


    private View phoneCleanView;
    private ProgressBar loadingBar;
    private TextView getCodeView;
    private EditText phoneEdit;
    private EditText codeEdit;
    private View loginButton;

    /**
     * Set only in default-login mode; bind mode leaves it false.
     */
    private boolean showChangeBtn;
    /**
     * Holds the default until init overwrites it from the intent; the spans, title, analytics keys
     * and submit action all branch on it.
     */
    int loginType = TYPE_DEFAULT_LOGIN;
    private TextView tipView;

    /**
     * Fires on every edit of either field, but only afterTextChanged acts, refreshing the get-code
     * and login button state.
     */
    private final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateViewState();
        }
    };
    /**
     * Set on each tick and cleared on finish; onGetCodeClick reads it to ignore presses while the
     * countdown runs.
     */
    boolean isCounting = false;
    /**
     * Mirrors the agreement checkbox; the phone, QQ and WeChat buttons stop with a toast while it
     * is false.
     */
    protected boolean isAgreed;

    /**
     * Runs 60 000 ms in total with 1 000 ms ticks, and the label shows the whole seconds left.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            isCounting = true;
            // Integer division truncates, so 59 400 ms left shows as "59s".
            getCodeView.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            isCounting = false;
            // Restores the idle label once the minute ends, and clearing isCounting lets a new
            // request start.
            getCodeView.setText(LanguageUtil.getRealStr("获取验证码"));
        }
    };


    @Override
    public int getContentResId() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        // Read first because the change button, the span analytics keys, the social-login row and
        // the title all depend on it.
        loginType = getIntent().getIntExtra(EXTRA_LOGIN_TYPE, TYPE_DEFAULT_LOGIN);
        loginSource = getIntent().getStringExtra(EXTRA_LOGIN_TRACE);
        // Keeps loginSource non-null when the trace extra is absent.
        if (loginSource == null) {
            loginSource = "";
        }
        if (loginType == TYPE_DEFAULT_LOGIN) {
            showChangeBtn = getIntent().getBooleanExtra(EXTRA_SHOW_CHANGE_BTN, false);
            View changeView = findViewById(R.id.tv_change);
            // The change-account view is wired only when asked for; otherwise it keeps its layout
            // visibility and gets no listener.
            if (showChangeBtn) {
                changeView.setVisibility(View.VISIBLE);
                changeView.setOnClickListener(this::onChangeAccountClick);
            }
        }
        getCodeView = findViewById(R.id.tv_get_code);
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        loginButton = findViewById(R.id.tv_ok);
        loadingBar = findViewById(R.id.pb_loading);
        tipView = findViewById(R.id.tv_tip1);

        SpannableString tip = new SpannableString("我已阅读并同意《用户协议》 《登录政策》 《隐私政策》");
        // The theme color runs from index 7 to the end, so all three protocol links share it while
        // the leading text keeps the view's default color.
        tip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_theme)), 7, tip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Each ProtocolSpan carries its own login key, bind key and page URL. The three ranges are
        // 7–13, 14–20 and 20 to the end, so index 13 is not clickable.
        tip.setSpan(new ProtocolSpan(loginType, "35-1-6", "2-7-5", "https://h5.app.example/appProtocol.html?protocolType=2&YYFullScreen=1", this), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tip.setSpan(new ProtocolSpan(loginType, "35-1-12", "2-7-6", "https://h5.app.example/appProtocol.html?protocolType=7&YYFullScreen=1", this), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tip.setSpan(new ProtocolSpan(loginType, "35-1-5", "2-7-4", "https://h5.app.example/appProtocol.html?protocolType=1&YYFullScreen=1", this), 20, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Zero is a fully transparent color, so tapping a link shows no highlight.
        tipView.setHighlightColor(0);
        tipView.setText(tip);
        // Without LinkMovementMethod the TextView would not route touches to the spans' onClick.
        tipView.setMovementMethod(LinkMovementMethod.getInstance());

        ((ImageView) findViewById(R.id.iv_app_icon)).setImageResource(R.drawable.icon_login_app_day);
        CheckBox cb = findViewById(R.id.cb_check);
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreementChecked(buttonView, isChecked));
        // The listener only reports changes, so the starting checked state is copied here.
        isAgreed = cb.isChecked();
        codeEdit.addTextChangedListener(inputWatcher);
        phoneEdit.addTextChangedListener(inputWatcher);
        getCodeView.setOnClickListener(this::onGetCodeButtonClick);
        loginButton.setOnClickListener(this::onLoginButtonClick);

        // Bind mode hides the social row and never attaches the QQ or WeChat listeners.
        if (loginType != TYPE_DEFAULT_LOGIN) {
            findViewById(R.id.g_qq_wx_login).setVisibility(View.GONE);
        } else {
            findViewById(R.id.g_qq_wx_login).setVisibility(View.VISIBLE);

            findViewById(R.id.tv_qq_login).setOnClickListener(this::onQqLoginClick);
            findViewById(R.id.tv_wx_login).setOnClickListener(this::onWeChatLoginClick);
        }

        phoneCleanView = findViewById(R.id.phone_clean);
        phoneCleanView.setOnClickListener(this::onClearPhoneClick);
    }

    /**
     * A tappable protocol link inside the agreement text; it logs a click event, then opens its
     * URL in WebViewActivity.
     */
    private static class ProtocolSpan extends ClickableSpan {
        /**
         * Weak, so the span held in the TextView's text does not by itself keep the activity
         * reachable; if the reference is cleared, a click only logs.
         */
        private WeakReference<Activity> activityRef;
        private String url;
        private String loginKey;
        private String bindPhoneKey;
        private int loginType;

        public ProtocolSpan(int loginType, String loginKey, String bindPhoneKey, String url, Activity activityRef) {
            this.loginType = loginType;
            this.loginKey = loginKey;
            this.bindPhoneKey = bindPhoneKey;
            this.url = url;
            this.activityRef = new WeakReference<>(activityRef);
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (ClickUtil.isFastDoubleClick()) return;

            // Picks the analytics key for the current mode; for the first span, default login logs
            // "35-1-6" and bind mode logs "2-7-5".
            String key = loginType == TYPE_DEFAULT_LOGIN ? loginKey : bindPhoneKey;
            BiStoreEngine biStoreEngine = BiStoreEngine.getInstance();
            biStoreEngine.logEvent(key, "click", new HashMap<>());
            if (activityRef.get() != null) {
                WebViewActivity.showWithTrace(activityRef.get(), url, "unknown", "", key);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Not calling super skips the link color and underline, so the ForegroundColorSpan
            // color stays and no underline is drawn.
            ds.setUnderlineText(false);
        }
    }

    private void onWeChatLoginClick(View view) {
        if (!isAgreed) {
            showToast("请先阅读并同意用户协议");
            return;
        }
        ensureLoginPresenter();
        loginPresenter.loginWithWeChat(false);
    }

    /**
     * Priority 99 runs this before lower-priority subscribers, and POSTING runs it on the poster's
     * thread, which EventBus requires for cancelEventDelivery. Only code 200 is handled, and its
     * string payload goes to loginByWeChat.
     */
    @Subscribe(priority = 99, threadMode = ThreadMode.POSTING)
    public void onBusStringEvent(BusStringEvent event) {
        if (event.code == 200) {
            // consume the event so lower-priority subscribers don't handle it too
            EventBus.getDefault().cancelEventDelivery(event);
            loginByWeChat(event.code, event.event);
        }
    }

    private void onClearPhoneClick(View view) {
        if (ClickUtil.isFastDoubleClick()) return;
        phoneEdit.setText("");
    }

    /**
     * Besides returning the title, it relabels the submit button and logs the per-mode show event,
     * so it dereferences loginButton and relies on init having run.
     */
    @Override
    public String getTitleName() {
        if (loginType == TYPE_DEFAULT_LOGIN) {
            ((TextView) loginButton).setText("登录");
            BiStoreEngine biStoreEngine = BiStoreEngine.getInstance();
            biStoreEngine.logEvent("35-1-1", "show", new HashMap<>());
        } else {
            ((TextView) loginButton).setText("绑定");
            BiStoreEngine biStoreEngine = BiStoreEngine.getInstance();
            biStoreEngine.logEvent("2-7-1", "show", new HashMap<>());
        }
        return loginType == TYPE_DEFAULT_LOGIN ? "登录" : "绑定手机号";
    }

    /**
     * Enables get-code and shows the clear icon only for a phone that passes isValidPhone, then
     * refreshes the login button, which also needs a non-empty code.
     */
    private void updateViewState() {
        if (!TextUtils.isEmpty(phoneEdit.getText().toString()) && isValidPhone(phoneEdit.getText().toString())) {
            getCodeView.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
            getCodeView.setEnabled(true);
            phoneCleanView.setVisibility(View.VISIBLE);
        } else {
            getCodeView.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            getCodeView.setEnabled(false);
            phoneCleanView.setVisibility(View.INVISIBLE);
        }
        updateLoginButton();
    }

    private void updateLoginButton() {
        loginButton.setEnabled(isInputValid());
    }

    /**
     * Ignores calls made before init has found the bar; otherwise it posts the visibility change
     * to the UI thread through YYHandler.
     */
    @Override
    public void loading(boolean loading) {
        if (loadingBar == null) return;
        YYHandler.getInstance().runOnUi(() -> {
            setLoadingVisible(loading);
        });
    }

    private void setLoadingVisible(boolean loading) {
        loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private void showInfoToast(String info) {
        showToast(info);
    }

    /**
     * Shows the presenter's message on the UI thread regardless of ok and code.
     */
    @Override
    public void phoneCode(boolean ok, int code, String info) {
        YYHandler.getInstance().runOnUi(() -> {
            showInfoToast(info);
        });
    }

    /**
     * Accepts exactly 11 characters that begin with '1', such as "10000000000". The text is not
     * trimmed here, so surrounding spaces break the length check, and null would throw.
     */
    public boolean isValidPhone(String phone) {
        return phone.startsWith("1") && phone.length() == 11;
    }

    private void onChangeAccountClick(View view) {
        if (ClickUtil.isFastDoubleClick()) return;
        finish();
    }

    /**
     * Logs only when the box becomes checked; unchecking only clears the flag.
     */
    private void onAgreementChecked(CompoundButton buttonView, boolean isChecked) {
        isAgreed = isChecked;
        if (isAgreed) {
            if (loginType == TYPE_DEFAULT_LOGIN) {
                BiStoreEngine.getInstance().logEvent("35-1-4", "click", new HashMap<>());
            } else {
                BiStoreEngine.getInstance().logEvent("2-7-3", "click", new HashMap<>());
            }
        }
    }

    private void onGetCodeButtonClick(View view) {
        onGetCodeClick();
    }

    private void onLoginButtonClick(View view) {
        onLoginClick();
    }

    /**
     * Unlike WeChat, QQ login passes this activity to the presenter.
     */
    private void onQqLoginClick(View view) {
        if (!isAgreed) {
            showToast("请先阅读并同意用户协议");
            return;
        }
        ensureLoginPresenter();
        loginPresenter.loginWithQq(LoginActivity.this, false);
    }

    /**
     * Repeats updateViewState's phone rule; the code only has to be non-empty.
     */
    private boolean isInputValid() {
        return !TextUtils.isEmpty(phoneEdit.getText().toString())
                && !TextUtils.isEmpty(codeEdit.getText().toString())
                && isValidPhone(phoneEdit.getText().toString());
    }

    /**
     * The phone is trimmed before sending; if nothing is left, no request is made and the keyboard
     * stays up.
     */
    private void requestPhoneCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            AppUtils.hideKeyboard(this);
            ensureLoginPresenter();
            loginPresenter.requestPhoneCode(phone);
        }
    }

    /**
     * The launchers use SINGLE_TOP, so a relaunch onto an instance already on top arrives here.
     * setIntent is not called, so getIntent and the mode read in init stay unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Cancelling stops pending ticks from writing to getCodeView after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The timer starts even when requestPhoneCode sends nothing, but the get-code view is enabled
     * only for a valid phone.
     */
    private void onGetCodeClick() {
        if (isCounting) return;
        requestPhoneCode();
        countDownTimer.start();
    }

    /**
     * The click event is logged before the fields are checked, so an empty submit still counts.
     * The code is sent untrimmed and the phone trimmed.
     */
    private void onLoginClick() {
        if (ClickUtil.isFastDoubleClick()) return;
        AppUtils.hideKeyboard(this);
        if (!isAgreed) {
            showToast("请先阅读并同意用户协议");
            return;
        }
        if (loginType == TYPE_DEFAULT_LOGIN) {
            BiStoreEngine.getInstance().logEvent("35-1-2", "click", new HashMap<>());
        } else {
            BiStoreEngine.getInstance().logEvent("2-7-2", "click", new HashMap<>());
        }
        String code = codeEdit.getText().toString();
        String phone = phoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(phone)) {
            ensureLoginPresenter();
            if (loginType == TYPE_DEFAULT_LOGIN) {
                loginPresenter.loginByPhone(code, phone);
            } else {
                loginPresenter.bindPhone(code, phone);
            }

        }
    }

    /**
     * Posts a BusBooleanEvent with code 1001 and true before finishing, so subscribers receive it
     * on every back press.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new BusBooleanEvent(1001, true));
        finish();
    }

    /**
     * Opens default login without the change-account button; SINGLE_TOP reuses an instance already
     * on top.
     */
    public static void launchLogin(Context context, String traceFrom) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_LOGIN_TYPE, TYPE_DEFAULT_LOGIN);
        intent.putExtra(EXTRA_SHOW_CHANGE_BTN, false);
        intent.putExtra(EXTRA_LOGIN_TRACE, traceFrom);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same as launchLogin but shows the change-account view, whose click only finishes this
     * screen.
     */
    public static void launchLoginWithSwitch(Context context, String traceFrom) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_LOGIN_TYPE, TYPE_DEFAULT_LOGIN);
        intent.putExtra(EXTRA_SHOW_CHANGE_BTN, true);
        intent.putExtra(EXTRA_LOGIN_TRACE, traceFrom);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Bind mode sends no trace extra, so loginSource falls back to "".
     */
    public static void launchBindPhone(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_LOGIN_TYPE, TYPE_BIND_PHONE);
        intent.putExtra(EXTRA_SHOW_CHANGE_BTN, false);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

}
