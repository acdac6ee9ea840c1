/*
 * Account-deletion screen: the title bar's back button and the cancel button both just close it.
 * The destroy button opens a confirmation dialog whose confirm action calls unRegister on the view
 * model. The view model is bound in initData before any click can reach it.
 */
package com.brareto.wallpaper.main.ui

import androidx.activity.viewModels
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.common.ui.CommonAlertDialog
import com.brareto.wallpaper.common.ui.titlebar.TitleBarInfo
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.binding.CommonStateBinding
import com.brareto.wallpaper.main.vm.DelAccountViewModel

class DelAccountActivity : BaseActivity<CommonStateBinding>() {

    /**
     * The viewModels delegate scopes the model to this activity, so it survives configuration
     * changes.
     */
    private val viewModel by viewModels<DelAccountViewModel>()

    override fun getLayoutId(): Int = R.layout.main_activity_del_account

    override fun initData() {

        bindViewModel(viewModel)

        val info = TitleBarInfo("注销账号")
        binding.titleBar.setViewModel(info)

        binding.titleBar.headerButtonLeft.setOnClickWithInterval {
            finish()
        }

        // unRegister runs only from the dialog's confirm action; dismissing the dialog
        // leaves the account untouched.
        binding.tvDestroy.setOnClickWithInterval {
            CommonAlertDialog.Builder(supportFragmentManager).setMessage("注销账号为不可逆操作，谨慎处理\n确定注销吗？").setOnConfirm {
                    viewModel.unRegister()
                }.show()
        }

        binding.tvCancel.setOnClickWithInterval {
            finish()
        }
    }

    /**
     * There is nothing to do here, because all click handlers are set up in initData.
     */
    override fun initListener() {

    }

}
