package com.evveza.adreader.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evveza.adreader.account.PrivacyDialog;
import com.evveza.adreader.activity.base.YYActivityManager;
import com.evveza.adreader.attribution.AttributionManager;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.dialog.ConfirmDialog;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.splash.BaseModeDetailActivity;
import com.evveza.adreader.ui.splash.SplashContract;
import com.evveza.adreader.ui.splash.SplashPresenter;
import com.evveza.adreader.util.AppHelper;
import com.evveza.data.AppState;
import com.evveza.data.conf.DeviceSettingsConf;
import com.evveza.data.user.UserSaveInfo;
import com.evveza.sea.ad.reader.activity.YYAdSplashActivity;
import com.gallatec.multi.DataStore;

/**
 * Launcher. The first start asks for the privacy consent; refusing it brings the privacy tips,
 * which show the agreement again or offer the basic mode (BaseModeDetailActivity, which restarts
 * this screen in running mode 2); back closes neither, as it leaves no splash. With consent, or in a
 * mode that needs none, the presenter loads the app config while the splash ad shows, and closing
 * the splash opens the home of the running mode: MainActivity in mode 1, the book store otherwise.
 */
public class SplashActivity extends YYAdSplashActivity implements SplashContract.SplashView, ConfirmDialog.Listener {

    private SplashContract.Presenter presenter;
    private boolean homeOpened;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        if (AppState.instance.getRunningMode() == 1 && !isAgreed()) {
            showPrivacy();
        } else {
            if (isAgreed()) {
                DataStore.instance.get(DeviceSettingsConf.class).setGdprCanRequestAd(true);
            }
            startApp();
        }
    }

    private boolean isAgreed() {
        return AppHelper.getBoolPref("user_agreement", false) && AppHelper.getBoolPref("user_privacy_next", false);
    }

    private void showPrivacy() {
        PrivacyDialog.newInstance(getSupportFragmentManager(), 0, 1).setOnDismissListener(this::onPrivacyResult).setCancelable(false);
    }

    private void onPrivacyResult(Boolean agreed) {
        if (agreed != null && agreed) {
            AppHelper.putBoolPref("user_agreement", true);
            AppHelper.putBoolPref("user_privacy_next", true);
            AppState.instance.setAgreementAccepted(true);
            DataStore.instance.get(DeviceSettingsConf.class).setGdprCanRequestAd(true);
            startApp();
        } else {
            Bundle args = new Bundle();
            args.putString(ConfirmDialog.KEY_TAG, TAG_PRIVACY);
            ConfirmDialog tips = ConfirmDialog.newInstance(args);
            tips.setCancelable(false);
            tips.show(getSupportFragmentManager(), TAG_PRIVACY);
        }
    }

    /** The privacy tips: ok shows the agreement again, cancel offers the basic mode. */
    @Override
    public void confirmDialogResult(String tag, boolean confirmed) {
        if (!TAG_PRIVACY.equals(tag)) {
            return;
        }
        if (confirmed) {
            showPrivacy();
        } else {
            startActivity(new Intent(this, BaseModeDetailActivity.class));
            finish();
        }
    }

    /**
     * Requests go out before the ad, so their results are stored while it shows; the close timer
     * runs from sendFinishHandler whether or not an ad arrives.
     */
    private void startApp() {
        fetchAttribution();
        new SplashPresenter(this);
        presenter.loadAppInfo();
        presenter.loadAuthLogin();
        presenter.loadAdTabType();
        presenter.loadSevenDaySignConfig();
        presenter.loadPullActAward();
        checkConfigAdLoadSplashAd();
        sendFinishHandler();
    }

    /**
     * The first start after the agreement asks the install's attribution (AttributionManager): a
     * book it names within its 10 s is kept as the deep-link book and opened, through the home
     * while the splash still shows.
     */
    private void fetchAttribution() {
        if (!SettingsStore.isFirstStart() || !isAgreed()) {
            return;
        }
        SettingsStore.markNotFirstStart();
        SettingsStore.saveFirstStartTime();
        AttributionManager.getInstance().fetchGoogleDeeplink(this);
        AttributionManager.getInstance().fetchDeeplink((data, retryCount, source) -> runOnUiThread(() -> {
            int bookId;
            try {
                bookId = Integer.parseInt(data.getBookId());
            } catch (NumberFormatException e) {
                return;
            }
            AppHelper.putIntPref("deeplink_book_id", bookId);
            String link = "evveza://bookStore/bookRead?bookId=" + bookId;
            if (!homeOpened) {
                getIntent().setData(Uri.parse(link));
            } else {
                AppHelper.jumpToUrl(YYActivityManager.getInstance().getCurrentActivity(), link, "", source);
            }
        }));
    }

    @Override
    public void setPresenter(SplashContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getAppInfoSuccess() {
    }

    @Override
    public void authLoginSuccess(UserSaveInfo userSaveInfo) {
        // the signed-in user's VIP state, as every login path fetches it (it also tells the ads whether to run)
        com.evveza.adreader.service.api.UserApi.instance().getUserVipInfo(this, 0, null);
    }

    /**
     * The presenter stores the award right after this call (on its thread): the home, once the
     * splash has handed over to it, shows the stored award; a home not yet open reads it itself.
     */
    @Override
    public void onGetPullActAwardFinish() {
        runOnUiThread(() -> {
            if (YYActivityManager.getInstance().getCurrentActivity() instanceof MainActivity) {
                ((MainActivity) YYActivityManager.getInstance().getCurrentActivity()).showPullActDialog();
            }
        });
    }

    @Override
    public void closeSplash() {
        if (homeOpened) {
            return;
        }
        homeOpened = true;
        Intent intent;
        if (AppState.instance.getRunningMode() == 1) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, BookStorePageActivity.class);
            intent.putExtra("key_from_splash", true);
        }
        // Shortcut and link extras go on to the home, which routes them.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null && !homeOpened) { // handed over: the home needs the start's answers (login, app info)
            presenter.cancel();
        }
        super.onDestroy();
    }
}
