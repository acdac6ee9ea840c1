/*
 * Shows a non-cancelable agreement dialog whose description text holds two tappable links, each
 * opening a web page through the main provider. initView builds the styled text and initData wires
 * the agree and disagree buttons. Both buttons store the choice in UserSettingsStore, dismiss the
 * dialog and then call the optional Listener; only agreeing also initializes Analytics. Callers
 * register the Listener with setListener before the user taps, and without one the choice is still
 * saved.
 */
package com.brareto.wallpaper.common.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import com.brareto.architecture.base.application
import com.brareto.architecture.extens.dpToPx
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.wallpaper.common.R
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.binding.AgreementDialogBinding
import com.brareto.wallpaper.common.provider.main.MainProvider
import com.brareto.wallpaper.common.tools.Analytics
import com.brareto.wallpaper.common.ui.BaseDialogFragment

class ProDialog : BaseDialogFragment<AgreementDialogBinding>() {

    private var listener: Listener? = null

    /**
     * The provider is reached through this delegate, and mainProvider reads its value only inside
     * the two link tap handlers.
     */
    private val mainProviderLazy = ProviderDelegate(MainProvider::class.java)

    private val mainProvider: MainProvider
        get() = mainProviderLazy.value

    override fun initData() {

        // Agreeing is the only path that initializes Analytics, and this runs after the choice is
        // saved and the dialog dismissed.
        binding.agreeText.setOnClickWithInterval {
            UserSettingsStore.setProtocol(true)
            dismiss()
            Analytics.init(application)
            listener?.onAgree()
        }

        binding.disagreeText.setOnClickWithInterval {
            UserSettingsStore.setProtocol(false)
            dismiss()
            listener?.onDisagree()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_dialog_pro
    }

    override fun initView() {
        val sb = SpannableStringBuilder()
        // The five pieces are appended in this order and every span offset below is summed from
        // their lengths, so the appends and the offsets must stay in step.
        val about = "欢迎使用 灵动壁纸 我们非常重视你的个人信息以及隐私安全，在您同意我们产品和服务钱，请您务必仔细阅读并充分了解 picstyle "
        val userContent = "《用户条款》"
        val text = "及"
        val privacyContent = "《隐私协议》"
        val lookAt = "您点击同意即表示您或您的监护人已同意上述条款，如您点击不同意，将可能无法继续使用我们的产品和服务"

        sb.append(about)
        sb.append(userContent)
        sb.append(text)
        sb.append(privacyContent)
        sb.append(lookAt)
        // The user-terms link covers about.length up to about.length + 6, since userContent is six
        // characters long.
        sb.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    mainProvider.openWebPage("http://wallpaper.example/official/UserProtocol.html", "用户协议")
                }
            },
            about.length, about.length + userContent.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Added over the same range as the ClickableSpan to turn off the underline it draws by
        // default.
        sb.setSpan(
            NoUnderlineSpan(),
            about.length, about.length + userContent.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        sb.setSpan(
            ForegroundColorSpan(Color.parseColor("#000000")),
            about.length, about.length + userContent.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The privacy link starts after the terms and the one-character connector: with lengths 6
        // and 1 it runs from about.length + 7 to about.length + 13.
        sb.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    mainProvider.openWebPage("http://wallpaper.example/official/PrivacyPolicy.html", "隐私政策")
                }
            },
            about.length + userContent.length + text.length,
            about.length + userContent.length + text.length + privacyContent.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        sb.setSpan(
            NoUnderlineSpan(),
            about.length + userContent.length + text.length,
            about.length + userContent.length + text.length + privacyContent.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        sb.setSpan(
            ForegroundColorSpan(Color.parseColor("#000000")),
            about.length + userContent.length + text.length,
            about.length + userContent.length + text.length + privacyContent.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        binding.descText.movementMethod = LinkMovementMethod.getInstance()
        binding.descText.text = sb
        // A transparent highlight hides the background LinkMovementMethod paints on a tapped link.
        binding.descText.highlightColor = resources.getColor(android.R.color.transparent, null)
    }

    override fun setDialogSize(size: IntArray) {
        // Super runs first so the three writes below take precedence over whatever defaults it
        // sets.
        super.setDialogSize(size)
        // width, height, gravity
        size[0] = dpToPx(283)
        size[1] = dpToPx(400)
        size[2] = Gravity.CENTER
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Turning off cancel means back presses and outside taps do not close the dialog, so the
        // user has to pick one of the two buttons.
        this.isCancelable = false
        return dialog
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onAgree()
        fun onDisagree()
    }

    /**
     * Paints the text in the paint's link color with underlining switched off, and is used on both
     * link ranges.
     */
    class NoUnderlineSpan : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.apply {
                color = ds.linkColor
                isUnderlineText = false
            }
        }
    }
}
