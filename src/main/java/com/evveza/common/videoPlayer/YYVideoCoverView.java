/*
 * Shows an overlay above a video player that switches between a cover picture or grey default, a
 * buffering icon, a play button, and an end screen that is either an image or a web page. A player
 * is attached with bindVideoPlayer, which preloads the cover and end content. The player then
 * drives the overlay by passing integer states to onPlayStateChanged. A handler loop started by
 * startProgressLoop polls the player each second and passes position and percent back through
 * progressCallBack. Detaching from the window drops the player, stops the loop and frees the
 * images and the web view.
 */
package com.evveza.common.videoPlayer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evveza.common.ClickUtil;
import com.evveza.common.R;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

public class YYVideoCoverView extends FrameLayout {
    /**
     * The handler acts on no other message value.
     */
    public static final int MSG_PROGRESS_LOOP = 1;
    private ImageView mDefaultPic;
    private ImageView mBeforePic;
    private ImageView mAfterPic;
    private ImageView mPlayerBtn;
    private WebView mAfterWebView;
    /**
     * Set by bindVideoPlayer and cleared on detach; showAfterViews, showBeforeLoadingViews and
     * showPlayingVies dereference it unchecked, so they need a bound player.
     */
    private YYIVideoPlayer mPlayer;

    /**
     * Last position handed to progressCallBack; it starts at 0, so a reading of 0 is not reported
     * until the position moves.
     */
    private long videPosition;

    public YYVideoCoverView(@NonNull Context context) {
        this(context, null);
    }

