/*
 * Plays one video source with MediaPlayer onto a TextureView inside a black container, with an
 * ApiMediaCoverView layered above it. A numeric state field, from error -1 to completed 7, is
 * changed by public calls and MediaPlayer callbacks; most changes are passed to the cover's
 * onStateChanged, and chosen events go to MediaStateListener. MediaPlayer.start runs only when the
 * view is attached, the surface texture is available and the player is prepared;
 * onAttachedToWindow, onSurfaceTextureAvailable, onPrepared and start each try it, so the last
 * condition to arrive triggers playback. The texture view is narrowed for portrait video once the
 * view size is known. Detaching releases the player, surface and texture.
 */
package com.evveza.sea.api.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.common.R;
import com.evveza.common.util.AudioFocusListener;

import java.util.HashMap;
import java.util.Map;

public class ApiMediaView extends FrameLayout implements VideoPlayer, TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener {

    private final static String TAG = "videoPlayer";
    private MediaPlayer mediaPlayer;
    private TextureView textureView;
    // -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused,
    // 5 buffering while playing, 6 buffering while paused, 7 completed
    private int state = 0;
    /**
     * True by default: setDataSource opens the source at once, resume restarts playback, and the
     * cover hides its play icon.
     */
    private boolean autoPlay = true;
    private String afterUrl;
    /**
     * Set true by setAfterWebUrl; setAfterUrl never resets it.
     */
    private boolean afterWeb;
    private String beforePicUrl;
    private Uri uri;
    private FrameLayout container;
    private int loadingStyle;
    private int videoWidth;//video设置的宽
    private int videoHeight;//video设置的高
    private int realWidth;//真实的宽
    private int realHeight;//真实的高
    int measuredWidth;
    int measuredHeight;
    /**
     * View size captured at the first measure with a non-zero width, and never updated after that.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * Request headers for MediaPlayer.setDataSource; replaced only by a non-empty map.
     */
    private Map<String, String> headers;
    /**
     * Kept across texture view callbacks because onSurfaceTextureDestroyed returns false; released
     * in releasePlayer.
     */
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    /**
     * 缓冲的进度
     */
    private int bufferPercent;
    private AudioFocusListener audioFocus;
    private ApiMediaCoverView coverView;


    MediaStateListener mediaListener;
    /**
     * surfaceAvailable, attached and the prepared state must all hold before startPlayback calls
     * MediaPlayer.start.
     */
    boolean surfaceAvailable;
    boolean attached;
    /**
     * Set by start() while idle or preparing, so onPrepared or attaching starts playback even
     * without autoPlay.
     */
    boolean pendingAutoStart;
    /**
     * In splash mode, onPrepared notifies the listener instead of starting playback.
     */
    boolean splash;
    /**
     * Forwarded to the cover; the cover is created in the constructor while this is still 0, so
     * only setAdSiteId passes a real value on.
     */
    int adSiteId;

    public ApiMediaView(@NonNull Context context) {
        this(context, null);
    }

    public ApiMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Order matters: the cover and the texture view are added into container, so it comes first,
     * and the MediaPlayer exists before the texture view can raise any surface callback.
     */
    private void initViews() {
        addContainer();
        addCoverView();
        initMediaPlayer();
        addTextureView();
    }

    private void addContainer() {
        if (container == null) {
            container = new FrameLayout(getContext());
            // The black shows through the side margins left around portrait video.
            container.setBackgroundColor(Color.BLACK);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            addView(container, params);
        }
    }

