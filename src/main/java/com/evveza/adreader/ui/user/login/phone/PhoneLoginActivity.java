/*
 * Screen for logging in, or binding a phone number, with an SMS code. Text watchers keep the
 * send-code button enabled only for a plausible phone number and the login button enabled only
 * when a code is also entered, and clicks pass the trimmed inputs to PhoneLoginPresenter. Login
 * needs the agreement checkbox, or acceptance in PrivacyDialog, which then checks the box and
 * submits. startCountdown disables the send button for 60 one-second ticks driven by a coroutine
 * interval task, and while countdownTask is set updateButtonStates cannot re-enable it. A global
 * layout listener detects the soft keyboard, slides the form up 100dp and fades the logo, then
 * reverses both when the keyboard closes.
 */
package com.evveza.adreader.ui.user.login.phone;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;
import com.gallatec.coroutine.flow.Observable;
import com.gallatec.coroutine.flow.Task;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.account.PrivacyDialog;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.view.nightview.NightConstraintLayout;
import com.evveza.common.ClickUtil;
import com.evveza.common.inter.SimpleTextWatcher;
import com.evveza.common.ui.mvp.YLBaseActivity;
import com.evveza.common.util.KeyboardUtil;
import com.evveza.common.util.Util;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class PhoneLoginActivity extends YLBaseActivity<PhoneLoginPresenter> implements ViewTreeObserver.OnGlobalLayoutListener {
    EditText phoneInput;
    EditText codeInput;
    TextView titleView;
    TextView sendCodeButton;
    ImageView clearButton;
    TextView loginButton;
    CheckBox agreeCheck;
    TextView tipText;
    ImageView logoImage;
    ImageView backgroundImage;
    /**
     * Last measured gap between the root view height and the visible frame bottom; onGlobalLayout
     * skips all work while it is unchanged.
     */
    private int lastKeyboardHeight;
    View line1;
    View line2;
    View loadingView;
    /**
     * Set when the show animation starts, so the hide animation runs only after a shown keyboard.
     */
    boolean keyboardShown;
    /**
     * Seconds left; the task pre-decrements it on each tick, so a start of 60 yields 59 down to 0.
     */
    int countdown = 60;
    /**
     * Non-null only while a countdown runs; updateButtonStates keeps the send button disabled
     * while it is set.
     */
    Observable<String> countdownTask;

    /**
     * Stores the login type and the caller trace as the extras login_type and login_trace, then
     * starts the activity from the given context.
     */
    public static void start(Context context, String from, int loginType) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        intent.putExtra("login_type", loginType);
        intent.putExtra("login_trace", from);
        context.startActivity(intent);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_phone_login, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the interval task so no tick touches the views after destruction.
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    @Override
    public void initView(View mView) {
        ImmersionBar.with(this).reset()
                .navigationBarColor(R.color.color_white)
                .statusBarColor(R.color.color_theme).init();
        // Listening on the decor view lets onGlobalLayout see the window resizes caused by the
        // keyboard.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        //返回事件处理
        mView.findViewById(R.id.image_back).setOnClickListener((v)->onBackClick(v));
        sendCodeButton = mView.findViewById(R.id.tv_code);
        titleView = mView.findViewById(R.id.text_title);
        clearButton = mView.findViewById(R.id.image_clear);
        agreeCheck = findViewById(R.id.cb_check);
        phoneInput = mView.findViewById(R.id.ed_phone);
        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateButtonStates();
            }
        });
        codeInput = mView.findViewById(R.id.ed_code);
        codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateButtonStates();
            }
        });
        loginButton = findViewById(R.id.tv_login);
        loginButton.setOnClickListener((v)->onLoginClick(v));
        tipText = findViewById(R.id.tv_tip1);
        // Index ranges depend on this exact text: the gray color covers index 7 to the end, and
        // the three links cover 7 to 13, 14 to 20 and 20 to length minus 1, one bracketed title
        // each, the last including the space before it. Changing the text means moving these
        // indices.
        SpannableString spannableString = new SpannableString("我已阅读并同意《用户协议》和《登录政策》 《隐私政策》 ");
        spannableString.setSpan(new ForegroundColorSpan(0xFF999999), 7, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Each span carries the login type plus two event keys, one used for type 0 and the other
        // for all other types.
        spannableString.setSpan(new AgreementSpan(presenter.getLoginType(), "35-1-6", "2-7-5",
                "https://h5.reader.example/appProtocol.html?protocolType=2&YYFullScreen=1", this), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AgreementSpan(presenter.getLoginType(), "35-1-12", "2-7-6",
                "https://h5.reader.example/appProtocol.html?protocolType=7&YYFullScreen=1", this), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AgreementSpan(presenter.getLoginType(), "35-1-5", "2-7-4",
                "https://h5.reader.example/appProtocol.html?protocolType=1&YYFullScreen=1", this), 20, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A highlight color of 0 is fully transparent, so tapping a link leaves no highlight;
        // LinkMovementMethod is what delivers taps to the ClickableSpans.
        tipText.setHighlightColor(0);
        tipText.setText(spannableString);
        tipText.setMovementMethod(LinkMovementMethod.getInstance());
        agreeCheck.setOnCheckedChangeListener((v, checked)->onAgreeChanged(v, checked));
        // Login type 1 switches the title to the bind-phone text; other types keep the title from
        // the layout.
        if (presenter.getLoginType() == 1) {
            titleView.setText("绑定手机号");
        }
        sendCodeButton.setOnClickListener(this::onSendCodeClick);
        clearButton.setOnClickListener(this::onClearPhoneClick);
        logoImage = mView.findViewById(R.id.image_text);
        backgroundImage = mView.findViewById(R.id.image_background);
        line1 = mView.findViewById(R.id.line1);
        line2 = mView.findViewById(R.id.line2);
        loadingView = mView.findViewById(R.id.pb_loading);
        BiStoreEngine.getInstance().logEvent("35-1-1", "show", new HashMap<>());
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        // Night mode applies the layout's night style and re-initialises the bars with night
        // colors, replacing the earlier init.
        if(readSettingInfo!=null&&readSettingInfo.isNight()){
            ((NightConstraintLayout)mView.findViewById(R.id.view_root)).applyNightMode();
            ImmersionBar.with(this).reset()
                    .navigationBarColor(R.color.color_808080)
                    .statusBarColor(R.color.color_theme_night).init();
        }
        // Shows the keyboard for the phone field after a 500 ms delay.
        phoneInput.postDelayed(this::showKeyboard, 500);

    }

    private void onBackClick(View v) {
        finish();
    }

    private void onLoginClick(View v) {
        // An unchecked box opens PrivacyDialog instead, and the dialog's dismiss result decides
        // whether the login goes ahead.
        if (agreeCheck.isChecked()) {
            presenter.submitLogin(phoneInput.getText().toString().trim(),
                    codeInput.getText().toString().trim());
        } else {
            PrivacyDialog.newInstance(getSupportFragmentManager(), presenter.getLoginType(), 2).setOnDismissListener((result)->{onDialogResult(result);});
        }
    }

    private void onDialogResult(Boolean result) {
        // A true result checks the box, which also fires the log event in onAgreeChanged, and then
        // submits the current trimmed inputs.
        if (result) {
            agreeCheck.setChecked(true);
            presenter.submitLogin(phoneInput.getText().toString().trim(),
                    codeInput.getText().toString().trim());
        }
    }

    private void onAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking the box is logged, never unchecking it; the event key depends on whether
        // the login type is 0.
        if (isChecked) {
            if (presenter.getLoginType() == 0) {
                BiStoreEngine.getInstance().logEvent("35-1-4", "click", new HashMap<>());
            } else {
                BiStoreEngine.getInstance().logEvent("2-7-3", "click", new HashMap<>());
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        phoneInput.getWindowVisibleDisplayFrame(r);

        // The gap is taken as the keyboard height; for example, a root of 2000 px with a visible
        // bottom at 1200 gives 800.
        int heightDiff = phoneInput.getRootView().getHeight() - r.bottom;
        if (lastKeyboardHeight == heightDiff) return;

        int limit = 200;
        lastKeyboardHeight = heightDiff;
        // The keyboard counts as shown when the gap exceeds 200 px and reaches the login button: a
        // root of 2000 with the button bottom at 1500 leaves 500 below it, which is at most 800,
        // so the form slides up. Any other change after a shown state slides it back down.
        if (heightDiff > limit && phoneInput.getRootView().getHeight() - loginButton.getBottom() <= heightDiff) {
            //键盘弹起
            keyboardShown = true;
            lastKeyboardHeight = heightDiff;
            // Animates from 0 to 100 over 100 ms; applyTranslation turns each value into a
            // fraction.
            ValueAnimator animator = ValueAnimator.ofInt(0, 100);
            animator.setDuration(100);
            animator.addUpdateListener((animation)->onShowAnimationUpdate(animation));
            animator.start();
        } else if (keyboardShown) {
            //键盘收起
            keyboardShown = false;
            ValueAnimator animator = ValueAnimator.ofInt(100, 0);
            animator.setDuration(100);
            animator.addUpdateListener((animation)->onHideAnimationUpdate(animation));
            animator.start();
        }
    }

    private void onSendCodeClick(View v) {
        presenter.requestVerifyCode(phoneInput.getText().toString().trim());
    }

    private void onClearPhoneClick(View v) {
        phoneInput.setText("");
    }

    public void updateButtonStates() {
        String phoneNum = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        clearButton.setVisibility(TextUtils.isEmpty(phoneNum) ? View.GONE : View.VISIBLE);
        // The send button needs a valid phone number and no running countdown; the login button
        // below also needs a non-empty code.
        if (TextUtils.isEmpty(phoneNum) || !isValidPhone(phoneNum) || countdownTask != null) {
            sendCodeButton.setEnabled(false);
            sendCodeButton.setTextColor(ContextCompat.getColor(this, R.color.black666));
        } else {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        }
        if ((TextUtils.isEmpty(phoneNum) || !isValidPhone(phoneNum) || TextUtils.isEmpty(code))) {
            loginButton.setEnabled(false);
        } else {
            loginButton.setEnabled(true);
        }
    }

    private void showKeyboard() {
        KeyboardUtil.Companion.showKeyBoard(phoneInput);
    }

    private void onShowAnimationUpdate(ValueAnimator animation) {
        int percent = (int) animation.getAnimatedValue();
        applyTranslation(percent / 100.f);
    }

    private void onHideAnimationUpdate(ValueAnimator animation) {
        int percent = (int) animation.getAnimatedValue();
        applyTranslation(percent / 100.f);
    }

    /**
     * Moves every form element up by the fraction times 100 dp and fades the logo by the same
     * fraction: 0.5 gives half of 100 dp and an alpha of 0.5.
     */
    private void applyTranslation(float percent) {
        float translation = -percent * Util.Size.dp2px(100);

        logoImage.setAlpha(1 - percent);
        backgroundImage.setTranslationY(translation);
        logoImage.setTranslationY(translation);

        phoneInput.setTranslationY(translation);
        codeInput.setTranslationY(translation);
        clearButton.setTranslationY(translation);
        sendCodeButton.setTranslationY(translation);
        loginButton.setTranslationY(translation);
        agreeCheck.setTranslationY(translation);
        tipText.setTranslationY(translation);
        line2.setTranslationY(translation);
        line1.setTranslationY(translation);
    }

    private void onCountdownTick(String text) {
        // The tick that delivers 0s finds countdown already at 0, so it stops the task, restores
        // the label and lets updateButtonStates re-enable the button if the phone number is still
        // valid.
        if (countdown == 0) {
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }
            sendCodeButton.setText("获取验证码");
            updateButtonStates();
        } else {
            sendCodeButton.setText(text);
        }
    }

    public boolean isValidPhone(String phone) {
        // Checks only a leading 1 and a length of 11: eleven characters starting with 1 pass,
        // while ten characters or a leading 2 fail.
        return phone.startsWith("1") && phone.length() == 11;
    }

    public void startCountdown() {
        // Disables and greys the button at once and shows 60s; the task then emits every 1000 ms
        // on the main dispatcher.
        sendCodeButton.setEnabled(false);
        countdown = 60;
        sendCodeButton.setText(countdown + "s");
        sendCodeButton.setTextColor(ContextCompat.getColor(this, R.color.black666));
        countdownTask = Coroutines.create(new Task<String>() {
            @Override
            public String submit() {
                // Pre-decrement: the first tick turns 60 into 59 and emits 59s.
                return -- countdown + "s";
            }
        }).subscribe((text)->onCountdownTick(text))
                .thread(Dispatcher.MAIN).interval(1000).execute();
    }

    /**
     * Clickable span for one agreement link; a click logs an event and opens the span's URL in
     * WebViewActivity.
     */
    public static class AgreementSpan extends ClickableSpan {
        private int type;
        private String loginKey;
        private String bindPhoneKey;
        private String url;
        /**
         * The weak reference means the span, held in the TextView's text, does not keep the
         * activity alive; once the activity is collected, a click only logs the event.
         */
        private WeakReference<Context> contextRef;

        public AgreementSpan(int type, String loginKey, String bindPhoneKey, String url, Context context) {
            this.type = type;
            this.loginKey = loginKey;
            this.bindPhoneKey = bindPhoneKey;
            this.url = url;
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            // Type 0 logs the login key and any other type logs the bind key; the same key is
            // passed to the web view as its trace.
            String eventKey = type == 0 ? loginKey : bindPhoneKey;
            BiStoreEngine.getInstance().logEvent(eventKey, "click", new HashMap<>());
            if (contextRef.get() != null) {
                WebViewActivity.showWithTrace(contextRef.get(), url, "unknown", "", eventKey);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Super is not called, so no link color is applied and the gray ForegroundColorSpan
            // stays visible; only the underline is added.
            ds.setUnderlineText(true);
        }
    }
}
