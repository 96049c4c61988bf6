/*
 * Draws the overlay shown above a VideoPlayer: a before picture or default placeholder, a play or
 * loading icon, and after playback an after picture or web page. The owning player calls
 * bindPlayer to preload images and the after page, then pushes state codes to onStateChanged,
 * which picks a view for each known code. A Handler polls the player once a second while progress
 * updates run, and forwards changed positions back through progressCallBack. Tapping the state
 * icon calls start on the bound player. Detaching clears the images, destroys the web view and
 * drops the player reference.
 */
package com.evveza.sea.api.media;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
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

import com.evveza.common.ClickUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;

public class ApiMediaCoverView extends FrameLayout {
    /**
     * The what code of the self-rescheduling progress message; the handler ignores any other code.
     */
    public static final int MSG_PROGRESS = 1;
    /**
     * Set by the owning view; the value 1 makes a tap on the state icon hide only the icon,
     * instead of showing loading or hiding the whole cover.
     */
    int adSiteId;
    private VideoPlayer player;
    /**
     * Position in ms last sent through progressCallBack; a tick whose position equals it sends
     * nothing, so paused or stalled playback reports no progress.
     */
    private long lastPosition;
    ImageView beforeImage;
    ImageView defaultImage;
    WebView afterWebView;
    ImageView afterImage;
    ImageView playerStateView;

    public ApiMediaCoverView(@NonNull Context context) {
        this(context, null);
    }

    public ApiMediaCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflated with attachToRoot true, so the returned view is this FrameLayout and the
        // lookups below search its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.api_media_cover_view, this, true);
        beforeImage = view.findViewById(R.id.api_media_cover_view_video_before);
        defaultImage = view.findViewById(R.id.api_media_cover_view_video_default);
        afterWebView = view.findViewById(R.id.api_media_cover_view_video_wv_after);
        afterImage = view.findViewById(R.id.api_media_cover_view_after_default);

        playerStateView = view.findViewById(R.id.api_media_cover_view_player_state);
        playerStateView.setOnClickListener(this::onPlayerStateClick);

        // secureWebSettings runs first and initWebView second, so where both touch DOM storage the
        // later call wins and it ends enabled.
        secureWebSettings();
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = afterWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置使用够执行JS脚本
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webSettings.setSaveFormData(false);
        // Above API 21, http content is allowed inside https pages; at 21 and below, only network
        // image blocking is turned off.
        if (Build.VERSION.SDK_INT > 21) {
            //允许混合内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        } else {
            webSettings.setBlockNetworkImage(false);
        }

