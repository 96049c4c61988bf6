/*
 * Runs a prize draw screen: on creation it sets the draw button from the cached raffle settings in
 * AppConfigManager, then fetches the raffle config to fill the wheel, the scrolling top list, the
 * rules and the title. A click in button state 0 starts the wheel and asks the server for a
 * result. The wheel keeps turning for at least four seconds, then stops on the prize, and a second
 * later dealWithPlayButton runs again and the result dialog opens. The button state is the shared
 * gate: state 5 while the wheel turns, and the locking states come from dealWithPlayButton.
 * Scrolling fades the title bar in, and each resume applies the reader's night mode mask.
 */
package com.evveza.adreader.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.newUserRaffle.RaffleConfig;
import com.evveza.adreader.bean.newUserRaffle.RaffleResult;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.RaffleApi;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.NewUserReffle.NewUserRaffleView;
import com.evveza.adreader.view.NewUserReffle.RaffleButtonView;
import com.evveza.adreader.view.NewUserReffle.RaffleVerticalAdapter;
import com.evveza.adreader.view.banner.BannerLayoutManager;
import com.evveza.adreader.view.banner.BannerPager;
import com.evveza.adreader.view.dlg.NewUserRaffleResultDlg;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.List;

public class NewUserRaffleActivity extends BaseActivity implements View.OnClickListener, NestedScrollView.OnScrollChangeListener {
    private static final String TAG = "NewUserRaffleActivity";
    private NewUserRaffleView raffleView;
    private RaffleButtonView raffleButton;
    private ImageView backIcon;
    private BannerPager bannerPager;
    private RaffleVerticalAdapter topListAdapter;
    private RelativeLayout titleBar;
    private TextView titleText;
    private TextView rulerText;
    private View listMask;

