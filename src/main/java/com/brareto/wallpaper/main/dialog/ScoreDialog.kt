/*
 * Shows a rating prompt with three buttons, and every button ends the same way: it calls the
 * DismissListener, then closes. The praise button opens the app market first. The feedback button
 * posts a flag on an event bus and starts HomeActivity. onDismiss is called only from these button
 * handlers, not when the dialog is closed some other way.
 */
package com.brareto.wallpaper.main.dialog

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brareto.architecture.extens.startActivity
import com.brareto.wallpaper.common.ui.BaseDialogFragment
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.binding.PraiseDialogBinding
import com.brareto.wallpaper.main.ui.activity.HomeActivity
import com.brareto.wallpaper.main.utils.AppMarketUtil

class ScoreDialog : BaseDialogFragment<PraiseDialogBinding>() {
    /**
     * Kept only in memory, so after re-creation no callback fires.
     */
    private var listener: DismissListener? = null
    override fun getLayoutId(): Int {
        return R.layout.main_dialog_score
    }

    override fun initData() {
        // tvPraise opens the app market, tvFeedback opens settings, tvCancel only closes.
        binding.tvPraise.setOnClickListener {
            this@ScoreDialog.onPraiseClick(
                it
            )
        }

        binding.tvFeedback.setOnClickListener {
            this@ScoreDialog.onSettingsClick(
                it
            )
        }

        binding.tvCancel.setOnClickListener {
            this@ScoreDialog.onLaterClick(
                it
            )
        }
    }

    private fun onPraiseClick(view: View?) {
        // If the fragment has no context, the market is not opened, but the listener and dismiss
        // still run.
        context?.let { AppMarketUtil.openAppMarket(it, true) }
        listener?.onDismiss()
        dismiss()
    }

    private fun onSettingsClick(view: View?) {

        // 跳转到首页的设置页
        LiveEventBus.get<Boolean>("KEY_SETTING_PAGE").post(true)
        // The flag is posted before the activity starts. The key string must match the one the
        // settings-page observer listens on.
        startActivity(HomeActivity::class.java)
        listener?.onDismiss()
        dismiss()
    }

    private fun onLaterClick(view: View?) {
        listener?.onDismiss()
        dismiss()
    }

    fun setListener(listener: DismissListener) {
        this.listener = listener
    }

    interface DismissListener {
        fun onDismiss()
    }

    override fun initView() {

    }
}
