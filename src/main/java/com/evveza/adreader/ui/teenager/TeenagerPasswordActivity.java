/*
 * One password screen serves five modes, chosen by the MODEL extra. It can create a four-digit
 * password, confirm it and turn teen mode on, take the password to turn teen mode off, or unlock a
 * reading-time lock or a night lock. The confirm button routes by mode to a UserApi call, and each
 * server reply is handled on the UI thread. On success the screen posts a HashEvent carrying the
 * hash it was given, so the screen that launched it finishes and forwards the event further up the
 * chain. The lock modes hide the back image and ignore the back key, so the user cannot simply
 * back out of a lock.
 */
package com.evveza.adreader.ui.teenager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.BookStorePageActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.event.HashCodeEvent;
import com.evveza.adreader.service.event.HashEvent;
import com.evveza.adreader.service.speech.SpeechService;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.KeyboardUtil;
import com.evveza.common.util.Util;
import com.evveza.data.AccountManager;
import com.evveza.data.AppState;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeenagerPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys shared by the start helpers and onCreate.
     */
    private static final String MODEL_KEY = "MODEL";
    private static final String PASSWORD_KEY = "PASSWORD";
    private static final String HASH_KEY = "HASH";



    /**
     * Mode values; onCreate falls back to MODEL_CREATE when the extra is missing.
     */
    public static final int MODEL_CREATE = 1;

    public static final int MODEL_CONFIRM = 2;

    public static final int MODEL_CLOSE = 3;
    //阅读时长锁定
    public static final int MODEL_READ_LIMIT = 4;
    //夜间锁定
    public static final int MODEL_NIGHT_LOCK = 5;

    private int model = MODEL_CREATE;
    //接Hash
    private int fromHash = 0;
    //自身Hash
    private int selfHash = 0;
    //创建密码时的密码
    private String password;
    private TextView titleText;
    private TextView contentText;
    private EditText passwordEdit;
    private TextView confirmButton;
    private View appealLayout;
    private TextView appealText;
    private View backButton;

    /**
     * Called through the delayed post in initViews, not directly during setup.
     */
    private void showKeyboard() {
        KeyboardUtil.Companion.showKeyBoard(passwordEdit);
    }

    /**
     * Opens a mode from any context without a hash, so fromHash stays 0 and a successful result
     * posts no HashEvent. REORDER_TO_FRONT brings an existing instance of this screen in the task
     * forward instead of stacking a new one.
     */
    public static void startWithModelNewTask(Context act, int model) {
        if (act == null) {
            return;
        }
        Intent intent = new Intent(act, TeenagerPasswordActivity.class);
        if (!(act instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(MODEL_KEY, model);
        act.startActivity(intent);
    }


    /**
     * Used by TeenagerActivity. The hash is the caller's own hash, so a successful result can
     * close the caller.
     */
    public static void startWithModelAndHash(Context act, int model, int hash) {
        if (act == null) {
            return;
        }
        Intent intent = new Intent(act, TeenagerPasswordActivity.class);
        if (!(act instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(MODEL_KEY, model);
        intent.putExtra(HASH_KEY, hash);
        act.startActivity(intent);
    }

    //密码创建后进入
    public static void startConfirmPassword(Context act, String password, int hash) {
        // Carries the first entry in plain form to the confirm screen. It also passes the create
        // screen's hash, so that screen is closed once teen mode opens.
        if (act == null) {
            return;
        }
        Intent intent = new Intent(act, TeenagerPasswordActivity.class);
        if (!(act instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(MODEL_KEY, MODEL_CONFIRM);
        intent.putExtra(PASSWORD_KEY, password);
        intent.putExtra(HASH_KEY, hash);
        act.startActivity(intent);
    }

    /**
     * Only sets texts and visibility, so model must already be read and the views bound, as
     * initViews does. A model outside 1 to 5 leaves the layout texts unchanged.
     */
    public void updateViewsByModel() {

        if (model == MODEL_CREATE) {
            titleText.setText("输入密码");
            contentText.setText("启动青少年模式，需先设置密码，\n用于关闭青少年模式");
            confirmButton.setText("下一步");
            appealLayout.setVisibility(View.GONE);

        } else if (model == MODEL_CONFIRM) {
            titleText.setText("确认密码");
            contentText.setText("密码确认后开启青少年模式");
            confirmButton.setText("开启青少年模式");
            appealLayout.setVisibility(View.GONE);

        } else if (model == MODEL_CLOSE) {
            titleText.setText("输入密码");
            contentText.setText("确认密码后即可关闭青少年模式");
            confirmButton.setText("确定");
            appealLayout.setVisibility(View.VISIBLE);

        } else if (model == MODEL_READ_LIMIT) {
            titleText.setText("输入密码");
            contentText.setText("阅读超过40分钟，解锁后可继续阅读");
            confirmButton.setText("确定");
            appealLayout.setVisibility(View.VISIBLE);
            // The lock modes also hide back here, repeating the choice made in initViews.
            backButton.setVisibility(View.GONE);
        } else if (model == MODEL_NIGHT_LOCK) {
            titleText.setText("输入密码");
            contentText.setText("夜间会自动锁定，解锁后可继续阅读");
            confirmButton.setText("确定");
            appealLayout.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        }
    }

    public void initViews() {
        appealText = findViewById(R.id.text_appeal);
        // setFlags replaces all paint flags with the underline flag alone.
        appealText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        titleText = findViewById(R.id.text_adolescent);
        contentText = findViewById(R.id.text_content);
        passwordEdit = findViewById(R.id.edit_password);
        confirmButton = findViewById(R.id.bt_adolescent);
        // Taps are throttled to one per 1500 ms, then fed into the shared onClick. There the
        // confirmButton id selects the bt_adolescent branch, and ClickUtil applies its own check
        // as well.
        confirmButton.setOnClickListener(new OnTimeClickListener(1500) {
            @Override
            public void onTimeClick(View v) {
                TeenagerPasswordActivity.this.onClick(confirmButton);
            }
        });

        appealLayout = findViewById(R.id.ll_appeal);
        appealLayout.setOnClickListener(this);

        backButton = findViewById(R.id.image_back);
        backButton.setOnClickListener(this);

        if (model == MODEL_READ_LIMIT || model == MODEL_NIGHT_LOCK) {
            backButton.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }

        updateViewsByModel();

        // Starts disabled. The watcher below enables it only at exactly four characters, e.g. 3
        // gives disabled, 4 enabled, 5 disabled again.
        confirmButton.setEnabled(false);

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmButton.setEnabled(s.length() == 4);
            }
        });

        // The keyboard is requested 300 ms after setup rather than at once.
        passwordEdit.postDelayed(() -> showKeyboard(), 300);


    }

    /**
     * Sends the entered password with the current user id to turn teen mode off. The reply arrives
     * through ApiListener and is moved onto the UI thread before any view is touched. onFailure
     * does nothing, so a transport failure leaves the screen as it is.
     */
    public void closeTeenMode(String password) {

        UserApi.instance().closeTeen(this, AccountManager.instance.getUserInfo().userId, password, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                YYHandler.getInstance().runOnUi(() -> handleResponse(response));
            }

            private void handleResponse(ApiResponse response) {
                // Code 0 means success: the running mode is set to 1, the caller chain is closed,
                // and the night-confirm and teen read-time values in DefaultKV are reset to 0.
                if (response.getCode() == 0) {
                    AppState.instance.setRunningMode(1);

                    if (fromHash != 0) {
                        EventBus.getDefault().post(new HashEvent(fromHash));
                    }
                    ToastUtil.showToast(TeenagerPasswordActivity.this, "成功关闭青少年模式", Toast.LENGTH_SHORT);
                    BiStoreEngine.getInstance().logEvent("61-3-7", "show", new HashMap<>());
                    //关闭去除阅读记录
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_last_confirm_password_night", 0);
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_read_time_in_teen", 0);

                    finish();
                } else {
                    // A rejected password clears the input, which also disables confirm through
                    // the watcher. The keyboard is reopened on a later frame.
                    passwordEdit.setText("");
                    ToastUtil.showToast(EvveZaApplication.getInstance(), response.getMsg(), Toast.LENGTH_SHORT);
                    // 做延迟
                    passwordEdit.post(this::showKeyboard);
                }
            }

            private void showKeyboard() {

                KeyboardUtil.Companion.showKeyBoard(passwordEdit);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

    }

    /**
     * Posts the confirmed password to turn teen mode on. The user id comes from SettingsStore
     * here, not AccountManager.
     */
    public void openTeenMode(String password) {

        UserApi.instance().openTeen(this, SettingsStore.getUserId(), password, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                YYHandler.getInstance().runOnUi(() -> handleResponse(response));
            }

            private void handleResponse(ApiResponse response) {
                // Success also needs the running mode to not be 3 already. A code 0 reply while it
                // is already 3 falls into the else branch and only shows the server message.
                if (response.getCode() == 0 && AppState.instance.getRunningMode() != 3) {
                    AppState.instance.setRunningMode(3);

                    if (fromHash != 0) {
                        EventBus.getDefault().post(new HashEvent(fromHash));
                    }
                    ToastUtil.showToast(TeenagerPasswordActivity.this, "成功开启青少年模式", Toast.LENGTH_SHORT);

                    // Turning teen mode on stops SpeechService when its floating view is shown,
                    // and records the view as off.
                    if (SettingsStore.isTtsShowFloatView()) {
                        Intent intent = new Intent(TeenagerPasswordActivity.this, SpeechService.class);
                        stopService(intent);
                        SettingsStore.setTtsShowFloatView(false);
                    }

                    ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
                    // Flip mode 4 is replaced with 1 and saved; any other mode is kept.
                    if (readSettingInfo.getFlipPageMode() == 4) {
                        readSettingInfo.setFlipPageMode(1);
                        readSettingInfo.save();
                    }

                    BiStoreEngine.getInstance().logEvent("61-3-4", "show", new HashMap<>());

                    // After the caller chain is closed, the user lands on BookStorePageActivity.
                    Intent intent = new Intent(TeenagerPasswordActivity.this, BookStorePageActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToast(EvveZaApplication.getInstance(), response.getMsg(), Toast.LENGTH_SHORT);

                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

    }

    /**
     * Unlocks a reading-time or night lock with the password; onClick calls this only in those two
     * modes.
     */
    public void unlockTeenMode(String password) {

        UserApi.instance().unlockTeen(this, AccountManager.instance.getUserInfo().userId, password, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                YYHandler.getInstance().runOnUi(() -> handleResponse(response));
            }

            private void handleResponse(ApiResponse response) {
                if (response.getCode() == 0) {

                    if (fromHash != 0) {
                        EventBus.getDefault().post(new HashEvent(fromHash));
                    }
                    // READ_LIMIT also posts a HashCodeEvent with the same hash, for listeners of
                    // that event type.
                    if (model == MODEL_READ_LIMIT) {
                        BiStoreEngine.getInstance().logEvent("61-4-4", "click",  new HashMap<>());

                        EventBus.getDefault().post(new HashCodeEvent(fromHash));

                    } else if (model == MODEL_NIGHT_LOCK) {
                        BiStoreEngine.getInstance().logEvent("61-4-2", "click",  new HashMap<>());
                        // The night lock stores the unlock time in milliseconds; closeTeenMode
                        // resets this key to 0.
                        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_last_confirm_password_night", System.currentTimeMillis());
                    }
                    finish();
                } else {
                    passwordEdit.setText("");
                    ToastUtil.showToast(EvveZaApplication.getInstance(), response.getMsg(), Toast.LENGTH_SHORT);
                    // 做延迟
                    passwordEdit.post(this::showKeyboard);
                }
            }

            private void showKeyboard() {

                KeyboardUtil.Companion.showKeyBoard(passwordEdit);
            }


            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdolescent(HashEvent event) {

        // Fires when a screen opened from this one reports success with selfHash, e.g. the confirm
        // page closing its create page. This page then forwards fromHash and finishes, which
        // closes TeenagerActivity next.
        if (event.hash == selfHash) {

            if (fromHash != 0) {
                EventBus.getDefault().post(new HashEvent(fromHash));
            }
            finish();

        }

    }

    @Override
    public void onBackPressed() {
        // The back key is swallowed in the two lock modes, matching the hidden back image.
        if (model == MODEL_READ_LIMIT || model == MODEL_NIGHT_LOCK) {
            // 锁定状态下不允许返回
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;

            case R.id.ll_appeal:
                startActivity(new Intent(v.getContext(), AppealActivity.class));
                break;

            case R.id.bt_adolescent: {

                if (!Util.Network.isConnected()) {
                    ToastUtil.showToast(v.getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
                    return;
                }
                // The trimmed text is what gets compared and sent to the server.
                String password = passwordEdit.getText().toString().trim();
                if (model == MODEL_CREATE) {
                    // Create does not call the server. It opens a confirm screen and stays open
                    // until that step's success event closes it.
                    startConfirmPassword(TeenagerPasswordActivity.this, password, selfHash);

                } else if (model == MODEL_CONFIRM) {
                    // Compares against the first entry from the intent. If that extra is absent,
                    // equals(null) is false and every attempt reports a mismatch.
                    if (!password.equals(this.password)) {
                        ToastUtil.showToast(v.getContext(), "密码不一致，请重新输入", Toast.LENGTH_SHORT);
                        passwordEdit.setText("");
                        return;
                    }

                    openTeenMode(password);

                } else if (model == MODEL_CLOSE) {
                    closeTeenMode(password);
                } else if (model == MODEL_NIGHT_LOCK || model == MODEL_READ_LIMIT) {
                    unlockTeenMode(password);
                }

                break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adolescent_password);

        // Taken before initViews, so it is set before any click can pass it on.
        selfHash = hashCode();

        model = getIntent().getIntExtra(MODEL_KEY, MODEL_CREATE);
        fromHash = getIntent().getIntExtra(HASH_KEY, 0);

        // Only confirm mode carries the first password; in the other modes the field stays null.
        if (model == MODEL_CONFIRM) {
            password = getIntent().getStringExtra(PASSWORD_KEY);
        }

        initViews();

        // Show events are logged only for the two lock modes.
        if (model == MODEL_READ_LIMIT) {
            BiStoreEngine.getInstance().logEvent("61-4-3", "show", new HashMap<>());
        } else if (model == MODEL_NIGHT_LOCK) {
            BiStoreEngine.getInstance().logEvent("61-4-1", "show", new HashMap<>());
        }

    }

}
