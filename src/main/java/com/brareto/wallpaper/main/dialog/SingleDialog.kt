/*
 * Shows a tip dialog with a title, a description and one button that only closes it. Build it
 * through newInstance so the text is placed in the fragment arguments.
 */
package com.brareto.wallpaper.main.dialog

import android.os.Bundle
import android.view.View
import com.brareto.architecture.extens.stringArg
import com.brareto.wallpaper.common.ui.BaseDialogFragment
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.binding.TipTextBaseBinding

class SingleDialog : BaseDialogFragment<TipTextBaseBinding>() {

    /**
     * Read from the arguments under keys that match these property names.
     */
    private val title: String? by stringArg()
    private val content: String? by stringArg()

    override fun getLayoutId(): Int = R.layout.main_dialog_single

    override fun initData() {
        binding.confirm.setOnClickListener {
            this@SingleDialog.onCloseClick(
                it
            )
        }
        // A null value is shown as empty text by TextView.setText.
        binding.title.setText(title)
        binding.description.setText(content)
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }


    override fun initView() {

    }

    companion object {

        /**
         * The bundle keys "title" and "content" must stay the same as the property names. Because
         * the text is stored in the arguments, it survives re-creation of the fragment.
         */
        fun newInstance(title: String, content: String): SingleDialog {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)

            val thisDialog = SingleDialog()
            thisDialog.arguments =bundle


            return thisDialog
        }
    }
}
