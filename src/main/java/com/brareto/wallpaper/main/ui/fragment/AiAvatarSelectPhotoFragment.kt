/*
 * Shows two lists of example photos, one built from the correct list and one from the incorrect
 * list. On confirm it opens a media picker and passes the chosen paths to a PhotoSelectListener to
 * upload. It then compares the count the listener reports with AiAvatarConfig.MIN_AVATAR. The host
 * builds it through newInstance, which puts both example lists into the arguments and attaches the
 * listener. When too few photos are counted, a dialog can start the pick-and-upload round again.
 */
package com.brareto.wallpaper.main.ui.fragment

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import com.brareto.architecture.extens.awaitFragmentActivityResult
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.architecture.extens.stringArrayListArg
import com.brareto.selectmedia.SelectMediaActivity
import com.brareto.ui.dialog.CommonDialogFragment
import com.brareto.ui.dialog.CommonDialogHelper
import com.brareto.wallpaper.common.ui.BaseFragment
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.adapter.ExampleImageAdapter
import com.brareto.wallpaper.main.bean.AiAvatarConfig
import com.brareto.wallpaper.main.binding.BaseTwoListBinding
import kotlinx.coroutines.launch
import java.util.Locale

class AiAvatarSelectPhotoFragment : BaseFragment<BaseTwoListBinding>() {


    /**
     * Every user action here goes through this callback; while it is null, back does nothing and a
     * finished pick is dropped before any upload.
     */
    var listener: PhotoSelectListener? = null

    override fun getLayoutId(): Int =
        R.layout.main_dialog_3d_avatar_example

    /**
     * Filled from the arguments Bundle written in newInstance, whose keys match these property
     * names.
     */
    private val correctList by stringArrayListArg()
    private val incorrectList by stringArrayListArg()

    override fun releaseViews() {
        //no op
    }

    override fun initView() {
        binding.back.setOnClickWithInterval {
            listener?.onCancel()
        }
        binding.confirm.setOnClickWithInterval {
            requestAvatarImage()
        }
        // The two lists use separate adapters that differ only in the boolean passed in.
        val rightAdapter = ExampleImageAdapter(true)
        rightAdapter.setList(correctList)
        binding.rightList.adapter = rightAdapter

        val badAdapter = ExampleImageAdapter(false)
        badAdapter.setList(incorrectList)
        binding.badList.adapter = badAdapter
    }

    /**
     * Runs in lifecycleScope, so a pending pick or upload is cancelled when the fragment is
     * destroyed; confirm and the dialog both call it, so each call starts a new round.
     */
    private fun requestAvatarImage() {
        lifecycleScope.launch {
            // A picker closed without result data ends the round here, before loading is shown.
            val list = selectImage() ?: return@launch
            if (listener == null) return@launch
            showLoading(true)
            // uploadPhotos suspends, so the count is read only after it returns, with loading
            // shown the whole time.
            listener!!.uploadPhotos(list)
            val selectedCount = listener!!.getSelectedCount()

            // Example: with MIN_AVATAR at 5 and a reported count of 3, the dialog shows 3, 5 and 2
            // more; at 5 or above no dialog appears.
            if (selectedCount < AiAvatarConfig.MIN_AVATAR) {
                showInsufficientDialog(selectedCount, AiAvatarConfig.MIN_AVATAR)
            }

            showLoading(false)

        }
    }

    /**
     * Suspends until SelectMediaActivity returns, then yields its "mediaPaths" extra, or null when
     * the result carries no Intent.
     */
    private suspend fun selectImage(): List<String>? {
        val bundle = Bundle()
        // Caps one round of picking at MAX_AVATAR items.
        bundle.putInt("selectMax", AiAvatarConfig.MAX_AVATAR)
        bundle.putInt("mimeType", 3)
        val fragmentResult: ActivityResult =
            awaitFragmentActivityResult(this, SelectMediaActivity::class.java, bundle)
        val data = fragmentResult.data ?: return null
        return data.getStringArrayListExtra("mediaPaths")
    }

    private fun showInsufficientDialog(selectedCount: Int, requiredCount: Int) {
        // Placeholders fill in order: selected count, required count, then required minus
        // selected.
        val message = String.format(
            Locale.getDefault(),
            "已选择%d张单人脸部照片，至少需要%d张，请再选择%d张单人脸部照片",
            selectedCount,
            requiredCount, requiredCount - selectedCount
        )
        CommonDialogFragment.newMessageDialog(message).setTitle(
            "照片数量不足"
        )
            // Let the user pick photos again from the dialog
            .showDialog(childFragmentManager, object : CommonDialogHelper.ConfirmButtonListener {
                override fun onConfirm() {
                    requestAvatarImage()
                }

                override fun getConfirmText() = ""
            })
    }

    companion object PhotoFragmentFactory {
        fun newInstance(
            correctList: ArrayList<String>,
            incorrectList: ArrayList<String>,
            listener: PhotoSelectListener?
        ): AiAvatarSelectPhotoFragment {
            val args = Bundle().apply {
                putStringArrayList("correctList", correctList)
                putStringArrayList("incorrectList", incorrectList)
            }
            return AiAvatarSelectPhotoFragment().apply {
                arguments = args
                this.listener = listener
            }
        }
    }

    interface PhotoSelectListener {
        suspend fun uploadPhotos(photos: List<String>)
        fun getSelectedCount(): Int
        fun onCancel()
    }
}
