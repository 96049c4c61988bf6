/*
 * Bottom sheet that lets the reader pick one of eight speech tones. The host activity must
 * implement SpeechToneListener. onViewCreated loads the saved tone, fills a non-scrolling list
 * with the tone names and passes itself to the adapter as the OptionPresenter, so each row asks
 * getSelectedIndex whether to show the selected mark. A tap reports the tone and position to the
 * host and closes the sheet. Night mode and skin settings choose the system bar styling and a mask
 * over the sheet.
 */
package com.evveza.adreader.speech.tone;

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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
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

public class SpeechToneDialog extends YYBottomSheetDialogFragment implements OptionPresenter {

    public static final String TAG = "speech_tone_tag";
    /**
     * Set in onAttach and cleared in onDetach, so notifications after detach are dropped.
     */
    SpeechToneListener listener;

    /**
     * Order matters: list positions, the indexes returned by getSelectedIndex and the icon mapping
     * in SpeechToneViewHolder all follow this array.
     */
    private String[] toneNames = {"武侠男", "情感女", "标准男", "甜美女", "知性女", "标准女", "软萌女", "年轻女"};
    /**
     * Loaded from SettingsStore in onViewCreated and compared against the names to mark the
     * current row.
     */
    private String selectedTone;

    public static SpeechToneDialog newInstance() {
        Bundle args = new Bundle();

        SpeechToneDialog fragment = new SpeechToneDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void notifyToneSelected(String tone, int position) {
        if (listener != null) {
            // Always passes false for closeSheet. The item click handler dismisses this dialog
            // itself right after.
            listener.toneResult(tone, position,false);
        }
    }

    @Override
    public int getSelectedIndex() {
        // Maps the saved name back to its position in toneNames. An unknown name falls back to 0,
        // which marks the first tone. Example: a saved name equal to toneNames[2] returns 2.
        switch (selectedTone) {
            case "武侠男":
                return 0;
            case "情感女":
                return 1;
            case "标准男":
                return 2;
            case "甜美女":
                return 3;
            case "知性女":
                return 4;
            case "标准女":
                return 5;
            case "软萌女":
                return 6;
            case "年轻女":
                return 7;
            default:
                return 0;
        }
    }

    @Override
    public void dismiss() {
        // Routes every dismiss, including the one after an item click, through the base class's
        // dismissDialog.
        super.dismissDialog();
    }

    @Override
    public int getOptionCount() {
        return toneNames.length;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SpeechToneListener) {
            listener = (SpeechToneListener) context;
        } else {
            // Fails on attach, so a host without the listener is found at once rather than on the
            // first tap.
            throw new RuntimeException(context.toString() + " must implement SpeechToneListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the style here because setStyle only takes effect before the dialog is created.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.YYDialog2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null != getDialog()) {
            //获得dialog，同样的findViewById来获得底部区域，对它的高度进行限定
            getDialog().setOnShowListener(dialog -> {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                FrameLayout bottomSheetLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheetLayout.getParent();
                //获得底部区域的BottomSheetBehavior
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
                //然后将peekHeight设置为bottomSheetLayout整个dialog的高度
                bottomSheetBehavior.setPeekHeight(bottomSheetLayout.getHeight());
                //让coordinatorLayout的parent重新布局
                coordinatorLayout.getParent().requestLayout();
            });
        }
        // Inflated without a parent, so the layout params of the XML root are not applied here.
        return View.inflate(getContext(), R.layout.fragment_bottom_sheet_speech_tone, null);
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

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
        if (bottomSheetDialog == null) return;
        // Looked up on each start because the sheet container belongs to BottomSheetDialog, not to
        // this fragment's layout.
        View view = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null && getActivity() != null) {
            try {
                ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
                if (null != readSettingInfo && readSettingInfo.isNight()) {
                    view.findViewById(R.id.speech_tone_mask).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.speech_tone_mask).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clears the container's own background so only the inflated layout's background
            // shows.
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a host there is no listener or styling context, so the sheet closes at once.
        if (getActivity() == null || getContext() == null) {
            dismiss();
            return;
        }
        try {
            ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            if (null != readSettingInfo && readSettingInfo.isNight()) {
                // Night mode takes priority over skin 5. Any other setting, or a null one, gets
                // dark status-bar icons on a white navigation bar.
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_night).init();
            } else if (readSettingInfo != null && readSettingInfo.getSkin() == 5) {
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.color_brown).init();
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.color_white).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Read before the adapter is filled, because binding each row calls getSelectedIndex,
        // which switches on this value.
        selectedTone = SettingsStore.getTtsToneName();
        RecyclerView recyclerView = view.findViewById(R.id.speech_tone_recyc);
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(getActivity());
        customLinearLayoutManager.setScrollEnabled(false);  //禁止滚动
        recyclerView.setLayoutManager(customLinearLayoutManager);
        RecyclerAdapter<String> adapter = new SpeechToneAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        adapter.replace(Arrays.asList(toneNames));
        adapter.setListener(new RecyclerAdapter.AdapterListener<String>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder holder, String data, int pos) {
                // Reports first, then closes. The position is the row index, which equals the
                // index in toneNames.
                notifyToneSelected(data, pos);
                dismiss();
            }

            @Override
            public void onItemLongClick(RecyclerAdapter.ViewHolder holder, String data) {

            }
        });
        //上报打开弹窗事件
        BiStoreEngine.getInstance().logEvent("12-54-16", "show", new HashMap<>());
    }

    /**
     * Must be implemented by the host activity, as onAttach enforces.
     */
    public interface SpeechToneListener {
        void toneResult(String tone, int position,boolean closeSheet);
    }
}
