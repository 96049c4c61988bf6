/*
 * A round, draggable floating view over a game page that fills a progress ring once per tick and
 * reports a coin each time the ring wraps. start derives a per-tick step from the round time and
 * launches a background thread. On each tick, while active and while remaining ticks last, the
 * thread adds the step and calls refreshProgress. refreshProgress resets the ring once it passes
 * the maximum, shows a "+coins" label and notifies the CoinCollectListener. pause and resume gate
 * the ticking, while stop, which also runs on detach, ends the thread. Drags are clamped to bounds
 * that applyBannerOffset can shrink.
 */
package com.evveza.adreader.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.evveza.adreader.R;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.util.ScreenUtils;

/**
 * ClassName: GameFloatCoinView
 * Description: 游戏悬浮金币控件，圆形进度条
 */
public class GameFloatCoinView extends View {
    /**
     * 上下文
     */
    private Context context;

    /**
     * 画笔
     */
    private Paint paint;
    
    /**
     * 进度轨道颜色
     */
    private int trackColor = 0xffffd374;
    
    /**
     * 进度条颜色
     */
    private int progressColor = 0xfffbab00;
    
    /**
     * 填充颜色
     */
    private int fillColor = 0xffffffff;
    
    /**
     * 文本颜色
     */
    private int textColor = 0xff544a41;
    
    /**
     * 最大进度
     */
    private int progressMax = 100;
    
    /**
     * 当前进度
     */
    private int progress;
    
    /**
     * 硬币文本
     */
    private String coinText = "";

    /**
     * 构造函数
     */
    public GameFloatCoinView(Context context) {
        this(context, null);
        // context is assigned again after delegating, although the two-argument constructor
        // already stores it.
        this.context = context;
    }

    /**
     * 按下时的X坐标
     */
    private int downX = 0;
    
    /**
     * 按下时的Y坐标
     */
    private int downY = 0;
    
    /**
     * 是否正在拖拽
     */
    private boolean isDragging = false;
    
    /**
     * 左侧边距
     */
    private float minX = 0;
    
    /**
     * 顶部边距
     */
    private float minY = 0;
    
    /**
     * 最大X坐标
     */
    private float maxX;
    
    /**
     * 最大Y坐标
     */
    private float maxY;
    
    /**
     * 每次加值
     */
    private int progressStep = 0;
    
    /**
     * 每次送的金币
     */
    private int roundCoin = 0;
    
    /**
     * 倒计时秒数
     */
    private int stopTime = 0;
    
    /**
     * 剩余秒数
     */
    private int remainingTime = 0;
    
    /**
     * 旋转角度
     */
    private int rotation = 0;

    /**
     * 线程
     */
    private Thread thread = null;
    
    /**
     * 线程循环
     */
    private boolean loop = true;
    
    /**
     * 是否继续计时
     */
    private boolean active = true;
    
    /**
     * 间隔
     */
    private int tickTap = 1000;

    /**
     * 硬币图片
     */
    private Bitmap imgCoin;

    /**
     * 线宽
     */
    private float strokeWidth;
    
    /**
     * 金币搜集监听器
     */
    private CoinCollectListener coinListener;

    /**
     * 金币搜集接口
     */
    public interface CoinCollectListener {
        /**
         * 金币搜集回调
         */
        void onCoinCollected();
    }

