package com.brareto.wallpaper.main.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

object ImageLoaderUtils {
    /**
     * Loads the image at [url] as a bitmap and hands it to [onLoaded]; a failed load calls nothing.
     */
    fun loadBitmap(context: Context, url: String, onLoaded: (Bitmap) -> Unit) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    onLoaded(resource)
                }
            })
    }
}
