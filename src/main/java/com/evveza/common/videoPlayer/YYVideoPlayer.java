/*
 * Embeds a MediaPlayer video inside a FrameLayout: a black container holds a TextureView for the
 * picture and a YYVideoCoverView layered above it. Playback is tracked as an integer state held in
 * mCurrentState. The player's own callbacks (prepared, info, error, completion) and the public
 * controls (start, pause, release) move that state, and each change is pushed to the cover view.
 * Actual playback begins only when four things hold together: the player is prepared, the view is
 * attached, the texture surface exists, and auto play or an explicit start asked for it. Events
 * are reported to an optional YYVideoCallBack.
 */
package com.evveza.common.videoPlayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.common.ClickUtil;
import com.evveza.common.R;
import com.evveza.common.util.AudioFocusListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Each of the three conditions that play() needs (prepared, attached, texture available) is raised
 * by its own callback. Every one of those callbacks retries play(), so whichever arrives last
 * starts the video.
 */
public class YYVideoPlayer extends FrameLayout implements YYIVideoPlayer, TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener {
    private static final String TAG = "videoPlayer";
    private MediaPlayer mMediaPlayer;
    private TextureView mTextureView;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private FrameLayout mContainer;
    private Uri mVideoUri;
    /**
     * Extra request headers sent with the URI. They are used only when the map is non-empty.
     */
    private Map<String, String> mHeaders;
    // -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused,
    // 5 buffering while playing, 6 buffering while paused, 7 completed
    private int mCurrentState = 0;
    private String mBeforePicUrl;
    private int  mBufferPercentage;
    private String afterUrl;
    /**
     * Size set by the caller through setVideoSize. It stays 0x0 when the caller leaves sizing to
     * the player.
     */
    private int width, height;//视频尺寸
    /**
     * Size reported by the player's first onVideoSizeChanged. It is recorded only while no
     * explicit size was set.
     */
    private int autoWidth, autoHeight;//自适应尺寸
    /**
     * View size taken from the first measure pass that gives a nonzero width. resetVideoLayout
     * does nothing until this is known.
     */
    private int viewWidth, viewHeight;//宽高
    private boolean isAutoPlay = true;

    private YYVideoCoverView coverView;
    YYVideoCallBack callBack;
    private int defaultLoadingStyle;
    boolean isAttached ;
    private long skipToPosition;
    /**
     * Set when start() is called while idle or preparing, so that onPrepared plays even with auto
     * play off. onPrepared clears it again.
     */
    boolean isClickPlay;
    boolean isSplash;
    boolean isTextureAvailable;
    private boolean isAfterUrlWeb;

    AudioFocusListener listener;
    /**
     * Touch coordinates from the last ACTION_UP. They are passed to the click callback.
     */
    int upX;
    int upY;

    public YYVideoPlayer(@NonNull Context context) {
        this(context, null);
    }

    public YYVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The order matters. The container must exist before the cover and texture views are added to
     * it. The MediaPlayer must exist before onSurfaceTextureAvailable calls setSurface on it.
     */
    private void init() {
        initBackGroundView();
        initCoverView();
        initMediaPlayer();
        initTextureView();
    }

    private void initBackGroundView() {
        if (mContainer == null) {
            mContainer = new FrameLayout(getContext());
            mContainer.setBackgroundColor(Color.BLACK);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            addView(mContainer, params);
        }
    }

    private void initCoverView() {
        if (coverView == null) {
            coverView = new YYVideoCoverView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mContainer.addView(coverView, params);
            coverView.bindVideoPlayer(this);
        }

    }

