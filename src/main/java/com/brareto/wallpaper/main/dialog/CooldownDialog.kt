package com.brareto.wallpaper.main.dialog

import com.brareto.architecture.extens.arguments
import com.brareto.wallpaper.common.ui.BaseDialogFragment
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.binding.TimeDialogBinding

/** Asks the user to wait between two tasks: "time" is the seconds left. */
class CooldownDialog : BaseDialogFragment<TimeDialogBinding>() {

    private val time: Long? by arguments()

    override fun getLayoutId(): Int = R.layout.main_dialog_vip

    override fun initView() {
        binding.timeText.text = "提交太频繁，请${time ?: 0}秒后再试"
        binding.okText.setOnClickListener { dismiss() }
        binding.continueText.setOnClickListener { dismiss() }
    }
}
