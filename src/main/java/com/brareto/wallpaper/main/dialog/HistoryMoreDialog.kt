/*
 * Shows a bottom sheet for one item with three actions: copy its ID, cancel, or delete. Tapping
 * the ID copies it to the clipboard and leaves the sheet open. Cancel only closes the sheet.
 * Delete calls the ActionListener given to setListener, then closes. If no listener was set,
 * delete only closes.
 */
package com.brareto.wallpaper.main.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.brareto.architecture.base.AppContext
import com.brareto.architecture.extens.stringArg
import com.brareto.utils_standard.util.ScreenUtils
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.common.ui.BaseDialogFragment
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.binding.DeleteDialogBinding
import com.brareto.wallpaper.common.R as CommonR

class HistoryMoreDialog : BaseDialogFragment<DeleteDialogBinding>() {

    /**
     * Read from the fragment arguments. If it is missing, the string template in initData shows
     * the text "null".
     */
    private val id: String? by stringArg()

    /**
     * Held only in this instance, not in the arguments. A re-created fragment has no listener, so
     * delete then only closes.
     */
    private var listener: ActionListener? = null

    override fun getLayoutId(): Int = R.layout.main_dialog_history_more

    override fun styleRes(): Int = CommonR.style.MSDialogStyle_NoShadow_Anim_BottomIn

    // 宽、高、对齐方式
    override fun setDialogSize(size: IntArray) {
        size[0] = ScreenUtils.getScreenWidth() - 2
        size[1] = ViewGroup.LayoutParams.WRAP_CONTENT
        // With CENTER_HORIZONTAL, the two pixels taken off the width are split between the sides.
        // On a 1080 px screen the sheet is 1078 px wide, with 1 px free on each side.
        size[2] = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }

    override fun initData() {

        binding.idText.text = "作品ID：$id(复制)"
        binding.cancelText.setOnClickListener(this::onCancelClick)
        // deleteText is wired to onConfirmClick, so "confirm" here means confirming the delete.
        binding.idText.setOnClickListener(this::onCopyIdClick)
        binding.deleteText.setOnClickListener(this::onConfirmClick)
    }


    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onCopyIdClick(view: View) {
        val clipboard =
            AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("Label", id)
        clipboard.setPrimaryClip(clip)
        ToastUtils2.showToast("ID已复制")
    }

    private fun onConfirmClick(view: View) {
        // The listener runs before dismiss, while the sheet is still showing.
        listener?.onConfirm()
        dismiss()
    }

    fun setListener(listener: ActionListener) {
        this.listener = listener
    }

    override fun initView() {
    }

    interface ActionListener {
        fun onConfirm()
    }

}