    /**
     * 停止计时器
     */
    public void stop(){
        try {
            stopTime = 0;
            // The thread sees loop as false after its current sleep and exits; remainingTime is
            // left unchanged.
            loop = false;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * 刷新进度
     */
    public void refreshProgress(){
        coinText = "";
        // The ring wraps only once progress exceeds progressMax. With a step of 10 it reads 100
        // after the tenth tick and wraps on the eleventh, which shows "+N" and notifies the
        // listener; every other refresh leaves coinText blank.
        if(progress > progressMax){
            progress = 0;
            if(roundCoin > 0){
                coinText = "+" + roundCoin;
            }
            if(coinListener != null){
                coinListener.onCoinCollected();
            }
        }
        // postInvalidate is used because this method runs on the timer thread as well as from the
        // constructor and start.
        postInvalidate();
    }

    /**
     * 暂停
     */
    public void pause(){
        // While inactive, ticks are skipped but the thread keeps sleeping and looping.
        active = false;
    }

    /**
     * 移动视图位置
     * @param event 触摸事件
     */
    public void moveWithinBounds(MotionEvent event) {
        // 计算移动的距离
        float moveX = event.getX() - downX;
        // The view-relative offset from the down point serves as the step. The result is then
        // clamped so the left and top edges stay at or beyond minX and minY, and the right and
        // bottom edges at or within maxX and maxY.
        float moveY = event.getY() - downY;

        // 获取当前位置
        float currentX = getX();
        float currentY = getY();

        // 新位置 = 当前位置 + 移动的距离
        int height = getHeight();
        int width = getWidth();
        float newX = currentX + moveX;
        if (newX + width > maxX) {
            setX(maxX - width);
        } else if(newX <= minX){
            setX(minX);
        }else {
            setX(newX);
        }
        float newY = currentY + moveY;
        if (newY + height > maxY) {
            setY(maxY - height);
        } else if(newY <= minY){
            setY(minY);
        }else {
            setY(newY);
        }
    }

    /**
     * 重置倒计时
     */
    public void resetCountdown(){
        // remainingTime counts ticks, so stopTime is the number of tickTap-long ticks the ring
        // advances before halting.
        remainingTime = stopTime;
    }

    /**
     * 继续
     */
    public void resume(){
        active = true;
    }

    /**
     * 启动金币计时
     * @param roundTime 间隔时间
     * @param coinNumber 金币数量
     * @param stopTime 计时秒数
     * @param rotation 旋转角度
     */
    public void start(int roundTime, int coinNumber, int stopTime, int rotation){
        progress = 0;
        // This is integer division. roundTime 30 gives a step of 3, so a wrap takes 34 ticks (99
        // at tick 33, 102 at tick 34). A roundTime above 100 gives a step of 0, and a roundTime of
        // 0 throws ArithmeticException.
        progressStep = progressMax / roundTime;
        roundCoin = coinNumber;
        this.stopTime = stopTime;
        // resetCountdown has to follow the stopTime assignment so the countdown starts from the
        // new value.
        resetCountdown();
        this.rotation = rotation;
        // The empty ring is redrawn at once; with progress at 0, no coin is reported.
        refreshProgress();
        // Only one timer thread runs at a time; a later start resets the counters it reads and
        // replaces a thread that stop ended.
        if(!loop){
            loop = true;
            thread = null;
        }
        if(thread == null){
            thread = new Thread(){
                @Override
                public void run() {
                    // A thread exits when loop is cleared or when the thread field no longer
                    // points to it. A thread replaced after stop therefore ends instead of ticking
                    // alongside the new one.
                    while (loop && GameFloatCoinView.this.thread == this) {
                        if(active){
                            // Once remainingTime reaches 0, the thread keeps looping without
                            // advancing until resetCountdown or start refills it.
                            if(remainingTime > 0){
                                remainingTime--;
                                progress += progressStep;
                                refreshProgress();
                            }
                        }
                        try {
                            // The sleep also runs while paused or counted out, so ticks stay
                            // spaced by tickTap.
                            Thread.sleep(tickTap);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            thread.start();
        }
    }
    
    /**
     * 根据横幅广告位置调整悬浮按钮的移动边界
     * @param where 屏幕方向 portrait/landscape
     * @param type 横幅位置 top/bottom
     */
    public void applyBannerOffset(String where, String type){
        // The offsets accumulate: calling again for the same banner shrinks the bounds by another
        // 60dp.
        float offset = AppHelper.dpToPxLegacy(context, 60.0f);
        // Portrait top raises the top limit and portrait bottom lowers the bottom limit. Landscape
        // top pulls in the right limit and landscape bottom the left limit. Any other pair changes
        // nothing.
        if("portrait".equals(where)&& "top".equals(type)){
            minY += offset;
        }else if("portrait".equals(where)&& "bottom".equals(type)){
            maxY -= offset;
        }else if("landscape".equals(where)&& "top".equals(type)){
            maxX -= offset;
        }else if("landscape".equals(where)&& "bottom".equals(type)){
            minX += offset;
        }
    }
    
    /**
     * 带属性集的构造函数
     */
    public GameFloatCoinView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        paint = new Paint();
        // 圆环线宽
        strokeWidth = (int) ScreenUtils.dpToPx(getContext(), 3.4f);
        arcBounds = new RectF();
        try {
            if(imgCoin != null){
                imgCoin.recycle();
                imgCoin = null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel but has no alpha channel, so any transparent parts
            // of the image decode as opaque.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            imgCoin = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gc_zuanshi, options);
            // This runs with progress at 0, so coinText starts empty and a draw is scheduled.
            refreshProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }

        minX = AppHelper.dpToPxLegacy(context, 10.0f);
        minY = AppHelper.dpToPxLegacy(context, 10.0f);
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        maxX = metrics.widthPixels - minX;
        // The bounds start as a 10dp inset from the screen size read here; applyBannerOffset
        // adjusts them from these values.
        maxY = metrics.heightPixels - minY;
    }

    /**
     * 圆形边框
     */
    RectF arcBounds;

    /**
     * 触摸事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and move are handled, so a release without a drag does nothing. Returning true
        // keeps the rest of the gesture coming to this view.
        super.onTouchEvent(event);
        int downX = (int) event.getX();
        int downY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = downX;
                this.downY = downY;
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                ViewConfiguration vc = ViewConfiguration.get(getContext());
                int mTouchSlop = vc.getScaledTouchSlop();
                if (isDragging == false) {
                    // 是否正在拖拽
                    isDragging = Math.abs(this.downX - event.getX()) > mTouchSlop ||
                            Math.abs(this.downY - event.getY()) > mTouchSlop;
                }

                if (isDragging) {
                    moveWithinBounds(event);
                }
                break;
        }
        return true;
    }

    /**
     * 资源释放
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the timer thread on detach ends the redraw and listener calls once the view
        // leaves the window.
        stop();
    }

    /**
     * 绘制
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制圆形
        canvas.save();
        // The canvas is rotated about its centre, so the whole drawing turns by the rotation given
        // to start.
        canvas.rotate(rotation, canvas.getWidth() / 2, canvas.getHeight() / 2);
        int center = getWidth() / 2;
        // The radius is inset by half the stroke so the ring stays inside the view. Width 100 with
        // stroke 10 gives center 50, radius 45 and arc bounds 5 to 95. Since only the width is
        // used, the drawing is centred only in a square view.
        int radius = (int) (center - strokeWidth / 2);
        arcBounds.left = center-radius;
        arcBounds.top = center-radius;
        arcBounds.right = center+radius;
        arcBounds.bottom = center+radius;
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // A filled 360-degree wedge paints the disc beneath the ring.
        canvas.drawArc(arcBounds, 0, 360, true, paint);
        paint.setColor(trackColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // 抗锯齿
        paint.setAntiAlias(true);
        canvas.drawCircle(center, center, radius, paint);

        // The coin image is drawn in a fixed 64px square at the centre and does not scale with the
        // view size.
        RectF imgRect = new RectF(center-32, center-32, center+32, center+32);
        canvas.drawBitmap(imgCoin, null, imgRect, null);
        paint.setColor(textColor);
        paint.setStrokeWidth(3);
        paint.setTextSize(28);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        paint.setTypeface(font);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is centred horizontally on the coin, with its baseline 9px below the centre.
        canvas.drawText(coinText, center, center+9, paint);

        paint.setStrokeWidth(strokeWidth);
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        //画圆弧 ，画圆环的进度
        canvas.drawArc(arcBounds, -90, 360f * progress / progressMax, false, paint);
        canvas.restore();
    }

    /**
     * 设置游戏金币监听器
     * @param listener 金币搜集回调接口
     */
    public void setGameCoinListener(CoinCollectListener listener) {
        this.coinListener = listener;
    }

    /**
     * Holds roundTime, coinNumber, stopTime and rotation, in that order, for the no-argument
     * start.
     */
    private int[] coinInfo;

    /**
     * Keeps the round settings until start() runs them.
     */
    public void setCoinInfo(int roundTime, int coinNumber, int stopTime, int rotation) {
        coinInfo = new int[]{roundTime, coinNumber, stopTime, rotation};
    }

    public void start() {
        // Does nothing until setCoinInfo has stored settings.
        if (coinInfo != null) {
            start(coinInfo[0], coinInfo[1], coinInfo[2], coinInfo[3]);
        }
    }
}
