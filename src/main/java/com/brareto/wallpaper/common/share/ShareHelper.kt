package com.brareto.wallpaper.common.share

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri

/**
 * Shares an image through the system send intent, aimed at one app (Douyin, WeChat chat, WeChat
 * Moments, QQ) or, for "others", through the system chooser.
 */
object ShareHelper {

    fun shareToTiktok(activity: Activity, uri: Uri) =
        share(activity, uri) { setPackage("com.ss.android.ugc.aweme") }

    fun shareToWechat(activity: Activity, uri: Uri) =
        share(activity, uri) { component = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI") }

    fun shareToWechatMoment(activity: Activity, uri: Uri) =
        share(activity, uri) { component = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI") }

    fun shareToQq(activity: Activity, uri: Uri) =
        share(activity, uri) { setPackage("com.tencent.mobileqq") }

    fun shareToOthers(activity: Activity, uri: Uri) {
        activity.startActivity(Intent.createChooser(sendIntent(uri), null))
    }

    private fun sendIntent(uri: Uri) = Intent(Intent.ACTION_SEND).apply {
        type = "image/*"
        putExtra(Intent.EXTRA_STREAM, uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /** An app that is not installed gets the chooser instead. */
    private fun share(activity: Activity, uri: Uri, target: Intent.() -> Unit) {
        val intent = sendIntent(uri).apply(target)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            shareToOthers(activity, uri)
        }
    }
}
