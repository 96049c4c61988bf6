/*
 * Shows a bottom sheet of speech timer choices in minutes, where "0" turns the timer off, and
 * applies the chosen one. Setup mirrors the speed sheet: system bars are themed from the reader
 * settings, and a TimingAdapter fills the list, its holders calling getSelectedIndex and
 * getOptionCount back on this dialog. A tap parses the minutes and calls applyTiming, which writes
 * SpeechService.timingType, checks connectivity, stores an end time in SettingsStore and notifies
 * the host activity. The sheet then closes.
 */
package com.evveza.adreader.speech.timing;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.speech.SpeechService;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.read.quit.CustomLinearLayoutManager;
import com.evveza.adreader.util.config.NetworkStateHelper;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.adapter.RecyclerAdapter;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.util.Util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TimingDialog extends YYBottomSheetDialogFragment implements OptionPresenter {

    public static final String TIMING_TAG = "speech_timing_tag";
    /**
     * Minute values in display order; each must be all digits because the click handler only
     * parses strings that are.
     */
    private String[] TIMING_OPTIONS = {"0", "15", "30", "60", "90"};
    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    TimingResultListener listener;

    /**
     * Implemented by the host activity; called after applyTiming has stored the new end time.
     */
    public interface TimingResultListener {
        void timingResult();
    }

    public static TimingDialog newInstance() {
        TimingDialog fragment = new TimingDialog();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement TimingResultListener throws a
        // RuntimeException.
        if (context instanceof TimingResultListener) {
            listener = (TimingResultListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement SpeechTimingListener");
        }
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.YYDialog2);
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Once shown, the sheet's peek height is set to its full measured height so it opens fully
        // expanded, then the coordinator's parent is laid out again.
        if (getDialog() != null) {
            getDialog().setOnShowListener(dialogInterface -> {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setPeekHeight(bottomSheet.getHeight());
                coordinatorLayout.getParent().requestLayout();
            });
        }
        return View.inflate(getContext(), R.layout.fragment_bottom_sheet_speech_timing, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no activity or context the sheet closes at once and nothing else is set up.
        if (getActivity() == null || getContext() == null) {
            this.dismiss();
            return;
        }

        // Night mode wins over skin 5 when choosing the status-bar icon shade and navigation bar
        // colour; any exception is logged and setup goes on.
        try {
            ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_night).init();
            } else if (readSettingInfo != null && readSettingInfo.getSkin() == 5) {
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_brown).init();
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.color_white).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        RecyclerView recyclerView = view.findViewById(R.id.speech_timing_recyc);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this.getActivity());
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

        // This dialog is the presenter that TimingViewHolder casts to OptionPresenter; selection
        // comes from SpeechService.timingType, so no field needs loading first.
        RecyclerAdapter<String> adapter = new TimingAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        adapter.replace(Arrays.asList(TIMING_OPTIONS));
        adapter.setListener(new RecyclerAdapter.AdapterListener<String>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder<String> holder, String s, int pos) {
                // Example: tapping "15" applies 15 minutes; the sheet closes after every tap,
                // including when applyTiming returns early for lack of network.
                if (TextUtils.isDigitsOnly(s)) {
                    int t = Integer.parseInt(s);
                    applyTiming(t);
                }
                dismiss();
            }

            @Override
            public void onItemLongClick(RecyclerAdapter.ViewHolder<String> holder, String s) {

            }
        });

        Map<String, Object> obj = new HashMap<>();
        // Logs a show event with an empty parameter map on each view creation.
        BiStoreEngine.getInstance().logEvent("12-54-10", "show", obj);
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void dismiss() {
        super.dismissDialog();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private void applyTiming(int optionTiming) {
        // The choice is recorded before the network check, so it shows as selected even when the
        // method returns early below.
        SpeechService.timingType = optionTiming;

        // With no connection and isUsingBdTts false, a toast is shown and neither the stored end
        // time nor the listener is updated.
        if (!Util.Network.isConnected() && !NetworkStateHelper.getInstance().isUsingBdTts()) {
            ToastUtil.showToast(getContext(), "无网络，请稍后重试！", Toast.LENGTH_SHORT);
            return;
        }

        // Stores the end time in epoch milliseconds, e.g. 15 gives now plus 900000; the largest
        // option, 90, gives 5400000, which fits in int arithmetic.
        if (optionTiming > 0) {
            // 计时小于等于0表示不开启计时
            SettingsStore.setTtsRewardSetViewTime(optionTiming * 60 * 1000 + System.currentTimeMillis());
        } else {
            // Zero clears the stored end time.
            SettingsStore.setTtsRewardSetViewTime(0);
        }
        listener.timingResult();
    }

    @Override
    public int getOptionCount() {
        return TIMING_OPTIONS.length;
    }

    @Override
    public int getSelectedIndex() {
        // Matches the timer value as text, e.g. timingType 30 gives index 2; a value not in the
        // list selects index 0, the off row.
        for (int i = 0; i < TIMING_OPTIONS.length; i++) {
            if (TIMING_OPTIONS[i].equals(SpeechService.timingType + "")) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Repeated on every start so the night mask tracks the current reader setting.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        View view = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null && getActivity() != null) {
            try {
                ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
                if (readSettingInfo != null && readSettingInfo.isNight()) {
                    view.findViewById(R.id.speech_timing_mask).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.speech_timing_mask).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The sheet container draws no background of its own behind the inflated layout.
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
