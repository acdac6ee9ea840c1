/*
 * Presents login options (WeChat, QQ and email) and sends each through two gates before any login
 * starts: first a stored protocol flag, then a consent checkbox. initData builds the clickable
 * agreement text, wires the three entries and creates thirdLogin. The LoginCallback given to
 * ThirdLogin routes every successful result into LoginViewModel.thirdLogin. Activity results are
 * forwarded to thirdLogin, so that object must be created in initData before any login is started.
 */
package com.brareto.wallpaper.account.ui

import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.viewModels
import com.brareto.architecture.extens.setClickWithDebounce
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.ui.dialog.CommonDialogFragment
import com.brareto.ui.dialog.CommonDialogHelper
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.account.LoginCallback
import com.brareto.wallpaper.account.R
import com.brareto.wallpaper.account.ThirdLogin
import com.brareto.wallpaper.account.bean.ReqThirdLoginBody
import com.brareto.wallpaper.account.databinding.ActivityLoginOptionsBinding
import com.brareto.wallpaper.account.vm.LoginViewModel
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.dialog.ProDialog
import com.brareto.wallpaper.common.provider.main.MainProvider
import com.brareto.wallpaper.common.ui.BaseActivity

class LoginActivity : BaseActivity<ActivityLoginOptionsBinding>() {

    /**
     * Used below as the property delegate for mainProvider, which opens the agreement pages.
     */
    private val mainProviderLazy = ProviderDelegate(MainProvider::class.java)

    private val viewModel: LoginViewModel by viewModels()

    private val mainProvider by mainProviderLazy

    /**
     * Publicly readable but only assigned in initData; all uses go through safe calls, so they do
     * nothing while it is still null.
     */
    var thirdLogin: ThirdLogin? = null
        private set

    /* 申请应用列表权限 */
    private fun showPermissionDialog() {
        CommonDialogFragment.newMessageDialog("需要您的设备读写应用列表权限，以打开其他应用")
            .setTitle("权限申请提示")
            .setCancelListener(PermissionDenyListener())
            .showDialog(supportFragmentManager, object : CommonDialogHelper.ConfirmButtonListener {
                override fun getConfirmText(): String = "同意"

                override fun onConfirm() {
                    if (binding.cbAlreadyReading.isChecked) {
                        // The loading indicator is turned off again in onLoginError.
                        showLoading(true)
                        thirdLogin?.loginWithQq(this@LoginActivity)
                    } else {
                        AgreeProtocolDialog.newInstance {
                            binding.cbAlreadyReading.isChecked = true
                            binding.rlLoginQq.performClick()
                        }.show(supportFragmentManager, "agree")
                    }
                }
            })
    }

    /**
     * Has the same consent gate as the QQ path, but no permission dialog and no loading indicator;
     * the re-click reruns the debounced WeChat handler.
     */
    private fun onWechatLoginClick() {
        if (binding.cbAlreadyReading.isChecked) {
            thirdLogin?.loginWithWeChat(this@LoginActivity)
        } else {
            AgreeProtocolDialog.newInstance {
                binding.cbAlreadyReading.isChecked = true
                binding.rlLoginWechat.performClick()
            }.show(
                supportFragmentManager,
                "agree"
            )
        }
    }

    private fun showProDialog() {
        val dialog = ProDialog()
        val fragmentManager = supportFragmentManager
        // The tag is the class's simple name, so a ProDialog already added under that tag blocks a
        // second copy.
        val fragment = fragmentManager.findFragmentByTag(dialog.javaClass.simpleName)
        // Only add the dialog when it isn't already showing
        if (fragment !is ProDialog) {
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_in,
                    com.brareto.wallpaper.common.R.anim.common_anim_translate_bottom_out
                )
                .add(dialog, dialog.javaClass.simpleName)
                .commit()
        }
    }

    /**
     * The cancel action adds no behaviour of its own beyond supplying the button label.
     */
    class PermissionDenyListener : CommonDialogHelper.CancelButtonListener {
        override fun getCancelText(): String = "拒绝"

        override fun cancel() {}
    }

    override fun getLayoutId(): Int =
        R.layout.account_activity_login

    override fun initData() {
        //隐私政策
        val sp = SpannableStringBuilder()
        sp.append("我已阅读并同意")
        sp.append("《用户条款》")
        sp.append("及")
        sp.append("《隐私协议》")
        //用户条款
        sp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                mainProvider.openWebPage(
                    "http://docs.example/official/UserProtocol.html",
                    "用户协议"
                )
            }

        }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Applied over the same range as the ClickableSpan so that the link draws in linkColor
        // without an underline.
        sp.setSpan(NoUnderlineSpan(), 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sp.setSpan(
            ForegroundColorSpan(Color.parseColor("#999999")),
            7,
            13,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //隐私协议
        sp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                mainProvider.openWebPage(
                    "http://docs.example/official/PrivacyPolicy.html",
                    "隐私政策"
                )
            }

        }, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(NoUnderlineSpan(), 14, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sp.setSpan(
            ForegroundColorSpan(Color.parseColor("#999999")),
            14,
            20,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // ClickableSpan.onClick is only delivered when the TextView has LinkMovementMethod; the
        // transparent highlight hides the tap background.
        binding.tvAttention.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAttention.text = sp
        binding.tvAttention.highlightColor = resources.getColor(android.R.color.transparent, null)

        // WeChat uses a 1000 ms debounce, while QQ and email use setOnClickWithInterval.
        binding.rlLoginWechat.setClickWithDebounce(interval = 1000) {
            // Until the protocol flag is set, every login entry shows ProDialog instead of logging in.
            if (UserSettingsStore.getProtocol().not()) {
                showProDialog()
            } else {
                onWechatLoginClick()
            }
        }
        binding.rlLoginQq.setOnClickWithInterval {
            if (UserSettingsStore.getProtocol().not()) {
                showProDialog()
            } else {
                showPermissionDialog()
            }
        }

        binding.tvEmail.setOnClickWithInterval {
            if (UserSettingsStore.getProtocol().not()) {
                showProDialog()
            } else {
                // Email login starts without the consent checkbox check used by the other two
                // entries.
                thirdLogin?.startEmailLogin(this@LoginActivity)
            }
        }

        // Third-party and email results both end in loginWithThirdParty, so the ViewModel receives
        // one request type for every provider.
        thirdLogin = ThirdLogin(object : LoginCallback {
            override fun onThirdPartyLogin(req: ReqThirdLoginBody) {
                loginWithThirdParty(req)
            }

            override fun onEmailLogin(req: ReqThirdLoginBody) {
                loginWithThirdParty(req)
            }

            override fun onLoginError(errorCode: Int) {
                // Error code -10086 skips the failure toast, but the loading indicator is hidden
                // for every error.
                if (errorCode != -10086) {
                    ToastUtils2.showToast("登陆失败")
                }
                showLoading(false)
            }

        })
    }

    private fun loginWithThirdParty(req: ReqThirdLoginBody) {
        viewModel.thirdLogin(req)
    }

    override fun initViewModel() {
        bindViewModel(viewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        thirdLogin?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Replaces the underline drawing with linkColor and no underline, for use on the agreement
     * links.
     */
    class NoUnderlineSpan : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

}
