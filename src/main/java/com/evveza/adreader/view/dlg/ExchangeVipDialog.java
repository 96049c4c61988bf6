/*
 * Asks the user to spend gold on an ad-free period in a cancelable dialog whose confirm button
 * calls OnExchangeListener. newInstance packs the source flag, gold count and day count into
 * arguments. onViewCreated reads them back, logs the show event, fills the notice text, wires both
 * buttons and toggles the night mask. fromRead picks the event family for every log: "12-18-x"
 * when opened from reading and "36-4-x" otherwise, with 1 for show, 2 for confirm and 3 for
 * cancel.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadDataManager;

import java.util.HashMap;

public class ExchangeVipDialog extends BaseDialogFragment2 {

    /**
     * Argument keys shared by newInstance and onViewCreated; changing one side alone would leave
     * that value at its default.
     */
    public static String KEY_GOLD_COUNT = "EXD_GOLD_COUNT";
    public static String KEY_DAY_TIME = "EXD_DAY_TIME";
    public static String KEY_READ = "EXD_BOOL_READ";

    public interface OnExchangeListener {
        void onExchange();
    }

    private OnExchangeListener listener;
    /**
     * Assigned from the arguments in onViewCreated. The click handlers rely on it, and the buttons
     * are wired in that same method after it is set.
     */
    private boolean fromRead = false;

    private void onCancelClick(View view) {
        if (fromRead) {
            BiStoreEngine.getInstance().logEvent("12-18-3", "click", new HashMap<>());
        } else {
            BiStoreEngine.getInstance().logEvent("36-4-3", "click", new HashMap<>());
        }
        dismiss();
    }

    /**
     * The listener carries out the exchange; it is notified before the click is logged and the
     * dialog is dismissed.
     */
    private void onSureClick(View view) {
        if (listener != null) {
            listener.onExchange();
        }
        if (fromRead) {
            BiStoreEngine.getInstance().logEvent("12-18-2", "click", new HashMap<>());
        } else {
            BiStoreEngine.getInstance().logEvent("36-4-2", "click", new HashMap<>());
        }
        dismiss();
    }

    public static ExchangeVipDialog newInstance(boolean read, int goldCount, int dayTime) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_READ, read);
        args.putInt(KEY_GOLD_COUNT, goldCount);
        args.putInt(KEY_DAY_TIME, dayTime);
        ExchangeVipDialog fragment = new ExchangeVipDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnExchangeListener(@NonNull OnExchangeListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The back key and outside touches close the dialog without a cancel event, because they
        // bypass onCancelClick.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_exchange_vip, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, both numbers stay 0 and the non-reading event ids are used. With
        // goldCount 100 and dayTime 7 the notice reads 使用100金币兑换7天免广告，是否兑换？.
        int goldCount = 0, dayTime = 0;
        Bundle args = getArguments();
        if (args != null) {
            fromRead = args.getBoolean(KEY_READ);
            goldCount = args.getInt(KEY_GOLD_COUNT);
            dayTime = args.getInt(KEY_DAY_TIME);
        }
        if (fromRead) {
            BiStoreEngine.getInstance().logEvent("12-18-1", "show", new HashMap<>());
        } else {
            BiStoreEngine.getInstance().logEvent("36-4-1", "show", new HashMap<>());
        }
        ((TextView) view.findViewById(R.id.module_dialog_exchange_notice))
                .setText("使用" + goldCount + "金币兑换" + dayTime + "天免广告，是否兑换？");
        view.findViewById(R.id.module_dialog_exchange_cancel)
                .setOnClickListener(this::onCancelClick);
        view.findViewById(R.id.module_dialog_exchange_sure)
                .setOnClickListener(this::onSureClick);
        ReadSettingInfo info = ReadDataManager.getInstance().getReadSettingInfo();
        // Null settings count as day mode and hide the mask.
        if (info != null && info.isNight()) {
            view.findViewById(R.id.module_dialog_exchange_mask)
                    .setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.module_dialog_exchange_mask)
                    .setVisibility(View.GONE);
        }
    }
}
