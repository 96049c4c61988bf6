/*
 * A dialog fragment that offers ways to unlock voice paging: open a VIP, watch a rewarded video,
 * or exchange coins. onCreateDialog sets a transparent window and lets touches outside cancel it.
 * onCreateView inflates the layout, and onViewCreated decides which entries are visible from the
 * block config, ad site 55 and the exchange data in ReadDataManager, then wires the clicks.
 * onStart sizes the window to the screen width minus 100dp. The listener is set separately through
 * setDialogClickListener; until then, clicks only run their checks and logging.
 */
package com.evveza.adreader.view.dlg;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.BaseDialogFragment2;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.interval.gate.AdConfigManager;

import java.util.HashMap;

public class VoicePagingPermissionDialog extends BaseDialogFragment2 {

    /**
     * Null until setDialogClickListener is called; each handler checks it before calling back.
     */
    private VoicePagingDialogListener dialogClickListener;
    /**
     * Time in milliseconds until which further reward video clicks are ignored; set to two seconds
     * after each accepted click.
     */
    private long lastRewardClickTime;
    private View maskView;

    private void applyNightMode() {
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        if (readSettingInfo == null || !readSettingInfo.isNight()) {
            // INVISIBLE hides the mask but keeps its space in the layout.
            maskView.setVisibility(View.INVISIBLE);
        } else {
            maskView.setVisibility(View.VISIBLE);
        }
    }

    private void onCloseClick(View v) {
        // The fragment is dismissed before onClose, so the listener sees it already closing.
        dismiss();
        if (dialogClickListener != null) {
            dialogClickListener.onClose();
        }
    }

