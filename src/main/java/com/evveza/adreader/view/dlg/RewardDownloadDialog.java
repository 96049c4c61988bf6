/*
 * Shows a non-cancelable fragment dialog that offers ways to unlock offline download: a reward
 * row, a VIP button and a coin exchange row, each reported to a RewardDialogListener. onCreate
 * reads two flags from the arguments written by newInstance. onViewCreated decides which rows are
 * visible and fills their texts from the app config, while onStart sizes the window to match those
 * rows. The same visibility rules are computed separately in both places, so they must change
 * together. BiStoreEngine events use one key set when the dialog is opened from reading and
 * another otherwise.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;

public class RewardDownloadDialog extends DialogFragment {
    public static String TAG = "TAG_REWARD_DOWNLOAD_DLG";
    private final static String KEY_SHOW_REWARD = "key_show_reward";
    private final static String KEY_FROM_READ = "key_from_read";

    public interface RewardDialogListener {
        void onClickRewardButton();
        void onClickVipButton();
        void onClose();
        void onClickCoinExc();
    }

    /**
     * Not saved in the arguments, so a recreated fragment has no listener until setListener runs
     * again; every handler checks for null.
     */
    private RewardDialogListener listener;
    /**
     * Both flags default to false and are read back from the arguments in onCreate, so they
     * survive recreation.
     */
    private boolean showReward = false;
    private boolean fromRead = false;

    public void setListener(@NonNull RewardDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the app's dialog theme with no title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        if (getArguments() != null) {
            showReward = getArguments().getBoolean(KEY_SHOW_REWARD);
            fromRead = getArguments().getBoolean(KEY_FROM_READ);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Neither outside taps nor back close it. Apart from missing config in onViewCreated,
        // onCloseClick is the only place in this class that dismisses.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Consume the back key so the dialog only closes through its own buttons
        dialog.setOnKeyListener((dialogInterface, keycode, keyEvent) -> {
            if (keycode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_reward_download_book, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The VIP row counts as shown when no block config exists; otherwise the config decides
        // from the user's current VIP state.
        boolean isVip = true;
        if (AppConfigManager.getInstance().getBlockConfig() != null)
            isVip = AppConfigManager.getInstance().getBlockConfig()
                .isNormalDownloadVip(
                        SettingsStore.isUserVipActive());
        boolean isShow = false;
        // The coin row counts only when the exchange popup switch is 1 and the running mode is not
        // 4, matching onViewCreated.
        if (ReadDataManager.getInstance().getExchangeOffLineDl() != null && ReadDataManager.getInstance().getExchangeOffLineDl().getOffLineDlPopupSw() == 1){
            if (AppState.instance.getRunningMode() != 4){
                isShow = true;
            }
        }

        // Height in dp grows with each optional row shown in the dialog
        int height = 98;
        // A visible VIP row raises the base to 150 dp instead of 98; for example, VIP, reward and
        // coin rows all shown give 150 + 48 + 42 = 240 dp.
        if (isVip) {
            height = 150;
        }

        if (showReward) {
            height += 48;
        }

        if (isShow){
            height += 42;
        }

        // Sized in onStart because getDialog returns the dialog by then and its window can be laid
        // out.
        setDialogHeight(height);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView open_vip_tv = view.findViewById(R.id.open_vip_tv);
        View open_vip_bg = view.findViewById(R.id.open_vip_bg);

        boolean isVip = true;
        if (AppConfigManager.getInstance().getBlockConfig()!=null)
            isVip = AppConfigManager.getInstance().getBlockConfig()
                .isNormalDownloadVip(SettingsStore.isUserVipActive());
        // Uses the same rule as onStart; changing one without the other leaves the window height
        // out of step with the visible rows.
        open_vip_bg.setVisibility(isVip ? View.VISIBLE : View.GONE);
        open_vip_tv.setVisibility(isVip ? View.VISIBLE : View.GONE);
        open_vip_tv.setOnClickListener(v -> onVipButtonClick(v));

        TextView tv_reward_tip = view.findViewById(R.id.tv_reward_tip);
        tv_reward_tip.setVisibility(showReward ? View.VISIBLE : View.GONE);

        TextView tv_title = view.findViewById(R.id.tv_title);
        AppBasicInfo appBasicInfo = AppConfigManager.getInstance().getAppConfig();
        // Without app config or its offline download section the dialog dismisses at once, before
        // the close and reward clicks are wired.
        if (appBasicInfo == null) {
            dismiss();
            return;
        }
        final AppBasicInfo.OffLineDownloadBean offLineDownload = appBasicInfo.offLineDownload;
        if (offLineDownload == null) {
            dismiss();
            return;
        }

        TextView tv_coin_exc = (TextView) view.findViewById(R.id.tv_coin_exc);
        if (ReadDataManager.getInstance().getExchangeOffLineDl() != null && ReadDataManager.getInstance().getExchangeOffLineDl().getOffLineDlPopupSw() == 1){
            if (AppState.instance.getRunningMode() != 4 ){
                tv_coin_exc.setVisibility(View.VISIBLE);
                // Puts the coin count from the exchange info into the string resource's
                // placeholder.
                tv_coin_exc.setText(EvveZaApplication.getContext().getResources().getString(R.string.coin_exc_offline_download,""+ReadDataManager.getInstance().getExchangeOffLineDl().getCoins()));
                tv_coin_exc.setOnClickListener(v -> onCoinExcClick(v));
            } else {
                tv_coin_exc.setVisibility(View.GONE);
            }
        } else {
            tv_coin_exc.setVisibility(View.GONE);
        }

        // Config texts replace the layout defaults only when non-empty, and the button labels get
        // a trailing space.
        if (!TextUtils.isEmpty(offLineDownload.WatchVideoBtnDesc)) {
            tv_reward_tip.setText(offLineDownload.WatchVideoBtnDesc + " ");
        }

        if (!TextUtils.isEmpty(offLineDownload.VipBtnDesc)) {
            open_vip_tv.setText(offLineDownload.VipBtnDesc + " ");
        }

        if (!TextUtils.isEmpty(offLineDownload.Title)) {
            tv_title.setText(offLineDownload.Title);
        }

        tv_reward_tip.setOnClickListener(v -> onRewardClick(v));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));

        View maskView = view.findViewById(R.id.main_mask);
        ReadSettingInfo rsi = ReadDataManager.getInstance().getReadSettingInfo();
        if (rsi != null && rsi.isNight()) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }

        // The show event key depends on whether the dialog was opened from reading.
        String param = fromRead?"12-29-7":"11-3-6";
        BiStoreEngine.getInstance().logEvent(param,"show",
                BiStoreEngine.getInstance().buildParams(0,"",""));
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Ignores repeat calls while the dialog is already showing. Exceptions from the fragment
        // transaction, such as a commit after the activity's state is saved, are printed instead
        // of thrown.
        if (getDialog() != null && getDialog().isShowing())
            return;

        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no repeat-tap guard and does not dismiss; the listener decides what follows.
     */
    private void onVipButtonClick(View v) {
        if (listener != null) {
            listener.onClickVipButton();
        }
    }

    private void onCoinExcClick(View v){
        // With no network a toast is shown, and neither the listener nor the click event runs.
        if (!Util.Network.isConnected()){
            ToastUtil.showToast(getContext(),"网络异常，请检查网络",0);
            return;
        }

        // A repeat tap that ClickUtil flags is dropped before the listener is notified.
        if (ClickUtil.isFastDoubleClickOneSecond())
            return;

        if (listener != null) {
            listener.onClickCoinExc();
        }

        // Logged after the listener runs, and the dialog stays open.
        String param = fromRead?"12-29-8":"11-3-7";
        BiStoreEngine.getInstance().logEvent(param,"click",
                BiStoreEngine.getInstance().buildParams(0,"",""));
    }

    private void onRewardClick(View v) {
        // Repeat taps are dropped, and the dialog stays open after notifying.
        if (ClickUtil.isFastDoubleClickOneSecond())
            return;

        if (listener != null) {
            listener.onClickRewardButton();
        }
    }

    /**
     * The only click handler here that dismisses.
     */
    private void onCloseClick(View v) {
        if (ClickUtil.isFastDoubleClickOneSecond())
            return;

        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }

    /**
     * formRead is stored as the from-read flag that picks the event keys.
     */
    public static RewardDownloadDialog newInstance(boolean showReward, boolean formRead) {
        RewardDownloadDialog dlg = new RewardDownloadDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SHOW_REWARD, showReward);
        bundle.putBoolean(KEY_FROM_READ, formRead);
        dlg.setArguments(bundle);
        return dlg;
    }

    /**
     * Width is the screen width less 100 dp, and height is the dp value from onStart converted to
     * pixels. Does nothing before the dialog exists.
     */
    private void setDialogHeight(int dp) {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        DisplayMetrics dm = YYScreenUtil.getDisplayMetrics(getContext());
        dialog.getWindow().setLayout(dm.widthPixels - YYUtils.dp2px(100), YYUtils.dp2px(dp));
    }

}
