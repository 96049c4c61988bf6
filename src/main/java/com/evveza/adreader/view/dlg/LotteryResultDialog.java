/*
 * Shows a lottery result as a dialog fragment and closes it after a five-second countdown shown on
 * its confirm button. A non-empty amount brings up gold text and a congratulation message;
 * otherwise a no-win message appears. updateCountdown drives the countdown through a Handler that
 * reposts tickCountdown every second. onPause stops it and onResume restarts it from the remaining
 * count. If the count reaches zero while paused, closeRequested makes onResume dismiss the dialog
 * instead.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.view.dlg.BaseDialogFragment2;

import java.util.HashMap;

public class LotteryResultDialog extends BaseDialogFragment2 {

    /**
     * Bundle key under which newInstance stores the amount; an empty or missing amount means no
     * prize.
     */
    public static String AMOUNT_KEY = "AWG_AMOUNT";
    private TextView confirmButton;

    private Handler handler;
    private final int AUTO_CLOSE_SECONDS = 5;
    /**
     * Seconds still shown on the button; reset to AUTO_CLOSE_SECONDS whenever the handler is
     * recreated.
     */
    private int remainingSeconds = 5;
    private boolean paused = false;
    private boolean closeRequested = false;

    public void dismissDialog() {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        dismissDialog();
    }

    private void tickCountdown() {
        remainingSeconds--;
        updateCountdown();
    }

    /**
     * The amount goes through fragment arguments so it can be read again if the system recreates
     * the fragment.
     */
    public static LotteryResultDialog newInstance(String amount) {
        Bundle args = new Bundle();
        args.putString(AMOUNT_KEY, amount);
        LotteryResultDialog fragment = new LotteryResultDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetTextI18n")
    private void updateCountdown() {
        // A null handler means either the first run or a run after onDetach, so the countdown
        // restarts from five.
        if (handler == null) {
            handler = new Handler();
            remainingSeconds = AUTO_CLOSE_SECONDS;
        }
        // Pending ticks are dropped first so that only one chain stays alive when updateCountdown
        // is called from both onViewCreated and onResume.
        handler.removeCallbacksAndMessages(null);
        confirmButton.setText("知道了"+"（" + remainingSeconds + "s自动关闭）");
        // Starting from 5, the label reads 5s, 4s and so on down to 0s, one second apart, so the
        // dialog closes about five seconds after it appears.
        if (remainingSeconds > 0) {
            handler.postDelayed(this::tickCountdown, 1000);
        } else {
            closeRequested = true;
            // While paused, the dismissal is postponed; onResume sees closeRequested and closes
            // the dialog then.
            if (!paused) {
                dismissDialog();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the inflated layout visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        // Unlike the tts expiry dialog, this one can be closed with the back key or an outside tap
        // before the countdown ends.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_lottery_result, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Freezes the countdown; remainingSeconds keeps its value for onResume.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (closeRequested) {
            dismissDialog();
        }
        // Restarts ticking from the current count; the handler still exists, so the count is not
        // reset to five.
        updateCountdown();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        String award = "";
        if (args != null) {
            award = args.getString(AMOUNT_KEY);
        }
        // Without a host activity the view is left unpopulated and no countdown starts.
        if (getActivity() == null) {
            return;
        }

        BiStoreEngine.getInstance().logEvent("37-4-1", "show", new HashMap<>());

        TextView goldNum = view.findViewById(R.id.app_lottery_dialog_gold);
        ViewGroup aGroup = view.findViewById(R.id.app_lottery_dialog_ad_group);

        ViewGroup bGroup = view.findViewById(R.id.app_lottery_dialog_ad_group0);
        TextView knownText = view.findViewById(R.id.app_lottery_dialog_ad_text0);
        confirmButton = view.findViewById(R.id.app_lottery_dialog_ad_btn0);

        // A non-empty amount reveals the gold text and its group; otherwise the alternative group
        // and its text are shown.
        if (!TextUtils.isEmpty(award)) {
            goldNum.setVisibility(View.VISIBLE);
            aGroup.setVisibility(View.VISIBLE);
            TextView textValue = view.findViewById(R.id.app_lottery_dialog_gold);
            textValue.setText(award);
        } else {
            bGroup.setVisibility(View.VISIBLE);
            knownText.setVisibility(View.VISIBLE);
        }

        confirmButton.setOnClickListener(this::onConfirmClicked);

        TextView tipsTv = view.findViewById(R.id.app_lottery_dialog_sign_tip);
        if (!TextUtils.isEmpty(award)) {
            tipsTv.setText("恭喜您中奖啦");
        } else {
            tipsTv.setText("很遗憾您未中奖");
        }


        View mask = view.findViewById(R.id.app_lottery_dialog_mask);
        ImageView topImg = view.findViewById(R.id.app_lottery_dialog_sign_success);
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        // Night mode adds the dark mask, swaps the header image and lightens the tip text; a null
        // settings object is treated as day mode.
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            mask.setVisibility(View.VISIBLE);
            topImg.setBackgroundResource(R.drawable.dialog_top_img_night);
            tipsTv.setTextColor(getResources().getColor(R.color.color_D5D5D5));
        } else {
            mask.setVisibility(View.GONE);
            topImg.setBackgroundResource(R.drawable.dialog_top_img_normal);
        }
        // Starts the countdown once the confirm button is bound, since updateCountdown writes its
        // label.
        updateCountdown();
    }
}
