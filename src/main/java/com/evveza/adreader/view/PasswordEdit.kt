/*
 * Draws a fixed row of rounded boxes, one for each allowed digit, and paints each typed digit
 * inside its box in place of the usual EditText text, with the real cursor hidden. maxEms serves
 * as the box count and also sets the input length filter, so setMaxEms keeps the two in step. A
 * task that reposts itself every 600 ms flips cursorShow and redraws. While cursorShow is true,
 * onDraw paints a theme-colored bar in the next empty box, or near the right edge of the last box
 * when all boxes are filled. The blink loop starts when the view is attached and is removed when
 * it is detached.
 */
package com.evveza.adreader.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.InputFilter
import android.text.InputType
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.evveza.adreader.R
import com.evveza.common.util.Util

class PasswordEdit : AppCompatEditText {
    /**
     * The blink task toggles this flag, and onDraw paints the cursor bar only while it is true.
     */
    var cursorShow = false
    private var cellMargin = Util.Size.dp2px(16f)
    private var cellSize = Util.Size.dp2px(36f)
    private var digitTextSize = Util.Size.dp2px(24f).toFloat()

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private val themeColor = ContextCompat.getColor(context, R.color.color_theme)
    private val borderColor = ContextCompat.getColor(context, R.color.color_EDEDED)
    private val cellRect = RectF()
    private val textBounds = Rect()
    private val cursorRect = RectF()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        maxEms = 4
        setBackground(null)
        setInputType(InputType.TYPE_CLASS_NUMBER)
        textPaint.apply {
            color = ContextCompat.getColor(context, R.color.color_222222)
            strokeWidth = Util.Size.dp2px(4f).toFloat()
            textSize = digitTextSize
        }

        // 隐藏游标
        isCursorVisible = false
        // 设置输入上线，最多输入
        val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxEms))
        setFilters(filters)

    }

    /**
     * Each run flips the cursor flag, requests a redraw and posts blinkTask again, so a single
     * post keeps a 600 ms loop going until the task is removed.
     */
    val runnable: () -> Unit = {
        cursorShow = !cursorShow
        invalidate()
        scheduleBlink()
    }

    // 固定的 Runnable 实例，removeCallbacks 才能移除已投递的任务
    private val blinkTask = Runnable { runnable() }

    fun scheduleBlink() {
        // Each call adds one more pending post of blinkTask. The removeCallbacks call in
        // onDetachedFromWindow clears all of them.
        postDelayed(blinkTask, 600)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postDelayed(blinkTask, 600)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(blinkTask)
    }

    override fun onDraw(canvas: Canvas) {
        cellRect.bottom = cellSize + 5f
        cellRect.top = 5f
        // The text is trimmed, so leading and trailing spaces do not take up boxes.
        val codes: CharArray = text?.trim().toString().toCharArray()
        val len = codes.size
        borderPaint.strokeWidth = Util.Size.dp2px(1f).toFloat()
        for (i in 0 until maxEms) {
            //计算每个密码框的left和right
            cellRect.left = 5f + i * cellSize + cellMargin * i
            cellRect.right = cellRect.left + cellSize
            // Style and color are reset for every box because the cursor branch below switches the
            // shared paint to FILL and the theme color.
            borderPaint.style = Paint.Style.STROKE
            borderPaint.color = borderColor
            canvas.drawRoundRect(cellRect, Util.Size.dp2px(4f).toFloat(), Util.Size.dp2px(4f).toFloat(), borderPaint)
            // Bounds are measured over the whole string, so every digit is placed using the height
            // of all the typed text together. The offsets use integer division before the float
            // left edge is added.
            textPaint.getTextBounds(String(codes), 0, codes.size, textBounds)
            if (i < codes.size) {
                canvas.drawText(
                    codes, //需要话的文字数组
                    i, //开始画的位置
                    1, //绘制的字符个数
                    (cellSize - (textBounds.bottom - textBounds.top)) / 2 + cellRect.left + 4,  //通过计算获得居中摆放位置
                    cellRect.bottom - (cellSize - (textBounds.bottom - textBounds.top)) / 2,
                    textPaint
                )
            }

            //绘制光标
            if (cursorShow) {
                // The condition len == i picks the first empty box, so at most one box gets the
                // bar. The bar is twice the border stroke width wide, as tall as the EditText's
                // own textSize, and centred in the box.
                if (len == i) { //输入框没有录入数字
                    val cx = cellRect.left + (cellRect.right - cellRect.left) / 2
                    val cy = cellRect.top + (cellRect.bottom - cellRect.top) / 2
                    cursorRect.left = cx - borderPaint.strokeWidth
                    cursorRect.right = cx + borderPaint.strokeWidth
                    cursorRect.top = cy - textSize / 2
                    cursorRect.bottom = cy + textSize / 2
                    borderPaint.style = Paint.Style.FILL
                    borderPaint.color = themeColor
                    canvas.drawRoundRect(cursorRect, borderPaint.strokeWidth, borderPaint.strokeWidth, borderPaint)
                } else if (len == maxEms && i == maxEms - 1) { //输入框数字录入满了
                    // When every box is filled there is no empty box, so the bar is placed six
                    // stroke widths in from the right edge of the last box.
                    val cx = cellRect.right - borderPaint.strokeWidth * 6
                    val cy = cellRect.top + (cellRect.bottom - cellRect.top) / 2
                    cursorRect.left = cx - borderPaint.strokeWidth
                    cursorRect.right = cx + borderPaint.strokeWidth
                    cursorRect.top = cy - textSize / 2
                    cursorRect.bottom = cy + textSize / 2
                    borderPaint.style = Paint.Style.FILL
                    borderPaint.color = themeColor
                    canvas.drawRoundRect(cursorRect, borderPaint.strokeWidth, borderPaint.strokeWidth, borderPaint)
                }
            }
        }
    }

    override fun setMaxEms(maxEms: Int) {
        super.setMaxEms(maxEms)
        // This replaces the whole filter array, so any other InputFilter set earlier is dropped.
        val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxEms))
        setFilters(filters)
        // postInvalidate redraws the view with the new box count.
        postInvalidate()
    }
}