    private void addCoverView() {
        if (coverView == null) {
            coverView = new ApiMediaCoverView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            container.addView(coverView, params);
            // The cover reads URLs and state back from this view through VideoPlayer.
            coverView.bindPlayer(this);
            coverView.setAdSiteId(adSiteId);
        }
    }

    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Starts muted; nothing here raises the volume afterwards.
            mediaPlayer.setVolume(0.0F, 0.0F);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
        }
    }

    private void addTextureView() {
        if (textureView == null) {
            textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            // Index 0 places the texture below the cover, which draws on top of the video.
            container.addView(textureView, 0, params);
        }
    }

    /**
     * Only moves to preparing (1) when a uri is set; a failing setDataSource moves to error (-1),
     * as onError does, so a later start resets the player and opens again. A released player (no
     * MediaPlayer) stays idle.
     */
    private void openSource() {
        try {
            if (uri == null) {
                return;
            }
            // A null or empty header map uses the overload without headers.
            if (headers == null || headers.size() <= 0) {
                mediaPlayer.setDataSource(getContext(), uri);
            } else {
                mediaPlayer.setDataSource(getContext(), uri, headers);
            }
            mediaPlayer.setLooping(false);
            // prepareAsync returns at once; onPrepared later moves state to 2.
            mediaPlayer.prepareAsync();
            state = 1;
            if (coverView != null) {
                coverView.onStateChanged(state);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After release the MediaPlayer is null, so the exception from the calls above leaves
            // the state unchanged.
            if (mediaPlayer != null) {
                state = -1;
                if (coverView != null) {
                    coverView.onStateChanged(state);
                }
            }
        }
    }

    /**
     * State is not changed here: it stays 2 until onInfo reports rendering start and sets 3, so
     * the cover keeps its earlier view until the first frame.
     */
    private void startPlayback(MediaPlayer mp) {
        if (mp != null && attached && surfaceAvailable && isPrepared()) {
            mp.start();
            if (mediaListener != null) {
                mediaListener.onVideoStart(autoPlay);
            }
            if (coverView != null) {
                coverView.startProgressUpdates();
            }
        }
    }

    /**
     * Handles start from every other state: paused 4 goes to 3 with a resume callback,
     * buffering-paused 6 goes to 5, error -1 resets and reopens into preparing, and playing,
     * buffering-playing and completed only report onStartIgnored.
     */
    private void resumeOrRestart() {
        if (state == 4) {
            mediaPlayer.start();
            state = 3;
            if (coverView != null) {
                coverView.onStateChanged(state);
            }
            if (mediaListener != null) {
                mediaListener.onVideoResume(mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0);
            }
        } else if (state == 6) {
            mediaPlayer.start();
            state = 5;
            if (coverView != null) {
                coverView.onStateChanged(state);
            }
        } else if (state == -1) {
            mediaPlayer.reset();
            openSource();
        } else if (mediaListener != null) {
            mediaListener.onStartIgnored();
        }
    }

    /**
     * Needs a positive video width and a measured view. Example: a 720x1280 video in a 1080x600
     * view gets width 720 * 600 / 1280 = 337 and margins (1080 - 337) / 2 = 371 on each side, with
     * height -1 (MATCH_PARENT).
     */
    private void adjustTextureSize(int videoWidth, int videoHeight) {
        if (textureView != null && videoWidth > 0 && viewWidth > 0 && viewHeight > 0) {
            ViewGroup.LayoutParams params = textureView.getLayoutParams();
            int width = -1, marginH = 0;
            // Only portrait video is narrowed; landscape or square keeps width -1 (MATCH_PARENT)
            // with zero margins. Here videoHeight exceeds a positive videoWidth, so the division
            // is never by zero.
            if (videoWidth < videoHeight) {
                width = videoWidth * viewHeight / videoHeight;
                marginH = (viewWidth - width) / 2;
            }
            FrameLayout.LayoutParams layoutParams;
            if (params != null) {
                // The texture view sits inside the container FrameLayout, so its params are
                // FrameLayout.LayoutParams.
                layoutParams = (LayoutParams) params;
                layoutParams.width = width;
                layoutParams.height = -1;
            } else {
                layoutParams = new FrameLayout.LayoutParams(width, -1);
            }
            layoutParams.setMarginStart(marginH);
            layoutParams.setMarginEnd(marginH);
            textureView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Swaps only when the view's current texture differs; any exception is printed and ignored.
     */
    private void setTextureSurface(SurfaceTexture surfaceTexture) {
        try {
            if (textureView.getSurfaceTexture() != surfaceTexture) {
                textureView.setSurfaceTexture(surfaceTexture);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ApiMediaView setAdSiteId(int adSiteId){
        this.adSiteId = adSiteId;
        if (null != coverView) {
            coverView.setAdSiteId(adSiteId);
        }
        return this;
    }

    @Override
    public long duration() {
        // Duration in ms, or 0 once the player is released.
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public String getAfterUrl() {
        return afterUrl;
    }

    @Override
    public String getBeforePicUrl() {
        return beforePicUrl;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Styles 0, 1 and 2 pick the _l, _m and _s images; any other value keeps _m.
     */
    @Override
    public int getLoadingDefaultResId() {
        int resId = R.mipmap.yy_common_video_loading_m;
        if (loadingStyle == 0) {
            resId = R.mipmap.yy_common_video_loading_l;
        } else if (loadingStyle == 1) {
            resId = R.mipmap.yy_common_video_loading_m;
        } else if (loadingStyle == 2) {
            resId = R.mipmap.yy_common_video_loading_s;
        }
        return resId;
    }

    @Override
    public boolean isAfterWeb() {
        return afterWeb;
    }

    @Override
    public boolean isAutoPlayer() {
        return autoPlay;
    }

    @Override
    public boolean isBufferingPaused() {
        return state == 6;
    }

    @Override
    public boolean isBufferingPlaying() {
        return state == 5;
    }

    @Override
    public boolean isCompleted() {
        return state == 7;
    }

    @Override
    public boolean isError() {
        return state == -1;
    }

    @Override
    public boolean isIdle() {
        return state == 0;
    }

    @Override
    public boolean isPaused() {
        return state == 4;
    }

    @Override
    public boolean isPlaying() {
        return state == 3;
    }

    @Override
    public boolean isPrepared() {
        return state == 2;
    }

    @Override
    public boolean isPreparing() {
        return state == 1;
    }

    @Override
    protected void onAttachedToWindow() {
        // Attaching fills one start condition; startPlayback still does nothing unless the player
        // is prepared and the surface is available.
        super.onAttachedToWindow();
        attached = true;
        if (autoPlay || pendingAutoStart) {
            startPlayback(mediaPlayer);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Stored only for getBufferPercentage.
        bufferPercent = percent;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completed is final for start(): resumeOrRestart ignores state 7, so playing again needs
        // the source opened anew.
        state = 7;
        if (container != null) {
            // Lets the screen turn off once playback ends.
            container.setKeepScreenOn(false);
        }
        if (coverView != null) {
            coverView.onStateChanged(state);
        }
        if (mediaListener != null) {
            // Reports the end position in ms.
            mediaListener.onVideoComplete(mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // initMediaPlayer runs only from the constructor, so after this the view holds no
        // MediaPlayer.
        releasePlayer();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Codes -38 and Integer.MIN_VALUE in either value keep the current state; anything else
        // moves to error, so the next start reopens the source. Returning true marks the error
        // handled, so MediaPlayer does not call onCompletion for it.
        if (what != -38 && what != Integer.MIN_VALUE && extra != -38 &&
                extra != Integer.MIN_VALUE) {
            // -38 与 -2147483648 不视为错误
            state = -1;
            if (coverView != null) {
                coverView.onStateChanged(state);
            }
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Buffering start sets 5 even from paused; buffering end returns 5 to 3 and 6 to 4. Other
        // info codes leave the state alone but still send it to the cover again.
        if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
            state = 3;//real state playing
        } else if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
            state = 5;//real state buffering and playing
        } else if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
            if (state == 5) {
                state = 3;
            }
            if (state == 6) {
                state = 4;
            }
        }
        if (coverView != null) {
            coverView.onStateChanged(state);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: the first measure at 1080x600 stores that size and sizes the texture from the
        // real video size if already reported, else from the setVideoSize values; later measures,
        // even at a new size, skip this.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (viewHeight == 0 && width != 0) {
            viewHeight = height;
            viewWidth = width;
            if (realWidth > 0) {//已获得视频真实尺寸
                adjustTextureSize(realWidth, realHeight);
            } else {
                adjustTextureSize(videoWidth, videoHeight);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The cover is not notified of state 2, so it keeps its preparing view until the first
        // rendered frame. In splash mode the listener decides, and a later start() finds state 2
        // and plays.
        state = 2;
        if (splash) {
            if (mediaListener != null) {
                mediaListener.onSplashPrepared();
            }
        } else {
            if (autoPlay || pendingAutoStart) {
                pendingAutoStart = false;
                startPlayback(mp);
            }
        }
    }

    /**
     * Only the first texture is wired to the player: a Surface is built once and set on the
     * MediaPlayer, then idle opens the source (nothing happens without a uri) and prepared starts
     * playback, while preparing waits for onPrepared. Later callbacks only re-set the texture.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceAvailable = true;
        if (surfaceTexture == null) {
            surfaceTexture = surface;
            if (this.surface == null) {
                this.surface = new Surface(surfaceTexture);
            }
            mediaPlayer.setSurface(this.surface);
            setTextureSurface(surface);
            if (state == 0) {
                openSource();
            } else if (isPrepared()) {
                startPlayback(mediaPlayer);
            }
        } else {
            setTextureSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceAvailable = false;
        // Returning false keeps the SurfaceTexture alive after the view lets go of it, which is
        // why releasePlayer releases it itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * The first reported size wins, and only when setVideoSize gave no size; a positive realWidth
     * also makes onMeasure prefer it.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (videoWidth == 0 && videoHeight == 0 && realWidth == 0) {
            realWidth = width;
            realHeight = height;
            adjustTextureSize(width, height);
        }
    }

    /**
     * Only playing (3 to 4) and buffering-playing (5 to 6) pause; every other state is ignored
     * with no callback.
     */
    @Override
    public void pause() {
        if (state == 3 || state == 5) {
            if (state == 3) {
                mediaPlayer.pause();
                state = 4;
            } else {
                mediaPlayer.pause();
                state = 6;
            }
            if (mediaListener != null) {
                mediaListener.onVideoPause(mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0);
            }
            if (coverView != null) {
                coverView.onStateChanged(state);
            }
        }
    }

    @Override
    public void progressCallBack(long currentPosition, int percentage) {
        if (mediaListener != null) {
            mediaListener.onVideoProgress(currentPosition, percentage);
        }
    }

    @Override
    public void release() {
        releasePlayer();
        // Only asks the runtime to collect garbage; it may do nothing.
        Runtime.getRuntime().gc();
    }

    @Override
    public void releasePlayer() {
        try {
            // Listeners are cleared before reset and release, so no late onCompletion or
            // onPrepared reaches this view.
            if (audioFocus != null) {
                audioFocus.releaseFocus();
            }
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // With the texture view removed no new surface arrives; state returns to 0 and the
            // listener is dropped, so no MediaStateListener events follow. Any exception is
            // printed and skips the remaining steps.
            container.removeView(textureView);
            if (surface != null) {
                surface.release();
                surface = null;
            }
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
            if (coverView != null) {
                coverView.resetCover();
            }
            state = 0;
            if (mediaListener != null) {
                mediaListener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resume() {
        // Without autoPlay this does nothing, even when paused.
        if (autoPlay) {
            start();
        }
    }

    @Override
    public ApiMediaView setAfterUrl(String imageUrl) {
        // afterWeb is left as it is, so an earlier setAfterWebUrl keeps this URL treated as a web
        // page.
        this.afterUrl = imageUrl;
        return this;
    }

    @Override
    public ApiMediaView setAfterWebUrl(String url) {
        this.afterUrl = url;
        this.afterWeb = true;
        return this;
    }

    @Override
    public ApiMediaView setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    @Override
    public ApiMediaView setBeforeUrl(String cover) {
        this.beforePicUrl = cover;
        return this;
    }

    @Override
    public ApiMediaView setDataSource(String url) {
        return setDataSource(url, null);
    }

    @Override
    public ApiMediaView setDataSource(String url, Map<String, String> headers) {
        // An empty url keeps the previous uri, and a null or empty map keeps the previous headers.
        // With autoPlay the source opens now, otherwise start() opens it from idle, so set
        // autoPlay before this call.
        if (!TextUtils.isEmpty(url)) {
            uri = Uri.parse(url);
        }
        if (headers != null && headers.size() > 0) {
            if (this.headers == null) {
                this.headers = new HashMap<>();
            }
            this.headers.clear();
            this.headers.putAll(headers);
        }
        if (autoPlay) {
            openSource();
        }
        return this;
    }

    @Override
    public ApiMediaView setLoadingImgStyle(int loadingImgStyle) {
        // The cover re-reads the loading image for its placeholder.
        loadingStyle = loadingImgStyle;
        if (coverView != null) {
            coverView.refreshBeforePic();
        }
        return this;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void setMediaListener(MediaStateListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    public VideoPlayer setSplash(boolean splash) {
        this.splash = splash;
        return this;
    }

    @Override
    public ApiMediaView setVideoSize(int width, int height) {
        // An explicit size stops onVideoSizeChanged from using the real size; a width of 0 skips
        // resizing.
        this.videoWidth = width;
        this.videoHeight = height;
        if (width > 0) {
            adjustTextureSize(width, height);
        }
        return this;
    }

    @Override
    public void start() {
        // Idle opens the source, marks the start pending and starts the cover's progress loop;
        // preparing only marks it pending for onPrepared; prepared starts now; any other state
        // goes to resumeOrRestart.
        if (state == 0) {
            pendingAutoStart = true;
            openSource();
            if (coverView != null) {
                coverView.startProgressUpdates();
            }
        } else if (state == 1) {
            pendingAutoStart = true;
        } else if (state == 2) {
            startPlayback(mediaPlayer);
        } else {
            resumeOrRestart();
        }
    }

    /**
     * The position is ignored; playback goes on from the player's current position.
     */
    @Override
    public void start(long position) {
        start();
    }

}
