/*
 * Central place for showing the app's dialog fragments, in two styles. Most show methods create a
 * dialog and show it directly under a fixed tag, returning early if a BaseDialogFragment2 already
 * sits under that tag in the FragmentManager. The others go through a small priority queue.
 * enqueueDialog collects dialogs, postShowNext schedules showNext 160 ms after the first one
 * arrives, and showNext shows the highest-priority dialog collected in that window and discards
 * the rest. currentDialog then blocks the queue until clearCurrent is called, while the is…Showing
 * methods check specific tags for a visible dialog.
 */
package com.evveza.adreader.view.dlg.base;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.dialog.NewUserSignDialog;
import com.evveza.adreader.module.dialog.PushCloseTipsDialog;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.ui.read.ReadPageListener;
import com.evveza.adreader.ui.read.PermissionDialogFragment;
import com.evveza.adreader.ui.read.PrivacyDialogFragment;
import com.evveza.adreader.ui.read.VipDialogFragment;
import com.evveza.adreader.ui.read.quit.QuitReadDialog;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.dlg.AppAlertDialog;
import com.evveza.adreader.view.dlg.AppTipDialog;
import com.evveza.adreader.view.dlg.BaseDialogFragment2;
import com.evveza.adreader.view.dlg.ExchangeVipDialog;
import com.evveza.adreader.view.dlg.InfoDialog;
import com.evveza.adreader.view.dlg.LotteryResultDialog;
import com.evveza.adreader.view.dlg.TipDialog;
import com.evveza.adreader.view.dlg.UnlockAutoPageDialog;
import com.evveza.adreader.view.dlg.VoicePagingPermissionDialog;
import com.evveza.adreader.view.dlg.WebDialog;
import com.evveza.adreader.view.dlg.WelfareDialog;
import com.evveza.adreader.view.dlg.BenefitLoginTipDialog;
import com.evveza.adreader.view.dlg.WelfareSignDialog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.util.LanguageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogManager {

    private static DialogManager instance;

    /**
     * Dialogs collected during the current 160 ms window; showNext empties the list.
     */
    private List<BaseDialogFragment2> pendingDialogs = new ArrayList<>();
    /**
     * The dialog chosen by the queue; while it is non-null, newly queued dialogs are dropped
     * rather than stored.
     */
    private BaseDialogFragment2 currentDialog = null;
    /**
     * Created lazily on the first schedule, bound to the looper of the thread that first calls
     * enqueueDialog.
     */
    private Handler handler;

    private void enqueueDialog(BaseDialogFragment2 dialog) {
        // Discards the dialog outright instead of waiting, so a queued dialog that arrives while
        // another is current never appears.
        if (currentDialog != null) {
            return;
        }
        pendingDialogs.add(dialog);
        postShowNext(() -> {
            this.showNext();
        });
    }

    private void postShowNext(Runnable runnable) {
        if (currentDialog != null) {
            return;
        }
        // Only the first arrival (list size 1) starts the timer. Later arrivals join the list
        // without pushing the deadline back, so the window is counted from the first dialog.
        if (pendingDialogs.size() != 1) {
            return;
        }
        if (handler == null) {
            handler = new Handler();
        }
        // Clears any stale runnable so that at most one showNext is pending.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(runnable, 160);
    }


    /**
     * Queue priorities, where higher wins in showNext: a VIP guide (22) beats read (21), welfare
     * (20) and guide (19) dialogs queued in the same window.
     */
    final private int priorityVipLevel = 22;
    final private int priorityReadLevel = 21;
    final private int priorityWelfareLevel = 20;
    final private int priorityGuideLevel = 19;

    /**
     * Lazily creates the single shared instance on first use.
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

    public void showExitReadNew(FragmentManager fm, String tip, String cancelValue, String confirmValue,
                                int rotate, final AppTipDialog.AppTipListener listener) {
        AppTipDialog dialog = AppTipDialog.newInstance(LanguageUtil.getRealStr(tip), cancelValue, confirmValue, rotate);
        dialog.setListener(listener);

        String tag = "dialog_exit_read_new";
        // The tag lookup keeps a second exit prompt from stacking on top of one that is already
        // attached.
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment instanceof BaseDialogFragment2) {
            return;
        }
        dialog.show(fm, tag);
    }

    /**
     * True only when a fragment sits under the tag and its Dialog exists and is showing; a
     * fragment attached before its Dialog is created reports false.
     */
    public boolean isExitReadNewShowing(FragmentManager fm) {
        String tag = "dialog_exit_read_new";
        AppTipDialog dialog = (AppTipDialog) fm.findFragmentByTag(tag);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    public VoicePagingPermissionDialog showVoicePaging(FragmentManager fm, VoicePagingPermissionDialog.VoicePagingDialogListener listener) {
        VoicePagingPermissionDialog dialog = VoicePagingPermissionDialog.newInstance();
        // The listener is set after showWithPriority, and the dialog is then queued. Returning the
        // dialog lets the caller keep a reference even if the queue drops it.
        dialog.showWithPriority(fm, priorityReadLevel, "tag_voice_paging");
        dialog.setDialogClickListener(listener);
        enqueueDialog(dialog);
        return dialog;

    }

    public void showLotteryResult(FragmentManager fm, String amount) {
        BaseDialogFragment2 dialog = LotteryResultDialog.newInstance(amount);
        String tag = "dialog_lottery_result";
        Fragment fragment = fm.findFragmentByTag(tag);
        // The lottery result skips the queue and shows at once, guarded only by its tag.
        if (fragment instanceof BaseDialogFragment2) {
            return;
        }
        dialog.show(fm, tag);
    }

    public void showPushCloseTips(FragmentManager fm) {
        BaseDialogFragment2 dialog = new PushCloseTipsDialog();
        dialog.showWithPriority(fm, priorityGuideLevel, "tag_push_close_tips");
        enqueueDialog(dialog);
    }

    public boolean isReadQuitShowing(FragmentManager fm) {
        String tag = "read_new_quit_tag";
        QuitReadDialog dialog = (QuitReadDialog) fm.findFragmentByTag(tag);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    public void showExitRead(FragmentManager fm, String tip, String cancelValue, String confirmValue,
                             int rotate, final TipDialog.TipListener listener) {
        TipDialog dialog = TipDialog.newInstance(tip, cancelValue, confirmValue, rotate);
        dialog.setListener(listener);

        String tag = "dialog_exit_read";
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment instanceof BaseDialogFragment2) {
            return;
        }
        dialog.show(fm, tag);
    }

    public boolean isReadPermissionShowing(FragmentManager fm) {
        String tag = "POP_READ_PERMISSION";
        PermissionDialogFragment dialog = (PermissionDialogFragment) fm.findFragmentByTag(tag);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    public boolean isReadPrivacyShowing(FragmentManager fm) {
        String tag = "POP_READ_PRIVACY";
        PrivacyDialogFragment dialog = (PrivacyDialogFragment) fm.findFragmentByTag(tag);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    public void showAlertDialog(FragmentManager fm, String title, String content) {
        BaseDialogFragment2 dialog = AppAlertDialog.newInstance(title, content);
        String tag = "dialog_alert_dialog";
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment instanceof BaseDialogFragment2) {
            return;
        }
        dialog.show(fm, tag);
    }

    public void showWelfareLoginTip(FragmentManager fm, BenefitLoginTipDialog.OnLoginListener listener) {
        BenefitLoginTipDialog dialog = BenefitLoginTipDialog.newInstance();
        dialog.showWithPriority(fm, priorityReadLevel, "tag_welfare_login_tip");
        dialog.setOnLoginListener(listener);
        enqueueDialog(dialog);
    }

    public void showWelfareSign(FragmentManager fm, String amount, String rewardAmount,
                                String signType, String callback,
                                final WelfareSignDialog.SignDialogListener listener) {
        WelfareSignDialog dialog = WelfareSignDialog.newInstance(amount, rewardAmount, signType, callback);
        dialog.showWithPriority(fm, priorityWelfareLevel, "tag_welfare_sign");
        dialog.setOnDialogListener(listener);
        enqueueDialog(dialog);
    }

    public void showAppWelfare(FragmentManager fm,
                               boolean h5, int day, int amount, String signType, String callback,
                               final WelfareDialog.WelfareListener listener) {
        WelfareDialog dialog = WelfareDialog.newInstance(h5, day, amount,
            signType, callback);
        dialog.setListener(listener);
        String tag = "dialog_app_welfare";
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment instanceof BaseDialogFragment2) {
            return;
        }
        dialog.show(fm, tag);
    }

    public void showWebDialog(FragmentManager fm, String tag, String url) {
        BaseDialogFragment2 dialog = WebDialog.newInstance(url);
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment instanceof BaseDialogFragment2) {
            return;
        }
        dialog.show(fm, tag);
    }

    public void showCash7Sign(FragmentManager fm, String tag) {
        NewUserSignDialog dialog = NewUserSignDialog.newInstance();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment instanceof BaseDialogFragment2) {
            return;
        }
        // The show event below is logged only when the dialog was actually shown, not when an
        // existing one blocked it.
        dialog.show(fm, tag);
        AppBasicInfo.Cash7SignInBean cash7SignInBean = AppConfigManager.getInstance().getCash7SignIn();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", cash7SignInBean.buttonType + "");
        // Passes 0 where other callers pass a book id, with the button type from the app
        // configuration as the only extra parameter.
        Map<String, Object> mapParams = BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params);
        BiStoreEngine.getInstance().logEvent("30-6-1", "show", mapParams);
    }

    public boolean isInfoDialogShowing(FragmentManager fm) {
        InfoDialog dialog = (InfoDialog) fm.findFragmentByTag(InfoDialog.TAG);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    public boolean isUnlockAutoPageShowing(FragmentManager fm) {
        String tag = "UnlockAutoPageDlg";
        UnlockAutoPageDialog dialog = (UnlockAutoPageDialog) fm.findFragmentByTag(tag);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }


    public void showExchangeVip(Context context, FragmentManager fm, boolean read, int gold, int time, int configId, int isFirst,
                                String source, ApiListener listener) {
        ExchangeVipDialog dialog = ExchangeVipDialog.newInstance(read, gold, time);
        // The network exchange waits until the dialog's exchange action fires, and its outcome
        // goes to the supplied ApiListener.
        dialog.setOnExchangeListener(() -> UserApi.instance().exchangeVip(context, configId, isFirst, source, listener));

        String tag = "dialog_exchange_vip";
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment instanceof BaseDialogFragment2) {
            return;
        }
        dialog.show(fm, tag);
    }

    public boolean isExchangeVipShowing(FragmentManager fm) {
        String tag = "dialog_exchange_vip";
        ExchangeVipDialog dialog = (ExchangeVipDialog) fm.findFragmentByTag(tag);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    public void showGuideVip(FragmentManager fm) {
        BaseDialogFragment2 dialog = new ReadPageListener();
        dialog.showWithPriority(fm, priorityVipLevel, "guide_vip_dlg");
        enqueueDialog(dialog);
    }

    public boolean isVipDialogShowing(FragmentManager fm) {
        String tag = "vipDialog";
        VipDialogFragment dialog = (VipDialogFragment) fm.findFragmentByTag(tag);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }


    /**
     * Dismisses whatever BaseDialogFragment2 is under the tag; a missing fragment or one of
     * another type is ignored.
     */
    public void dismissByTag(FragmentManager fm, String tag) {
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment instanceof BaseDialogFragment2) {
            ((BaseDialogFragment2) fragment).dismiss();
        }
    }

    /**
     * Reopens the queue; until this runs, every enqueueDialog call returns without storing its
     * dialog.
     */
    public void clearCurrent() {
        currentDialog = null;
    }

    /**
     * The current dialog counts as showing only while its fragment is still added to a
     * FragmentManager, so a dismissed dialog reports false even before clearCurrent runs.
     */
    public boolean hasCurrentShowing() {
        Fragment fragment = currentDialog;

        if (fragment != null && fragment.isAdded()) {
            return true;
        }

        return false;
    }


    // Shows only the highest-priority dialog among those queued, then drops the rest.
    private void showNext() {
        if (currentDialog != null) {
            return;
        }
        if (pendingDialogs.size() <= 0) {
            return;
        }

        // The strict less-than keeps the earliest of equal priorities. Queuing welfare (20), VIP
        // (22), then another VIP (22) shows the first VIP.
        currentDialog = pendingDialogs.get(0);
        for (BaseDialogFragment2 fragment: pendingDialogs) {
            if (currentDialog.priority < fragment.priority) {
                currentDialog = fragment;
            }
        }
        // The lower-priority dialogs are dropped, not kept for a later window.
        pendingDialogs.clear();

        // If a BaseDialogFragment2 already sits under the chosen tag, nothing is shown, but
        // currentDialog stays set, so the queue stays closed until clearCurrent.
        Fragment fragment = currentDialog.fragmentManager.findFragmentByTag(currentDialog.tag);
        if (fragment instanceof BaseDialogFragment2) {
            return;
        }
        currentDialog.show(currentDialog.fragmentManager, currentDialog.tag);
    }
}
