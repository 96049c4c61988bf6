/*
 * Bottom sheet that offers one coin exchange, for ad-free time when coinType is 1 and for VIP
 * otherwise, with its gear values taken from the arguments that newInstance builds. onCreateView
 * unpacks those arguments and picks the layout by coinType. onViewCreated fills in the balance,
 * name and price, colours the system bars from the reader theme, wires the clicks, starts a
 * delayed job that allows outside-tap cancel, and registers on EventBus. Confirm either submits
 * the exchange through CoinExchanger, with this fragment as its callback, or asks the host
 * activity to log in. A matching BusBooleanEvent resubmits the same exchange, and after that a
 * failure toast also closes the sheet.
 */
package com.evveza.adreader.ui.read;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.Job;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.util.Util;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing the exchange callback lets CoinExchanger report back to this fragment through
 * onExchangeSuccess and onExchangeFailure.
 */
public class GoldExchangeDialog extends YYBottomSheetDialogFragment implements CoinExchanger.CoinExchangeCallback {
    /**
     * Bundle keys shared by newInstance and onCreateView; both sides must use the same names, or
     * the fields keep their defaults.
     */
    private static final String KEY_GEAR_NAME = "gear_name";
    private static final String KEY_GEAR_LEVEL = "gear_level";
    private static final String KEY_GEAR_EXC_ID = "gear_exc_id";
    private static final String KEY_GEAR_EXC_COIN_NUM = "gear_exc_coin_num";
    private static final String KEY_GEAR_EXC_COIN_AMOUNT = "gear_exc_coin_amount";
    private static final String KEY_GEAR_EXC_COIN_TYPE = "gear_exc_coin_type";
    /**
     * These defaults stay when there is no arguments bundle; a zero coinType then selects the VIP
     * layout and VIP event ids.
     */
    int level = 0;
    int excId = 0;
    int coinNum = 0;
    int coinAmount = 0;
    String name = "";
    /**
     * Set only in onEventResult, so a failure after a bus-triggered resubmit closes the sheet,
     * while a failure from a plain confirm tap leaves it open.
     */
    private boolean dismissAfterToast;
    /**
     * Delayed job started in onViewCreated; onDestroy cancels it if the sheet goes away before the
     * delay elapses.
     */
    private Job delayTask;
    /**
     * 1-免广告
     * 其他-VIP
     */
    int coinType = 0;
    
    public GoldExchangeDialog() {
    }

    /**
     * Used by the failure path; whether the sheet also closes depends on dismissAfterToast.
     */
    private void showToast(String s) {
        ToastUtil.showToast(getContext(), s, Toast.LENGTH_SHORT);
        if (dismissAfterToast) {
            dismiss();
        }
    }

    /**
     * The click event id depends on coinType, and it is logged before dismissing.
     */
    private void onCloseClicked(View view) {
        if (coinType == 1) {
            BiStoreEngine.getInstance().logEvent("12-61-2", "click", new HashMap<>());
        } else {
            BiStoreEngine.getInstance().logEvent("12-40-1", "click", new HashMap<>());
        }
        dismiss();
    }

    private void onConfirmClicked(View triggerView, View view) {
        // A tap that ClickUtil reports as a fast repeat is dropped, so one press leads to one
        // submit.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // When offline, shows the generic HTTP error toast and returns before any submit or
        // confirm logging.
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(triggerView.getContext(), triggerView.getContext().getString(R.string.http_error), Toast.LENGTH_SHORT);
            return;
        }
        
        // needLogin is read from the part of the exchange bean that matches the offer, free-ads
        // for type 1 and VIP otherwise.
        int needLogin;
        if (coinType == 1) {
            needLogin = ReadDataManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds().getNeedLogin();
        } else {
            needLogin = ReadDataManager.getInstance().getCoinExcChangeBean().getExchangeVip().getNeedLogin();
        }

        // Example: an unbound account with needLogin 1 skips the submit and calls
        // gotoLogin(coinType); a bound account, or any other needLogin value, submits with excId
        // and level as strings.
        if (SettingsStore.isBindAccount() || needLogin != 1) { // 1需要账号登录才能兑换
            new CoinExchanger(this).submitExchange(getContext(), String.valueOf(excId), String.valueOf(level), coinNum, coinType);
        } else {
            if (listener != null) {
                listener.gotoLogin(coinType);
            }
        }