    private void initMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.reset();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The player starts muted, and nothing in this class changes the volume afterwards.
            mMediaPlayer.setVolume(0, 0);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnVideoSizeChangedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnInfoListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
        }
    }

    private void initTextureView() {
        if (mTextureView == null) {
            mTextureView = new TextureView(getContext());
            mTextureView.setSurfaceTextureListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Index 0 places the texture below the cover view, which was added to the container
            // earlier.
            mContainer.addView(mTextureView, 0, params);
        }
    }

    private void openMediaPlayer() {
        try {
            if (mVideoUri == null) {
                return;
            }
            if (mHeaders != null && mHeaders.size() > 0) {
                mMediaPlayer.setDataSource(getContext(), mVideoUri, mHeaders);
            } else {
                mMediaPlayer.setDataSource(getContext(), mVideoUri);
            }
            mMediaPlayer.setLooping(false);
            mMediaPlayer.prepareAsync();
            // State 1 is set after prepareAsync returns. If setDataSource throws, the player is in
            // the error state, as after onError, so a later start resets it and opens again; a
            // released player (no MediaPlayer) stays idle.
            mCurrentState = 1;
            if (coverView != null)
                coverView.onPlayStateChanged(1);
        } catch (Exception e) {
            e.printStackTrace();
            if (mMediaPlayer != null) {
                mCurrentState = -1;
                if (coverView != null)
                    coverView.onPlayStateChanged(mCurrentState);
            }
        }
    }

    /**
     * Plays only from the prepared state and only when attached and the surface exists; otherwise
     * it silently does nothing. It does not set state 3 itself. onInfo does that when rendering
     * starts, so the state stays 2 until the first frame appears.
     */
    private void play(@Nullable MediaPlayer mp) {
        if(mp != null&& isAttached && isTextureAvailable){
            if(isPrepared()){
                mp.start();
                if(callBack != null) callBack.startPlay();
                if(coverView != null) coverView.startProgressLoop();
            }
        }
    }

    /**
     * Handles start() for every state except idle, preparing and prepared. Paused states resume
     * into their playing counterparts. The error state resets the player and opens the source
     * again. For playing, buffering-while-playing and completed, it only tells the callback the
     * current position.
     */
    private void reStart() {
        if (mCurrentState == 4) {
            mMediaPlayer.start();
            mCurrentState = 3;
            if (coverView != null) coverView.onPlayStateChanged(3);
        } else if (mCurrentState == 6) {
            mMediaPlayer.start();
            mCurrentState = 5;
            if (coverView != null)
                coverView.onPlayStateChanged(5);
        } else if (mCurrentState == -1) {
            mMediaPlayer.reset();
            openMediaPlayer();
        } else {
            if (callBack != null)
                callBack.reStartPlay(mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0);
        }
    }
    /**
     * Fits a portrait video by height and centres it with equal side margins. Example: a 720x1280
     * video in a 1080x1080 view gives newWidth 720*1080/1280 = 607 and margins (1080-607)/2 = 236.
     * Square or landscape video keeps full width with zero margins. The division is safe because
     * that branch requires height > width > 0.
     */
    private void resetVideoLayout(int width, int height) {
        if (mTextureView != null && width > 0 && viewWidth > 0 && viewHeight > 0) {
            ViewGroup.LayoutParams v = mTextureView.getLayoutParams();
            int newWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            int maginsW = 0;
            if (width < height) {
                newWidth = width * viewHeight / height;
                maginsW = (viewWidth - newWidth) / 2;
            }
            FrameLayout.LayoutParams layoutParams;
            if (v != null) {
                // The cast holds because the texture view was added to mContainer, which is a
                // FrameLayout.
                layoutParams = (FrameLayout.LayoutParams) v;
                layoutParams.width = newWidth;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams = new FrameLayout.LayoutParams(newWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            layoutParams.setMarginStart(maginsW);
            layoutParams.setMarginEnd(maginsW);
            mTextureView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Replaces the view's texture only when it is not already the given one. Any exception is
     * printed and ignored.
     */
    private void setTextureSurface(SurfaceTexture surface) {
        try {
            if (mTextureView.getSurfaceTexture() != surface) mTextureView.setSurfaceTexture(surface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public long duration() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public String getAfterUrl() {
        return afterUrl;
    }

    @Override
    public String getBeforePicUrl() {
        return mBeforePicUrl;
    }

    @Override
    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getLoadingDefaultResId() {
        // Styles 0, 1 and 2 choose their own resources; any other value falls back to the same one
        // as style 1.
        if(defaultLoadingStyle == 0){
            return R.mipmap.yy_common_video_loading_l;
        }else if(defaultLoadingStyle == 1){
            return R.mipmap.yy_common_video_loading_m;
        }else if(defaultLoadingStyle == 2){
            return R.mipmap.yy_common_video_loading_s;
        }else{
            return R.mipmap.yy_common_video_loading_m;
        }
    }

    @Override
    public boolean isAfterWeb() {
        return isAfterUrlWeb;
    }

    @Override
    public boolean isAutoPlayer() {
        return isAutoPlay;
    }

    @Override
    public boolean isBufferingPaused() {
        return mCurrentState == 6;
    }

    @Override
    public boolean isBufferingPlaying() {
        return mCurrentState == 5;
    }

    @Override
    public boolean isCompleted() {
        return mCurrentState == 7;
    }

    @Override
    public boolean isError() {
        return mCurrentState == -1;
    }

    @Override
    public boolean isIdle() {
        return mCurrentState == 0;
    }

    @Override
    public boolean isPaused() {
        return mCurrentState == 4;
    }

    @Override
    public boolean isPlaying() {
        return mCurrentState == 3;
    }

    @Override
    public boolean isPrepared() {
        return mCurrentState == 2;
    }

    @Override
    public boolean isPreparing() {
        return mCurrentState == 1;
    }

    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        isAttached = true;
        // If preparation finished while the view was detached, reattaching starts playback now.
        if(isAutoPlay || isClickPlay){
            play(mMediaPlayer);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mBufferPercentage = percent;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mCurrentState = 7;
        if (mContainer != null) mContainer.setKeepScreenOn(false);
        if (coverView != null)
            coverView.onPlayStateChanged(mCurrentState);
        if (callBack != null)
            callBack.finishPlay(mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
        // Detaching releases the player completely; reattaching alone does not bring it back.
        releasePlayer();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Errors whose what or extra equals either of these two values leave the state unchanged.
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        if (what != -38 && what != -2147483648 && extra != -38 && extra != -2147483648) {
            mCurrentState = -1;
            if (coverView != null)
                coverView.onPlayStateChanged(mCurrentState);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            mCurrentState = 3;
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            mCurrentState = 5;
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            // Buffering end returns each buffering state to its non-buffering partner: 5 becomes 3
            // and 6 becomes 4.
            if (mCurrentState == 5) {
                mCurrentState = 3;
            }
            if (mCurrentState == 6) {
                mCurrentState = 4;
            }
        }
        // The cover view is notified after every info event, including ones that changed nothing.
        if (coverView != null)
            coverView.onPlayStateChanged(mCurrentState);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Measurement is recorded only until a nonzero height has been stored, so later size
        // changes are not applied. A size reported by the player takes priority over one set
        // through setVideoSize.
        if(viewHeight==0 && w!=0){
            viewHeight = h;
            viewWidth = w;
            if(autoWidth>0) {
                resetVideoLayout(autoWidth, autoHeight);
            }else{
                resetVideoLayout(width, height);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mCurrentState = 2;
        // In splash mode, preparation only notifies the callback; playback waits for a later
        // start().
        if(isSplash){
            if(callBack != null)callBack.preFinish();
        }else if(isAutoPlay || isClickPlay){
            isClickPlay = false;
            play(mp);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        isTextureAvailable = true;
        // The first texture binds a new Surface to the player. It then opens the source if nothing
        // has been opened yet, even with auto play off, or plays if already prepared. Later calls
        // only put the texture back on the view.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surface;
            if (mSurface == null)
                mSurface = new Surface(mSurfaceTexture);
            mMediaPlayer.setSurface(mSurface);
            setTextureSurface(surface);
            if(mCurrentState == 0){
                openMediaPlayer();
            }else if(isPrepared()){
                play(mMediaPlayer);
            }
        }else {
            setTextureSurface(surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        isTextureAvailable = false;
        // Returning false keeps the SurfaceTexture alive after the view lets it go; releasePlayer
        // is what releases it.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Used only when no explicit size was set and no reported size was stored yet. If the view
        // is not measured yet, onMeasure applies the stored size later.
        if(this.width==0&&this.height == 0&& autoWidth==0){
            autoWidth = width;
            autoHeight = height;
            resetVideoLayout(width,height);
        }
    }

    @Override
    public void pause() {
        // Only the two playing states can pause, and each moves to its paused partner: 3 to 4 and
        // 5 to 6.
        if (mCurrentState == 3 || mCurrentState == 5) {
            if (mCurrentState == 3) {
                mMediaPlayer.pause();
                mCurrentState = 4;
            } else if (mCurrentState == 5) {
                mMediaPlayer.pause();
                mCurrentState = 6;
            }
            if (callBack != null)
                callBack.pausePlay(mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0);
            if (coverView != null)
                coverView.onPlayStateChanged(mCurrentState);
        }
    }

    @Override
    public void progressCallBack(long pos, int percent) {
        if (callBack != null)
            callBack.playPos(pos, percent);
    }

    @Override
    public void release() {
        releasePlayer();
        // After tearing down the player, asks the runtime to run garbage collection.
        Runtime.getRuntime().gc();
    }

    @Override
    public void releasePlayer(){
        try {
            if (listener != null)
                listener.releaseFocus();
            if (mMediaPlayer != null) {
                mMediaPlayer.setOnCompletionListener(null);
                mMediaPlayer.setOnPreparedListener(null);
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            mContainer.removeView(mTextureView);
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
            if (mSurfaceTexture != null) {
                mSurfaceTexture.release();
                mSurfaceTexture = null;
            }
            if (coverView != null) {
                coverView.release();
            }
            mCurrentState = 0;
            callBack = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resume() {
        // Only auto-play players resume on their own; others need an explicit start().
        if (isAutoPlay)
            start();
    }

    @Override
    public YYVideoPlayer setAfterUrl(String afterUrl) {
        this.afterUrl = afterUrl;
        return this;
    }

    @Override
    public YYVideoPlayer setAfterWebUrl(String afterUrl) {
        this.afterUrl = afterUrl;
        isAfterUrlWeb = true;
        return this;
    }

    @Override
    public YYVideoPlayer setAutoPlay(boolean autoPlay) {
        this.isAutoPlay = autoPlay;
        return this;
    }

    @Override
    public YYVideoPlayer setBeforeUrl(String url) {
        this.mBeforePicUrl = url;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setCallBack(YYVideoCallBack call) {
        // The click and touch listeners are installed only for a non-null callback.
        callBack = call;
        if(callBack != null) {
            setOnClickListener(v -> {
                // Clicks that ClickUtil reports as a fast double click are dropped.
                if(!ClickUtil.isFastDoubleClick()) {
                    if (call != null) {
                        // A click pauses only from state 3 and never in splash mode, then reports
                        // the tap point and position.
                        if (isPlaying() && !isSplash)  pause();
                        call.click(upX, upY, mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0);
                    }
                }
            });
            // The touch listener returns false, so the event still reaches normal click handling.
            // It records the ACTION_UP point before the click listener runs.
            setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    upX = (int) event.getX();
                    upY = (int) event.getY();
                }
                return false;
            });
        }
    }
    @Override
    public YYVideoPlayer setDataSource(String url) {
        return setDataSource(url, null);
    }
    @Override
    public YYVideoPlayer setDataSource(String url, Map<String, String> heads) {
        // An empty URL keeps the previous URI. A null or empty header map keeps the previous
        // headers, while a non-empty one replaces them.
        if(!TextUtils.isEmpty(url)) mVideoUri = Uri.parse(url);
        if (heads != null && heads.size() > 0) {
            if (mHeaders == null) mHeaders = new HashMap<>();
            mHeaders.clear();
            mHeaders.putAll(heads);
        }
        // Without auto play, opening waits for start() or for the texture to become available
        // while the player is idle.
        if(isAutoPlay) openMediaPlayer();
        return this;
    }

    @Override
    public YYVideoPlayer setLoadingImgStyle(int style) {
        this.defaultLoadingStyle = style;
        if (coverView != null) coverView.loadDefault();
        return this;
    }
    @Override
    public YYIVideoPlayer setSplash(boolean isSplash){
        this.isSplash = isSplash;
        return this;
    }

    @Override
    public YYVideoPlayer setVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
        if(width>0){
            // A zero width stores the size without laying out. onVideoSizeChanged is skipped only
            // when both values are zero.
            resetVideoLayout(width, height);
        }

        return this;
    }

    @Override
    public void start() {
        // From idle it opens the source and sets the click flag, so onPrepared plays once ready.
        // While preparing it only sets that flag. When prepared it plays at once.
        if (mCurrentState == 0) {
            isClickPlay = true;
            openMediaPlayer();
            if (coverView != null)
                coverView.startProgressLoop();
        }  else if (mCurrentState == 1) {
            isClickPlay = true;
        } else if (mCurrentState == 2) {
            play(mMediaPlayer);
        } else {
            reStart();
        }
    }

    @Override
    public void start(long startPoss) {
        // The position is stored in skipToPosition, and then the normal start() path runs.
        skipToPosition = startPoss;
        start();
    }
}
