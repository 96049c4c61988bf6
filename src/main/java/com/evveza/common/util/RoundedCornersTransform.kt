/*
 * A Glide bitmap transformation that center-crops the source to the requested aspect ratio and
 * fills the crop with rounded corners, leaving chosen corners square. The constructor takes
 * Glide's bitmap pool. transform sizes the crop, scales the radius, paints the source through a
 * shifted shader onto a pooled bitmap, and then squares off corners. equals and updateDiskCacheKey
 * both read the radius and the four corner flags, so different settings are cached apart.
 */
package com.evveza.common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource

import java.security.MessageDigest

class RoundedCornersTransform : Transformation<Bitmap> {
    private val id = RoundedCornersTransform::class.java.name
    private val idBytes: ByteArray = id.toByteArray()
    /**
     * Result bitmaps are taken from this pool, and the returned resource is bound to it.
     */
    private val mBitmapPool: BitmapPool

    /**
     * These are public and mutable, and equals and the cache key read them, so changing them
     * changes how Glide identifies this transform.
     */
    var radius = 0f
    private var leftTop = true
    private var rightTop = true
    var leftBottom = true
    var rightBottom = true

    constructor(
        context: Context?, radius: Float, leftTop: Boolean = true, rightTop: Boolean = true,
        leftBottom: Boolean = true, rightBottom: Boolean = true
    ) {
        // A null context throws a NullPointerException here despite the nullable parameter type.
        mBitmapPool = Glide.get(context!!).bitmapPool
        this.radius = radius
        this.leftTop = leftTop
        this.rightTop = rightTop
        this.leftBottom = leftBottom
        this.rightBottom = rightBottom
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersTransform && other.radius == radius &&
            other.leftTop == leftTop && other.rightTop == rightTop &&
            other.leftBottom == leftBottom && other.rightBottom == rightBottom
    }

    /**
     * Uses only the class name, so all instances share one hash, which still agrees with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun transform(
        context: Context,
        resource: Resource<Bitmap>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Bitmap> {
        val source = resource.get()
        // Crop the source to the output aspect ratio, centered
        var sw: Int
        var sh: Int
        // Take the full width and derive the height, or clamp to the full height if that
        // overflows. For example, a 1000x400 source with a 200x100 output gives sh=500, which
        // exceeds 400, so sh=400 and sw=800.
        if (outWidth > outHeight) {
            val sizeScale = outHeight.toFloat() / outWidth.toFloat()
            sw = source.width
            sh = (source.width * sizeScale).toInt()
            if (sh > source.height) {
                sh = source.height
                sw = (source.height * (outWidth.toFloat() / outHeight.toFloat())).toInt()
            }
        } else if (outWidth < outHeight) {
            val sizeScale = outWidth.toFloat() / outHeight.toFloat()
            sh = source.height
            sw = (source.height * sizeScale).toInt()
            if (sw > source.width) {
                sw = source.width
                sh = (source.width * (outHeight.toFloat() / outWidth.toFloat())).toInt()
            }
        } else {
            // A square output uses the shorter source side.
            sw = minOf(source.width, source.height)
            sh = sw
        }

        // The radius is given in output pixels and is scaled to the crop, e.g. sh=400 with
        // outHeight=100 makes a radius of 10 become 40.
        val wScale = sh / outHeight.toFloat()
        val radius = this.radius * wScale

        // The result has the crop size, not outWidth x outHeight.
        val result = mBitmapPool[sw, sh, Bitmap.Config.ARGB_8888]!!
        val canvas = Canvas(result)

        val paint = Paint()
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // These are centering offsets; the 1000x400 source cropped to 800x400 gives dx=100 and
        // dy=0, and shifting the shader by -dx shows the middle.
        val dx = (source.width - sw) / 2
        val dy = (source.height - sh) / 2
        if (dx != 0 || dy != 0) {
            val matrix = Matrix()
            matrix.setTranslate(-dx.toFloat(), -dy.toFloat())
            shader.setLocalMatrix(matrix)
        }
        paint.shader = shader
        paint.isAntiAlias = true

        val rectF = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        canvas.drawRoundRect(rectF, radius, radius, paint)
        // Square off the corners that should not be rounded
        if (!leftTop) {
            // It uses the same shader paint, so the square fills the rounded corner with the image
            // pixels beneath it.
            canvas.drawRect(0f, 0f, radius, radius, paint)
        }
        if (!rightTop) {
            canvas.drawRect(
                canvas.width - radius,
                0f,
                canvas.width.toFloat(),
                radius,
                paint
            )
        }
        if (!leftBottom) {
            canvas.drawRect(
                0f,
                canvas.height - radius,
                radius,
                canvas.height.toFloat(),
                paint
            )
        }
        if (!rightBottom) {
            canvas.drawRect(
                canvas.width - radius,
                canvas.height - radius,
                canvas.width.toFloat(),
                canvas.height.toFloat(),
                paint
            )
        }
        // Wrapping the bitmap with the pool lets Glide recycle it into mBitmapPool when released.
        return BitmapResource.obtain(result, mBitmapPool)!!
    }

    /**
     * The key depends on the class name, the radius and the corner settings, like equals.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        // With radius 10 and all corners rounded, this adds "10.0truetruetruetrue".
        messageDigest.update("$radius$leftTop$rightTop$leftBottom$rightBottom".toByteArray())
    }
}
