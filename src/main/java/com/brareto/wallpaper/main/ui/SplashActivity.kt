/*
 * The launch screen picks its path from the stored protocol flag. Without the flag it attaches a
 * ProDialog, and either answer starts HomeActivity and finishes the splash. With the flag it
 * starts analytics, goes to HomeActivity and finishes at once. On every path this activity leaves
 * the back stack.
 */
package com.brareto.wallpaper.main.ui

import com.brareto.architecture.extens.startActivity
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.dialog.ProDialog
import com.brareto.wallpaper.common.tools.Analytics
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.binding.BaseLayoutBinding
import com.brareto.wallpaper.main.ui.activity.HomeActivity

/**
 * @描述　启动页
 */

class SplashActivity : BaseActivity<BaseLayoutBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.main_activity_splash
    }


    override fun initView() {
        // Until the protocol flag is set, the dialog comes first. Analytics.init only runs on
        // launches where the flag was already set.
        if (!UserSettingsStore.getProtocol()) {
            val proDialog = ProDialog()
            // The listener is set before the dialog is added, so a reply can't arrive without a
            // handler.
            proDialog.setListener(object : ProDialog.Listener {
                override fun onDisagree() {
                    // Both answers lead to the same place: home is started and the splash closes.
                    startActivity(HomeActivity::class.java)
                    finish()
                }

                override fun onAgree() {
                    startActivity(HomeActivity::class.java)
                    finish()
                }
            })
            val fragmentManager = supportFragmentManager
            // The tag check stops a second dialog when a ProDialog with this tag is already
            // attached, for example one restored after recreation.
            val fragment = fragmentManager.findFragmentByTag(proDialog.javaClass.simpleName)
            //弹窗未显示时才添加
            if (fragment !is ProDialog) {
                fragmentManager.beginTransaction()
                    .setCustomAnimations(
                        com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_in,
                        com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_out
                    )
                    .add(proDialog, proDialog.javaClass.simpleName)
                    .commitAllowingStateLoss()
            }
        } else {
            // Analytics starts before the home screen is launched.
            Analytics.init(this.application)
            startActivity(HomeActivity::class.java)
            finish()
        }
    }


    /**
     * The splash loads no data.
     */
    override fun initData() {
    }


}
