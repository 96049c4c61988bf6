/*
 * Shows one tab of a pager indicator as an image that swaps between a normal and a focused
 * picture, and grows toward full size as it becomes the current tab. Each instance takes either
 * two image URLs, which are loaded through ImageLoader, or two drawable resource IDs. The
 * useResource flag set in the constructor decides which pair onSelected and onDeselected use.
 * While the pager scrolls, the indicator calls onEnter and onLeave, and these scale the view
 * between 0.83 and 1.
 */
package com.evveza.adreader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.image.ImageLoader;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Lint is silenced because there is no (Context, AttributeSet) constructor, so this view is built
 * in code and cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class ChannelTabView extends AppCompatImageView implements IPagerTitleView {

    protected int normalImgRes, focusImgRes;
    protected String normalImgUrl, focusImgUrl;
    private final boolean useResource;
    private final float normalScale;

    /**
     * 按照链接引入图片
     * @param context 上下文
     * @param defaultUrl 未选中时的图片链接
     * @param selectedUrl 选中时的图片链接
     */
    public ChannelTabView(Context context, String defaultUrl, String selectedUrl) {
        super(context, null);
        normalImgUrl = defaultUrl;
        focusImgUrl = selectedUrl;
        // With the flag true, onSelected and onDeselected load these URLs instead of resource IDs.
        useResource = true;
        normalScale = 0.83f;
        initView(context);
    }

    /**
     * 按照资源引入图片
     * @param context 上下文
     * @param defaultResId 未选中时的图片资源ID
     * @param selectedResId 选中时的图片资源ID
     */
    public ChannelTabView(Context context, int defaultResId, int selectedResId) {
        super(context, null);
        normalImgRes = defaultResId;
        focusImgRes = selectedResId;
        // With the flag false, the selection callbacks call setImageResource with these IDs.
        useResource = false;
        normalScale = 0.83f;
        initView(context);
    }

    private void initView(Context context) {
        setAdjustViewBounds(true);
        // Height is fixed at 20dp and width wraps; setAdjustViewBounds lets the width follow the
        // image's aspect ratio.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppHelper.dpToPxInt(20.0F));
        setLayoutParams(layoutParams);
        setupPadding();
    }

    private void setupPadding() {
        int leftRight = UIUtil.dip2px(getContext(), 8);
        int top = UIUtil.dip2px(getContext(), 6);
        int bottom = UIUtil.dip2px(getContext(), 10);
        setPadding(leftRight, top, leftRight, bottom);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (useResource) {
            ImageLoader.loadImage(this, normalImgUrl);
        } else {
            setImageResource(normalImgRes);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Scale rises linearly from 0.83 at enterPercent 0 to 1 at enterPercent 1; at 0.5 it is
        // 0.83 + 0.17 × 0.5 = 0.915.
        setScaleX(normalScale + (1 - normalScale) * enterPercent);
        setScaleY(normalScale + (1 - normalScale) * enterPercent);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (useResource) {
            ImageLoader.loadImage(this, focusImgUrl);
        } else {
            setImageResource(focusImgRes);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Mirrors onEnter as 1 − 0.17 × leavePercent: the scale is 1 when the tab starts leaving
        // and 0.83 once it has fully left.
        setScaleX((normalScale - 1) * leavePercent + 1);
        setScaleY((normalScale - 1) * leavePercent + 1);
    }
}
