/*
 * Bottom-sheet dialog fragment whose host activity must implement FullScreenAdListener. The
 * listener is bound in onAttach, notified with onDismissed whenever dismissDialog runs, and
 * cleared in onDetach. newInstance stores the gold number and tip text in the arguments, and
 * onCreate reads them back, so the values survive fragment re-creation. onCreateDialog recolors
 * the activity's navigation bar to match the current reading theme before returning the sheet, and
 * onCreateView inflates a fixed layout.
 */
package com.evveza.adreader.ui.read.fullscreen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.common.base.YYBottomSheetDialogFragment;

public class FullScreenAdDialog extends YYBottomSheetDialogFragment {

    static final String KEY_TIPS = "key_tips";
    static final String KEY_GOLD_NUM = "key_g_n";

    private int goldNum;
    private String tips;

    FullScreenAdDialog.FullScreenAdListener listener;

    /**
     * Use this factory instead of the constructor. The values go into the arguments bundle rather
     * than fields, because the system re-creates fragments with the no-argument constructor and
     * restores only the arguments.
     */
    public static FullScreenAdDialog newInstance(int goldNum, String tips) {

        FullScreenAdDialog dialog = new FullScreenAdDialog();

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_GOLD_NUM, goldNum);
        bundle.putString(KEY_TIPS, tips);

        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void dismissDialog() {
        // The listener is null after onDetach, so a dismiss after detachment skips the callback.
        // While attached, the listener is notified before super performs the actual dismissal.
        if (null != listener) {
            listener.onDismissed();
        }
        super.dismissDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast with a RuntimeException when the host context does not implement the
        // listener, so dismissDialog can rely on the callback for as long as the fragment is
        // attached.
        if (context instanceof FullScreenAdDialog.FullScreenAdListener) {
            listener = (FullScreenAdDialog.FullScreenAdListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement FullScreenAdListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style must be set here, because setStyle only takes effect if it is called before
        // the dialog is built in onCreateDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);

        // Without arguments, goldNum stays 0 and tips stays null.
        if (null != getArguments()) {
            goldNum = getArguments().getInt(KEY_GOLD_NUM);
            tips = getArguments().getString(KEY_TIPS);
        }
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        try {
            ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            // Night mode picks one fixed navigation bar color, a bar background of 0xFF494441
            // picks another, and every other theme gets white. Each color is applied only on API
            // 23 and above. Any exception in this block is printed, and the dialog is still
            // returned.
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                if (Build.VERSION.SDK_INT >= 23) {
                    getActivity().getWindow().setNavigationBarColor(0xFF262423);
                }
            } else if (readSettingInfo.getBarBgColor() == 0xFF494441) {
                if (Build.VERSION.SDK_INT >= 23) {
                    getActivity().getWindow().setNavigationBarColor(0xFF55514E);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    getActivity().getWindow().setNavigationBarColor(Color.WHITE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_fullscreen_ad, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Implemented by the host activity. Within this class only onDismissed is invoked, from
     * dismissDialog.
     */
    public interface FullScreenAdListener {
        void onRewardClaimed(int amount);

        void onRewardFailed(int errCode);

        void onDismissed();
    }
}
