/*
 * Shows a blocking loading dialog: a transparent, undimmed window holding a caption and a spinning
 * image. The caption comes from the arguments set by newInstance, is read in onCreateView and
 * shown in onViewCreated, which also starts the rotation. setLoadingDesc swaps the caption
 * afterwards, and dismissDialog stops the animation before closing.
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.common.R;

public class CommonLoadingDialog extends DialogFragment {
    /**
     * Created in onViewCreated and kept so dismissDialog can cancel it; null until the view
     * exists.
     */
    AnimatorSet animatorSet;
    AppCompatTextView textView;
    String loadingText;
    public static CommonLoadingDialog newInstance(String text) {

        Bundle args = new Bundle();
        args.putString("loadingText", text);
        CommonLoadingDialog fragment = new CommonLoadingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns without closing when the host activity is gone or finishing; otherwise dismisses
     * allowing state loss, so it may be called after the activity saved its state.
     */
    public void dismissDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
        }

        super.dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Zero dim amount leaves the screen behind the dialog undarkened.
            layoutParams.dimAmount = 0.0f;
            window.setAttributes(layoutParams);
        }
        // Neither the back key nor an outside touch closes it, so closing is left to code such as
        // dismissDialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The built-in default is used when the key is missing or holds null, so
            // newInstance(null) still shows text; without arguments loadingText stays null.
            loadingText = bundle.getString("loadingText", "加载中");
        }
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.common_loding, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textView = view.findViewById(R.id.yy_common_text_loading_desc);
        textView.setText(loadingText);
        AppCompatImageView loadingImage = view.findViewById(R.id.yy_common_text_loading_img);
        animatorSet = new AnimatorSet();
        ObjectAnimator rotation = ObjectAnimator.ofFloat(loadingImage, "rotation", 0, 360);
        // 100 repeats make 101 turns of 2000 ms each, so the spinner runs about 202 seconds unless
        // cancelled.
        rotation.setRepeatCount(100);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setDuration(2000);

        animatorSet.playTogether(rotation);
        animatorSet.start();
    }

    /**
     * Has no effect before onViewCreated has set textView.
     */
    public void setLoadingDesc(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        // A second call while the dialog is showing is ignored, and any exception from the real
        // show is printed and swallowed, so callers get no failure signal.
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
