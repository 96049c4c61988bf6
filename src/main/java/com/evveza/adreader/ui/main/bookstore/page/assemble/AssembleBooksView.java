/*
 * Lays out three book covers as a small fan: the first URL goes to a fixed 30x40dp image in the
 * center, the second and third to side images that, once a posted task runs, shrink to 27x36dp and
 * tilt outward by 12 degrees about their bottom centers.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.util.DensityUtil;
import com.evveza.adreader.util.image.ImageLoader;

public class AssembleBooksView extends FrameLayout {

    ImageView leftImage, rightImage, centerImage;

    void init(Context context) {
        leftImage = new ImageView(context);
        leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Side images start as wrap width by full height; applyTilt later replaces both sizes.
        LayoutParams layoutParams = new LayoutParams(-2, -1);
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

        addView(leftImage, layoutParams);
        rightImage = new ImageView(context);
        rightImage.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams layoutParams2 = new LayoutParams(-2, -1);
        layoutParams2.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        addView(rightImage, layoutParams2);
        centerImage = new ImageView(context);
        FrameLayout.LayoutParams layoutParams3 = new LayoutParams(DensityUtil.dp2px(30), DensityUtil.dp2px(40));
        layoutParams3.gravity = Gravity.CENTER;
        addView(centerImage, layoutParams3);
        centerImage.setScaleType(ImageView.ScaleType.FIT_XY);

        // Deferred with post so the resize and rotation run on a later main-thread pass rather
        // than during construction; the same LayoutParams objects are changed and set again.
        centerImage.post(()->{
            applyTilt(layoutParams, layoutParams2);
        });
    }

    private void applyTilt(FrameLayout.LayoutParams layoutParams, FrameLayout.LayoutParams layoutParams2) {
        layoutParams.height = DensityUtil.dp2px(36);
        layoutParams.width = DensityUtil.dp2px(27);
        // Pivot at bottom center, computed from the new size, so the rotation swings the top
        // outward while the base stays put.
        leftImage.setPivotX(layoutParams.width / 2f);
        leftImage.setPivotY(layoutParams.height);
        leftImage.setLayoutParams(layoutParams);

        // A negative angle rotates counterclockwise, leaning the left cover's top to the left; the
        // right cover mirrors it with +12.
        leftImage.setRotation(-12);

        layoutParams2.height = DensityUtil.dp2px(36);
        layoutParams2.width = DensityUtil.dp2px(27);
        rightImage.setPivotX(layoutParams2.width / 2f);
        rightImage.setPivotY(layoutParams2.height);
        rightImage.setLayoutParams(layoutParams2);

        rightImage.setRotation(12);
    }

    public void setImageUrl(String[] coverList) {
        if (centerImage == null) {
            return;
        }
        // Covers fill center, left, right in that order; extra URLs are ignored and a short array
        // leaves the remaining images as they were.
        if (coverList.length > 0) {
            ImageLoader.loadCover(centerImage, coverList[0], 2);
        }
        if (coverList.length > 1) {
            ImageLoader.loadCover(leftImage, coverList[1], 2);
        }
        if (coverList.length > 2) {
            ImageLoader.loadCover(rightImage, coverList[2], 2);
        }
    }

    public AssembleBooksView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AssembleBooksView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AssembleBooksView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