        // Each override only calls super, so page finishes and load errors change no view state
        // here.
        afterWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    /**
     * Ignored while ClickUtil reports a fast repeat tap; with no bound player the tap does
     * nothing.
     */
    private void onPlayerStateClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        VideoPlayer player = this.player;
        if (player != null) {
            player.start();
            // Non-1 sites re-check the state after start: from idle, start opens the source and
            // sets preparing, so the loading icon shows; from prepared or paused the cover hides.
            if (1 == adSiteId) {
                playerStateView.setVisibility(GONE);
            } else {
                showPreparingOrHide();
            }
        }
    }

    /**
     * Sets high render priority, turns off file access and removes three JavaScript interface
     * names before any page is loaded.
     */
    private void secureWebSettings() {
        WebSettings settings = afterWebView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDomStorageEnabled(false);
        // The file URL access setters exist from Jelly Bean, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Remove possible unintended JavaScript interface
            afterWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            afterWebView.removeJavascriptInterface("accessibility");
            afterWebView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    /**
     * Runs on completion (state 7). An empty after URL hides the whole cover; a web after URL
     * shows the web view preloaded in bindPlayer; any other URL is loaded into afterImage again
     * and shown. Both branches hide the state icon.
     */
    private void updateAfterView() {
        String afterUrl = player.getAfterUrl();
        if (TextUtils.isEmpty(afterUrl)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (player.isAfterWeb()) {
                beforeImage.setVisibility(View.GONE);
                afterImage.setVisibility(View.GONE);
                defaultImage.setVisibility(View.GONE);
                afterWebView.setVisibility(VISIBLE);
                // Transparent, so the grey background set by showBeforeView does not show through
                // the page's transparent areas.
                setBackgroundColor(Color.TRANSPARENT);

                playerStateView.setVisibility(GONE);
            } else {
                beforeImage.setVisibility(View.GONE);
                YYImageUtil.loadImage(getContext(), afterUrl, afterImage, player.getLoadingDefaultResId());
                afterImage.setVisibility(VISIBLE);
                defaultImage.setVisibility(View.GONE);
                afterWebView.setVisibility(GONE);

                playerStateView.setVisibility(GONE);
            }
        }
    }

    /**
     * Used for idle and preparing. Without a before URL the opaque grey 0xFFE0E0E0 background and
     * the default image show; otherwise the before picture loads over a transparent background.
     */
    private void showBeforeView() {
        setVisibility(VISIBLE);
        afterImage.setVisibility(GONE);
        afterWebView.setVisibility(GONE);

        // This is overridden at the end of the method, where the icon's visibility depends only on
        // autoPlay.
        playerStateView.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(player.getBeforePicUrl())) {
            setBackgroundColor(0xFFE0E0E0);
            defaultImage.setVisibility(VISIBLE);
            beforeImage.setVisibility(GONE);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
            defaultImage.setVisibility(GONE);
            beforeImage.setVisibility(VISIBLE);
            YYImageUtil.loadImage(getContext(), this.player.getBeforePicUrl(), beforeImage, player.getLoadingDefaultResId());
        }
        playerStateView.setVisibility(player.isAutoPlayer() ? GONE : VISIBLE);
    }

    /**
     * Paused states: only the play icon over a transparent background, so whatever lies beneath
     * the cover stays visible.
     */
    private void showPlayIcon() {
        setVisibility(VISIBLE);
        beforeImage.setVisibility(View.GONE);
        setBackgroundColor(Color.TRANSPARENT);
        defaultImage.setVisibility(GONE);
        afterImage.setVisibility(GONE);
        afterWebView.setVisibility(GONE);
        playerStateView.setImageResource(R.mipmap.yy_common_video_play);
        playerStateView.setVisibility(VISIBLE);
    }

    /**
     * Used for playing (3) and after a tap: shows loading while the player is still preparing,
     * else hides the cover, so state 3 always hides it.
     */
    private void showPreparingOrHide() {
        if (player.isPreparing()) {
            showLoading();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * A null token removes every queued callback and message, which ends the once-a-second loop.
     */
    private void stopProgressUpdates() {
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the view. Each MSG_PROGRESS tick schedules the next one 1000 ms later before
     * reporting, which keeps the loop alive until stopProgressUpdates.
     */
    @SuppressLint("HandlerLeak")
    private final Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PROGRESS) {
                if (progressHandler != null) {
                    YYUtils.sendEmptyMessageDelayed(progressHandler, MSG_PROGRESS, 1000L);
                }
                reportProgress();
            }
        }
    };

    /**
     * Example: at 15000 ms of a 60000 ms video, 15000 * 100F / 60000 = 25, sent as
     * progressCallBack(15000, 25). The null check turns ticks after detach, which clears player,
     * into no-ops.
     */
    private void reportProgress() {
        VideoPlayer player = this.player;
        if (player != null) {
            long currentPosition = player.getCurrentPosition();
            if (lastPosition != currentPosition) {
                lastPosition = currentPosition;
                int progress = (int) (currentPosition * 100F / this.player.duration());
                this.player.progressCallBack(currentPosition, progress);
            }
        }
    }

    /**
     * Keeps the player for all later view updates. A non-null player gets the before picture or
     * default image, and its after target starts loading now so it is ready at completion. A null
     * player only clears the reference.
     */
    public void bindPlayer(VideoPlayer player) {
        this.player = player;
        if (player != null) {
            playerStateView.setVisibility(player.isAutoPlayer() ? GONE : VISIBLE);
            if (TextUtils.isEmpty(this.player.getBeforePicUrl())) {
                defaultImage.setVisibility(View.VISIBLE);
                beforeImage.setVisibility(View.GONE);
                YYImageUtil.loadImage(getContext(), this.player.getBeforePicUrl(), defaultImage, this.player.getLoadingDefaultResId());
            } else {
                defaultImage.setVisibility(View.GONE);
                beforeImage.setVisibility(View.VISIBLE);
                YYImageUtil.loadImage(getContext(), this.player.getBeforePicUrl(), beforeImage, this.player.getLoadingDefaultResId());
            }

            // The after url is preloaded into the after target, either the web view or the
            // after image.
            String afterUrl = this.player.getAfterUrl();
            if (!TextUtils.isEmpty(afterUrl)) {
                if (this.player.isAfterWeb()) {
                    afterWebView.loadUrl(afterUrl);
                } else {
                    YYImageUtil.loadImage(getContext(), afterUrl, afterImage, this.player.getLoadingDefaultResId());
                }
            }
        }
    }

    /**
     * Re-picks the before picture or default image after the loading style changes; the default
     * image takes the player's loading resource directly.
     */
    public void refreshBeforePic() {
        if (player != null) {
            if (TextUtils.isEmpty(player.getBeforePicUrl())) {
                beforeImage.setVisibility(View.GONE);
                defaultImage.setVisibility(View.VISIBLE);
                defaultImage.setImageResource(player.getLoadingDefaultResId());
            } else {
                beforeImage.setVisibility(View.VISIBLE);
                defaultImage.setVisibility(View.GONE);
                YYImageUtil.loadImage(getContext(), player.getBeforePicUrl(), beforeImage, player.getLoadingDefaultResId());
            }
        }
    }

    /**
     * Error (-1) and any unknown code fall to default and leave every view as it is.
     */
    public void onStateChanged(int playerState) {
        switch (playerState) {
            case 0: // idle
            case 1: // preparing
                showBeforeView();
                break;
            case 2: // prepared
            case 5: // buffering while playing
                showLoading();
                break;
            case 3: // playing
                showPreparingOrHide();
                break;
            case 4: // paused
            case 6: // buffering while paused
                showPlayIcon();
                break;
            // The progress loop stops before the after view shows, so no tick reports past the
            // final position.
            case 7:
                //播放完成
                stopProgressUpdates();
                updateAfterView();
                break;
            default:
                break;
        }
    }

    /**
     * Only stops progress ticks; the views keep their current visibility.
     */
    public void resetCover() {
        stopProgressUpdates();
    }

    /**
     * Used for prepared and buffering while playing: every image and the web view are hidden, so
     * only the loading icon shows over a transparent background.
     */
    public void showLoading() {
        setVisibility(VISIBLE);
        setBackgroundColor(Color.TRANSPARENT);
        defaultImage.setVisibility(GONE);
        beforeImage.setVisibility(GONE);
        afterImage.setVisibility(GONE);
        afterWebView.setVisibility(GONE);
        playerStateView.setImageResource(R.mipmap.yy_common_video_loading);
        playerStateView.setVisibility(VISIBLE);
    }

    /**
     * The player reference is cleared first, so pending ticks and taps become no-ops. Bitmaps are
     * dropped to free memory, and the web view is removed and destroyed, so this instance cannot
     * show web after content again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        player = null;
        if (beforeImage != null) {
            beforeImage.setImageBitmap(null);
        }
        if (defaultImage != null) {
            defaultImage.setImageBitmap(null);
        }
        if (afterImage != null) {
            afterImage.setImageBitmap(null);
        }
        if (playerStateView != null) {
            playerStateView.setImageBitmap(null);
        }
        if (afterWebView != null) {
            removeView(afterWebView);
            afterWebView.destroy();
        }
    }

    /**
     * Schedules the first tick 1000 ms from now; each tick then schedules the next.
     */
    public void startProgressUpdates() {
        if (progressHandler != null) {
            YYUtils.sendEmptyMessageDelayed(progressHandler, MSG_PROGRESS, 1000L);
        }
    }

    /**
     * Stored as given; read only when the state icon is tapped.
     */
    public void setAdSiteId(int adSiteId) {
        this.adSiteId = adSiteId;
    }
}
