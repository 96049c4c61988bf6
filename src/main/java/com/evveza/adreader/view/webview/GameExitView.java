/*
 * A draggable image button over a game page that asks before leaving it. handleTouch tracks each
 * gesture: a move beyond the touch slop turns it into a drag that repositions the view within
 * screen bounds, and a release with no drag counts as a tap. A tap inside a WebViewActivity first
 * shows its bottom portrait banner. It then opens an exit dialog whose confirm can open url and
 * closes the activity, and whose cancel hides all four banner layouts. url, title and openUrl are
 * public fields read when the dialog is confirmed.
 */
package com.evveza.adreader.view.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.dlg.TipDialog;
import com.evveza.adreader.view.dlg.base.DialogManager;
import com.evveza.common.YYHandler;

/**
 * 游戏中心退出按钮
 */
public class GameExitView extends AppCompatImageView {
    /**
     * 日志标签
     */
    private static final String TAG = "GameExitView";

    /**
     * 左侧边距
     */
    private float marginLeft;
    
    /**
     * 顶部边距
     */
    private float marginTop;
    
    /**
     * 最大X坐标
     */
    private float maxX;
    
    /**
     * 最大Y坐标
     */
    private float maxY;
    
    /**
     * 按下时的X坐标
     */
    private int touchDownX = 0;
    
    /**
     * 按下时的Y坐标
     */
    private int touchDownY = 0;
    
    /**
     * 初始X坐标
     */
    private int initialX = 0;
    
    /**
     * 是否正在拖拽
     */
    private boolean isDragging = false;
    
    /**
     * 退出链接
     */
    public String url;
    
    /**
     * 退出标题
     */
    public String title;
    
    /**
     * 是否启用
     */
    private boolean enabled;
    
    /**
     * 是否打开链接
     */
    public boolean openUrl;
    
    /**
     * 旋转角度
     */
    private int rotation;

    /**
     * 构造函数
     */
    public GameExitView(Context context) {
        this(context, null);
    }

    /**
     * 带属性集的构造函数
     */
    public GameExitView(Context context, AttributeSet attrs) {
        // The three-argument constructor runs first and zeroes the margins; only after it returns
        // are the 10dp margins and screen bounds set. These values therefore apply only when the
        // view is built through the one- or two-argument constructors.
        this(context, attrs, 0);
        marginLeft = AppHelper.dpToPxLegacy(context, 10.0f);
        marginTop = AppHelper.dpToPxLegacy(context, 10.0f);
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // The screen size is read once, here; nothing in this class recomputes the bounds after a
        // size or orientation change.
        wm.getDefaultDisplay().getMetrics(metrics);
        // maxX and maxY are the farthest points the view's right and bottom edges may reach,
        // namely the screen size less one margin. For example, 1080px wide with a 30px margin
        // gives 1050.
        maxX = metrics.widthPixels - marginLeft;
        maxY = metrics.heightPixels - marginTop;
    }

