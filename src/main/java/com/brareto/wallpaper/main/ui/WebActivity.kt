/*
 * Shows a web page whose url and title come from string arguments, in a WebView set up for
 * zooming, JavaScript, DOM storage and no caching. The back key first steps back through the
 * WebView's history and leaves the activity only when there is no page to go back to. The toolbar
 * back button always finishes the activity. The WebView is destroyed in onDestroy, after the
 * superclass call.
 */
package com.brareto.wallpaper.main.ui

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.webkit.WebSettings
import com.brareto.architecture.extens.stringArg
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.binding.WebViewBaseBinding

class WebActivity : BaseActivity<WebViewBaseBinding>() {

    private val url by stringArg()
    private val title by stringArg()

    override fun getLayoutId() = R.layout.main_activity_web

    override fun initData() {
        // A missing url is loaded as an empty string, so loadUrl never gets null.
        binding.webView.loadUrl(url.orEmpty())
        binding.tvTitle.text = title
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // These settings apply to every page this WebView loads, including pages reached through
        // links.
        binding.webView.apply {
            settings.builtInZoomControls = true
            settings.setDefaultFontSize(16)
            // 不显示缩放按钮
            settings.displayZoomControls = false
            // 设置支持缩放
            settings.setSupportZoom(true)
            //将图片调整到适合webView的大小
            settings.loadWithOverviewMode = true
            //支持javascript代码打开窗口
            settings.javaScriptCanOpenWindowsAutomatically = true

            // 设置 缓存模式
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            // 设置 字体编码
            settings.defaultTextEncodingName = "UTF-8"

            // 支持JavaScript脚本
            settings.javaScriptEnabled = true
            // 允许加载网络图片
            settings.blockNetworkImage = false
            // 允许 https 页面加载 http 资源
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

            // 开启DOM，开启缓存，所有Web存储API都将有效
            settings.domStorageEnabled = true
            // 允许content协议
            settings.allowContentAccess = true
            // 使内容按正常大小适配屏幕
            settings.useWideViewPort = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView cannot be used after this call, so nothing may touch it once the activity is
        // destroyed.
        binding.webView.destroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the activity stays open while the page history
        // has entries; otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
