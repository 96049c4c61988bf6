/*
 * Builds, shows and dismisses the reader's ad-removal popups, and dims the host activity's window
 * while one is up. Both create methods inflate the same layout and bind its AdRemoveCoverView to
 * the caller's listener with a site code. They also install a dismiss listener that fades the dim
 * back out. showAdPopup then fills that view's options and places the window, and dismissPopup or
 * an outside touch closes it. Every path that dims casts the given Context to Activity, so callers
 * must pass an Activity.
 */
package com.evveza.adreader.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evveza.adreader.R;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.config.reward.RewardConfig;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

public class AdPopupUtils {
    /**
     * Does nothing for a null or hidden popup. Otherwise it starts the undim fade before
     * dismissing, and dismiss also fires the popup's own dismiss listener.
     */
    public static void dismissPopup(PopupWindow mPopupWindow, Context mContext){
        if(mPopupWindow != null) {
            if(mPopupWindow.isShowing()) {
                animateWindowDim(false,mContext);
                mPopupWindow.dismiss();
            }
        }
    }

    public static PopupWindow createBannerPopup(Context mContext, AdRemoveCoverView.RemoveAdListener listener) {
        ViewGroup viewGroup = new LinearLayout(mContext);
        // Because a root is passed, inflate attaches the layout to the new LinearLayout and
        // returns that LinearLayout, so the wrapper becomes the popup's content view.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.read_bottom_banner_pop, viewGroup);
        AdRemoveCoverView removeView = contentView.findViewById(R.id.native_ad_remove);
        removeView.bindListener(listener, 3);

        PopupWindow mPopupWindow =  new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.chapter_remove_popwindow_anim_style);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A focusable, outside-touchable popup can also close by an outside tap or the back key,
        // which never go through dismissPopup, so the undim fade is started here as well.
        mPopupWindow.setOnDismissListener(()->{
            animateWindowDim(false,mContext);
        });//添加状态恢复回调
        return mPopupWindow;

    }

    public static PopupWindow createTimePopup(Context mContext, AdRemoveCoverView.RemoveAdListener listener) {
        ViewGroup viewGroup = new LinearLayout(mContext);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.read_bottom_banner_pop, viewGroup);
        AdRemoveCoverView removeView = contentView.findViewById(R.id.native_ad_remove);

        // Same layout and window settings as createBannerPopup, but bound with code 5 and a
        // different animation style; showAdPopup places adSite 5 at the bottom-right corner.
        removeView.bindListener(listener, 5);

        PopupWindow mPopupWindow =  new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(()->{
            animateWindowDim(false,mContext);
        });//添加状态恢复回调


        return mPopupWindow;
    }



    /**
     * 屏幕整体背景变暗
     */
    private static void animateWindowDim(boolean isShow,Context mContext) {
        // Throws ClassCastException when the context is not an Activity. Showing animates alpha
        // from 1.0 to 0.9 over 200 ms and hiding goes from 0.9 back to 1.0. Each frame writes the
        // value into the one attributes object and reapplies it. The dim-behind flag is set in
        // both directions.
        Window window = ((Activity)mContext).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ValueAnimator animator;
        if (isShow) {
            animator = ValueAnimator.ofFloat(1.0f, 0.9f);
        } else {
            animator = ValueAnimator.ofFloat(0.9f, 1.0f);
        }
        animator.setDuration(200);
        animator.addUpdateListener(animator1 -> {
            attributes.alpha = (float) animator1.getAnimatedValue();
            window.setAttributes(attributes);
        });
        animator.start();
    }

    public static void showAdPopup(PopupWindow mPopupWindow, RewardConfig coinVip, boolean isShowUnlike, Context mContext, int adSite, View view) {
        // A null popup, or one that is already showing, is ignored, so a second call while it is
        // visible neither re-dims it nor moves it.
        if(mPopupWindow == null){
            return;
        }
        if( !mPopupWindow.isShowing()){
            animateWindowDim(true,mContext);
            // The second flag passed to showOptions is true only when AdConfigManager reports site
            // 14 as both enabled and within its limit.
            boolean showAlertDialog = AdConfigManager.getInstance().isSiteEnabled(14) && AdConfigManager.getInstance().isWithinLimit(14);
            AdRemoveCoverView removeView = mPopupWindow.getContentView().findViewById(R.id.native_ad_remove);
            removeView.showOptions(coinVip, showAlertDialog, isShowUnlike);
            if(adSite == 5) {
                // Site 5 is anchored at the bottom-right, 10 dp from the right edge and 79 dp from
                // the bottom.
                mPopupWindow.showAtLocation(mPopupWindow.getContentView(), Gravity.RIGHT | Gravity.BOTTOM, Util.Size.dp2px(10), Util.Size.dp2px(79));
            } else {
                // Other sites need a non-null anchor view. With gravity 0, x and y are plain
                // offsets, so the popup sits 20 dp from the left with its top at the anchor's
                // bottom edge on screen. For example, an anchor at screen y 300 px with height 60
                // px gives y 360.
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                mPopupWindow.showAtLocation(view, 0, Util.Size.dp2px(20), location[1] + view.getHeight());
            }
        }
    }
}
