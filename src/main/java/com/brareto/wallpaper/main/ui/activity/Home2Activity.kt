/*
 * Hosts a two-page pager switched by a bottom radio group, plus a debounced add-task button that
 * sends logged-out users to login and otherwise opens StartTaskDialog. Two LiveEventBus events
 * drive the screen from elsewhere. A retry event selects the first tab and reopens the dialog
 * filled from the given task. A history event selects the second tab. Checking a radio button
 * moves the pager only through the listener set in initView, so the observers' check() calls
 * change pages through it.
 */
package com.brareto.wallpaper.main.ui.activity

import android.util.Pair
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brareto.architecture.extens.setClickWithDebounce
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.ui.pager.PairPagerAdapter
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.provider.account.AccountProvider
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.binding.MainBaseBinding
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.dialog.StartTaskDialog
import com.brareto.wallpaper.main.ui.fragment.Home2Fragment
import com.brareto.wallpaper.main.ui.fragment.Me2Fragment

class Home2Activity : BaseActivity<MainBaseBinding>() {

    private val accountProvider by ProviderDelegate(AccountProvider::class.java)

    override fun getLayoutId(): Int {
        return R.layout.main_activity_home2
    }

    override fun initView() {
        // Page order matters: indexes 0 and 1 are the ones the radio listener below selects.
        val fragments = listOf<Pair<String, Fragment>>(
            Pair.create("首页", Home2Fragment()),
            Pair.create("我的", Me2Fragment())
        )
        val pagerAdapter = PairPagerAdapter(supportFragmentManager, fragments)
        binding.viewPager.adapter = pagerAdapter

        // Any other checked id leaves the current page unchanged.
        binding.bottomGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.index) {
                binding.viewPager.currentItem = 0
            } else if (checkedId == R.id.me) {
                binding.viewPager.currentItem = 1
            }
        }

        binding.addTask.setClickWithDebounce {
            // Null login info counts as logged out.
            if (UserSettingsStore.getUserLoginInfo2() == null) {
                accountProvider.toLoginPage()
            } else {
                showTaskDialog()
            }
        }
    }

    override fun initObserver() {
        // Observers follow this activity's lifecycle, and the payload may be null, which makes the
        // dialog use its defaults.
        LiveEventBus.get<TaskInfoBean?>("KEY_RETRY").observe(this) {
            binding.bottomGroup.check(R.id.index)
            showTaskDialog(it)
        }

        LiveEventBus.get<Boolean>("KEY_MY_HISTORY_PAGE").observe(this) {
            binding.bottomGroup.check(R.id.me)
        }
    }

    /**
     * A null item gives empty text and similarity 0.5. referSimilarity is treated as a percent, so
     * 80 becomes 0.8f.
     */
    private fun showTaskDialog(item: TaskInfoBean? = null) {
        val des: String = item?.text ?: ""
        val similarity = (item?.referSimilarity ?: 50) / 100f

        // 开启下一个任务
        StartTaskDialog.newInstance(similarity, des).show(supportFragmentManager)
    }
}