    /**
     * Fetches the config once; a non-zero code, a parse exception or a null result leaves the
     * views as laid out, and a failed request does nothing.
     */
    private void loadRaffleConfig() {
        RaffleApi.instance().getRaffleConfig(this, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    try {
                        RaffleConfig config = AppHelper.convertToClass(response.getData(), RaffleConfig.class);
                        if (config != null) {
                            // View changes are posted to the UI thread through YYHandler.
                            YYHandler.getInstance().runOnUi(() -> showRaffleConfig(config));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Builds a new adapter from the top list and starts the banner auto-scrolling;
            // initPager runs only after the layout manager and adapter are set.
            private void showRaffleConfig(RaffleConfig config) {
                topListAdapter = new RaffleVerticalAdapter(NewUserRaffleActivity.this, config.getTopList());
                bannerPager.setLayoutManager(new BannerLayoutManager(NewUserRaffleActivity.this, 1, 1000.0F));
                bannerPager.setBannerAdapter(topListAdapter);
                bannerPager.initPager();
                bannerPager.setAutoRun(true);
                raffleView.showPrizes(config, NewUserRaffleActivity.this);
                // Each rule is followed by a blank line, so rules A and B give A, blank line, B,
                // blank line; a null or empty list sets empty text.
                StringBuilder rules = new StringBuilder();
                List<String> ruleList = config.getRuleList();
                if (ruleList != null && ruleList.size() > 0) {
                    for (int i = 0; i < ruleList.size(); i++) {
                        rules.append(ruleList.get(i));
                        rules.append("\n\n");
                    }
                }
                rulerText.setText(rules.toString());
                titleText.setText(config.getName());
            }

            @Override
            public void onFailure(int errCode, String message) {

            }
        });
    }

    /**
     * Below API 21 the navigation bar color is left unchanged.
     */
    private void setNavigationBarColorRes(int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(colorId));
        }
    }

    /**
     * Sets the button state from the seven-day activity window: day offsets 0 to 6 since
     * activation are valid. A draw today (the server's last draw time, or the click time saved with
     * a drawn prize) locks the button until tomorrow, and on day 6 a draw today ends the activity
     * (state 4).
     */
    public void dealWithPlayButton() {
        // Any exception, such as a condition list too short for the drawn count, is printed and
        // leaves the button as it was.
        try {
            AppBasicInfo.CashRaffleCfgBean config = null;
            config = AppConfigManager.getInstance().getCashRaffleCfg();
            // Without the cached settings the button keeps its current state.
            if (config == null) return;
            int betweenDay = AppUtils.DateUtils.daysSince(config.getActivateTime());
            String lastTime = config.getLastDrawTime();
            String clickTime = SettingsStore.getRaffleClickTime();
            // A negative offset or one above 6 means the window is closed; on day 6, having
            // already drawn today also closes it, since no later day remains.
            if (betweenDay > 6 || betweenDay < 0 || (betweenDay == 6 && ((!TextUtils.isEmpty(lastTime) && AppUtils.DateUtils.isToday(lastTime)) || (!TextUtils.isEmpty(clickTime) && AppUtils.DateUtils.isToday(clickTime))))) {
                raffleButton.setState(4, 0);
            } else if ((!TextUtils.isEmpty(clickTime) && AppUtils.DateUtils.isToday(clickTime)) || (!TextUtils.isEmpty(lastTime) && AppUtils.DateUtils.isToday(lastTime))) {
                // Drawn today on days 0 to 5: state 1 locks the button until tomorrow; either time
                // being today gives the same state.
                raffleButton.setState(1, 0);
            } else {
                // No draw today: drawnCnt picks the condition for the next draw, so after 2 draws
                // the third entry applies; counts outside 0 to 6 leave the button unchanged and
                // skip the show event.
                int count = config.getDrawnCnt();
                if (count < 0 || count > 6) {
                    return;
                }
                AppBasicInfo.CashRaffleCfgBean.CondListBean cond = config.getCondList().get(count);
                int type = config.getCondType();
                // Type 1 counts minutes read today and type 2 chapters read today; a met goal sets
                // no state, so the button keeps the one it had.
                if (type == 1) {
                    int time = SettingsStore.getTodayReadMinutes(this);
                    if (time < cond.getAm()) {
                        // Example: a goal of 30 with 12 minutes read gives state 3 with 18 still
                        // to read.
                        raffleButton.setState(3, cond.getAm() - time);
                    }
                } else if (type == 2) {
                    int number = SettingsStore.getTodayReadChapterCount();
                    // Same check as for minutes: a goal of 5 chapters with 5 read sets nothing,
                    // with 3 read gives state 2 and 2 left.
                    if ((cond.getAm() - number) > 0) {
                        raffleButton.setState(2, cond.getAm() - number);
                    }
                }
                // Logged whenever this branch is reached, whether or not the goal is met.
                BiStoreEngine.getInstance().logEvent("1-6-1", "show", new HashMap<>());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_action:
                // Only state 0 starts a draw; a click in any other state does nothing.
                if (raffleButton.getState() == 0) {
                    BiStoreEngine.getInstance().logEvent("1-6-1", "click", new HashMap<>());
                    BiStoreEngine.getInstance().logEvent("28-1-1", "click", new HashMap<>());
                    if (raffleView.isSpinning()) return;
                    // Set as soon as a draw starts, whether or not the request then succeeds.
                    EvveZaApplication.isWelfareNeedRefresh = true;
                    // State 5 keeps the button out of state 0 while the wheel turns, so repeat
                    // clicks do nothing until the spin ends and the state is set again.
                    raffleButton.setState(5, 0);
                    raffleView.startSpin(new NewUserRaffleView.GameFinishListener() {
                        @Override
                        public void gameFinish() {
                            // After the wheel stops, waits one second, then refreshes the button
                            // (the click time saved with the prize makes it state 1 or 4), clears
                            // the highlight and shows the stored result.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dealWithPlayButton();
                                    raffleView.clearItemFocus();
                                    NewUserRaffleResultDlg.showResultDlg(NewUserRaffleActivity.this, false, raffleView.getRaffleResult(), new NewUserRaffleResultDlg.RaffleResultDlgListener() {
                                    });
                                }
                            }, 1000);
                        }
                    });
                    // Taken before the request so the wheel's minimum run time includes the
                    // network wait.
                    long startTime = System.currentTimeMillis();
                    RaffleApi.instance().getRaffleResult(this, new ApiListener() {

                        @Override
                        public void onResponse(ApiResponse response) {
                            if (response.getCode() == 0) {
                                RaffleResult result = AppHelper.convertToClass(response.getData(), RaffleResult.class);
                                // A result missing its prize or user state ends the spin as a
                                // failure does.
                                if (result != null && result.getPrize() != null && result.getUserState() != null) {
                                    // Only a drawn prize uses up today's draw in dealWithPlayButton.
                                    SettingsStore.saveRaffleClickTime();
                                    raffleView.setRaffleResult(result);
                                    // let the wheel spin for at least 4 seconds before stopping on the prize
                                    long costTime = System.currentTimeMillis() - startTime;
                                    // Example: a reply after 1500 ms waits another 2500 ms, so the
                                    // stop starts 4000 ms after the request; a reply after 4500 ms
                                    // stops at once.
                                    if (costTime > 4000) {
                                        YYHandler.getInstance().runOnUi(() -> showPrizeResult(result));
                                    } else {
                                        YYHandler.getInstance().runOnUi(() -> showPrizeDelayed(result, costTime));
                                    }
                                    return;
                                }
                            }
                            // A non-zero code or an incomplete result is handled as a request
                            // failure.
                            onFailure(response.getCode(), response.getMsg());
                        }

                        private void endSpin() {
                            // As after a prize, the button and the wheel are reset a second after
                            // the spin ends; the button leaves its busy state for the one it had.
                            raffleView.cancelSpin();
                            new Handler().postDelayed(() -> {
                                // State 0 is set first because dealWithPlayButton only changes the
                                // state when a lock or an unmet goal applies; otherwise the button
                                // would stay at 5.
                                raffleButton.setState(0, 0);
                                dealWithPlayButton();
                                raffleView.clearItemFocus();
                            }, 1000);
                        }

                        private void showPrizeResult(RaffleResult result) {
                            // Prize ids start at 1 and wheel positions at 0, so prize 3 stops at
                            // position 2.
                            raffleView.stopAt(result.getPrize().getId() - 1);
                        }

                        // Only reached when costTime is at most 4000, so the delay ranges from 0
                        // to 4000 ms.
                        private void showPrizeDelayed(RaffleResult result, long costTime) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showPrizeResult(result);
                                }
                            }, 4000 - costTime);
                        }

                        @Override
                        public void onFailure(int errCode, String message) {
                            // endSpin touches views, so it is posted to the UI thread; onResponse
                            // also lands here for unusable results.
                            YYHandler.getInstance().runOnUi(this::endSpin);
                        }
                    });
                }
                break;
            case R.id.rl_raffle_record:
                BiStoreEngine.getInstance().logEvent("28-1-2", "click", new HashMap<>());
                // Opens the draw record page full screen in WebViewActivity, with trace tag
                // 28-1-1.
                WebViewActivity.showWithTrace(this,
                        "https://h5.example/newRaffleRecord?YYFullScreen=1",
                        "unknown",
                        "", "28-1-1");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_raffle);
        raffleView = findViewById(R.id.raffle_view);
        titleBar = findViewById(R.id.rl_title);
        titleText = findViewById(R.id.tv_title);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        raffleButton = (RaffleButtonView) findViewById(R.id.btn_action);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_raffle_record);
        bannerPager = (BannerPager) findViewById(R.id.bp_lines);
        NestedScrollView nsv = findViewById(R.id.sl_main);
        // Scroll changes come back to onScrollChange to fade the title bar.
        nsv.setOnScrollChangeListener(this);
        rulerText = findViewById(R.id.tv_ruler);
        listMask = findViewById(R.id.list_mask);
        backIcon.setOnClickListener(this);
        raffleButton.setOnClickListener(this);
        layout.setOnClickListener(this);

        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).autoDarkModeEnable(false).init();
        // Runs after the view lookups because it sets raffleButton; loadRaffleConfig then fills
        // the other views once the reply arrives.
        dealWithPlayButton();
        loadRaffleConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReadSettingInfo readSettingInfo = null;
        readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        // Checked on every resume, so a night mode change made elsewhere applies when the user
        // returns.
        if (null != readSettingInfo && readSettingInfo.isNight()) {
            listMask.setVisibility(View.VISIBLE);
            setNavigationBarColorRes(R.color.maskNightColor);
        } else {
            listMask.setVisibility(View.GONE);
            setNavigationBarColorRes(R.color.color_white);
        }
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Within the first 8 px the title bar background is fully transparent, the title is white
        // and light status bar mode is off.
        if (scrollY < 8) {
            titleBar.getBackground().setAlpha(0);
            titleText.setTextColor(getResources().getColor(R.color.color_white));
            Util.App.setStatusBarLightMode(this, false);
            backIcon.setImageResource(R.drawable.ic_back);
        } else {
            // Alpha grows by 5 per pixel and caps at 255: scrollY 20 gives 100, and from 51 on the
            // bar is opaque.
            int alpha = scrollY * 5;
            if (alpha > 255) {
                alpha = 255;
            }
            titleBar.setBackgroundColor(getResources().getColor(R.color.color_white));
            titleBar.getBackground().setAlpha(alpha);
            titleText.setTextColor(getResources().getColor(R.color.black333));
            Util.App.setStatusBarLightMode(this, true);
            backIcon.setImageResource(R.drawable.history_back_icon);
        }
    }
}
