package com.brareto.utils_standard.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

object BlurUtils {

    /**
     * Shrinks the bitmap by [scale] (1 keeps its size) and blurs it with a box of [radius] pixels,
     * run three times each way, which comes close to a gaussian blur.
     */
    @JvmStatic
    fun blur(bitmap: Bitmap, scale: Float, radius: Float): Bitmap {
        val width = (bitmap.width * scale).toInt().coerceAtLeast(1)
        val height = (bitmap.height * scale).toInt().coerceAtLeast(1)
        val src = scale(bitmap, width, height)
        val pixels = IntArray(width * height)
        src.getPixels(pixels, 0, width, 0, 0, width, height)
        val r = radius.toInt()
        val tmp = IntArray(pixels.size)
        repeat(3) {
            boxBlur(pixels, tmp, width, height, r, true)
            boxBlur(tmp, pixels, width, height, r, false)
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    // 一维滑动窗口均值，horizontal 为 false 时按列处理
    private fun boxBlur(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        for (line in 0 until lines) {
            var a = 0; var red = 0; var g = 0; var b = 0
            fun at(i: Int): Int {
                val c = i.coerceIn(0, len - 1)
                return src[if (horizontal) line * w + c else c * w + line]
            }
            for (i in -r..r) {
                val p = at(i)
                a += p ushr 24; red += p shr 16 and 0xff; g += p shr 8 and 0xff; b += p and 0xff
            }
            val n = 2 * r + 1
            for (i in 0 until len) {
                dst[if (horizontal) line * w + i else i * w + line] =
                    (a / n shl 24) or (red / n shl 16) or (g / n shl 8) or (b / n)
                val add = at(i + r + 1)
                val sub = at(i - r)
                a += (add ushr 24) - (sub ushr 24)
                red += (add shr 16 and 0xff) - (sub shr 16 and 0xff)
                g += (add shr 8 and 0xff) - (sub shr 8 and 0xff)
                b += (add and 0xff) - (sub and 0xff)
            }
        }
    }

    // 按采样率解码，宽高不小于 reqWidth/reqHeight 的一半
    @JvmStatic
    fun decodeBitmap(path: String, reqWidth: Int, reqHeight: Int): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        var sampleSize = 1
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        return BitmapFactory.decodeFile(path, options)
    }

    @JvmStatic
    fun decodeFile(path: String): Bitmap = BitmapFactory.decodeFile(path)

    @JvmStatic
    fun scale(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, true)

    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat) {
        FileOutputStream(file).use { bitmap.compress(format, 100, it) }
    }
}