        // The confirm event is logged whether the exchange was submitted or login was requested,
        // but not for offline or fast repeated taps.
        if (coinType == 1) {
            BiStoreEngine.getInstance().logEvent("12-61-3", "click", new HashMap<>());
        } else {
            BiStoreEngine.getInstance().logEvent("12-40-3", "click", new HashMap<>());
        }
    }

    /**
     * Runs from delayTask; getDialog() can be null by then, hence the check.
     */
    private void enableOutsideCancel() {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Fragment arguments are kept across fragment recreation, so the values travel in the bundle
     * and are read back in onCreateView; needGold becomes coinNum and type becomes coinType.
     */
    public static GoldExchangeDialog newInstance(String name, int excId, int level, int needGold, int amount, int type) {
        GoldExchangeDialog dialog = new GoldExchangeDialog();
        Bundle args = new Bundle();
        args.putString(KEY_GEAR_NAME, name);
        args.putInt(KEY_GEAR_LEVEL, level);
        args.putInt(KEY_GEAR_EXC_ID, excId);
        args.putInt(KEY_GEAR_EXC_COIN_NUM, needGold);
        args.putInt(KEY_GEAR_EXC_COIN_AMOUNT, amount);
        args.putInt(KEY_GEAR_EXC_COIN_TYPE, type);

        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Passes the server price, coinType and coinAmount to the host, then toasts and always closes
     * the sheet, unlike the failure path.
     */
    @Override
    public void onExchangeSuccess(@NonNull String msg, int price) {
        if (listener != null) {
            listener.goldExchange(price, coinType, coinAmount);
        }

        ToastUtil.showToast(getContext(), msg, Toast.LENGTH_SHORT);
        dismiss();
    }

    @Override
    public void onExchangeFailure(@NonNull String msg) {
        // The toast and any dismiss are posted through runOnUi before they touch the UI.
        YYHandler.getInstance().runOnUi(() -> {
            showToast(msg);
        });
    }

    /**
     * Every dismiss() in this class, including the ones inside showToast and the callbacks, goes
     * to the base class dismissDialog.
     */
    @Override
    public void dismiss() {
        super.dismissDialog();
    }

    /**
     * Set in onAttach and cleared in onDetach, which is why each use checks for null.
     */
    ReadGoldVipListener listener;

    public interface ReadGoldVipListener {
        void goldExchange(int price, int type, int amount);

        void gotoLogin(int type);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement the listener, so this sheet can only be
        // attached to such a context.
        if (context instanceof ReadGoldVipListener) {
            listener = (ReadGoldVipListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ReadGoldVipListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.YYDialog2);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside cancel is turned on later by delayTask, once the delay computed in onViewCreated
        // has passed.
        dialog.setCanceledOnTouchOutside(false); //点击外部不可消失
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here, before inflation, because coinType decides which layout is
        // inflated.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            name = mBundle.getString(KEY_GEAR_NAME);
            level = mBundle.getInt(KEY_GEAR_LEVEL);
            excId = mBundle.getInt(KEY_GEAR_EXC_ID);
            coinNum = mBundle.getInt(KEY_GEAR_EXC_COIN_NUM);
            coinAmount = mBundle.getInt(KEY_GEAR_EXC_COIN_AMOUNT);
            coinType = mBundle.getInt(KEY_GEAR_EXC_COIN_TYPE);
        }

        View view;
        if (coinType == 1) {
            view = View.inflate(getContext(), R.layout.dialog_gold_exchange_free_ad, null);
        } else {
            view = View.inflate(getContext(), R.layout.dialog_gold_exchange_vip, null);
        }

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (delayTask != null) {
            delayTask.cancel();
        }

        // Pairs with the register call at the end of onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(BusBooleanEvent event) {
        if (event.success) {
            // Only successful events with codes 100, 102, 104 or 105 lead to a resubmit, using the
            // same excId, level, coinNum and coinType from the arguments.
            if (event.code == 102 || event.code == 100 || event.code == 104 || event.code == 105) {
                // Set before the submit, so a failure reported for this resubmit goes through
                // showToast and closes the sheet.
                dismissAfterToast = true;
                new CoinExchanger(this).submitExchange(getContext(), String.valueOf(excId), String.valueOf(level), coinNum, coinType);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast relies on the base fragment creating a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        View bottomSheet = dialog.getDelegate().findViewById(
                R.id.design_bottom_sheet);
        if (bottomSheet != null && getActivity() != null) {
            // Makes the Material sheet container transparent, so only the inflated layout draws a
            // background.
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // With no host activity, the sheet closes at once and all setup, including EventBus
        // registration, is skipped.
        if (getActivity() == null) {
            dismiss();
            return;
        }

        //余额
        int gold = DefaultKV.getInstance(getActivity()).getValue("key_user_coin_num", 0);
        ((TextView) rootView.findViewById(R.id.read_gold_task_balance_tv)).setText("余额: " + gold + "金币");
        ((TextView) rootView.findViewById(R.id.read_gold_task_vip_tv)).setText(name);
        ((TextView) rootView.findViewById(R.id.read_gold_task_gold_tv)).setText(coinNum + "金币");

        // Bar colours follow the reader theme, checked as night, then skin 5, then default, with
        // coinType choosing between two colours in each branch; for example, a default theme with
        // a VIP offer gets a dark status font and colour F8D1A3. Any exception is printed and
        // setup goes on.
        try {
            ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                if (coinType == 1) {
                    ImmersionBar.with(this)
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.color_5D747B)
                            .init();
                } else {
                    ImmersionBar.with(this)
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.color_7B6851)
                            .init();
                }
            } else if (readSettingInfo != null && readSettingInfo.getSkin() == 5) {
                if (coinType == 1) {
                    ImmersionBar.with(this)
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.color_5D747B)
                            .init();
                } else {
                    ImmersionBar.with(this)
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.color_C6A782)
                            .init();
                }
            } else {
                if (coinType == 1) {
                    ImmersionBar.with(this)
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.color_BBE9F8)
                            .init();
                } else {
                    ImmersionBar.with(this)
                            .statusBarDarkFont(true)
                            .navigationBarColor(R.color.color_F8D1A3)
                            .init();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // click
        rootView.findViewById(R.id.read_gold_task_close_img).setOnClickListener(v -> onCloseClicked(v));
        // The confirm handler receives rootView so the offline toast has a context.
        rootView.findViewById(R.id.read_award_btn_confirm).setOnClickListener(v -> onConfirmClicked(rootView, v));
        // bg mask
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        // Skin 5 is checked before night here, the reverse of the bar logic above, so night mode
        // with skin 5 gets the gray mask with night bar colours; a null setting leaves the mask as
        // the layout defines it.
        View mask = rootView.findViewById(R.id.read_award_mask);
        if (getActivity() != null && readSettingInfo != null) {
            if (readSettingInfo.getSkin() == 5) { //灰色背景
                mask.setVisibility(View.VISIBLE);
                mask.setBackgroundResource(R.drawable.shape_left_top_gray_12);
            } else if (readSettingInfo.isNight()) {
                mask.setVisibility(View.VISIBLE);
                mask.setBackgroundResource(R.drawable.shape_left_top_night_12);
            } else {
                mask.setVisibility(View.GONE);
            }
        }

        if (coinType == 1) {
            BiStoreEngine.getInstance().logEvent("12-61-1", "show", new HashMap<>());
        } else {
            BiStoreEngine.getInstance().logEvent("12-40-2", "show", new HashMap<>());
        }

        // extraLimit is in seconds and is converted to milliseconds, with 1000 ms when it is 0;
        // for example, extraLimit 3 waits 3000 ms before outside taps can cancel.
        long delay = ReadDataManager.getInstance().extraLimit != 0 ? (ReadDataManager.getInstance().extraLimit * 1000L) : 1000L;
        delayTask = com.gallatec.coroutine.core.Coroutines.launchDelay(Dispatcher.MAIN, () -> {
            enableOutsideCancel();
        }, delay);

        // Registered last, after the views and listeners are in place; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }
}
