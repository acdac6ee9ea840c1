/*
 * Hosts a home tab and a me tab in a ViewPager, and a bottom radio group switches between them. A
 * "KEY_RETRY" event moves to the home tab and reopens a creation dialog for the posted task. A
 * "KEY_MY_HISTORY_PAGE" event moves to the me tab. The add-task button sends users with no stored
 * user id to the login page. Otherwise it picks a dialog from the outer tab and the home
 * fragment's inner pager page.
 */
package com.brareto.wallpaper.main.ui.activity

import android.graphics.Color
import android.text.TextUtils
import android.util.Pair
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brareto.architecture.extens.setClickWithDebounce
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.ui.pager.PairPagerAdapter
import com.brareto.utils_standard.util.StatusBarUtil
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.provider.account.AccountProvider
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.binding.MainBaseBinding
import com.brareto.wallpaper.main.dialog.CreateAIAvatarDialog
import com.brareto.wallpaper.main.dialog.StartTaskDialog
import com.brareto.wallpaper.main.ui.fragment.HomeFragment
import com.brareto.wallpaper.main.ui.fragment.MeFragment

class HomeActivity : BaseActivity<MainBaseBinding>() {
    override fun getLayoutId(): Int = R.layout.main_activity_home2

    //账号
    private val accountProvider: AccountProvider by ProviderDelegate(AccountProvider::class.java)

    override fun initObserver() {
        LiveEventBus.get<TaskInfoBean?>("KEY_RETRY")
            .observe(this) {
                // A null event value makes this cast throw, so posters must send a TaskInfoBean.
                it as TaskInfoBean
                // Checking the index button fires the radio group listener set in initView, and
                // that listener moves the pager to page 0.
                binding.bottomGroup.check(R.id.index)
                // The model type "DREAMBOOTH_AI_DRAW" opens the avatar dialog without task data.
                // Any other type reopens the start-task dialog with the task's similarity and
                // text.
                if (TextUtils.equals(it.modelType, "DREAMBOOTH_AI_DRAW")) {
                    CreateAIAvatarDialog().show(supportFragmentManager)
                } else {
                    showStartTask(it)
                }
            }

        LiveEventBus.get<Boolean>("KEY_MY_HISTORY_PAGE")
            .observe(this) {
                binding.bottomGroup.check(R.id.me)
            }
    }

    override fun initView() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT)
        val fragments = listOf<Pair<String, Fragment>>(
            Pair.create("首页", HomeFragment()),
            Pair.create("我的", MeFragment())
        )
        binding.viewPager.adapter = PairPagerAdapter(supportFragmentManager, fragments)

        // Only the pager follows the radio group here; no listener in this class updates the
        // checked button when the pager changes.
        binding.bottomGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.index -> {
                    binding.viewPager.currentItem = 0
                }
                R.id.me -> {
                    binding.viewPager.currentItem = 1
                }
            }
        }

        binding.addTask.setClickWithDebounce {
            if (UserSettingsStore.getUserId() == null) {
                accountProvider.toLoginPage()
            } else {
                val homePage = binding.viewPager.currentItem == 0
                // The chain yields null if HomeFragment has no view yet or has no R.id.viewPager.
                // Since null == 0 is false, onMatPage is then false.
                val onMatPage = fragments[0].second.view
                    ?.findViewById<ViewPager>(R.id.viewPager)
                    ?.currentItem == 0

                // On the home tab with inner page 0, the start-task dialog opens. On the home tab
                // with another inner page, or no inner pager found, the avatar dialog opens. On
                // the me tab, the start-task dialog opens.
                if (homePage && onMatPage) {
                    showStartTask(null)
                } else if (homePage) {
                    CreateAIAvatarDialog().show(supportFragmentManager)
                } else {
                    showStartTask(null)
                }
            }
        }
    }

    private fun showStartTask(task: TaskInfoBean? = null) {
        // With no task, similarity defaults to 50 and text to empty. The similarity is divided by
        // 100f, so 50 becomes 0.5 and a task's 80 becomes 0.8.
        StartTaskDialog.newInstance((task?.referSimilarity ?: 50) / 100f, task?.text ?: "").show(supportFragmentManager)
    }
}
