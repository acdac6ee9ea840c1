/*
 * Reports the outcome of a purchase, using a success flag passed in the arguments Bundle and a
 * retry callback held in a field. On success it hides the cancel button and the confirm button
 * only closes the dialog. On failure it shows both buttons: cancel just closes, and confirm runs
 * the retry callback and then closes. setDialogSize makes the dialog screen-wide less a margin,
 * with wrapped height, centred.
 */
package com.brareto.wallpaper.account.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.utils_standard.util.AppUtils
import com.brareto.architecture.extens.dpToPx
import com.brareto.utils_standard.util.ScreenUtils
import com.brareto.wallpaper.account.R
import com.brareto.wallpaper.account.databinding.DialogPayResultBinding
import com.brareto.wallpaper.common.ui.BaseDialogFragment
import java.util.Locale

class PayResultDialog : BaseDialogFragment<DialogPayResultBinding>() {

    override fun getLayoutId(): Int =
        R.layout.account_dialog_open_vip_result

    /**
     * Unlike the success flag, the callback is not stored in the arguments Bundle.
     */
    private var listener: (() -> Unit)? = null

    companion object {
        fun newInstance(success: Boolean, listener: (() -> Unit)?): PayResultDialog {
            val args = Bundle()
            args.putBoolean("paySuccess", success)
            return PayResultDialog().also {
                it.arguments = args
                it.listener = listener
            }
        }
    }

    override fun initData() {}

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // A missing flag or missing arguments count as false, so the failure layout is shown.
        if (arguments?.getBoolean("paySuccess", false) == true) {
            binding.ivStatus.setImageResource(R.drawable.account_open_vip_success)
            binding.tvPayStatus.text = "支付成功"
            binding.tvSecondContent.text =
                String.format(Locale.getDefault(), "您已完成支付\n谢谢您对%s的支持", AppUtils.getAppName())
            binding.btnCancel.visibility = View.GONE
            binding.btnConfirm.text = "知道了"
            binding.btnConfirm.setOnClickWithInterval {
                dismiss()
            }
        } else {
            binding.ivStatus.setImageResource(R.drawable.account_open_vip_failed)
            binding.tvPayStatus.text = "支付失败"
            binding.btnCancel.visibility = View.VISIBLE
            binding.btnConfirm.text = "重新支付"
            binding.btnCancel.setOnClickWithInterval {
                dismiss()
            }
            binding.btnConfirm.setOnClickWithInterval {
                // The retry callback can be null, in which case the retry button only dismisses.
                listener?.invoke()
                dismiss()
            }
        }

    }

    override fun setDialogSize(size: IntArray) {
        super.setDialogSize(size)
        // Index 0 is width, 1 is height and 2 is gravity. For example, a 1080 px wide screen at 3x
        // density gives 1080 − 180 = 900 px.
        size[0] = ScreenUtils.getScreenWidth() - dpToPx(60)
        size[1] = ViewGroup.LayoutParams.WRAP_CONTENT
        size[2] = Gravity.CENTER
    }

}
