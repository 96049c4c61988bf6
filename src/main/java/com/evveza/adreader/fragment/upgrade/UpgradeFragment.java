/*
 * Shows an upgrade prompt as a dialog the user cannot cancel, built from a title, a description
 * and two flags passed in the fragment arguments. The force flag picks the header image and the
 * title margin. It is also stored as the selected state of both buttons, so the shared click
 * handler can pass it to the registered OnDialogClickListener. A tap on either button reports to
 * that listener, closes the dialog and tells DialogManager that no dialog is showing. Closing also
 * clears EvveZaApplication.isNeedUpgrade, and the buttons do nothing until
 * addOnDialogClickListener has been called.
 */
package com.evveza.adreader.fragment.upgrade;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.util.DialogManager;
import com.evveza.common.util.Util;

public class UpgradeFragment extends DialogFragment {

    public static String TAG_UPGRADE = "TAG_UPGRADE";
    public static String KEY_UPGRADE_TITLE = "KEY_UPGRADE_TITLE";
    public static String KEY_UPGRADE_DESC = "KEY_UPGRADE_DESC";
    public static String KEY_UPGRADE_IS_FORCE = "KEY_UPGRADE_IS_FORCE";
    public static String KEY_UPGRADE_IS_NIGHT_MODE = "KEY_UPGRADE_IS_NIGHT_MODE";
    private OnDialogClickListener mOnDialogClickListener;

    /**
     * Shared by the close and upgrade buttons; the boolean it passes on is the tapped view's
     * selected state, which onViewCreated sets to the force flag.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a listener the tap is ignored completely, so the dialog stays open as well.
            if (mOnDialogClickListener == null) {
                return;
            }

            int id = v.getId();
            switch (id) {
                case R.id.btn_close:
                    mOnDialogClickListener.onClose(v.isSelected());
                    break;
                case R.id.btn_upgrade:
                    mOnDialogClickListener.onUpgrade(v.isSelected());
                    break;
            }
            // The dialog is closed only after the callback returns, so the listener still sees it
            // attached; in this class the DialogManager flag is reset here and not in onDismiss.
            if (getDialog() != null) {
                getDialog().dismiss();
                DialogManager.getInstance().setDialogShowing(false);
            }
        }
    };

    /**
     * Values travel in the arguments Bundle rather than in fields, so the framework restores them
     * if it recreates the fragment.
     */
    public static UpgradeFragment newInstance(@NonNull String upgradeTitle
            , @NonNull String upgradeDesc
            , boolean isForceUpgrade
            , boolean isNightMode) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_UPGRADE_TITLE, upgradeTitle);
        bundle.putString(KEY_UPGRADE_DESC, upgradeDesc);
        bundle.putBoolean(KEY_UPGRADE_IS_FORCE, isForceUpgrade);
        bundle.putBoolean(KEY_UPGRADE_IS_NIGHT_MODE, isNightMode);
        UpgradeFragment fragment = new UpgradeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    public void addOnDialogClickListener(@NonNull OnDialogClickListener onDialogClickListener) {
        this.mOnDialogClickListener = onDialogClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog runs, for the no-title window and the
        // dialog theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        /*获取getWindow属性*/
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background leaves only the inflated layout's own drawing visible.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Touches outside the dialog are ignored, and the key listener returns true for every back
        // key event, consuming it, so the user can close the prompt only through its buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> i == KeyEvent.KEYCODE_BACK);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upgrade, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Cleared before the superclass handles the dismissal, whichever way the dialog was
        // closed.
        EvveZaApplication.isNeedUpgrade = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the status bar and the navigation bar while the prompt is on screen.
        ImmersionBar.with(UpgradeFragment.this)
                .reset()
                .transparentBar()/*透明状态栏*/
                .fullScreen(false)
                .hideBar(BarHide.FLAG_HIDE_BAR)/*隐藏状态栏和导航栏*/
                .init();
        Bundle argument = getArguments();
        // With no arguments the views keep their layout defaults and get no click listeners.
        if (argument != null) {
            ImageView titleImg = view.findViewById(R.id.update_title_img);
            TextView title = view.findViewById(R.id.tv_upgrade_title);
            TextView upgradeDesc = view.findViewById(R.id.tv_update_desc);
            ImageView closeBtn = view.findViewById(R.id.btn_close);
            View upgradeBtn = view.findViewById(R.id.btn_upgrade);

            boolean isForceUpgrade = argument.getBoolean(KEY_UPGRADE_IS_FORCE);
            String upgradeTitle = argument.getString(KEY_UPGRADE_TITLE);
            String upgradeDescValue = argument.getString(KEY_UPGRADE_DESC);
            // getBoolean returns false for a missing key, so both flags default to off.
            boolean isNightMode = argument.getBoolean(KEY_UPGRADE_IS_NIGHT_MODE, false);
            title.setText(upgradeTitle);
            upgradeDesc.setText(upgradeDescValue);

            // The selected state is how the force flag reaches the click handler and, from there,
            // the listener.
            closeBtn.setSelected(isForceUpgrade);
            closeBtn.setOnClickListener(onClickListener);

            upgradeBtn.setSelected(isForceUpgrade);
            upgradeBtn.setOnClickListener(onClickListener);
            View viewById = view.findViewById(R.id.night_mask);
            // The night mask view is visible only in night mode and removed from layout otherwise.
            viewById.setVisibility(isNightMode ? View.VISIBLE : View.GONE);

            ConstraintLayout.LayoutParams outerLayoutParam;
            // The cast requires the title to sit directly inside a ConstraintLayout in
            // fragment_upgrade.
            outerLayoutParam = (ConstraintLayout.LayoutParams) title.getLayoutParams();

            // Four header images cover day or night combined with forced or optional; the title's
            // top margin depends only on the force flag, 66dp when forced and 53dp otherwise,
            // converted to pixels by Util.Size.dp2px.
            if (isNightMode) {
                if (isForceUpgrade) {
                    titleImg.setImageResource(R.mipmap.update_force_bg_night);
                    outerLayoutParam.topMargin = Util.Size.dp2px(66);
                } else {
                    titleImg.setImageResource(R.mipmap.update_bg_night);
                    outerLayoutParam.topMargin = Util.Size.dp2px(53);
                }
            } else {
                if (isForceUpgrade) {
                    titleImg.setImageResource(R.mipmap.update_force_bg);
                    outerLayoutParam.topMargin = Util.Size.dp2px(66);
                } else {
                    titleImg.setImageResource(R.mipmap.update_bg);
                    outerLayoutParam.topMargin = Util.Size.dp2px(53);
                }
            }

            // Setting the params again makes the changed margin take effect on the next layout
            // pass.
            title.setLayoutParams(outerLayoutParam);
        }

    }

    /**
     * Both callbacks receive the force flag, read back from the tapped button's selected state.
     */
    public interface OnDialogClickListener {
        void onClose(boolean isForceUpgrade);

        void onUpgrade(boolean isForceUpgrade);
    }
}
