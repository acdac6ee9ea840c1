/*
 * Screen whose action button, throttled by setOnClickWithInterval, trims the description and
 * contact fields and checks them in that order, showing a toast for the first one left empty.
 */
package com.brareto.wallpaper.main.ui.activity

import android.text.TextUtils
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.binding.EditDialogBinding

class AdviceActivity : BaseActivity<EditDialogBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.main_activity_advice
    }

    override fun initData() {

    }

    override fun initView() {
        binding.actionText.setOnClickWithInterval {
            // Trimming first means input made only of spaces counts as empty for the
            // TextUtils.isEmpty checks below.
            val description = binding.descriptionInput.text.toString().trim()
            val contact = binding.contactInput.text.toString().trim()
            if (TextUtils.isEmpty(description)) {
                ToastUtils2.showToast("请输入描述信息")
                return@setOnClickWithInterval // 校验失败，终止后续逻辑
            }
            // Reached only when the description is non-empty, so at most one toast shows per tap.
            if (TextUtils.isEmpty(contact)) {
                ToastUtils2.showToast("请输入联系方式")
                return@setOnClickWithInterval // 校验失败，终止后续逻辑
            }
        }
    }


}