    /**
     * 默认值的构造函数
     */
    public GameExitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        marginLeft = 0;
        marginTop = 0;
        enabled = true;
        openUrl = false;
        rotation = 0;
        url = "";
        title = "";
    }

    /**
     * 获取当前Activity
     * @return 当前Activity，如果获取失败则返回null
     */
    private Activity getActivity() {
        Context context = getContext();
        // The loop walks down ContextWrapper base contexts until it finds an Activity, because a
        // view's context may wrap one. A context that is not a wrapper ends the walk and null is
        // returned.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 移动视图位置
     * @param event 触摸事件
     */
    public void moveView(MotionEvent event) {
        // 计算移动的距离
        float moveX = event.getX() - touchDownX;
        // Event coordinates are relative to the view, which moves along with the finger. The
        // distance from the down point is therefore the step since the view was last placed, not
        // the total drag.
        float moveY = event.getY() - touchDownY;

        // 获取当前位置
        float currentX = getX();
        float currentY = getY();

        // 新位置 = 当前位置 + 移动的距离
        int height = getHeight();
        int width = getWidth();
        float newX = currentX + moveX;
        if (newX + width > maxX) {
            // The position is clamped to the bounds. With maxX 1050 and width 100, a newX of 990
            // would overshoot and is set to 950; any value at or below marginLeft snaps to the
            // margin.
            setX(maxX - width);
        } else if(newX <= marginLeft){
            setX(marginLeft);
        }else {
            setX(newX);
        }
        float newY = currentY + moveY;
        if (newY + height > maxY) {
            setY(maxY - height);
        } else if(newY <= marginTop){
            setY(marginTop);
        }else {
            setY(newY);
        }
    }

    /**
     * 处理触摸事件
     * @param event 触摸事件对象
     * @return 始终返回true
     */
    public boolean handleTouch(MotionEvent event) {
        int downX = (int) event.getX();
        int downY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = downX;
                touchDownY = downY;
                initialX = (int) getX();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                ViewConfiguration vc = ViewConfiguration.get(getContext());
                // Movement within the system touch slop still counts as a possible tap. Once the
                // slop is crossed, isDragging stays true until the next down event.
                int mTouchSlop = vc.getScaledTouchSlop();
                if (isDragging == false) {
                    // 是否正在拖拽
                    isDragging = Math.abs(touchDownX - event.getX()) > mTouchSlop ||
                            Math.abs(touchDownY - event.getY()) > mTouchSlop;
                }

                if (isDragging) {
                    moveView(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release with no drag is treated as a tap and starts the exit flow.
                if (isDragging == false) {
                    Activity activity = getActivity();
                    if(activity instanceof WebViewActivity){
                        // The banner change is handed to YYHandler.runOnUi inside a try/catch. It
                        // acts only when all four banner layouts exist, and then shows only the
                        // portrait bottom one.
                        YYHandler.getInstance().runOnUi(() -> {
                            try {
                                WebViewActivity webViewActivity = (WebViewActivity) activity;
                                if(webViewActivity.gameBannerPortraitTopLayout != null && webViewActivity.gameBannerPortraitBottomLayout != null &&
                                        webViewActivity.gameBannerLandscapeTopLayout != null && webViewActivity.gameBannerLandscapeBottomLayout != null){
                                    webViewActivity.showGameBannerAd(webViewActivity.gameBannerPortraitBottomLayout,"");
                                    webViewActivity.gameBannerPortraitBottomLayout.setVisibility(View.VISIBLE);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        });
                    }
                    if (activity != null) {
                        // Hosting the dialog needs a FragmentActivity's support FragmentManager;
                        // an activity of any other type would make this cast throw
                        // ClassCastException.
                        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                        // The rotation stored by setExitRotation is passed on to the dialog.
                        DialogManager.getInstance().showExitRead(fm, "是否要退出游戏？", "再想想", "残忍退出", rotation, new TipDialog.TipListener() {
                            @Override
                            public void onViewCreate() {
                            }

                            @Override
                            public void onConfirm() {
                                if(openUrl){
                                    // An empty url falls back to the fixed game-center address
                                    // with the title gameCenter; otherwise url and title are used.
                                    if(TextUtils.isEmpty(url)){
                                        WebViewActivity.showWithTrace(activity, "http://resource.gamecenter.ezhigame.com/", "gameCenter", "", "game");
                                    }else{
                                        WebViewActivity.showWithTrace(activity, url, title, "", "game");
                                    }
                                }
                                // Confirming inside a WebViewActivity calls its goBack and then
                                // finishes it; any other activity is left open.
                                if(activity instanceof WebViewActivity){
                                    ((WebViewActivity) activity).goBack();
                                    activity.finish();
                                }
                            }

                            @Override
                            public void onCancel() {
                                // Cancelling hides all four banner layouts, using the same
                                // all-non-null check as the tap that showed one of them.
                                if(activity instanceof WebViewActivity){
                                    try {
                                        YYHandler.getInstance().runOnUi(() -> {
                                            WebViewActivity webViewActivity = (WebViewActivity) activity;
                                            if(webViewActivity.gameBannerPortraitTopLayout != null && webViewActivity.gameBannerPortraitBottomLayout != null &&
                                                    webViewActivity.gameBannerLandscapeTopLayout != null && webViewActivity.gameBannerLandscapeBottomLayout != null){
                                                webViewActivity.gameBannerPortraitTopLayout.setVisibility(View.GONE);
                                                webViewActivity.gameBannerPortraitBottomLayout.setVisibility(View.GONE);
                                                webViewActivity.gameBannerLandscapeTopLayout.setVisibility(View.GONE);
                                                webViewActivity.gameBannerLandscapeBottomLayout.setVisibility(View.GONE);
                                            }
                                        });
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }
                break;
        }
        // Returning true for every action, down included, keeps the move and up events of the
        // gesture coming to this view.
        return true;
    }
    
    /**
     * 退出弹窗旋转指定角度
     */
    public void setExitRotation(int rotation){
        this.rotation = rotation;
    }

    /**
     * 触摸事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class still handles the event, but its return value is discarded in favour of
        // handleTouch's.
        super.onTouchEvent(event);
        return handleTouch(event);
    }
}
