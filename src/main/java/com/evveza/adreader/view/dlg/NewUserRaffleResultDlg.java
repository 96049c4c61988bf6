/*
 * Shows a raffle result: the prize text plus a button set chosen from the cash amount and from
 * whether the host is ReadActivity. The buttons route through openCashPage to a web cash page or
 * through openBookShelf to the bookshelf tab, each logging a click id that depends on the host
 * class. The constructor logs one show event, and the show helper logs a second only once the
 * dialog is actually shown.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.NewUserRaffleActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.newUserRaffle.RaffleResult;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.DialogManager;

import java.util.HashMap;

public class NewUserRaffleResultDlg extends Dialog implements View.OnClickListener {
    private static final String TAG = "NewUserRaffleResultDlg";

    /**
     * Host that decides the button layout and the click routing, and serves as context for
     * navigation.
     */
    private Activity hostActivity;
    /**
     * Declares no methods, so the dialog makes no calls on the instance it receives.
     */
    public interface RaffleResultDlgListener {
    }

    public NewUserRaffleResultDlg(Activity activity, boolean isComeFromDialog, RaffleResult raffleResult, RaffleResultDlgListener userRaffleDlgListener) {
        super(activity, R.style.dialog_deep_dim);
        BiStoreEngine.getInstance().logEvent("26-1-1", "show", new HashMap<>());
        hostActivity = activity;
        setContentView(getLayoutId());
        ImageView close = findViewById(R.id.iv_close);
        TextView getMoneyButton = findViewById(R.id.tv_get_money_button);
        TextView readMoreButton = findViewById(R.id.tv_read_button);
        TextView bigButton = findViewById(R.id.tv_big_button);
        ImageView banner = findViewById(R.id.iv_banner);
        TextView notice = findViewById(R.id.tv_notice);
        TextView desc = findViewById(R.id.tv_desc);

        // Banner and notice keep their layout visibility only when the dialog was opened from
        // another dialog.
        if (!isComeFromDialog) {
            //不是从弹窗中拉起的,不需要显示banner和notice
            banner.setVisibility(View.GONE);
            notice.setVisibility(View.GONE);
        }
        // Without a result, user state and prize, construction stops here: no click listeners are
        // attached, the description stays unset and the mask keeps its layout visibility.
        if (raffleResult == null ||raffleResult.getUserState() == null || raffleResult.getPrize() == null) {
            return;
        }
        try {
            RaffleResult.UserStateBean userState = raffleResult.getUserState();
            desc.setText(raffleResult.getPrize().getDe());
            // Threshold check: a cash amount of 30 passes and anything below 30 fails.
            boolean canWithdraw = userState.getCashAmount() >= 30;
            // True for any host other than ReadActivity, NewUserRaffleActivity included.
            boolean fromMainPage = !(activity instanceof ReadActivity);
            // There are four cases. Withdrawable in ReadActivity shows only the withdraw button.
            // Not withdrawable elsewhere shows only the read button. Not withdrawable in
            // ReadActivity hides all three buttons. Withdrawable elsewhere keeps the layout's
            // buttons.
            if (canWithdraw && !fromMainPage) {
                // 满足提现条件且是从阅读页中拉起，显示去提现按钮
                getMoneyButton.setVisibility(View.GONE);
                readMoreButton.setVisibility(View.GONE);
                bigButton.setVisibility(View.VISIBLE);
                bigButton.setText("去提现");
                BiStoreEngine.getInstance().logEvent("1-6-3", "show", new HashMap<>());
            } else if(!canWithdraw && fromMainPage) {
                //不满足提现条件且不是从阅读页拉起,显示去阅读
                getMoneyButton.setVisibility(View.GONE);
                readMoreButton.setVisibility(View.GONE);
                bigButton.setVisibility(View.VISIBLE);
                bigButton.setText("去阅读");
                BiStoreEngine.getInstance().logEvent("1-6-4", "show", new HashMap<>());
            } else { // 不满足提现条件时隐藏所有按钮
                if (!canWithdraw) {
                    getMoneyButton.setVisibility(View.GONE);
                    readMoreButton.setVisibility(View.GONE);
                    bigButton.setVisibility(View.GONE);
                }
            }
            close.setOnClickListener(this);
            getMoneyButton.setOnClickListener(this);
            readMoreButton.setOnClickListener(this);
            bigButton.setOnClickListener(this);

            try {
                ReadSettingInfo info = ReadDataManager.getInstance().getReadSettingInfo();
                if (info != null && info.isNight()) {
                    findViewById(R.id.dialog_mask).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.dialog_mask).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs before the null check, picking the id by whether the host is NewUserRaffleActivity,
     * then opens the cash page in WebViewActivity with a trace id.
     */
    private void openCashPage() {
        if (hostActivity instanceof NewUserRaffleActivity) {
            BiStoreEngine.getInstance().logEvent("1-6-3", "click", new HashMap<>());
        } else {
            BiStoreEngine.getInstance().logEvent("26-1-2", "click", new HashMap<>());
        }
        if (hostActivity == null) {
            return;
        }
        String toUrl = "https://h5.novel.example/cash?YYFullScreen=1";
        String extra = "";

        WebViewActivity.showWithTrace(hostActivity, toUrl, "unknown", extra, "1-6-2");
    }

    private static boolean isActivityUnusable(Activity mActivity) {
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }

    /**
     * Returns before logging when there is no host, and after logging when the host is
     * ReadActivity, so only other hosts navigate via AppHelper.jumpWithBackHome.
     */
    private void openBookShelf() {
        if (hostActivity == null) {
            return;
        }
        if (hostActivity instanceof NewUserRaffleActivity) {
            BiStoreEngine.getInstance().logEvent("1-6-4", "click", new HashMap<>());
        } else {
            BiStoreEngine.getInstance().logEvent("26-1-3", "click", new HashMap<>());
        }
        if (hostActivity instanceof ReadActivity) {
            return;
        }

        AppHelper.jumpWithBackHome(hostActivity, "evveza://tab/bookShelf", "", "");

    }

    /**
     * Returns null for an unusable activity or when DialogManager declines. Unlike the raffle
     * dialog, an outside tap does not close this one, though back still cancels it.
     */
    public static NewUserRaffleResultDlg showResultDlg(Activity activity, boolean isComeFromDialog, RaffleResult raffleResult,
                                                       RaffleResultDlgListener userRaffleDlgListener) {
        if (isActivityUnusable(activity)) {
            return null;
        }
        final NewUserRaffleResultDlg dialog =
                new NewUserRaffleResultDlg(activity, isComeFromDialog, raffleResult, userRaffleDlgListener);
        if (DialogManager.getInstance().tryShowDialog(dialog, activity)) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            BiStoreEngine.getInstance().logEvent("1-6-2", "show", new HashMap<>());
        } else {
            return null;
        }
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        DialogManager.getInstance().onDialogDismissed(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_big_button:
                dismiss();
                if (hostActivity instanceof ReadActivity) {
                    // 从阅读页中拉起的窗口
                    openCashPage();
                } else {
                    openBookShelf();
                }
                break;
            case R.id.iv_close:
                // 关闭窗口,
                BiStoreEngine.getInstance().logEvent("1-6-5", "click", new HashMap<>());
                dismiss();
                break;
            case R.id.tv_get_money_button:
                // 跳转提现
                dismiss();
                openCashPage();
                break;
            case R.id.tv_read_button:
                // 跳转阅读
                openBookShelf();
                dismiss();
                break;
            default:
                break;
        }
    }

    protected int getLayoutId() {
        return R.layout.new_user_raffle_result_dlg;
    }
}
