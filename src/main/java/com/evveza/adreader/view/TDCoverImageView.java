/*
 * Draws a book cover as a pseudo-3D object. setCoverImage prepares three bitmaps: a cover with
 * rounded right corners, a narrow strip cut from the source's top-left edge, and a banner. onDraw
 * renders them through one shared Camera: the strip is turned -55 degrees about the Y axis and
 * stretched three times vertically, the cover is turned 30 degrees, and the banner is drawn flat
 * on top. While coverBitmap is null (before a cover is set, or after recycleBitmaps), the view
 * draws as a plain ImageView.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.config.DeviceInfoManager;

public class TDCoverImageView extends AppCompatImageView {

    /**
     * Shared by every instance, and set on the canvas only while the strip is drawn, so its
     * stretched, rotated pixels are filtered and anti-aliased.
     */
    private static PaintFlagsDrawFilter antiAliasFilter =
            new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * One Camera serves both rotations; each use sits between camera.save and camera.restore, so
     * the cover's 30 degree turn does not add to the strip's -55.
     */
    Camera camera;

    //书籍封面
    Bitmap coverBitmap;
    //书籍倒影
    Bitmap reflectionBitmap;
    //书籍标签条
    Bitmap bannerBitmap;

    //封面3d旋转的中心点
    float coverCenterX;
    float coverCenterY;
    //书籍封面在场景中绘制的实际位置
    float coverDrawX;
    float coverDrawY;
    //书籍倒影占用宽高
    int reflectionWidth;
    float reflectionCenterX;
    float reflectionCenterY;
    float reflectionTop;
    //标签条绘制位置
    float bannerDrawX;

    public TDCoverImageView(Context context) {
        this(context, null);

    }

    public TDCoverImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        camera = new Camera();

    }

    /**
     * 加圆角的bitmap
     *
     * @param bitmap
     * @param pixels
     * @return
     */
    private Bitmap toRoundedBitmap(Bitmap bitmap, int pixels) {
        // ARGB_8888 keeps an alpha channel, so the corners clipped away below stay transparent.
        Bitmap round = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(round);
        RectF rectF = new RectF(0, 0, round.getWidth(), round.getHeight());

        //仅右上、右下两个角为圆角
        float[] outerRadius = new float[]{0.0f, 0.0f, pixels, pixels, pixels, pixels, 0.0f, 0.0f};

        Path roundPath = new Path();

        // The radius array holds x,y pairs for top-left, top-right, bottom-right and bottom-left,
        // so only the right side is rounded; setCoverImage passes 15, giving those two corners a
        // 15 px radius.
        roundPath.addRoundRect(rectF, outerRadius, Path.Direction.CCW);
        // Clipping before the draw keeps source pixels outside the rounded path off the new
        // bitmap.
        canvas.clipPath(roundPath);
        canvas.drawBitmap(bitmap, 0, 0, null);

        return round;
    }

    /**
     * Only drops the references; with coverBitmap null, onDraw falls back to the ImageView
     * drawing.
     */
    public void recycleBitmaps() {
        reflectionBitmap = null;
        bannerBitmap = null;
        coverBitmap = null;
    }

    public void loadDefaultCover() {
        // decodeResource returns null when the resource cannot be decoded, and then the current
        // cover is left unchanged.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_cover_3d);
        if (bitmap != null) {
            setCoverImage(bitmap);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (coverBitmap != null) {
            if (reflectionBitmap != null) {
                canvas.save();
                camera.save();
                //倒影
                camera.rotate(0, -55, 0);

                // Translate to the strip's centre, apply the camera, translate back: the rotation
                // pivots on reflectionCenterX/Y instead of the canvas origin.
                canvas.translate(reflectionCenterX, reflectionCenterY);
                camera.applyToCanvas(canvas);
                canvas.translate(-reflectionCenterX, -reflectionCenterY);
                camera.restore();
                // setCoverImage cuts the strip at one third of its target height, so scaling Y by
                // 3 restores it; a dipToPx result of 315 for 105 gives a 105 px strip drawn 315 px
                // tall.
                canvas.scale(1, 3);
                canvas.setDrawFilter(antiAliasFilter);
                canvas.drawBitmap(reflectionBitmap, 0.5f, 0, null);
                canvas.restore();
            }

            canvas.save();
            camera.save();
            //封面
            camera.rotate(0, 30, 0);

            canvas.translate(coverCenterX, coverCenterY);
            camera.applyToCanvas(canvas);
            canvas.translate(-coverCenterX, -coverCenterY);
            camera.restore();
            // The pivot coverCenterX/Y is measured from the canvas origin, while the cover itself
            // is drawn at the coverDrawX/Y offset inside the rotated space.
            canvas.drawBitmap(coverBitmap, coverDrawX, coverDrawY, null);

            // Restoring before the banner means the banner ignores the rotation and is drawn flat
            // at bannerDrawX, y 0.
            canvas.restore();

            if (bannerBitmap != null) {
                canvas.drawBitmap(bannerBitmap, bannerDrawX, 0, null);
            }

        } else {
            super.onDraw(canvas);
        }
    }

    public void setCoverImage(Bitmap bitmap) {
        if (bitmap != null) {
            DisplayMetrics dm = DeviceInfoManager.getInstance().getDisplayMetrics();

            // The rounded copy is what gets drawn; the original bitmap is still used below for the
            // strip and the pivot.
            coverBitmap = toRoundedBitmap(bitmap, 15);

            coverCenterX = bitmap.getWidth() / 2.0f;
            coverCenterY = bitmap.getWidth() / 2.0f;
            reflectionWidth = AppUtils.dipToPx(EvveZaApplication.getContext(), 9f);
            int reflectionHeight = AppUtils.dipToPx(EvveZaApplication.getContext(), 105f) / 3;
            bannerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.banner_style1_3dcover);
            // The strip is the source's top-left reflectionWidth × reflectionHeight region;
            // Bitmap.createBitmap throws IllegalArgumentException if the source is narrower or
            // shorter than that.
            reflectionBitmap = Bitmap.createBitmap(bitmap, 0, 0, reflectionWidth, reflectionHeight);

            reflectionCenterX = reflectionBitmap.getWidth() / 2.0f;
            reflectionCenterY = reflectionBitmap.getHeight() / 2.0f;

            // The offsets scale with density and equal the literal values at density 3.5; at
            // density 3.0, coverDrawX = 19.2 × 3 / 3.5 ≈ 16.46 px and coverDrawY ≈ 10.03 px.
            coverDrawX = 19.2f * dm.density / 3.5f;
            coverDrawY = 11.7f * dm.density / 3.5f;

            bannerDrawX = 7f * dm.density / 3.5f;

            // Schedules onDraw so the new bitmaps appear.
            invalidate();
        }

    }
}
