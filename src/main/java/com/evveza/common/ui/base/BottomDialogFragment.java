/*
 * Bottom-sheet form of the result-returning dialog base, built on the Material bottom sheet
 * fragment. onCreate applies a custom theme and the optional EventBus subscription. onCreateView
 * builds the content through the subclass hooks and tints the navigation bar. onStart clears the
 * background of the sheet container. dismissAllowingStateLoss(data) marks a dismissal as carrying
 * data, and onDismiss forwards that data to the OnDismissListener. cancel closes without
 * delivering anything.
 */
package com.evveza.common.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evveza.common.R;
import com.evveza.common.ui.mvp.YLBaseUI;

import org.greenrobot.eventbus.EventBus;

public abstract class BottomDialogFragment<T> extends BottomSheetDialogFragment implements YLBaseUI {
    private boolean isDataBack = false;
    private T data;

    public void cancel() {
        isDataBack = false;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // cancel bypasses this override, which is what keeps isDataBack false for plain cancels.
        isDataBack = true;
        // Skip dismissing when the fragment is no longer attached to a manager
        try {
            getParentFragmentManager();
        } catch (Exception e) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public abstract void initView(View rootView);

    @Override
    public abstract View onCreateContentView(LayoutInflater inflater);

    public T getData() {
        return data;
    }

    @Override
    public boolean isShow() {
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用自定义主题
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.Dialog);
        if (useEvent()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = onCreateContentView(inflater);
        // Intent data is read here after the content view is inflated but before initView, unlike
        // the centered base, which reads it before inflating.
        initIntentData();
        initView(view);

        Dialog dialog = getDialog();
        if(dialog!=null){
            Window window = dialog.getWindow();
            if(window!=null){
                // A return of 0 skips the tint; the default is white.
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setNavigationBarColor to take
                // effect.
                if (navigationBarColor() != 0) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setNavigationBarColor(navigationBarColor());
                }
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEvent()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This class has no cancel listener, so only result dismissals reach a listener.
        if (onDismissListener != null && isDataBack) {
            final T data = getData();
            onDismissListener.onDismissWithData(data);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // The cast assumes the dialog came from BottomSheetDialogFragment's own
            // onCreateDialog. Making the sheet container transparent lets the content view's own
            // background and shape show.
            final View internal = ((BottomSheetDialog) dialog).getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (internal != null) {
                internal.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    public void initIntentData() {

    }

    protected int navigationBarColor() {
        return Color.WHITE;
    }

    protected boolean useEvent() {
        return false;
    }

    protected void setData(T data) {
        this.data = data;
    }

    private OnDismissListener<T> onDismissListener;

    public BottomDialogFragment<T> setOnDismissListener(OnDismissListener<T> onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public BottomDialogFragment<T> show(@NonNull FragmentManager manager) {
        // Unlike the centered base, exceptions from show propagate to the caller.
        show(manager, getClass().getName());
        return this;
    }

    public void dismissAllowingStateLoss(T data) {
        setData(data);
        dismissAllowingStateLoss();
    }

    public interface OnDismissListener<T> {
        void onDismissWithData(T data);
    }
}
