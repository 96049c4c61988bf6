/*
 * Shows the teen-mode prompt as a dialog fragment and logs a show event each time its view is
 * built. The cancel icon and the skip text only dismiss the dialog. The main button dismisses it,
 * logs a click event and opens TeenagerActivity. Back and outside touch also close it. When the
 * base class reports night mode, the root view switches to its night look.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.teenager.TeenagerActivity;
import com.evveza.adreader.view.nightview.NightRelativeLayout;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;

import java.util.HashMap;

public class TeenDialogFragment extends BaseDialogFragment2 {

    /**
     * The view's context stays usable after dismiss, so the activity can still be started from it;
     * 0 is passed to TeenagerActivity.start as given.
     */
    private void onAdolescentClick(View view) {
        dismiss();
        HashMap<String, Object> map = new HashMap<>();
        BiStoreEngine.getInstance().logEvent("61-1-2", "click", map);

        TeenagerActivity.start(view.getContext(),0);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null){
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Closing by back or outside touch logs nothing and opens nothing, the same as the skip
        // and cancel controls.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_layout_adolescent, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.image_cancel).setOnClickListener(new OnTimeClickListener(500) {
            @Override
            public void onTimeClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_skip).setOnClickListener(new OnTimeClickListener(500) {
            @Override
            public void onTimeClick(View v) {
                dismiss();
            }
        });
        // Unlike the other two controls, this button uses a plain OnClickListener rather than
        // OnTimeClickListener.
        view.findViewById(R.id.bt_adolescent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdolescentClick(v);
            }
        });

        // Logged in onViewCreated, so a view rebuilt after recreation logs the show event again.
        HashMap<String, Object> map = new HashMap<>();
        BiStoreEngine.getInstance().logEvent("61-1-1", "show", map);

        // The layout's root_view must be a NightRelativeLayout, or this cast throws
        // ClassCastException.
        if (isNightMode()) {
            ((NightRelativeLayout)view.findViewById(R.id.root_view)).applyNightMode();
        }
    }

    
}
