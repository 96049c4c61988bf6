/*
 * Shows a bottom sheet of seven playback-speed multipliers and reports the chosen one to the host
 * activity as a speed code. On view creation it reads the stored TTS speed into currentSpeed,
 * themes the system bars from the reader settings and fills a SpeedAdapter. That adapter's holders
 * call back into getSelectedIndex and getOptionCount to highlight the stored speed. A tap maps the
 * label to its code with toSpeedCode, hands it to the listener captured in onAttach and dismisses
 * the sheet, while onStart toggles a night mask on every start.
 */
package com.evveza.adreader.speech.speed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.evveza.adreader.speech.timing.OptionPresenter;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.read.quit.CustomLinearLayoutManager;
import com.evveza.common.adapter.RecyclerAdapter;
import com.evveza.common.base.YYBottomSheetDialogFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SpeedDialog extends YYBottomSheetDialogFragment implements OptionPresenter {

    public static final String SPEED_TAG = "speech_speed_tag";
    /**
     * Labels shown in the list, placed in display order by SPEED_OPTIONS.
     */
    public static final String SPEED_0_5 = "0.5";
    public static final String SPEED_0_75 = "0.75";
    public static final String SPEED_1 = "1";
    public static final String SPEED_1_5 = "1.5";
    public static final String SPEED_2 = "2";
    public static final String SPEED_2_5 = "2.5";
    public static final String SPEED_3 = "3";

    /**
     * Speed codes sent to the listener and compared with the stored setting; SPEED_50 pairs with
     * the label "1".
     */
    public static final String SPEED_25 = "25";
    public static final String SPEED_37 = "37";
    public static final String SPEED_50 = "50";
    public static final String SPEED_70 = "70";
    public static final String SPEED_90 = "90";
    public static final String SPEED_125 = "125";
    public static final String SPEED_150 = "150";
    /**
     * Row order matters: getSelectedIndex returns positions that assume exactly this order of
     * seven labels.
     */
    private String[] SPEED_OPTIONS = {SPEED_0_5, SPEED_0_75, SPEED_1, SPEED_1_5, SPEED_2, SPEED_2_5, SPEED_3};
    /**
     * Stored speed code, read in onViewCreated before the list is filled so that row binding sees
     * it.
     */
    private String currentSpeed;
    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    SpeedResultListener listener;


    /**
     * Implemented by the host activity; receives the chosen speed code and a cloud flag, which
     * notifySpeedResult always passes as false.
     */
    public interface SpeedResultListener {
        void speedResult(String ttsSpeed, boolean isCloud);
    }

    /**
     * Maps a display label to its speed code, e.g. "1.5" gives "70"; "1" and any unlisted label
     * fall to the default "50".
     */
    private String toSpeedCode(String speed) {
        switch (speed) {
            case SPEED_0_5:
                return SPEED_25;
            case SPEED_0_75:
                return SPEED_37;
            case SPEED_1_5:
                return SPEED_70;
            case SPEED_2:
                return SPEED_90;
            case SPEED_2_5:
                return SPEED_125;
            case SPEED_3:
                return SPEED_150;
            default:
                return SPEED_50;
        }
    }

    public static SpeedDialog newInstance() {
        SpeedDialog fragment = new SpeedDialog();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement SpeedResultListener, otherwise attaching fails with a
        // RuntimeException, so the dialog can only be shown from such an activity.
        if (context instanceof SpeedResultListener) {
            listener = (SpeedResultListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement SpeechSpeedListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.YYDialog2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Once shown, the peek height is set to the sheet's measured height so it opens fully
        // rather than partly collapsed, then the coordinator's parent is laid out again.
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
        return View.inflate(getContext(), R.layout.fragment_bottom_sheet_speech_speed, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without an attached activity or context nothing can be built, so the sheet closes at
        // once.
        if (getActivity() == null || getContext() == null) {
            this.dismiss();
            return;
        }
        // Night mode takes priority over skin 5; both give light status-bar icons and a matching
        // navigation bar colour, anything else gives dark icons on white. Failures are only logged
        // so the list is still set up.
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

        // Must come before adapter.replace, because binding each row calls getSelectedIndex, which
        // reads this value.
        currentSpeed = SettingsStore.getTtsSpeed();
        RecyclerView recyclerView = view.findViewById(R.id.speech_speed_recyc);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this.getActivity());
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

        // Passing this dialog as presenter lets SpeedViewHolder cast it to OptionPresenter for
        // highlighting.
        RecyclerAdapter<String> adapter = new SpeedAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        adapter.replace(Arrays.asList(SPEED_OPTIONS));
        adapter.setListener(new RecyclerAdapter.AdapterListener<String>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder<String> holder, String s, int pos) {
                // Example: tapping "2" sends "90" to the host; the sheet is dismissed whether or
                // not a listener is attached.
                String speed = toSpeedCode(s);
                notifySpeedResult(speed);
                dismiss();
            }

            @Override
            public void onItemLongClick(RecyclerAdapter.ViewHolder<String> holder, String s) {

            }
        });

        Map<String, Object> obj = new HashMap<>();
        // Logs a show event with an empty parameter map each time the view is created.
        BiStoreEngine.getInstance().logEvent("12-54-13", "show", obj);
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
        // Dropping the host reference here is why notifySpeedResult checks for null.
        super.onDetach();
        listener = null;
    }

    private void notifySpeedResult(String speed) {
        if (listener != null) {
            listener.speedResult(speed, false);
        }
    }

    @Override
    public int getOptionCount() {
        return SPEED_OPTIONS.length;
    }

    @Override
    public int getSelectedIndex() {
        // Inverse of toSpeedCode by position, e.g. stored "70" gives 3, the index of "1.5"; any
        // unlisted code selects index 2, the "1" row.
        switch (currentSpeed) {
            case SPEED_25:
                return 0;
            case SPEED_37:
                return 1;
            case SPEED_50:
                return 2;
            case SPEED_70:
                return 3;
            case SPEED_90:
                return 4;
            case SPEED_125:
                return 5;
            case SPEED_150:
                return 6;
            default:
                return 2;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the night mask follows the current reader setting when the
        // dialog comes back.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        View view = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null && getActivity() != null) {
            try {
                ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
                if (readSettingInfo != null && readSettingInfo.isNight()) {
                    view.findViewById(R.id.speech_speed_mask).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.speech_speed_mask).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The sheet container draws no background of its own behind the inflated layout.
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
