/*
 * Shows a full-screen progress dialog the user cannot cancel, whose bar and percentage come from
 * timed animations and never from real progress values. An overlay slides to 60% of the width and
 * then to the full width, while the text stops at 99%. Callers report the real outcome through
 * setProgressFinished or setProgressError. Those flags are read by the animation callbacks, by a
 * Timer poll that runs once a second and by onDismiss. If the animation ends with the finish flag
 * set, the dialog shows 100% and closes; otherwise the poll waits for the flag and gives up after
 * about 30 ticks. onDismiss maps the flags to the listener's onDismiss or onErrorDismiss, and the
 * listener must be set before the dialog starts.
 */
package com.evveza.adreader.fragment.upgrade;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.R;
import com.evveza.common.YYHandler;

import java.util.Timer;
import java.util.TimerTask;

public class UpgradeProgressFragment extends DialogFragment {

    public static String TAG_UPGRADE_PROGRESS = "TAG_UPGRADE_PROGRESS";
    public static String KEY_UPGRADE_IS_NIGHT_MODE = "KEY_UPGRADE_IS_NIGHT_MODE";
    /**
     * The bar is drawn this many points below the percentage text, which adds it back, so a
     * computed 30 gives a bar at 28 and the text "30%".
     */
    private static int PROGRESS_OFFSET = 2;
    /**
     * Full track width in pixels; every offset and percentage in this class is measured against
     * it.
     */
    private int mProgressWidth;
    private OnUpgradeProgressDialogViewChangedListener mOnUpgradeProgressDialogViewChangedListener;
    /**
     * Set by setProgressFinished, setProgressError and the timer task, and read in UI callbacks;
     * in onDismiss isErrorFinish takes priority over isProgressFinished.
     */
    private boolean isProgressFinished = false;
    private boolean isErrorFinish = false;
    private Timer mCheckFinishTimer;
    /**
     * Tick counter for the timeout: incremented once when the timer is scheduled and then on the
     * UI thread after each tick.
     */
    private int mTimes = 0;

    public static UpgradeProgressFragment newInstance(boolean isNightMode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_UPGRADE_IS_NIGHT_MODE, isNightMode);
        UpgradeProgressFragment fragment = new UpgradeProgressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Loops the runner image over the filled part of the bar. Each pass animates translationX
     * toward the full width over 2000ms. When the animated fraction times the width reaches the
     * bar's current fill, the pass is cancelled, the runner is set to minus that offset and a new
     * pass starts. With the bar at 30, for example, a pass is cut after about 600ms at 0.3 of the
     * width. Once the finish flag is set, the next frame cancels the pass and hides the runner.
     */
    private void runnerStart(ImageView mRunner, ProgressBar mProgressBar, boolean isFirst) {
        ViewPropertyAnimator animate = mRunner.animate();
        animate.translationX(mProgressWidth).setDuration(2000).setInterpolator(new LinearInterpolator()).setUpdateListener((ValueAnimator valueAnimator) -> {
            if (isProgressFinished) {
                if (valueAnimator.isStarted()) {
                    valueAnimator.cancel();
                    mRunner.setVisibility(View.GONE);
                }
            } else {
                float currentOffset = mProgressWidth * (float) valueAnimator.getAnimatedValue();
                if (currentOffset >= mProgressWidth * ((float) mProgressBar.getProgress() / 100)) {
                    if (valueAnimator.isStarted()) {
                        valueAnimator.cancel();
                        mRunner.setX(0 - currentOffset);
                        mRunner.postInvalidate();
                        runnerStart(mRunner, mProgressBar, false);
                    }
                }
            }
        });
        // Only the first pass gets a 1000ms delay and relies on the ViewPropertyAnimator starting
        // on its own; later passes, launched from inside an update callback, are started
        // explicitly.
        if (isFirst) {
            animate.setStartDelay(1000);
        } else {
            animate.start();
        }
    }

