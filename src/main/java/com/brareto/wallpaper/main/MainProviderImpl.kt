/*
 * Implements the main-module provider. openWebPage packs the URL and title into a Bundle under the
 * keys "url" and "title", then starts WebActivity from whatever activity ActivityTracker reports
 * as the top one.
 */
package com.brareto.wallpaper.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brareto.architecture.activity.ActivityTracker
import com.brareto.wallpaper.common.provider.main.MainProvider
import com.brareto.wallpaper.main.ui.WebActivity

class MainProviderImpl : MainProvider {
    override fun openWebPage(url: String, title: String) {
        val bundle = Bundle().also {
            it.putString("url", url)
            it.putString("title", title)
        }
        // With no tracked activity, the request is dropped without any error.
        val topActivity = ActivityTracker.ActivityStack.topActivity() ?: return
        topActivity.startActivity(Intent(topActivity, WebActivity::class.java).putExtras(bundle))
    }

    override fun init(context: Context) {
        super.init(context)
    }

}
