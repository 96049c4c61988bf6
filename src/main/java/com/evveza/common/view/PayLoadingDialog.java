/*
 * Shows a non-cancelable loading dialog on a transparent window with a caption and a rotating
 * image. It takes its caption from the newInstance arguments in onCreateView and shows it in
 * onViewCreated, but leaves the window's dim setting alone and keeps no handle on its animation,
 * so dismissDialog only closes the window.
 */
package com.evveza.common.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.common.R;

public class PayLoadingDialog extends DialogFragment {

    /**
     * Set in onViewCreated; setLoadingDesc does nothing until then.
     */
    AppCompatTextView textView;
    String loadingText;
    public static PayLoadingDialog newInstance(String text) {
        Bundle args = new Bundle();
        args.putString("loadingText", text);
        PayLoadingDialog fragment = new PayLoadingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Skips dismissal when the activity is absent or finishing; otherwise dismisses even after
     * state was saved.
     */
    public void dismissDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null){
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing or null caption falls back to the built-in default text.
            loadingText = bundle.getString("loadingText", "加载中");
        }
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.yy_common_pay_loding, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The text is set before the image check, so the caption still shows if the layout lacks
        // the image.
        AppCompatImageView loadingImage = view.findViewById(R.id.yy_common_text_loading_img);
        textView = view.findViewById(R.id.yy_common_text_loading_desc);
        textView.setText(loadingText);

        if (loadingImage == null) {
            return;
        }

        // The set is local and no repeat count is given, so the image turns once over 2000 ms and
        // nothing here can cancel it.
        final AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotation = ObjectAnimator.ofFloat(loadingImage, "rotation", 0, 360);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setDuration(2000);

        animatorSet.playTogether(rotation);
        animatorSet.start();
    }

    public void setLoadingDesc(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        // Ignores a repeat show while visible, and prints and swallows any exception thrown by the
        // real show.
        if (getDialog() != null && getDialog().isShowing()) {
            return;
        }
        try {
            super.showNow(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
