/*
 * Base for centered floating dialogs: onCreateDialog builds a Dialog, fills it through the
 * subclass's onCreateContentView and initView hooks, and sizes it through the width, height and
 * gravity overrides. A result goes out through dismissAllowingStateLoss(data), which stores the
 * value and raises isDataBack so that onDismiss hands it to the OnDismissListener. cancel closes
 * without raising that flag, so that listener is skipped. EventBus subscription is opt-in through
 * useEvent and lasts from onCreate to onDestroy.
 */
package com.evveza.common.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.common.R;
import com.evveza.common.YYLog;
import com.evveza.common.ui.mvp.YLBaseUI;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDialogFragment<T> extends DialogFragment implements YLBaseUI {
    /**
     * Set true by dismissAllowingStateLoss and false by cancel, and read by onDismiss. Back
     * presses and outside touches leave it at its last value, which is false until a result
     * dismissal has run.
     */
    private boolean isDataBack = false;
    private T data;

    public void cancel() {
        isDataBack = false;
        // Calls the superclass directly, bypassing this class's override, so isDataBack stays
        // false.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        isDataBack = true;
        // Skip dismissing when the fragment is no longer attached to a manager
        try {
            // getParentFragmentManager throws IllegalStateException when no manager is associated;
            // the call is made only for that check.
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
        if (useEvent()) {
            // EventBus throws if the subscriber has no @Subscribe method. useEvent must also
            // return the same value here and in onDestroy.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Runs before any view exists, so subclasses can read arguments before building views.
        initIntentData();
        Dialog dialog = new Dialog(getActivity(), R.style.DialogFloating);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View rootView = onCreateContentView(getActivity().getLayoutInflater());
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside());
        final Window window = dialog.getWindow();
        final Fragment parentFragment = getParentFragment();
        // When shown from inside another DialogFragment, the dim is removed so the screen is not
        // dimmed a second time over the parent dialog.
        if (parentFragment instanceof DialogFragment) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout hooks are applied after setContentView; their defaults give a wrap-content
        // window centered on screen.
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = gravity();
        attributes.width = width();
        attributes.height = height();

        window.setAttributes(attributes);

        initView(rootView);
        return dialog;
    }

    public void initIntentData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEvent()) {
            EventBus.getDefault().unregister(this);
        }
    }

    private OnCancelListener onCancelListener;
    
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Data is delivered only after a result dismissal, and it may be null if the no-argument
        // overload ran without setData.
        if (onDismissListener != null && isDataBack) {
            final T data = getData();
            onDismissListener.onDismissWithData(data);
        }
        // Runs on every dismissal, whether it came from cancel or from a result dismissal.
        if(onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    protected boolean canceledOnTouchOutside() {
        return false;
    }

    protected int width() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int height() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int gravity() {
        return Gravity.CENTER;
    }

    protected boolean useEvent() {
        return false;
    }

    protected void setData(T data) {
        this.data = data;
    }

    private OnDismissListener<T> onDismissListener;

    public BaseDialogFragment<T> setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public BaseDialogFragment<T> setOnDismissListener(OnDismissListener<T> onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public BaseDialogFragment<T> show(@NonNull FragmentManager manager) {
        try {
            // The class name serves as the tag. Exceptions from show, such as a commit after state
            // was saved, are logged and swallowed.
            show(manager, getClass().getName());
        } catch (Exception e) {
            YYLog.logE("DIALOG_ERROR", "", e);
        }
        return this;
    }

    /**
     * Example: dismissAllowingStateLoss("ok") stores "ok", sets isDataBack and dismisses, and
     * onDismiss then passes "ok" to the listener.
     */
    public void dismissAllowingStateLoss(T data) {
        setData(data);
        dismissAllowingStateLoss();
    }

    public interface OnDismissListener<T> {
        void onDismissWithData(T data);
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