    public void addOnUpgradeProgressDialogDismissListener(@NonNull OnUpgradeProgressDialogViewChangedListener onUpgradeProgressDialogViewChangedListener) {
        this.mOnUpgradeProgressDialogViewChangedListener = onUpgradeProgressDialogViewChangedListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
        // Resolved here so the width is ready before onViewCreated and runnerStart use it.
        mProgressWidth = getResources().getDimensionPixelSize(R.dimen.upgrade_progress_width);
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        /*获取getWindow属性*/
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Back key events are consumed and outside touches ignored, so the user cannot close the
        // dialog; only setProgressError, the finish checks and the timeout do.
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> i == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upgrade_progress, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // An error reports onErrorDismiss even if the finish flag is also set, and if neither flag
        // is set no callback fires; the listener is used without a null check.
        if (isErrorFinish) {
            mOnUpgradeProgressDialogViewChangedListener.onErrorDismiss();
        } else if (isProgressFinished) {
            mOnUpgradeProgressDialogViewChangedListener.onDismiss();
        }
        // Stops further poll ticks once the dialog is gone.
        if (mCheckFinishTimer != null) {
            mCheckFinishTimer.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        // Called without a null check, so addOnUpgradeProgressDialogDismissListener must run
        // before the dialog is shown.
        mOnUpgradeProgressDialogViewChangedListener.onShow();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView mProgressBarOverlayer = view.findViewById(R.id.progress_bar_overlayer);
        ImageView mRunner = view.findViewById(R.id.progress_runner);
        ProgressBar mProgressBar = view.findViewById(R.id.progress_bar);
        TextView mTvProgress = view.findViewById(R.id.tv_progress);
        // The first phase covers 60% of the track.
        float firstAnimWidth = mProgressWidth * .6f;
        // The runner loop starts together with this first phase, and the second phase is chained
        // from its end action, so the two phases run back to back.
        mProgressBarOverlayer.animate().translationX(firstAnimWidth).setDuration(2500).setInterpolator(new LinearInterpolator()).setUpdateListener((ValueAnimator valueAnimator) -> {
            // An animated fraction f maps to f times 60 percent, so f = 0.5 gives about 30, shown
            // as "30%" with the bar at 28.
            int progress = (int) ((firstAnimWidth * (float) valueAnimator.getAnimatedValue()) / mProgressWidth * 100);
            mProgressBar.setProgress(progress - PROGRESS_OFFSET);
            mTvProgress.setText(String.format("%s%%", progress - PROGRESS_OFFSET + PROGRESS_OFFSET));
        }).withStartAction(() -> runnerStart(mRunner, mProgressBar, true)).withEndAction(() -> {
            float secondAnimWidth = mProgressWidth - firstAnimWidth;
            mProgressBarOverlayer.animate().translationX(mProgressWidth).setDuration(2500).setInterpolator(new LinearInterpolator()).setUpdateListener((ValueAnimator valueAnimator) -> {
                        // Covers the remaining 40%: a fraction f gives 60 + 40f, so f = 1 yields
                        // about 100, but the text is capped at 99 so that only a confirmed finish
                        // shows 100%.
                        int progress = (int) ((secondAnimWidth * (float) valueAnimator.getAnimatedValue() + firstAnimWidth) / mProgressWidth * 100);
                        mProgressBar.setProgress(progress - PROGRESS_OFFSET);
                        mTvProgress.setText(String.format("%s%%", Math.min(progress - PROGRESS_OFFSET + PROGRESS_OFFSET, 99)));
                    }

            ).withEndAction(() -> {
                //未出错且进度已完成时直接关闭
                if (!isErrorFinish && isProgressFinished && getActivity() != null) {
                    // The getActivity check skips closing once the fragment is detached, and the
                    // view changes are posted to the UI thread through YYHandler.
                    YYHandler.getInstance().runOnUi(() -> {
                        //关闭弹窗之前，修正bar
                        float perMargin = mProgressWidth / (float) 100;
                        mProgressBarOverlayer.setX(mProgressBarOverlayer.getX() + perMargin);
                        mTvProgress.setText("100%");
                        getDialog().dismiss();
                    });
                } else if (!isErrorFinish) {
                    //继续检查，如果超过30s则超时
                    mCheckFinishTimer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // The error flag set here makes onDismiss report onErrorDismiss.
                            if (mTimes >= 30) { //30s
                                isErrorFinish = true;
                                getDialog().dismiss();
                            } else {
                                if (getActivity() != null) {
                                    YYHandler.getInstance().runOnUi(() -> {
                                        // Checked again on the UI thread because the flags can
                                        // change between a tick and the moment this runs.
                                        if (!isErrorFinish && isProgressFinished) {
                                            //关闭弹窗之前，修正bar
                                            float perMargin = mProgressWidth / (float) 100;
                                            mProgressBarOverlayer.setX(mProgressBarOverlayer.getX() + perMargin);
                                            mTvProgress.setText("100%");
                                            getDialog().dismiss();
                                        }
                                        mTimes++;
                                    });
                                }
                            }
                        }
                    };
                    // The first tick runs immediately, then every 1000ms.
                    mCheckFinishTimer.schedule(timerTask, 0, 1000);
                    mTimes++;
                }


            }).start();
        });
    }

    /**
     * The flag is set before dismissing so onDismiss reports an error; getDialog must return a
     * dialog, so call this only while one exists.
     */
    public void setProgressError() {
        isErrorFinish = true;
        getDialog().dismiss();
    }

    /**
     * Only records completion: the dialog closes at the end of the second phase or on the next
     * poll tick, and the runner hides on its next frame.
     */
    public void setProgressFinished() {
        isProgressFinished = true;
    }

    /**
     * onShow fires from onStart, onDismiss after a normal finish, and onErrorDismiss after
     * setProgressError or the timeout.
     */
    public interface OnUpgradeProgressDialogViewChangedListener {
        void onShow();

        void onDismiss();

        void onErrorDismiss();
    }
}