    public YYVideoCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.yy_common_video_cover, this, true);
        mBeforePic = view.findViewById(R.id.i_video_before);
        mDefaultPic = view.findViewById(R.id.i_video_default);
        mAfterWebView = view.findViewById(R.id.wv_after);
        mAfterPic = view.findViewById(R.id.i_after_default);
        mPlayerBtn = view.findViewById(R.id.i_player_state);
        // Fast repeated taps are dropped; otherwise the bound player is started and
        // showPlayingVies picks between the buffering icon and hiding the overlay.
        mPlayerBtn.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }

            if (mPlayer != null) {
                mPlayer.start();
                showPlayingVies();
            }
        });
        // Order matters: safeWebSetting turns DOM storage off and initWeb then turns it on, so the
        // later call sets the final value.
        safeWebSetting();
        initWeb();
    }

    // Re-posts itself every second to report playback progress
    @SuppressLint("HandlerLeak")
    private final Handler mAdHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS_LOOP:
                    // The next tick is queued before the update runs, so the loop keeps going
                    // until stopProgressLoop clears the queue.
                    if (mAdHandler != null) {
                        YYUtils.sendEmptyMessageDelayed(mAdHandler, MSG_PROGRESS_LOOP, 1000);
                    }
                    updatePlayProgress();
                    break;
            }
        }
    };

    private void initWeb() {
        WebSettings webSettings = mAfterWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(false);
        // Mixed content is allowed only above API 21; on 21 and below the branch only makes sure
        // network images are not blocked.
        if (Build.VERSION.SDK_INT > 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        } else {
            webSettings.setBlockNetworkImage(false);
        }
        // Setting any WebViewClient keeps page navigation inside this WebView; these overrides
        // only call the default behaviour.
        mAfterWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    private void safeWebSetting() {
        WebSettings webSettings = mAfterWebView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(false);
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= 11) {
            mAfterWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mAfterWebView.removeJavascriptInterface("accessibility");
            mAfterWebView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    private void showAfterViews() {
        // Reached through state 7: an empty end URL hides the whole overlay, a web end page shows
        // the WebView over a transparent background, and otherwise the end image shows; the play
        // button is hidden either way.
        if (TextUtils.isEmpty(mPlayer.getAfterUrl())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (mPlayer.isAfterWeb()) {
                mBeforePic.setVisibility(GONE);
                mAfterPic.setVisibility(GONE);
                mDefaultPic.setVisibility(GONE);
                mAfterWebView.setVisibility(VISIBLE);
                setBackgroundColor(Color.TRANSPARENT);
                mPlayerBtn.setVisibility(GONE);
            } else {
                mBeforePic.setVisibility(GONE);
                mAfterPic.setVisibility(VISIBLE);
                mDefaultPic.setVisibility(GONE);
                mAfterWebView.setVisibility(GONE);
                mPlayerBtn.setVisibility(GONE);
            }
        }
    }

    private void showBeforeLoadingViews() {
        setVisibility(VISIBLE);
        mAfterPic.setVisibility(GONE);
        mAfterWebView.setVisibility(GONE);
        mPlayerBtn.setVisibility(VISIBLE);
        // Without a cover URL the grey background and default picture stand in for the cover; with
        // one, the cover view shows over a transparent background.
        if (TextUtils.isEmpty(mPlayer.getBeforePicUrl())) {
            setBackgroundColor(Color.parseColor("#E0E0E0"));
            mDefaultPic.setVisibility(View.VISIBLE);
            mBeforePic.setVisibility(View.GONE);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
            mDefaultPic.setVisibility(View.GONE);
            mBeforePic.setVisibility(View.VISIBLE);
        }

        // Overrides the VISIBLE set above, so an autoplaying player shows no play button while
        // loading.
        mPlayerBtn.setVisibility(mPlayer.isAutoPlayer() ? GONE : VISIBLE);
    }

    private void showPauseViews() {
        setVisibility(VISIBLE);
        mBeforePic.setVisibility(GONE);
        setBackgroundColor(Color.TRANSPARENT);
        mDefaultPic.setVisibility(GONE);
        mAfterPic.setVisibility(GONE);
        mAfterWebView.setVisibility(GONE);
        // Same button the buffering state uses, swapped back to the play icon so a tap starts the
        // player through the click listener.
        mPlayerBtn.setImageResource(R.mipmap.yy_common_video_play);
        mPlayerBtn.setVisibility(VISIBLE);
    }

    private void showPlayingVies() {
        // While the player is still preparing the buffering icon stays; otherwise the overlay is
        // hidden to uncover the video.
        if (mPlayer.isPreparing()) {
            showBufferingViews();
        } else {
            setVisibility(GONE);
        }
    }

    private void stopProgressLoop() {
        if (mAdHandler != null) {
            // Passing null removes every pending message and callback, so no queued tick fires
            // after the loop stops.
            mAdHandler.removeCallbacksAndMessages(null);
        }
    }

    private void updatePlayProgress() {
        if (null != mPlayer) {
            long position = mPlayer.getCurrentPosition();

            // Only changes are reported. Example: position 15000 with duration 60000 gives
            // 15000*100/60000 = 25 percent; the cast truncates, so 59999 of 60000 reports 99.
            if (videPosition != position) {
                videPosition = position;
                int percent = (int) ((position * 100f) / mPlayer.duration());
                mPlayer.progressCallBack(position, percent);
            }
        }
    }

    public void bindVideoPlayer(YYIVideoPlayer player) {
        // A null player is stored as is and skips all setup below.
        mPlayer = player;
        if (mPlayer != null) {
            mPlayerBtn.setVisibility(mPlayer.isAutoPlayer() ? GONE : VISIBLE);
            mDefaultPic.setImageResource(mPlayer.getLoadingDefaultResId());
            mBeforePic.setImageResource(mPlayer.getLoadingDefaultResId());
            if (TextUtils.isEmpty(mPlayer.getBeforePicUrl())) {
                mDefaultPic.setVisibility(View.VISIBLE);
                mBeforePic.setVisibility(View.GONE);
            } else {
                mDefaultPic.setVisibility(View.GONE);
                mBeforePic.setVisibility(View.VISIBLE);
            }

            String url = mPlayer.getBeforePicUrl();
            if(!TextUtils.isEmpty(url)){
                final int defaultResId = mPlayer.getLoadingDefaultResId();
                // RGB_565 decoding uses half the bitmap memory of ARGB_8888; the placeholder shows
                // while the cover loads.
                Glide.with(mBeforePic)
                        .asBitmap()
                        .load(url)
                        .placeholder(defaultResId)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed( @Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // Returning false lets Glide continue its usual failure handling
                                // after the default picture and grey background are set.
                                mBeforePic.setImageResource(defaultResId);
                                setBackgroundColor(Color.parseColor("#E0E0E0"));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false still lets Glide deliver the bitmap into the
                                // target itself.
                                setBackgroundColor(Color.TRANSPARENT);
                                mBeforePic.setImageBitmap(resource);
                                return false;
                            }
                        })
                        .into(mBeforePic);
            }

            url = mPlayer.getAfterUrl();
            if (!TextUtils.isEmpty(url)) {
                // End content is preloaded now so it is ready when state 7 arrives.
                if (mPlayer.isAfterWeb()) {
                    mAfterWebView.loadUrl(url);
                } else {
                    YYImageUtil.loadImage(getContext(), url, mAfterPic, mPlayer.getLoadingDefaultResId());
                }
            }
        }
    }

    /**
     * Resets both cover images to the default resource and picks which one shows, without
     * reloading the cover URL; does nothing with no player bound.
     */
    public void loadDefault() {
        if (mPlayer != null) {
            mDefaultPic.setImageResource(mPlayer.getLoadingDefaultResId());
            mBeforePic.setImageResource(mPlayer.getLoadingDefaultResId());
            if (TextUtils.isEmpty(mPlayer.getBeforePicUrl())) {
                mBeforePic.setVisibility(View.GONE);
                mDefaultPic.setVisibility(View.VISIBLE);
            } else {
                mBeforePic.setVisibility(View.VISIBLE);
                mDefaultPic.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With the player cleared and the loop stopped, a tick already handed out finds no player
        // in updatePlayProgress and reports nothing.
        mPlayer = null;
        stopProgressLoop();
        if (mBeforePic != null) {
            mBeforePic.setImageBitmap(null);
        }
        if (mDefaultPic != null) {
            mDefaultPic.setImageBitmap(null);
        }
        if (mAfterPic != null) {
            mAfterPic.setImageBitmap(null);
        }
        if (mPlayerBtn != null) {
            mPlayerBtn.setImageBitmap(null);
        }
        if (mAfterWebView != null) {
            // The WebView is taken out of the layout before destroy is called on it.
            removeView(mAfterWebView);
            mAfterWebView.destroy();
        }
    }

    public void onPlayStateChanged(int state) {
        // Each integer state picks one overlay layout; values outside 0 to 7 leave the overlay
        // unchanged. State 7 also stops the progress loop before the end views show.
        switch (state) {
            case 0:
            case 1:
                showBeforeLoadingViews();
                break;
            case 2:
            case 5:
                showBufferingViews();
                break;
            case 3:
                showPlayingVies();
                break;
            case 4:
            case 6:
                showPauseViews();
                break;
            case 7:
                stopProgressLoop();
                showAfterViews();
                break;
            default:
                break;
        }
    }

    /**
     * Only stops the progress loop; images, the WebView and the bound player stay in place.
     */
    public void release() {
        stopProgressLoop();
    }

    public void showBufferingViews() {
        setVisibility(View.VISIBLE);
        setBackgroundColor(Color.TRANSPARENT);
        mDefaultPic.setVisibility(GONE);
        mBeforePic.setVisibility(View.GONE);
        mAfterPic.setVisibility(View.GONE);
        mAfterWebView.setVisibility(View.GONE);
        // The play button also serves as the buffering indicator by switching to the loading icon.
        mPlayerBtn.setImageResource(R.mipmap.yy_common_video_loading);
        mPlayerBtn.setVisibility(View.VISIBLE);
    }

    public void startProgressLoop() {
        // The first tick fires after one second; each call queues one more self-repeating message.
        if (mAdHandler != null) {
            YYUtils.sendEmptyMessageDelayed(mAdHandler, MSG_PROGRESS_LOOP, 1000);
        }
    }
}
