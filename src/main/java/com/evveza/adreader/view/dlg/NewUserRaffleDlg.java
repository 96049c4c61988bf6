/*
 * Runs the new-user raffle: the dialog fills NewUserRaffleView from RaffleConfig, and the action
 * button either starts a spin or, when no account is bound, posts an EventBus event instead. A
 * spin calls onRaffleStart first. When the view reports the game finished, the dialog waits 500
 * ms, dismisses and hands the view to onRaffleReady. The show event is logged in the constructor,
 * so it is sent even if DialogManager refuses the dialog.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.newUserRaffle.RaffleConfig;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.view.NewUserReffle.NewUserRaffleView;
import com.evveza.adreader.view.NewUserReffle.RaffleButtonView;
import com.evveza.common.eventbus.BusStringEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class NewUserRaffleDlg extends Dialog {
    private static final String TAG = "NewUserRaffleDlg";
    /**
     * The same instance both listener callbacks receive.
     */
    NewUserRaffleView raffleView;

    public interface RaffleDlgListener {
        void onRaffleStart(NewUserRaffleView raffleView, NewUserRaffleDlg raffleDlg);

        void onRaffleReady(NewUserRaffleView raffleView);
    }

    public NewUserRaffleDlg(Activity activity, RaffleConfig raffleConfig, RaffleDlgListener userRaffleDlgListener) {
        super(activity, R.style.dialog_deep_dim);
        BiStoreEngine.getInstance().logEvent("25-1-1", "show", new HashMap<>());
        setContentView(getLayoutId());

        raffleView = (NewUserRaffleView) findViewById(R.id.raffle_view);
        raffleView.showPrizes(raffleConfig, activity);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BiStoreEngine.getInstance().logEvent("25-1-3", "click", new HashMap<>());
                dismiss();
            }
        });

        final RaffleButtonView actionButton = findViewById(R.id.btn_action);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BiStoreEngine.getInstance().logEvent("25-1-2", "click", new HashMap<>());
                // The isSpinning check ignores taps during a spin, so onRaffleStart and startSpin
                // are not repeated mid-spin. setState(5, 0) switches the button before the spin
                // starts.
                if (SettingsStore.isBindAccount()) {
                    if (!raffleView.isSpinning()) {
                        actionButton.setState(5, 0);
                        userRaffleDlgListener.onRaffleStart(raffleView, NewUserRaffleDlg.this);
                        raffleView.startSpin(new NewUserRaffleView.GameFinishListener() {
                            @Override
                            public void gameFinish() {
                                // The 500 ms delay leaves the finished wheel visible before
                                // closing. dismiss runs before onRaffleReady, so the callback sees
                                // a closed dialog.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismiss();
                                        userRaffleDlgListener.onRaffleReady(raffleView);
                                    }
                                }, 500);
                            }
                        });
                    }
                } else {
                    // 未绑定账号时发送跳转事件
                    EventBus.getDefault().post(new BusStringEvent(10, "25-1-2"));
                }
            }
        });


        // dialog_mask is shown only when reading settings exist and report night mode; a thrown
        // lookup is printed and the layout default stays.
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
    }

    private static boolean isActivityUnusable(Activity mActivity) {
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }

    /**
     * Returns null for an unusable activity and also when DialogManager declines, so a non-null
     * result is always a shown dialog.
     */
    public static NewUserRaffleDlg showRaffleDlg(Activity activity, RaffleConfig raffleConfig, RaffleDlgListener userRaffleDlgListener) {
        if (isActivityUnusable(activity)) {
            return null;
        }
        final NewUserRaffleDlg dialog =
                new NewUserRaffleDlg(activity, raffleConfig, userRaffleDlgListener);
        if (DialogManager.getInstance().tryShowDialog(dialog, activity)) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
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

    protected int getLayoutId() {
        return R.layout.new_user_raffle_dlg;
    }
}
