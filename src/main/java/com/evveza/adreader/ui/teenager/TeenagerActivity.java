/*
 * Entry screen for teen mode. It reads from AppState whether teen mode is on, labels its single
 * button to match, and opens TeenagerPasswordActivity in close or create mode, passing this page's
 * own hash. The hashes form a closing chain: when a HashEvent carrying this page's hash arrives,
 * the page forwards its caller's hash and then finishes, so each screen in the flow closes in
 * turn. Show and click events are logged with ids that depend on the current mode.
 */
package com.evveza.adreader.ui.teenager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.event.HashEvent;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeenagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Defaults to true, but onCreate overwrites it before initViews reads it.
     */
    private boolean teenModeOn = true;

    // 本页面的hash，用于匹配关闭本页面的事件
    private int hash;
    // 上一个页面的hash，通过eventBus来关闭上一个页面
    private int preHash;

    /**
     * Starts the screen with the caller's hash stored as prehash; a null context is ignored. A
     * context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK for startActivity to succeed.
     */
    public static void start(Context act, int hash) {
        if (act == null) {
            return;
        }
        Intent intent = new Intent(act, TeenagerActivity.class);
        if (!(act instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("prehash", hash);
        act.startActivity(intent);
    }

    Button adolescentButton;

    /**
     * 初始化控件
     */
    public void initViews() {
        adolescentButton = findViewById(R.id.bt_adolescent);
        // Only the on case changes the label; otherwise the layout's own text stays.
        if (teenModeOn) {
            adolescentButton.setText("关闭青少年模式");
        }
        adolescentButton.setOnClickListener(this);

        findViewById(R.id.image_back).setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Repeated taps inside ClickUtil's window are dropped, so a double tap cannot open two
        // password screens.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.bt_adolescent:
                // Every password step calls the server, so the flow is not started while offline.
                if (!Util.Network.isConnected()) {
                    ToastUtil.showToast(v.getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
                    return;
                }
                // When teen mode is on, the password page verifies the password and turns the mode
                // off; otherwise it starts creating a password. Passing this page's hash lets the
                // password flow close this page afterwards.
                TeenagerPasswordActivity.startWithModelAndHash(v.getContext(),
                        teenModeOn ? TeenagerPasswordActivity.MODEL_CLOSE : TeenagerPasswordActivity.MODEL_CREATE, hash);
                BiStoreEngine.getInstance().logEvent(teenModeOn ? "61-3-6" : "61-3-3", "click", new HashMap<>());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adolescent);

        teenModeOn = AppState.instance.getRunningMode() == 3;
        initViews();

        // Set after initViews, but clicks are only delivered after onCreate returns, so the value
        // is ready by the time it is passed on.
        hash = hashCode();
        // 0 means there is no caller to close, which matches the check in onAdolescent.
        preHash = getIntent().getIntExtra("prehash", 0);

        BiStoreEngine.getInstance().logEvent(teenModeOn ? "61-3-5" : "61-3-2", "show", new HashMap<>());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdolescent(HashEvent event) {

        // Events for other pages' hashes are ignored, so each open page in the chain reacts only
        // to its own.
        if (event.hash == hash) {

            // Forwarding before finishing closes the page that opened this one, e.g. password
            // page, then this page, then the prehash page.
            if (preHash != 0) {
                EventBus.getDefault().post(new HashEvent(preHash));
            }
            finish();

        }

    }


}
