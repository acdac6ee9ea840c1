/*
 * A builder collects the message and the confirm action, creates the dialog and shows it under the
 * tag CommonAlertDialog. The message travels in the arguments bundle under the key message, while
 * the action is handed straight to the dialog's field.
 */
package com.brareto.wallpaper.common.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.brareto.architecture.extens.stringArg
import com.brareto.wallpaper.common.R
import com.brareto.wallpaper.common.binding.ConfirmDialogBinding

/** A message with cancel and confirm (common_dialog_alert_text); confirm runs its action, then both close. */
class CommonAlertDialog : BaseDialogFragment<ConfirmDialogBinding>() {

    /**
     * Read through stringArg from the arguments that Builder.show fills.
     */
    private val message: String? by stringArg()

    /**
     * When null, confirm only closes the dialog.
     */
    private var onConfirm: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.common_dialog_alert_text

    override fun initView() {
        binding.messageText.text = message
        binding.cancelText.setOnClickListener { dismiss() }
        binding.confirmText.setOnClickListener {
            // The action runs before the dialog is dismissed.
            onConfirm?.invoke()
            dismiss()
        }
    }

    class Builder(private val fragmentManager: FragmentManager) {
        private var message: String? = null
        private var onConfirm: (() -> Unit)? = null

        fun setMessage(message: String) = apply { this.message = message }

        fun setOnConfirm(onConfirm: () -> Unit) = apply { this.onConfirm = onConfirm }

        fun show() = CommonAlertDialog().also {
            it.arguments = bundleOf("message" to message)
            it.onConfirm = onConfirm
        }.show(fragmentManager, "CommonAlertDialog")
    }
}
