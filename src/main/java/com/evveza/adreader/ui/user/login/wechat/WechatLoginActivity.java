/*
 * Hosts the WeChat login screen. start packs the login type and trace into the same intent extras
 * the phone login presenter reads, and the layout is inflated without a parent. The activity
 * subscribes to bus events, and a successful boolean event with code 102 closes it. The other
 * handlers, initView and onClick have empty bodies.
 */
package com.evveza.adreader.ui.user.login.wechat;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.ui.mvp.YLBaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WechatLoginActivity extends YLBaseActivity implements View.OnClickListener {
    TextView wechatLoginText;
    ImageView backIcon;
    ImageView wechatIcon;
    TextView titleText;
    ProgressBar progressBar;
    ImageView phoneIcon;
    TextView phoneLoginText;

    CheckBox agreeCheckBox;
    TextView agreementText;
    TextView privacyText;

    /**
     * The login_type and login_trace keys must stay in step with
     * PhoneLoginPresenter.initIntentData.
     */
    public static void start(Context context, String trace,int loginType) {
        Intent intent = new Intent(context, WechatLoginActivity.class);
        intent.putExtra("login_type",loginType);
        intent.putExtra("login_trace",trace);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_wechat_login,null);
    }

    @Override
    public void initView(View contentView) {
    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusStringEvent(BusBooleanEvent event) {
    }

    /**
     * POSTING delivers on the poster's thread, and priority 89 orders this handler ahead of
     * lower-priority subscribers for BusStringEvent in the same thread mode.
     */
    @Subscribe(priority = 89, threadMode = ThreadMode.POSTING)
    public void onBusStringEvent(BusStringEvent event) {
    }

    /**
     * A second main-thread subscriber for BusBooleanEvent. Only a success event with code 102
     * finishes the screen; any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneLogin(BusBooleanEvent event) {
        if (event.success && event.code == 102) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
