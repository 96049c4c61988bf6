package com.evveza.adreader.module.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.binding.DialogPushCloseTipsBinding;
import com.evveza.adreader.view.dlg.BaseDialogFragment2;
import com.evveza.adreader.view.dlg.base.DialogManager;

/**
 * Tells the user about closing push messages; shown through DialogManager's priority slot, which
 * every dismissal frees again.
 */
public class PushCloseTipsDialog extends BaseDialogFragment2 {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogPushCloseTipsBinding binding = DialogPushCloseTipsBinding.inflate(inflater, container, false);
        binding.tvOk.setOnClickListener(v -> dismissDialog());
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogManager.getInstance().clearCurrent();
    }
}
