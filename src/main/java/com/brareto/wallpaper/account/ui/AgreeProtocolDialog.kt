/*
 * Shows a consent prompt whose two inline links open the user agreement and privacy policy pages
 * through MainProvider, with agree and cancel buttons. The caller supplies an agree callback
 * through newInstance. Agree runs that callback before closing the dialog, and cancel only closes
 * it.
 */
package com.brareto.wallpaper.account.ui

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.utils_standard.util.AppUtils
import com.brareto.wallpaper.account.R
import com.brareto.wallpaper.common.provider.main.MainProvider

/**
 * Asks the user to agree to the user agreement and privacy policy.
 */
class AgreeProtocolDialog : DialogFragment() {
    /**
     * Set only by newInstance; it stays null if the fragment is built any other way, and then
     * agree just dismisses.
     */
    private var listener: (() -> Unit)? = null
    private val mainProvider: MainProvider by ProviderDelegate(MainProvider::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.account_login_dialog_login_agree_protocol, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val builder = SpannableStringBuilder()
        builder.append("为保障你的合法权益，请先阅读并同意")
        // This append overload attaches the span to only the text just appended, so the link
        // covers exactly these characters.
        builder.append("用户协议", object : ClickableSpan() {
            override fun onClick(widget: View) {
                mainProvider.openWebPage("http://docs.wallpaper-app.example/official/UserProtocol.html", "用户协议")
            }
        }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Because the previous span is exclusive at its end, this joining text is appended outside
        // the link and is not clickable.
        builder.append("和")
        builder.append("隐私协议", object : ClickableSpan() {
            override fun onClick(widget: View) {
                mainProvider.openWebPage("http://docs.wallpaper-app.example/official/PrivacyPolicy.html", "隐私政策")
            }
        }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val textView = view.findViewById<TextView>(R.id.content)
        // Without LinkMovementMethod the TextView ignores touches on ClickableSpans, so neither
        // link would open.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = builder

        view.findViewById<View>(R.id.agree).setOnClickListener {
            // The callback runs before dismiss, so the caller acts while the dialog is still
            // attached.
            listener?.invoke()
            dismiss()
        }
        view.findViewById<View>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.hint).text = "${AppUtils.getAppName()}将严格保护你的个人信息安全"
    }

    companion object {
        fun newInstance(listener: () -> Unit): AgreeProtocolDialog {
            return AgreeProtocolDialog().also { it.listener = listener }
        }
    }
}
