/*
 * A settings screen that shows the app channel, copies the user id, opens the agreement and
 * privacy pages through MainProvider, sends feedback by email, logs out through SettingViewModel
 * and opens account deletion. The logout and delete buttons depend on two sources. onResume sets
 * them from the stored access token. The loginInfo observer hides them as soon as the info turns
 * null. initView binds the view model before it wires any click handler, so every handler can read
 * settingViewModel.loginInfo.
 */
package com.brareto.wallpaper.main.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.architecture.extens.startActivity
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.utils_standard.util.IntentUtils
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.provider.AppProvider
import com.brareto.wallpaper.common.provider.main.MainProvider
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.common.ui.titlebar.TitleBarInfo
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.binding.SettingBinding
import com.brareto.wallpaper.main.dialog.SingleDialog
import com.brareto.wallpaper.main.vm.SettingViewModel

class SettingActivity : BaseActivity<SettingBinding>() {

    private val mainProvider: MainProvider by ProviderDelegate(MainProvider::class.java)
    private val settingViewModel: SettingViewModel by viewModels()
    private val appProvider: AppProvider by ProviderDelegate(AppProvider::class.java)

    override fun getLayoutId(): Int {
        return R.layout.main_activity_setting
    }

    override fun initData() {
        // The version label shows the channel string, and the feedback email body repeats that
        // same value.
        binding.tvVersion.text = appProvider.getAppChannel()
    }


    override fun initView() {
        bindViewModel(settingViewModel)
        binding.setViewModel(settingViewModel)
        // Logout clears the login info: both buttons go with it, not only on the next resume.
        settingViewModel.loginInfo.observe(this) {
            // Only the null case changes anything here. A login made while this screen is open
            // shows the buttons at the next onResume, not through this observer.
            if (it == null) {
                binding.tvLoginOut.visibility = View.GONE
                binding.tvOff.visibility = View.GONE
            }
        }
        //返回按钮
        val titleInfo = TitleBarInfo("设置")
        binding.titleBar.setViewModel(titleInfo)
        binding.titleBar.headerButtonLeft.setOnClickWithInterval {
            finish()
        }
        // These overrides colour the shared title bar white on black for this screen alone.
        binding.titleBar.headerButtonLeft.imageTintList = ColorStateList.valueOf(Color.WHITE)
        binding.titleBar.headerTitle.setTextColor(Color.WHITE)
        binding.titleBar.rootLayout.setBackgroundColor(Color.BLACK)

        //复制ID
        binding.copyUserId.setOnClickWithInterval {
            // When there is no login info, or its id is null, the tap does nothing and no toast
            // appears.
            val value = settingViewModel.loginInfo.value
            if (value != null) {
                val userId = value.id
                if (userId != null) {
                    val clipboard =
                        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("Label", userId)
                    clipboard.setPrimaryClip(clipData)
                    ToastUtils2.showToast("ID已复制")
                }
            }
        }


        //用户协议
        binding.clUserAgreementRoot.setOnClickWithInterval {
            mainProvider.openWebPage(
                "http://app.example/official/PicstyleUserProtocol.html",
                "用户协议"
            )
        }

        //隐私政策
        binding.clPrivacyPolicyRoot.setOnClickWithInterval {
            mainProvider.openWebPage(
                "http://app.example/official/PicstylePrivacyPolicy.html",
                "隐私政策"
            )
        }

        //意见反馈
        binding.clFeedBackRoot.setOnClickWithInterval {
            // The id is read from UserSettingsStore, not from loginInfo, so a logged-out user
            // still gets a body. If the id is null, the template writes the word null.
            val userId = UserSettingsStore.getUserId()
            // trimIndent removes the shared indent, so the body becomes two lines, such as
            // "UserId:42" and "AppVision:" followed by the channel.
            val emailBody = """
                UserId:${userId}
                AppVision:${appProvider.getAppChannel()}
                """.trimIndent()
            val uri: Uri = Uri.parse("mailto:feedback@mail.example")
            // ACTION_SENDTO with a mailto URI only matches apps that handle that scheme.
            val intent = Intent(Intent.ACTION_SENDTO, uri);
            //设置邮件地址
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "意见反馈"); // 邮件标题
            intent.putExtra(Intent.EXTRA_TEXT, emailBody); // 邮件内容
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // When no app can take the intent, a dialog shows the address so the user can write by
            // hand.
            if (IntentUtils.isIntentAvailable(intent)) {
                startActivity(Intent.createChooser(intent, "选择邮箱"));
            } else {
                val dialog = SingleDialog.newInstance(
                    "联系客服", "邮箱地址：feedback@mail.example\n或者安装邮箱软件后重试"
                )
                val fragmentManager = supportFragmentManager
                // Looking up the tag stops repeated taps from stacking a second dialog while one
                // is still attached.
                val fragment = fragmentManager.findFragmentByTag(dialog.javaClass.simpleName)
                //弹窗未显示时才添加
                if (fragment !is SingleDialog) {
                    fragmentManager.beginTransaction()
                        .setCustomAnimations(
                            com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_in,
                            com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_out
                        )
                        .add(dialog, dialog.javaClass.simpleName)
                        .commitAllowingStateLoss()
                }
            }
        }

        //退出登录
        binding.tvLoginOut.setOnClickWithInterval {
            // logout clears loginInfo, and the observer above then hides both buttons.
            settingViewModel.logout()
        }

        //注销账号
        binding.tvOff.setOnClickWithInterval {
            startActivity(DelAccountActivity::class.java)
        }
    }


    override fun onResume() {
        super.onResume()
        // A token that is null or empty counts as logged out, whatever loginInfo holds.
        if (UserSettingsStore.getAccessToken().isNullOrEmpty()) {
            binding.tvLoginOut.visibility = View.GONE
            binding.tvOff.visibility = View.GONE
        } else {
            binding.tvLoginOut.visibility = View.VISIBLE
            binding.tvOff.visibility = View.VISIBLE
        }
    }
}
