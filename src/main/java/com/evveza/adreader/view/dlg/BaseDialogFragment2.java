package com.evveza.adreader.view.dlg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.util.AppHelper;

/**
 * Base of the app's dialogs: the view is the layout of getResId unless a subclass makes its own,
 * dismissDialog closes it even after the state was saved, and getTrace names the dialog in
 * reports. showWithPriority only records where and how urgently to show; DialogManager shows the
 * most urgent of the dialogs asked for together.
 */
public class BaseDialogFragment2 extends DialogFragment {

    public int priority;
    public FragmentManager fragmentManager;
    public String tag;

    public void showWithPriority(FragmentManager fm, int priority, String tag) {
        this.fragmentManager = fm;
        this.priority = priority;
        this.tag = tag;
    }

    /** The dialog's layout; 0 when the subclass builds its view in onCreateView. */
    public int getResId() {
        return 0;
    }

    public String getTrace() {
        return "";
    }

    public boolean isNightMode() {
        return AppHelper.isNightMode();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getResId() != 0) {
            return inflater.inflate(getResId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }
}
