/*
 * Draws a circular coin progress indicator: a filled disc in bgColor, a full track circle, a
 * progress arc starting at the top, and the coin bitmap centred above them. show starts a session
 * at progress 0, and updateProgress moves the arc and floats a "+N" text upward in the paired
 * TextView. dismiss ends the session and hides both views three seconds later. The TextView from
 * setCoinsPrompt must be set before show, applySkin or setUserBound, because updatePrompt reads it
 * directly.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.util.AppConstants;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.common.util.ScreenUtils;
import com.evveza.data.AppChannel;

import java.util.HashMap;

public class FloatCoinView extends View {
    private static final String TAG = "FloatCoin";
    /**
     * Replaced on each applySkin; the previous bitmap is recycled before the new one is decoded.
     */
    private Bitmap coinBitmap;
    private Paint paint;
    private int trackColor, progressColor;
    private float strokeWidth;
    /**
     * Current value in 0..maxProgress, written and read under the instance lock in setProgress and
     * getProgress.
     */
    private int progress;
    private int maxProgress;
    
    private int skinTheme;
    private int textColor;
    private int bgColor;
    private String promptText;

    private ClickInterceptor clickInterceptor;

    public static final int STYLE_RING = 0;
    public static final int STYLE_PIE = 1;
    /**
     * Private and assigned only in the constructor, so onDraw always takes the STYLE_RING branch.
     */
    private int style;
    private int defaultStyle ;
    RectF arcBounds;
    TextView coinsPromptView;
    /**
     * Decides whether a click opens the web page or the login flow, and whether updatePrompt
     * offers the prompt text.
     */
    private boolean userBound;
    private boolean showing; // 是否正在显示金币进度
    
    /**
     * Overridden as a no-op, so calls to bringToFront leave this view's order among its siblings
     * unchanged.
     */
    @Override
    public void bringToFront() {
    }

    public interface ClickInterceptor {
        /**
         * Returning true consumes the click before any navigation or logging.
         */
        boolean intercept();
    }
    
    public FloatCoinView(Context context) {
        this(context, null);
    }
    
    public FloatCoinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public FloatCoinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Starts with the green coin until applySkin picks a drawable for the theme.
        coinBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.coin_green, options);
        paint = new Paint();
        trackColor = 0xFFD5D5D5;
        progressColor = 0xFFB4B4B4;
        // Ten dp converted to pixels and truncated to a whole number.
        strokeWidth = (int) ScreenUtils.dpToPx(getContext(), 10);
        maxProgress = 100;
        style = STYLE_RING;
        defaultStyle = AppConstants.COIN_STYLE;
        arcBounds = new RectF();
        setOnClickListener(view-> onCoinClick(view));
        userBound = SettingsStore.isBindAccount();
        showing = false;

        // Without a block config the coin is shown by default; otherwise the config's read-coin
        // flag decides.
        if (AppConfigManager.getInstance().getBlockConfig() == null) {
            coinShow = true;
        } else {
            coinShow = AppConfigManager.getInstance().getBlockConfig().isReadCoinShow();
        }
    }

    private boolean coinShow;

    private void onCoinClick(View view) {
        if (this.clickInterceptor != null) {
            if (this.clickInterceptor.intercept())
                return;
        }

        // getContext() is cast to Activity or BaseActivity; if the view sits in another kind of
        // context, the cast throws, the catch logs it, and the click does nothing more.
        try {
            final HashMap<String, String> map = new HashMap<>();
            map.put("name", this.promptText);

            // Bound users open the web page for result with request code 23 and a trace built by
            // BiStoreEngine, while unbound users start the login flow. The map's type value of "1"
            // or "2" records which path was taken.
            if (this.userBound) {
                map.put("type", "1");
                final String trace = BiStoreEngine.getInstance().buildTraceWithArgs(null, "12-31-1", "0", new HashMap<>());
                WebViewActivity.showForResult((Activity) getContext(), "https://h5.app.example/benefit?YYFullScreen=1", "benefit", "", 23, trace);
            } else {
                map.put("type", "2");
                ((BaseActivity)getContext()).userLoginEvent("12-31-1");
            }
            BiStoreEngine.getInstance().logEvent("12-31-1", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", map));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a theme number to track and progress colours. Themes 2 and 7 share a pair, as do 4 and
     * 8. Any other number leaves both colours at 0, which is fully transparent.
     */
    private SkinColors buildSkinColors(int skinTheme) {
        SkinColors colors = new SkinColors();
        if (skinTheme == 1) {
            colors.trackColor = 0xFFA1AE94;
            colors.progressColor = 0xFF808D73;
        } else if (skinTheme == 2 || skinTheme == 7) {
            colors.trackColor = 0xFFD6C19D;
            colors.progressColor = 0xFFB9A685;
        } else if (skinTheme == 3) {
            colors.trackColor = 0xFFBDBDBD;
            colors.progressColor = 0xFF8C8C8C;
        } else if (skinTheme == 4 || skinTheme == 8) {
            colors.trackColor = 0xFFE2B6B1;
            colors.progressColor = 0xFFD19891;
        } else if (skinTheme == 5) {
            colors.trackColor = 0xFF544C49;
            colors.progressColor = 0xFF746A66;
        } else if (skinTheme == 6) {
            colors.trackColor = 0xFF3B3B3B;
            colors.progressColor = 0xFF5C5C5C;
        }
        return colors;
    }

    static class SkinColors {

        int trackColor;
        int progressColor;
    }

    /**
     * Uses the same theme grouping as buildSkinColors and falls back to the gray coin for unknown
     * themes.
     */
    private int coinDrawableForSkin(int skinTheme) {
        if (skinTheme == 1) {
            return R.drawable.coin_green;
        } else if (skinTheme == 2 || skinTheme == 7) {
            return R.drawable.coin_parchment;
        } else if (skinTheme == 3) {
            return R.drawable.coin_gray;
        } else if (skinTheme == 4 || skinTheme == 8) {
            return R.drawable.coin_pink;
        } else if (skinTheme == 5) {
            return R.drawable.coin_brown;
        } else if (skinTheme == 6) {
            return R.drawable.coin_night;
        } else {
            return R.drawable.coin_gray;
        }
    }

    /**
     * Hides this view and the prompt together; dismiss calls it after its delay.
     */
    private void hidePrompt() {
        try{
            setVisibility(GONE);
            if(coinsPromptView != null) {
                coinsPromptView.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Routes taps on the prompt text the same way as onCoinClick, but without the interceptor
     * check.
     */
    private void onPromptClick(View view) {
        try {
            final HashMap<String, String> map = new HashMap<>();
            map.put("name", this.promptText);
            if (this.userBound) {
                map.put("type", "1");
                WebViewActivity.showForResult((Activity) getContext(), "https://h5.app.example/benefit?YYFullScreen=1", "unknown", "", 23, "12-31-1");
            } else {
                map.put("type", "2");
                ((BaseActivity)getContext()).userLoginEvent("12-31-1");
            }
            BiStoreEngine.getInstance().logEvent("12-31-1", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", map));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * An empty or null prompt leaves the current text and visibility untouched.
     */
    private void showPromptIfNotEmpty(String prompt) {
        if (!TextUtils.isEmpty(prompt)) {
            setPromptText(prompt);
        }
    }
    
    private void updatePrompt(final String prompt) {

        // The prompt text is offered only while a session is showing on channel 1 and the account
        // is unbound; in every other case a visible prompt is hidden.
        if(showing && AppChannel.INSTANCE.getChannel() == 1) {
            if (!userBound) {
                // The update is posted to the view's message queue with a 100 ms delay instead of
                // being applied at once.
                postDelayed(()->showPromptIfNotEmpty(prompt), 100);
            } else {
                if (coinsPromptView.getVisibility() == VISIBLE) {
                    coinsPromptView.setVisibility(GONE);
                }
            }
        } else {
            if (coinsPromptView.getVisibility() == VISIBLE) {
                coinsPromptView.setVisibility(GONE);
            }
        }
        
        
    }
    
    /**
     * Negative values throw, and values above maxProgress are clamped; for example, 150 with max
     * 100 stores 100. postInvalidate lets this run from any thread.
     */
    private synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        if (progress <= maxProgress) {
            this.progress = progress;
            postInvalidate();
        }
    }
    
    public boolean isUserBound() {
        return this.userBound;
    }
    
    public synchronized int getProgress() {
        return progress;
    }
    
    /**
     * Clearing showing at once turns later updateProgress calls into no-ops, while both views stay
     * up for 3000 ms before hidePrompt runs.
     */
    public void dismiss() {
        this.showing = false;
        postDelayed(()->this.hidePrompt(), 3000);
    }

    public void updateProgress(int progress, int coins) {
        // Progress updates outside a show session are ignored.
        if(!showing) {
            return;
        }

        // A positive coin count floats text such as "+5" when coins is 5.
        if(coins > 0) {
            showCoinsAnimation("+" + coins);
        }

        // The view becomes visible on an update only when coinShow is set and the channel is 1.
        if(this.coinShow && getVisibility() != VISIBLE && AppChannel.INSTANCE.getChannel() == 1) {
            setVisibility(VISIBLE);
        }

        setProgress(progress);
    }

    /**
     * Stores the prompt for click logging, marks the session as showing, and restarts the arc from
     * 0.
     */
    public void show(String prompt) {
        this.promptText = prompt;
        this.showing = true;

        if(this.coinShow && getVisibility() != VISIBLE && AppChannel.INSTANCE.getChannel() == 1) {
            setVisibility(VISIBLE);
        }
        setProgress(0);

        updatePrompt(prompt);
    }
    
    public void applySkin(int skinTheme, int bgColor, int textColor, String prompt) {
        try {
            this.skinTheme = skinTheme;
            this.textColor = textColor;
            this.bgColor = bgColor;
            
            // Themes 2 and 7 ignore the passed bgColor and use a fixed fill.
            if (this.skinTheme == 2 || this.skinTheme == 7) {
                this.bgColor = 0xFFF6E3B4;
            }
    
            int drawableId = coinDrawableForSkin(skinTheme);
            if (this.coinBitmap != null) {
                // Frees the old bitmap's pixels before the drawable for the new theme is decoded.
                this.coinBitmap.recycle();
                this.coinBitmap = null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            this.coinBitmap = BitmapFactory.decodeResource(getContext().getResources(), drawableId, options);

            SkinColors colors = buildSkinColors(this.skinTheme);
            this.trackColor = colors.trackColor;
            this.progressColor = colors.progressColor;
            // Setting the same progress again calls postInvalidate, so the new colours and coin
            // are drawn.
            this.setProgress(this.progress);
            // 更新提示文案
            this.updatePrompt(prompt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // Only the width is used, so the circle fits a width-by-width square. The radius is inset
        // by half the stroke so the stroke stays inside; for example, width 120 and stroke 30 give
        // center 60, radius 45 and bounds 15..105.
        int center = getWidth() / 2;
        int radius = (int) (center - strokeWidth / 2);
        arcBounds.top = arcBounds.left = center - radius;
        arcBounds.bottom = arcBounds.right = center + radius;
    
        paint.setColor(this.bgColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // A full 360° wedge through the centre fills the background disc.
        canvas.drawArc(arcBounds, 0, 360, true, paint);

        paint.setColor(trackColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(center, center, radius, paint);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(progressColor);
        switch (style) {
            case STYLE_PIE:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0) {
                    // The sweep grows with progress, clockwise from -90° (the top); for example,
                    // 25 of 100 gives 90°. The pie style skips drawing at 0.
                    canvas.drawArc(arcBounds, -90, progress * 360f / maxProgress, true, paint);
                }
                break;
            case STYLE_RING:
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(arcBounds, -90, progress * 360f / maxProgress, false, paint);
                break;
        }
    
        // Drawn last, so the coin sits on top of the arcs, centred on the circle.
        canvas.drawBitmap(coinBitmap, center - coinBitmap.getWidth() / 2f, center - coinBitmap.getHeight() / 2f, null);
    }
    
    /**
     * Sets progress again to force a redraw, then re-evaluates the prompt for the new binding.
     */
    public void setUserBound(boolean bound, String prompt) {
        this.userBound = bound;
        this.setProgress(progress);
        this.updatePrompt(prompt);

    }
    
    /**
     * Styles the prompt as 11 sp text at half opacity in the skin's text colour; it becomes
     * visible only when coinShow and channel 1 allow.
     */
    public void setPromptText(String text){
        coinsPromptView.setText(text);
        coinsPromptView.setTextSize(11);
        coinsPromptView.setTextColor(textColor);
        coinsPromptView.setAlpha(0.5f);
        paint.setTextSize(AppHelper.spToPx(getContext(), 11));

        if (coinShow && AppChannel.INSTANCE.getChannel() == 1) {
            coinsPromptView.setVisibility(VISIBLE);
        }
    }
    
    /**
     * The fade and the rise run together for 3000 ms.
     */
    public void showCoinsAnimation(String text){
        setPromptText(text);
        AnimationSet  set = new AnimationSet(true);
        
        set.setDuration(3000);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(3000);
        set.addAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            
            }
        
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the prompt when the fade ends keeps it from reappearing at full opacity
                // in its old place once the animation resets.
                coinsPromptView.setVisibility(GONE);
            }
        
            @Override
            public void onAnimationRepeat(Animation animation) {
            
            }
        });
        
        // The rise distance is the view's top Y plus half its height minus half the prompt's
        // height, applied upward.
        float offset = getY() + getHeight() / 2f - coinsPromptView.getHeight() / 2f;
        
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0, -offset);
        animation.setDuration(3000);
        set.addAnimation(animation);
        coinsPromptView.startAnimation(set);
    }

    public void setCoinsPrompt(TextView coinsPrompt) {
        this.coinsPromptView = coinsPrompt;
        // Taps on the prompt go through onPromptClick.
        this.coinsPromptView.setOnClickListener(view -> this.onPromptClick(view));
    }
    
    /**
     * Negative maximums throw; the stored progress is not re-clamped until the next setProgress.
     */
    public synchronized void setMaxProgress(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        maxProgress = max;
    }

    public void setViewListener(ClickInterceptor listener) {
        this.clickInterceptor = listener;
    }
}
