package com.brareto.wallpaper.main.weight

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Shows the original image over the result, cut off at a line that sweeps from 10% to 90% of the
 * width and back every 3 s (the pace of the item's line animation), so the result shows through on
 * the right of the line.
 */
class RenderingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var bitmap: Bitmap? = null
    private var fraction = 0.5f
    private var animator: ValueAnimator? = null
    private val src = Rect()
    private val dst = Rect()

    fun setImageBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        invalidate()
    }

    fun start() {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0.1f, 0.9f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            duration = 3 * 1000L
            addUpdateListener {
                fraction = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val image = bitmap ?: return
        // Centre-cropped to the view like the cover beneath, then drawn left of the line only.
        val scale = maxOf(width.toFloat() / image.width, height.toFloat() / image.height)
        val w = (width / scale).toInt()
        val h = (height / scale).toInt()
        src.set((image.width - w) / 2, (image.height - h) / 2, (image.width + w) / 2, (image.height + h) / 2)
        dst.set(0, 0, width, height)
        canvas.save()
        canvas.clipRect(0f, 0f, width * fraction, height.toFloat())
        canvas.drawBitmap(image, src, dst, null)
        canvas.restore()
    }
}
