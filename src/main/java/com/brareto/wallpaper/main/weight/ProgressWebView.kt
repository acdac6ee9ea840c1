/*
 * Puts a horizontal ProgressBar inside the WebView as a child view and installs a WebChromeClient
 * whose progress callback writes each new value to the bar and hides the bar once the value
 * reaches 100.
 */
package com.brareto.wallpaper.main.weight

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.AbsoluteLayout
import android.widget.ProgressBar

/**
 * A WebView with a thin progress bar along its top that follows the page load and hides at 100%.
 */
class ProgressWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

    init {
        progressBar.max = 100
        // Height is 3 dp in pixels, e.g. 3 × density 2.0 = 6 px; the params place the bar at x 0,
        // y 0 across the full width.
        @Suppress("DEPRECATION")
        addView(progressBar, AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            (3 * resources.displayMetrics.density).toInt(), 0, 0))
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.progress = newProgress
                progressBar.visibility = if (newProgress >= 100) GONE else VISIBLE
                super.onProgressChanged(view, newProgress)
            }
        }
    }
}
