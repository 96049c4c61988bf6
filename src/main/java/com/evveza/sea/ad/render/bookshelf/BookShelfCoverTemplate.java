/*
 * Shows a template ad view as a bookshelf cover tile with a close button, and reports the tile's
 * on-screen rectangle through getBounds.
 */
package com.evveza.sea.ad.render.bookshelf;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.cover.view.CoverAdCallback;
import com.evveza.sea.ad.cover.view.CoverAdView;

public class BookShelfCoverTemplate extends CoverAdView<TemplateAdView> {
    public BookShelfCoverTemplate(Context context, TemplateAdView nativeAd, CoverAdCallback listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public void setMode(int skinTheme) {

    }

    @Override
    public RectF getBounds() {
        // Before contentView exists there is nothing to measure, so an all-zero rectangle is
        // returned.
        if (contentView == null) {
            return new RectF();
        }
        int[] location = new int[2];
        // Screen coordinates are used, so the rectangle matches the tile on the display. For
        // example, location (40, 300) with a 280 x 498 view gives RectF(40, 300, 320, 798).
        contentView.getLocationOnScreen(location);
        float startX = location[0];
        float startY = location[1];

        int width = contentView.getWidth();
        int height = contentView.getHeight();
        float endX = startX + width;
        float endY = startY + height;
        return new RectF(startX, startY, endX, endY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_book_shelf_cover_template;
    }

    private void onCloseClick(View v) {
        nativeAd.onAdClose();
    }

    @Override
    public void onInit() {
        View close = findView(R.id.ad_mix_book_shelf_cover_close);
        close.setOnClickListener(this::onCloseClick);
        if (nativeAd.getInfo().getAdSlot().contentItem.adContent.canClosed == 1) {
            close.setVisibility(View.VISIBLE);
        } else {
            close.setVisibility(View.GONE);
        }

        width = (YYScreenUtil.getWidth(getContext()) - YYUtils.dip2px(getContext(), 20) * 4) / 3;
        // Same column width as the image tile but a taller 1.78 ratio: a width of 280 gives
        // (int)(280 * 1.78) = 498.
        height = (int) (width * 1.78f);


        View v = nativeAd.getTemplateView(getContext());
        // The template view is then inserted at index 0 of contentView, so it is drawn beneath the
        // layout's own children such as the close button.
        v.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        ((ViewGroup) contentView).addView(v, 0);
    }

    @Override
    public void onFinish() {

    }
}
