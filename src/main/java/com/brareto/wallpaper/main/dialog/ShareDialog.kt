/*
 * Shows a full-width share sheet at the bottom of the screen with five targets. Each target passes
 * the same Uri to the matching ShareHelper method, then closes the sheet. The Uri comes from the
 * arguments, and uriStr is preferred over path.
 */
package com.brareto.wallpaper.main.dialog

import android.net.Uri
import android.view.Gravity
import android.view.WindowManager
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.architecture.extens.stringArg
import com.brareto.wallpaper.common.share.ShareHelper
import com.brareto.wallpaper.common.ui.BaseDialogFragment
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.binding.ShareOptionsBaseBinding
import java.io.File

class ShareDialog : BaseDialogFragment<ShareOptionsBaseBinding>() {

    /**
     * Local file path, used only when uriStr is null.
     */
    private val path: String? by stringArg()
    /**
     * Not private, unlike path, so callers can read it.
     */
    val uriStr: String? by stringArg()

    override fun getLayoutId(): Int = R.layout.main_dialog_share

    override fun initData() {
        // Parsed once, so all five buttons share the same Uri: uriStr, else the file at path. If
        // both are null, every button only dismisses.
        val uri: Uri? = uriStr?.let { Uri.parse(it) } ?: path?.let { Uri.fromFile(File(it)) }

        binding.tiktok.setOnClickWithInterval {
            // activity!! throws if the fragment is no longer attached when the button is tapped.
            uri?.let { ShareHelper.shareToTiktok(activity!!, it) }
            dismiss()
        }

        binding.wechat.setOnClickWithInterval {
            uri?.let { ShareHelper.shareToWechat(activity!!, it) }
            dismiss()
        }

        binding.wechatMoment.setOnClickWithInterval {
            uri?.let { ShareHelper.shareToWechatMoment(activity!!, it) }
            dismiss()
        }

        binding.qq.setOnClickWithInterval {
            uri?.let { ShareHelper.shareToQq(activity!!, it) }
            dismiss()
        }

        binding.more.setOnClickWithInterval {
            uri?.let { ShareHelper.shareToOthers(activity!!, it) }
            dismiss()
        }
    }

    // 宽、高、对齐方式
    override fun setDialogSize(size: IntArray) {
        // Full width, wrapped height, pinned to the bottom edge.
        size[0] = WindowManager.LayoutParams.MATCH_PARENT
        size[1] = WindowManager.LayoutParams.WRAP_CONTENT
        size[2] = Gravity.BOTTOM
    }

    override fun initView() {

    }

}
