package com.evveza.sea.api.response.splash.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.ad.nativead.AdObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen splash of an API ad: its first image, clickable, and a skip button counting down
 * five seconds. The listener hears the show (on attach), each second, a skip, and the close
 * (skip or countdown end), once.
 */
public class ApiSplashView extends FrameLayout {

    public interface SplashListener {
        void onAdShow();

        void onSkip();

        void onCountdown(int seconds);

        void onAdClose();
    }

    final ImageView imageView;
    final TextView skipView;
    SplashListener listener;
    int seconds = 5;
    boolean closed;

    final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds--;
            if (seconds <= 0) {
                close();
                return;
            }
            showSeconds();
            postDelayed(this, 1000);
        }
    };

    public ApiSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        skipView = new TextView(context);
        skipView.setTextColor(Color.WHITE);
        skipView.setBackgroundColor(0x80000000);
        skipView.setPadding(24, 12, 24, 12);
        skipView.setOnClickListener(v -> {
            if (listener != null) listener.onSkip();
            close();
        });
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipParams.setMargins(0, 48, 32, 0);
        addView(skipView, skipParams);
        showSeconds();
    }

    public void setNativeAd(AdObject nativeAd) {
        List<String> images = nativeAd == null ? null : nativeAd.getImageUrls();
        if (images != null && !images.isEmpty()) {
            Glide.with(getContext()).load(images.get(0)).into(imageView);
        }
    }

    public void setStateListener(SplashListener listener) {
        this.listener = listener;
    }

    /** The views a click on which is the ad's click. */
    public List<View> getClickList() {
        List<View> views = new ArrayList<>();
        views.add(imageView);
        return views;
    }

    void showSeconds() {
        skipView.setText("跳过 " + seconds);
        if (listener != null) listener.onCountdown(seconds);
    }

    void close() {
        removeCallbacks(tick);
        if (closed) return;
        closed = true;
        if (listener != null) listener.onAdClose();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) listener.onAdShow();
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
