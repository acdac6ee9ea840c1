/*
 * Shows an email and password form with a tappable terms and privacy notice, and hands valid input
 * back to the activity that started it. initView builds the notice once, and initListener wires
 * the login and close buttons. A login tap runs its checks in a fixed order and shows a toast for
 * the first one that fails. Only when every check passes are the email and password put into a
 * result Intent with RESULT_OK before the activity finishes, so the caller receives the
 * credentials.
 */
package com.brareto.wallpaper.account.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.utils_standard.util.RegexUtils
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.account.R
import com.brareto.wallpaper.account.databinding.ActivityLoginBinding
import com.brareto.wallpaper.common.provider.main.MainProvider
import com.brareto.wallpaper.common.ui.BaseActivity

class EmailLoginActivity : BaseActivity<ActivityLoginBinding>() {
    /**
     * 设置协议说明，文字中部分内容可以点击跳转
     */
    private fun setAgreementText() {
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append("我已阅读并同意")
        stringBuilder.append("《用户条款》")
        stringBuilder.append("及")
        stringBuilder.append("《隐私协议》")
        // Span offsets are UTF-16 indices into the joined text: the 7-char prefix takes 0–6,
        // 《用户条款》 takes 7–12 (end 13 is exclusive), 及 sits at 13, and 《隐私协议》 takes 14–19 (end 20).
        // Editing any appended string shifts all of these numbers.
        stringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                mainProvider.openWebPage("http://legal.example/official/UserProtocol.html", "用户协议")
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 7 + 6 gives the same end of 13 as the neighbouring spans, because the bracketed title is
        // six characters long.
        stringBuilder.setSpan(LoginActivity.NoUnderlineSpan(), 7, 7 + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                mainProvider.openWebPage("http://legal.example/official/PrivacyPolicy.html", "隐私政策")
            }
        }, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(LoginActivity.NoUnderlineSpan(), 14, 14 + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, so both
        // links would do nothing.
        binding.tvAttention.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAttention.text = stringBuilder
        // A transparent highlight colour hides the background flash that a pressed link would
        // otherwise show.
        binding.tvAttention.setHighlightColor(resources.getColor(android.R.color.transparent,null))
    }

    /**
     * Resolved through ProviderDelegate. The link spans use it only when one of them is tapped.
     */
    private val mainProvider by ProviderDelegate<MainProvider>(MainProvider::class.java)

    override fun initView() {
        setAgreementText()
    }

    override fun initListener(): Unit {
        binding.tvLogin.setOnClickListener {
            // The agreement box must be checked before any field is validated.
            if (binding.cbAlreadyReading.isChecked) {
                val email = binding.etEmail.text.toString()
                val password = binding.etPassword.text.toString()
                if (TextUtils.isEmpty(email)) {
                    ToastUtils2.showToast("邮箱不能为空，请输入邮箱")
                } else {
                    if (!RegexUtils.isEmail(email)) {
                        ToastUtils2.showToast("邮箱不正确，请重新输入")
                    } else {
                        if (TextUtils.isEmpty(password)) {
                            ToastUtils2.showToast("密码不能为空，请输入密码")
                        } else {
                            // length counts UTF-16 chars, so "12345" is rejected and "123456"
                            // passes. No upper limit or character rule is applied.
                            if (password.length < 6) {
                                ToastUtils2.showToast("请输入至少六位数的密码")
                            } else {
                                // The caller reads the "email" and "password" extras from this
                                // result Intent.
                                val data = Intent()
                                data.putExtra("email", email)
                                data.putExtra("password", password)
                                setResult(Activity.RESULT_OK, data)
                                finish()
                            }
                        }
                    }
                }
            } else {
                ToastUtils2.showToast("请先阅读并同意用户协议和隐私政策")
            }
        }
        binding.ivClose.setOnClickListener {
            // Finishing without setResult leaves the result as RESULT_CANCELED for the caller.
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.account_activity_email_login
    }


}
