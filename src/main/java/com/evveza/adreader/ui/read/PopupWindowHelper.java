/*
 * Builds, shows and dismisses the reading-award popup and dims the host activity window while it
 * is open. showPopup fades the window alpha from 1 to 0.9 and shows the popup at the bottom;
 * dismissPopup and the popup's own dismiss listener fade it back to 1. Every method that animates
 * needs the Context to be an Activity.
 */
package com.evveza.adreader.ui.read;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

public class PopupWindowHelper {

    /**
     * Does nothing unless the popup exists and is showing; starts the fade back to full opacity
     * before dismissing.
     */
    public static void dismissPopup(PopupWindow mPopupWindow, Context mContext) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            animateWindowAlpha(false, mContext);
            mPopupWindow.dismiss();
        }
    }

    /**
     * The mask view in the award layout is shown in night mode and hidden otherwise.
     */
    public static PopupWindow createAwardPopup(Context mContext, AdRemoveCoverView.RemoveAdListener removebtnClickListener) {
        FrameLayout frameLayout = new FrameLayout(mContext);
        // inflate attaches the layout to frameLayout and returns that FrameLayout, which becomes
        // the popup content.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.module_fragment_bottom_sheet_read_award, frameLayout);
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            contentView.findViewById(R.id.read_award_mask).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.read_award_mask).setVisibility(View.GONE);
        }

        // Full width, height wrapped to the content.
        PopupWindow mPopupWindow = new PopupWindow(
                contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        //设置背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable and outside-touchable, so a touch outside the popup dismisses it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Any dismissal, including an outside touch, restores the window alpha.
        mPopupWindow.setOnDismissListener(() -> animateWindowAlpha(false, mContext));
        return mPopupWindow;
    }

    /**
     * Animates the activity window alpha over 200 ms: opening goes from 1.0 to 0.9, closing from
     * 0.9 back to 1.0.
     */
    private static void animateWindowAlpha(final boolean isopen, Context mContext) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        // The cast requires mContext to be an Activity.
        final Window window = ((Activity) mContext).getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();

        final float mAlphaChangedValue = 0.9f;
        // FLAG_DIM_BEHIND is set on every call, whether opening or closing.
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final ValueAnimator alphaAnimator;
        if (isopen) {
            alphaAnimator = ValueAnimator.ofFloat(1F, mAlphaChangedValue);
        } else {
            alphaAnimator = ValueAnimator.ofFloat(mAlphaChangedValue, 1F);
        }
        alphaAnimator.setDuration(200);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Each frame writes the current value into the shared attributes object and
                // reapplies it; at the midpoint of an opening fade alpha is 0.95.
                attributes.alpha = value;
                window.setAttributes(attributes);
            }
        });
        alphaAnimator.start();
    }


    /**
     * Shows only if the popup exists, is not already showing and an anchor view is given; it is
     * placed at the bottom, centered horizontally, with no offset.
     */
    public static void showPopup(PopupWindow mPopupWindow, Context mContext, View decorView) {
        if (mPopupWindow != null && !mPopupWindow.isShowing() && decorView != null) {
            animateWindowAlpha(true, mContext);
            mPopupWindow.showAtLocation(decorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
