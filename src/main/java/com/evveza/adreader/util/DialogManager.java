/*
 * Tracks one app-wide current dialog and decides whether a new dialog, in particular the new-user
 * cash raffle, may be shown over it. Callers ask tryShowDialog or canShowDialog before showing,
 * and report back through onDialogDismissed so the slot is freed. The raffle goes through
 * canShowRaffle, a config request, and a second canShowRaffle on the UI thread before its dialog
 * opens. When the user starts drawing, a result request follows, and the result dialog opens once
 * the wheel stops. checkRaffleConfig closes an open raffle dialog when fresher raffle settings
 * rule it out.
 */
package com.evveza.adreader.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.newUserRaffle.RaffleConfig;
import com.evveza.adreader.bean.newUserRaffle.RaffleResult;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.RaffleApi;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.NewUserReffle.NewUserRaffleView;
import com.evveza.adreader.view.dlg.BlockingDialog;
import com.evveza.adreader.view.dlg.JumpToCloudyProgressDialog;
import com.evveza.adreader.view.dlg.NewUserRaffleDlg;
import com.evveza.adreader.view.dlg.NewUserRaffleResultDlg;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.List;

public class DialogManager {

    final String TAG = "DialogManager";

    /**
     * Creates the shared instance on first use, taking the class lock only while the field is
     * still null.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * 校验宝箱的条件
     */
    public void checkRaffleConfig(AppBasicInfo.CashRaffleCfgBean raffleCfgBean) {
        try {
            // Acts only while the tracked dialog is the raffle dialog. With any other dialog, or
            // none, the settings are ignored.
            if (currentDialog == null || (!(currentDialog instanceof NewUserRaffleDlg))) {
                return;
            }
            if (raffleCfgBean != null) {
                //判断当前宝箱是否为新用户宝箱并且活动交给大于6天、小于0天
                int intervalDay = AppUtils.DateUtils.daysSince(raffleCfgBean.getActivateTime());
                if ((intervalDay > 6 || intervalDay < 0) && currentDialog != null && currentDialog instanceof NewUserRaffleDlg && currentDialog.isShowing()) {
                    // The toast and dismiss are posted to the UI thread, so this returns at once
                    // whichever thread calls it.
                    Dialog dialog = currentDialog;
                    YYHandler.getInstance().runOnUi(() -> {
                        ToastUtil.showToast(dialog.getContext().getApplicationContext(), "此活动仅限新用户参与~", Toast.LENGTH_LONG);
                        dialog.dismiss();
                    });
                    return;
                }
                //判断提现账号是否正常
                int acctStatus = raffleCfgBean.getWithdrawAcctStatus();
                // Any non-zero withdrawal account status closes the dialog.
                if (acctStatus != 0) {
                    Dialog dialog = currentDialog;
                    YYHandler.getInstance().runOnUi(() -> {
                        ToastUtil.showToast(dialog.getContext().getApplicationContext(), "账户异常~", Toast.LENGTH_LONG);
                        dialog.dismiss();
                    });
                    return;
                }
                //判断今天是否已抽过奖
                String time = raffleCfgBean.getLastDrawTime();
                // An empty last draw time means no draw yet, so the dialog stays open. This is the
                // last check, which is why it has no return.
                if (!TextUtils.isEmpty(time) && (AppUtils.DateUtils.isToday(time))) {
                    Dialog dialog = currentDialog;
                    YYHandler.getInstance().runOnUi(() -> {
                        ToastUtil.showToast(dialog.getContext().getApplicationContext(), "今天已抽过奖~", Toast.LENGTH_LONG);
                        dialog.dismiss();
                    });
                }
            } else {
                // Missing settings are handled like an expired new-user window.
                Dialog dialog = currentDialog;
                YYHandler.getInstance().runOnUi(() -> {
                    ToastUtil.showToast(dialog.getContext().getApplicationContext(), "此活动仅限新用户参与~", Toast.LENGTH_LONG);
                    dialog.dismiss();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the raffle layout only after the local checks pass. A non-zero response
     * code or a failure leaves the screen unchanged, with no message.
     */
    public void showRaffleDialog(Activity activity) {
        try {
            if (!canShowRaffle(activity)) {
                return;
            }
            RaffleApi.instance().getRaffleConfig(activity, new ApiListener() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (response.getCode() != 0) {
                        return;
                    }
                    try {
                        // A null conversion result shows nothing.
                        RaffleConfig raffleConfig = AppHelper.convertToClass(response.getData(), RaffleConfig.class);
                        if (raffleConfig != null) {
                            // showRaffle is posted to the UI thread, where the dialog is created.
                            YYHandler.getInstance().runOnUi(() -> showRaffle(activity, raffleConfig));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {

                }

                private void showRaffle(Activity activity, RaffleConfig raffleConfig) {
                    // Re-checked on the UI thread because another dialog, or the raffle of an
                    // earlier ask, may have appeared while the config request was in flight.
                    if (!canShowRaffle(activity)) {
                        return;
                    }
                    // The flag and the stored show time are written before the dialog appears. The
                    // frequency rules in canShowRaffle read both, so a second ask in the same
                    // launch or day is turned away.
                    EvveZaApplication.isRaffleDialogShown = true;
                    SettingsStore.saveRaffleShowTime();
                    // The returned dialog becomes currentDialog. While it shows, canShowDialog,
                    // tryShowDialog and canShowRaffle refuse other dialogs, and checkRaffleConfig
                    // can find and close it.
                    currentDialog = NewUserRaffleDlg.showRaffleDlg(activity, raffleConfig, new NewUserRaffleDlg.RaffleDlgListener() {
                        @Override
                        public void onRaffleReady(NewUserRaffleView raffleView) {
                            // The result dialog reads the result stored on the view by
                            // setRaffleResult.
                            YYHandler.getInstance().runOnUi(() -> showResult(activity, raffleView));
                        }

                        private void showResult(Activity activity, NewUserRaffleView raffleView) {
                            NewUserRaffleResultDlg.showResultDlg(activity, true, raffleView.getRaffleResult(), new NewUserRaffleResultDlg.RaffleResultDlgListener() {
                            });
                        }

                        @Override
                        public void onRaffleStart(NewUserRaffleView raffleView, NewUserRaffleDlg dlg) {
                            // Raised before the request, so it is set whether or not the draw
                            // succeeds.
                            EvveZaApplication.isWelfareNeedRefresh = true;
                            // Start of the request, used below to keep the wheel spinning for a
                            // minimum time.
                            long start = System.currentTimeMillis();
                            RaffleApi.instance().getRaffleResult(activity, new ApiListener() {
                                @Override
                                public void onResponse(ApiResponse response) {
                                    if (raffleView == null) {
                                        return;
                                    }
                                    // A finishing activity can no longer host the result, so the
                                    // reply is dropped.
                                    if (activity.isFinishing()) {
                                        return;
                                    }
                                    if (response.getCode() != 0) {
                                        YYHandler.getInstance().runOnUi(() -> ToastUtil.showToast(activity, "抱歉，抽奖失败", Toast.LENGTH_SHORT));
                                        dlg.dismiss();
                                        return;
                                    }
                                    RaffleResult raffleResult = AppHelper.convertToClass(response.getData(), RaffleResult.class);
                                    // The prize and the user state are both required; if either is
                                    // missing, the dialog closes without a message.
                                    if (raffleResult == null || raffleResult.getPrize() == null || raffleResult.getUserState() == null) {
                                        dlg.dismiss();
                                        return;
                                    }
                                    // Only a drawn prize uses up today's draw.
                                    SettingsStore.saveRaffleClickTime();
                                    raffleView.setRaffleResult(raffleResult);
                                    // The wheel spins at least 4000 ms from the start of the
                                    // request. A reply after 1500 ms waits another 2500 ms, while
                                    // one after 5000 ms stops the wheel at once.
                                    long elapsed = System.currentTimeMillis() - start;
                                    if (elapsed > 4000) {
                                        // stopAt receives the prize id minus one, so prize id 3
                                        // gives 2.
                                        YYHandler.getInstance().runOnUi(() -> raffleView.stopAt(raffleResult.getPrize().getId() - 1));
                                    } else {
                                        // The Handler is created inside the UI-thread runnable, so
                                        // it binds to the main looper.
                                        YYHandler.getInstance().runOnUi(() -> new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                raffleView.stopAt(raffleResult.getPrize().getId() - 1);
                                            }
                                        }, 4000 - elapsed));
                                    }
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    dlg.dismiss();
                                }
                            });
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRaffleDialogDelayed(Activity activity, long delay) {
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showRaffleDialog(activity);
            }
        }, delay);
    }

    /**
     * Returns false while any of three tagged dialog fragments, or the current dialog, is showing.
     * Any exception during these checks lets the dialog show.
     */
    public boolean canShowDialog(FragmentActivity activity) {
        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag("app_dialog_tip_login");
            if (fragment != null) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog().isShowing()) {
                    return false;
                }
            }

            Fragment fragment_red_packet = fm.findFragmentByTag("app_dialog_tip_red_packet");
            if (fragment_red_packet != null) {
                if (fragment_red_packet instanceof DialogFragment && ((DialogFragment) fragment_red_packet).getDialog().isShowing()) {
                    return false;
                }
            }

            Fragment fragment_cash7signIn = fm.findFragmentByTag("cash7SignIn");
            if (fragment_cash7signIn != null) {
                if (fragment_cash7signIn instanceof DialogFragment && ((DialogFragment) fragment_cash7signIn).getDialog().isShowing()) {
                    return false;
                }
            }

            if (currentDialog != null && currentDialog.isShowing()) return false;
        } catch (Exception ignore) {
        }

        return true;
    }

    public void onDialogDismissed(Dialog dialog) {
        // Clears the slot when the dismissed dialog is the current one, or when the current one
        // has stopped showing. A late dismiss of an older dialog keeps a newer, still-showing
        // dialog tracked.
        if (currentDialog != dialog &&
                (currentDialog == null || currentDialog.isShowing())) {
            return;
        }
        currentDialog = null;
    }

    public void dismissCurrentDialog() {
        try {
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Claims the slot for the given dialog and returns true when the caller may show it. A
     * BlockingDialog gives way to the raffle: it is refused whenever the raffle could be shown
     * now.
     */
    public boolean tryShowDialog(Dialog dialog, Activity activity) {
        try {
            if (dialog instanceof BlockingDialog) {
                if (canShowRaffle(activity)) return false;
            }
            // A JumpToCloudyProgressDialog keeps its claim even after it stops showing, until
            // onDialogDismissed clears it. An exception lets the dialog show without being
            // tracked.
            if ((this.currentDialog == null || !this.currentDialog.isShowing()) && !(currentDialog instanceof JumpToCloudyProgressDialog)) {
                this.currentDialog = dialog;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        return false;
    }

    public boolean hasShowingDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Local checks run in this order: no dialog in the way, network, settings present, account
     * status 0, day 0 to 6 since activation, not drawn today, pop frequency, and finally the
     * condition for the next draw.
     */
    public boolean canShowRaffle(Activity activity) {
        try {
            if ((currentDialog != null && currentDialog.isShowing()) || currentDialog instanceof JumpToCloudyProgressDialog)
                return false;
            // dialogShowing, set only through setDialogShowing, holds the raffle back
            // independently of currentDialog.
            if (dialogShowing)
                return false;
            if (!Util.Network.isConnected()) {
                return false;
            }
            AppBasicInfo.CashRaffleCfgBean cfg = AppConfigManager.getInstance().getCashRaffleCfg();
            if (cfg == null) {
                return false;
            }
            //判断提现账号是否正常
            int acctStatus = cfg.getWithdrawAcctStatus();
            if (acctStatus != 0) {
                return false;
            }
            //判断当前宝箱是否为新用户宝箱并且活动交给大于6天、小于0天
            int intervalDay = AppUtils.DateUtils.daysSince(cfg.getActivateTime());
            if (intervalDay > 6 || intervalDay < 0)
                return false;

            // Once the raffle was drawn today, it is not offered again that day.
            if (AppUtils.DateUtils.isToday(SettingsStore.getRaffleClickTime())) {
                return false;
            }
            /**
             * 1.每天出现1次。
             * 2.每次启动出现1次。
             * 3.3小时出现1次。
             */
            int show_frequency = cfg.getPopFrequency();
            // Mode 2 relies on a static flag, which starts false again in a new process. Mode 3
            // waits 3 * 60 * 60 * 1000 = 10,800,000 ms since the last showing.
            long raffleShowTime = SettingsStore.getRaffleShowTime();
            String showTime = Util.Time.millis2String(raffleShowTime);
            // Set when mode 2 or 3 already showed the raffle today. In that case the draw
            // condition is skipped, so a repeat showing the same day needs no further reading.
            boolean isToday = false;
            switch (show_frequency) {
                case 1:
                    if (AppUtils.DateUtils.isToday(showTime)) {
                        return false;
                    }
                    break;
                case 2:
                    if (EvveZaApplication.isRaffleDialogShown) {
                        return false;
                    }
                    if (AppUtils.DateUtils.isToday(showTime)) {
                        isToday = true;
                    }
                    break;
                case 3:
                    if (System.currentTimeMillis() - raffleShowTime < 3 * 60 * 60 * 1000) {
                        return false;
                    }
                    if (AppUtils.DateUtils.isToday(showTime)) {
                        isToday = true;
                    }
                    break;
                default:
                    break;
            }
            // The server's last draw time counts as well as the locally stored click time checked
            // above.
            String time = cfg.getLastDrawTime();
            if (AppUtils.DateUtils.isToday(time)) {
                return false;
            }
            if (isToday) { //当天已弹出过
                return true;
            }
            //根据抽奖条件判断
            int drawnCnt = cfg.getDrawnCnt();
            //已抽奖次数超出范围
            if (drawnCnt > 6 || drawnCnt < 0)
                return false;
            // The draw count picks the condition: after 2 draws, the third entry's amount applies.
            int cond_type = cfg.getCondType();
            List<AppBasicInfo.CashRaffleCfgBean.CondListBean> condList = cfg.getCondList();
            AppBasicInfo.CashRaffleCfgBean.CondListBean cfgBean = condList.get(drawnCnt);
            switch (cond_type) {
                // 1-时长条件 2-阅读章节条件 3-直接抽取
                case 1: {
                    int readMinutes = SettingsStore.getTodayReadMinutes(activity);
                    // For example, 10 minutes read today against an amount of 15 refuses the
                    // raffle.
                    return readMinutes >= cfgBean.getAm();
                }
                case 2: {
                    int readChapterCount = SettingsStore.getTodayReadChapterCount();
                    return readChapterCount >= cfgBean.getAm();
                }
                // Type 3 falls through to default and allows the draw with no condition.
                case 3: {

                }
                default:
                    return true;
            }
        } catch (Exception e) {
            // Any exception, such as a missing condition list or an index past its end, refuses
            // the raffle.
            e.printStackTrace();
        }
        return false;
    }

    private int retryCount;
    /**
     * The single tracked dialog. tryShowDialog and showRaffle claim it, and onDialogDismissed
     * releases it.
     */
    private Dialog currentDialog;
    private static DialogManager instance;
    /**
     * Checked only by canShowRaffle.
     */
    private boolean dialogShowing;

    public boolean getDialogShowing() {
        return dialogShowing;
    }

    public void setDialogShowing(boolean dialogShowing) {
        this.dialogShowing = dialogShowing;
    }
}