    private void onOpenVipClick(View v) {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }
        // The VIP click event is logged only when a listener is set, and the dialog stays open.
        if (dialogClickListener != null) {
            dialogClickListener.clickOpenVipButton();
            HashMap<String, Object> map = new HashMap<>();
            BiStoreEngine.getInstance().logEvent("12-41-7",
                    "click",
                    map);
        }
    }

    private void onRewardVideoClick(View v) {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.no_network_current), Toast.LENGTH_SHORT);
            return;
        }
        // Ignore repeated clicks within two seconds
        if (System.currentTimeMillis() <= lastRewardClickTime) {
            return;
        }

        if (dialogClickListener != null) {
            dialogClickListener.onRewardVideo(this);
        }
        // For a click at 10,000 ms, every click up to and including 12,000 ms is dropped because
        // the check uses <=.
        lastRewardClickTime = System.currentTimeMillis() + 2000;

        HashMap<String, Object> map = new HashMap<>();
        BiStoreEngine.getInstance().logEvent("12-41-6",
                "click",
                map);
    }

    private void onCoinExchangeClick(CoinExcChangeBean.ExchangeVolPagingBean exchangeVolPagingBean, View v) {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.no_network_current), Toast.LENGTH_SHORT);
            return;
        }
        BiStoreEngine.getInstance().logEvent("12-41-4",
                "click",
                new HashMap<>());

        // An exchange that needs login goes to onLogin while the account is not bound, passing
        // this dialog's show event id. Otherwise the bean's id and coin price go to
        // onExchangeCoin. Neither path dismisses the dialog.
        if (exchangeVolPagingBean.getNeedLogin() == 1
                && !SettingsStore.isBindAccount()) {
            if (dialogClickListener != null) {
                dialogClickListener.onLogin("12-41-2");
            }
        } else {
            if (dialogClickListener != null) {
                dialogClickListener.onExchangeCoin(exchangeVolPagingBean.getId(), exchangeVolPagingBean.getCoins());
            }
        }
    }

    /**
     * Takes no arguments; the listener must be attached afterwards with setDialogClickListener.
     */
    public static VoicePagingPermissionDialog newInstance() {
        return new VoicePagingPermissionDialog();
    }

    private void bindCoinExchange(CoinExcChangeBean.ExchangeVolPagingBean exchangeVolPaging, TextView textView) {
        // The label is built from a string resource with the coin count filled in as text.
        textView.setText(getResources().getString(R.string.use_coin_unlock_num,exchangeVolPaging.getCoins() + ""));
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(v -> onCoinExchangeClick(exchangeVolPaging, v));
        // The same event id 12-41-4 is used for both the show and the click of the exchange entry.
        BiStoreEngine.getInstance().logEvent("12-41-4",
                "show",
                new HashMap<>());
    }

    public void setDialogClickListener(@NonNull VoicePagingDialogListener onDialogClickListener) {
        dialogClickListener = onDialogClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // The window's default background is replaced with a transparent one, so only the
            // inflated layout is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.voice_control_pagging_permission_dlg2, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Width is the screen width less 100dp. For example, a 1080px screen where 100dp
                // is 300px gives a 780px-wide dialog; the height is left as the window has it.
                lp.width = ScreenUtils.getScreenWidth(getContext()) - DensityUtil.dpToPx(100.0F);
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        BiStoreEngine.getInstance().logEvent("12-41-2",
                "show",
                new HashMap<>());

        ImageView iv_cancel = view.findViewById(R.id.iv_close);
        ImageView logo = view.findViewById(R.id.iv_logo);
        Button button = view.findViewById(R.id.button);
        TextView rewardVideoButton = view.findViewById(R.id.tv_reward_video);
        TextView tvCoinExc = view.findViewById(R.id.tv_coin_exc);
        maskView = view.findViewById(R.id.dialog_mask);
        applyNightMode();

        logo.setImageResource(R.drawable.vector_voice_paging);

        iv_cancel.setOnClickListener(this::onCloseClick);

        // The VIP button is shown when there is no block config, or when the config's check on the
        // user's current VIP state returns true.
        if (AppConfigManager.getInstance().getBlockConfig() == null ||
                AppConfigManager.getInstance().getBlockConfig().isNormalReadVip(SettingsStore.isUserVipActive())) {
            button.setVisibility(View.VISIBLE);
            BiStoreEngine.getInstance().logEvent("12-41-7",
                    "show",
                    new HashMap<>());
        } else {
            button.setVisibility(View.GONE);
        }

        button.setOnClickListener(this::onOpenVipClick);

        // The rewarded video entry depends only on ad site 55 being enabled here.
        if (AdConfigManager.getInstance().isSiteEnabled(55)) {
            rewardVideoButton.setVisibility(View.VISIBLE);
            BiStoreEngine.getInstance().logEvent("12-41-6",
                    "show",
                    new HashMap<>());
        } else {
            rewardVideoButton.setVisibility(View.GONE);
        }

        rewardVideoButton.setOnClickListener(this::onRewardVideoClick);

        // Exchange data can be reported as present while the voice paging entry inside it is null,
        // so both are checked.
        if (ReadDataManager.getInstance().hasExchangeVolPaging()) {
            CoinExcChangeBean.ExchangeVolPagingBean exchangeVolPaging = ReadDataManager.getInstance().getCoinExcChangeBean().getExchangeVolPaging();
            if (exchangeVolPaging == null) {
                tvCoinExc.setVisibility(View.GONE);
            } else {
                bindCoinExchange(exchangeVolPaging, tvCoinExc);
            }
        } else {
            tvCoinExc.setVisibility(View.GONE);
        }

        // Only the coin exchange is available: show it in the reward video button's place
        if (button.getVisibility() == View.GONE
                && rewardVideoButton.getVisibility() == View.GONE
                && tvCoinExc.getVisibility() == View.VISIBLE) {
            // The only remaining entry moves into the video button's slot. bindCoinExchange
            // replaces that button's text and click listener, so a tap then runs the coin
            // exchange, and the show event is logged a second time.
            tvCoinExc.setVisibility(View.GONE);
            rewardVideoButton.setVisibility(View.VISIBLE);
            // Rechecked before the exchange data is read again for rebinding.
            if (ReadDataManager.getInstance().hasExchangeVolPaging()) {
                CoinExcChangeBean.ExchangeVolPagingBean exchangeVolPaging = ReadDataManager.getInstance().getCoinExcChangeBean().getExchangeVolPaging();
                bindCoinExchange(exchangeVolPaging, rewardVideoButton);
            }
        }
    }

    /**
     * Callbacks for the dialog's entries; onExchangeCoin receives the exchange id and its coin
     * price, and onLogin receives the event id to report against.
     */
    public interface VoicePagingDialogListener {

        void clickOpenVipButton();

        void onRewardVideo(VoicePagingPermissionDialog dialog);

        void onClose();

        void onExchangeCoin(int id, int price);

        void onLogin(String eventId);
    }
}
