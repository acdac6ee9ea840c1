package com.brareto.wallpaper.main.dialog

import com.brareto.architecture.extens.arguments
import com.brareto.wallpaper.common.ui.BaseDialogFragment
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.binding.TimeDialogBinding
import java.text.SimpleDateFormat
import java.util.Date

/** Tells a VIP until when the membership runs: "time" is its end date in epoch milliseconds. */
class WaitTimeDialog : BaseDialogFragment<TimeDialogBinding>() {

    private val time: Long? by arguments()

    override fun getLayoutId(): Int = R.layout.main_dialog_vip

    override fun initView() {
        binding.timeText.text = "会员有效期至" + SimpleDateFormat("yyyy-MM-dd").format(Date(time ?: 0L))
        binding.okText.setOnClickListener { dismiss() }
        binding.continueText.setOnClickListener { dismiss() }
    }
}
