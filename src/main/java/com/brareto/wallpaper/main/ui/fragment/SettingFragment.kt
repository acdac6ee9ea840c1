/*
 * Builds a settings screen that binds two fragment-scoped view models to its layout and wires each
 * row to an action: copying the user ID, opening policy pages, composing a feedback email,
 * deleting the account, logging out, logging in or opening the VIP page. The user ID held in
 * UserSettingsStore decides where the renew button leads, and the personalized switch writes
 * straight into that same store. User info is refreshed on every resume, including each return
 * from a page opened here.
 */
package com.brareto.wallpaper.main.ui.fragment

import android.content.Intent
import android.net.Uri
import android.widget.CompoundButton
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.architecture.extens.startActivity
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.utils_standard.util.ClipboardUtils
import com.brareto.utils_standard.util.IntentUtils
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.provider.AppProvider
import com.brareto.wallpaper.common.provider.account.AccountProvider
import com.brareto.wallpaper.common.provider.main.MainProvider
import com.brareto.wallpaper.common.ui.BaseFragment
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.binding.SettingFragmentBinding
import com.brareto.wallpaper.main.dialog.SingleDialog
import com.brareto.wallpaper.main.ui.DelAccountActivity
import com.brareto.wallpaper.main.vm.MineViewModel
import com.brareto.wallpaper.main.vm.SettingViewModel

class SettingFragment : BaseFragment<SettingFragmentBinding>() {

    private val mainProvider by ProviderDelegate(MainProvider::class.java)
    private val appProvider by ProviderDelegate(AppProvider::class.java)
    private val accountProvider by ProviderDelegate(AccountProvider::class.java)

    /**
     * viewModels() scopes both view models to this fragment, so they survive configuration changes
     * but are not shared with the host activity.
     */
    private val settingViewModel: SettingViewModel by viewModels()
    private val mineViewModel: MineViewModel by viewModels()

    override fun getLayoutId(): Int =
        R.layout.main_fragment_setting

    override fun initView() {

        binding.setSettingViewModel(settingViewModel)
        binding.setMineViewModel(mineViewModel)
        //点击事件
        binding.mineIdText.setOnClickWithInterval {
            // Copies only when login info holds a non-null id; with no login info or a null id the
            // click does nothing and no toast appears.
            settingViewModel.loginInfo.value?.id?.apply {
                ClipboardUtils.copy(this)
                ToastUtils2.showToast("ID已复制")
            }
        }
        binding.privacyLayout.setOnClickWithInterval {
            mainProvider.openWebPage("http://policy.example/official/PicstylePrivacyPolicy.html", "隐私协议")
        }

        binding.userProtocolLayout.setOnClickWithInterval {
            mainProvider.openWebPage("http://policy.example/official/PicstyleUserProtocol.html", "用户协议")
        }

        binding.adviceLayout.setOnClickWithInterval {
            // The channel string from appProvider is what fills the body's AppVision line.
            val appVertion = appProvider.getAppChannel()
            // trimIndent strips the shared indentation, giving two lines such as "UserId:123" and
            // "AppVision:<channel>"; a null user ID is written as "null".
            val body = """
                UserId:${UserSettingsStore.getUserId()}
                AppVision:${appVertion}
                """.trimIndent()
            val mailto = "mailto:feedback@mail.example"
            // ACTION_SENDTO with a mailto URI asks only apps that handle mailto links to respond.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(mailto))
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "意见反馈")
            emailIntent.putExtra(Intent.EXTRA_TEXT, body)
            emailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // When no app can take the intent, a dialog shows the address instead of the chooser.
            if (IntentUtils.isIntentAvailable(emailIntent)) {
                startActivity(Intent.createChooser(emailIntent, "选择邮箱"))
            } else {
                val customerDialog = SingleDialog.newInstance("联系客服", "邮箱地址：feedback@mail.example\n或者安装邮箱软件后重试")
                val fm: FragmentManager = parentFragmentManager
                // The class-name tag finds a dialog already added, so repeated taps do not stack a
                // second copy; customerDialog is built even when it goes unused.
                val dialog = fm.findFragmentByTag(customerDialog.javaClass.simpleName) as? SingleDialog
                if (dialog == null) {
                    fm.beginTransaction().setCustomAnimations(
                        com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_in,
                        com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_out
                    ).add(customerDialog, customerDialog.javaClass.simpleName).commit()
                }
            }
        }

        binding.delAccountText.setOnClickWithInterval {
            startActivity(DelAccountActivity::class.java)
        }
        binding.logoutText.setOnClickWithInterval {
            settingViewModel.logout()
        }

        binding.loginText.setOnClickWithInterval {
            accountProvider.toLoginPage()
        }

        binding.renewButton.setOnClickWithInterval {
            // A null user ID counts as logged out, so the user is sent to log in before reaching
            // the VIP page.
            if (UserSettingsStore.getUserId() == null) {
                accountProvider.toLoginPage()
            } else {
                accountProvider.toVipPage()
            }
        }

        // Each checked change is saved at once; onSwitchChanged ignores buttonView and stores only
        // the new state.
        binding.personalizedSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchChanged(buttonView, isChecked)
        }
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Refreshing here rather than in initData reloads user info each time the screen becomes
        // visible again.
        settingViewModel.refreshUserInfo()
    }

    private fun onSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        UserSettingsStore.setPersonalizedEnabled(isChecked)
    }
}
