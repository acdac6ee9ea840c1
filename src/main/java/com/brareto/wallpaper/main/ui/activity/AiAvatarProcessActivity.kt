/*
 * Drives a waiting screen for an avatar task, either by checking the status of an existing task by
 * id or by uploading the passed face images and starting a new one. The activity pushes its launch
 * arguments into AiAvatarProcessViewModel and renders that view model's LiveData (upload progress,
 * countdown) and flows (wait time, errors). A wait-time emission switches the screen to its
 * waiting state and starts the view model's countdown, whose ticks then rewrite the description.
 * An upload or create error opens a retry dialog that calls startTask again.
 */
package com.brareto.wallpaper.main.ui.activity

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.architecture.extens.intArg
import com.brareto.architecture.extens.stringArg
import com.brareto.architecture.extens.stringArrayListArg
import com.brareto.ui.dialog.CommonDialogFragment
import com.brareto.ui.dialog.CommonDialogHelper
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.binding.BaseDetailBinding
import com.brareto.wallpaper.main.vm.AiAvatarProcessViewModel
import java.util.Locale

class AiAvatarProcessActivity : BaseActivity<BaseDetailBinding>() {
    /**
     * Read from the launch arguments and may be null or empty, which selects the upload branch in
     * initView.
     */
    private val taskId by stringArg()

    private val sexType by intArg()

    private val faceImageList by stringArrayListArg()

    private val viewModel: AiAvatarProcessViewModel by viewModels()

    private val layoutId = R.layout.main_activity_ai_avatar_wait
    override fun getLayoutId() = layoutId

    override fun initView() {
        binding.back.setOnClickWithInterval { checkExit() }
        Glide.with(this).load(R.drawable.main_wait_loading).into(binding.loadingImage)
        // Underlines the link text. A click posts true on the history-page bus key and closes this
        // screen.
        binding.toMeProductHistory.paint.isUnderlineText = true
        binding.toMeProductHistory.setOnClickWithInterval {
            LiveEventBus.get<Boolean>("KEY_MY_HISTORY_PAGE").post(true)
            finish()
        }
        // If taskId is empty and either faceImageList or sexType is missing, initView returns
        // here, so the countdown observer and observeEvents are never registered.
        if (!TextUtils.isEmpty(taskId)) {
            viewModel.requestTaskStatus(taskId!!)
        } else {
            val faceImageList = faceImageList ?: return
            val sexType = sexType ?: return
            // Images and training type must be set before startTask, which is called last.
            viewModel.addPendingImages(faceImageList)
            viewModel.trainingType = sexType
            // Shows uploaded count over total, e.g. 3 of 9 images gives "3/9".
            viewModel.progress.observe(this) { current ->
                binding.descriptionText.text = String.format(
                    Locale.getDefault(), "正在上传照片\n%d/%d", current, faceImageList.size
                )
            }
            viewModel.startTask()
        }
        // The value is split into minutes and seconds, e.g. 125 shows 2 and 5.
        viewModel.countDown.observe(this) { time: Long ->
            binding.descriptionText.text =
                String.format(
                    Locale.getDefault(),
                    "正在创建头像\n预计%s后完成",
                    "${time / 60}分${time % 60}秒"
                )
        }
        observeEvents()
    }

    private fun showWaitingState(newTime: Long) {
        val wait = "${newTime / 60}分${newTime % 60}秒"
        binding.descriptionText.text = String.format(
            Locale.getDefault(),
            "正在创建头像\n预计%s后完成",
            wait
        )
        binding.toMeProductHistory.visibility = View.VISIBLE
        binding.hintText.text = "您的任务已提交，正在等待处理中\n可制作完成后进入我的作品页面获取"
        // Runs on every waitTimeFlow emission after the text and hint are set, so each emission
        // calls startCountDown again.
        viewModel.startCountDown()
    }

    override fun initData() {
    }

    /**
     * The dialog is not cancelable, so retry is its only exit, and retry reuses the images already
     * added.
     */
    private fun showUploadFailedDialog() {
        CommonDialogFragment.newMessageDialog("请保持网络畅通").setTitle("图片上传失败")
            .apply { isCancelable = false }.showDialog(
                supportFragmentManager,
                object : CommonDialogHelper.ConfirmButtonListener {
                    override fun onConfirm() {
                        viewModel.startTask()
                    }

                    override fun getConfirmText() = "重试"
                })
    }

    private fun showExitDialog() {
        // Has no cancel button and cannot be dismissed; confirming closes the activity.
        CommonDialogFragment.newMessageDialog("图片正在上传中···退出将导致本次制作出现问题").setTitle("请不要退出")
            .setShowCancel(false).apply { isCancelable = false }.showDialog(
                supportFragmentManager,
                object : CommonDialogHelper.ConfirmButtonListener {
                    override fun onConfirm() {
                        finish()
                    }

                    override fun getConfirmText() = ""
                })
    }

    private fun checkExit() {
        // The dialog appears only while submitting is false; otherwise back closes the screen at
        // once.
        if (!viewModel.submitting) {
            showExitDialog()
        } else {
            finish()
        }
    }

    private fun observeEvents() {
        // launchWhenResumed suspends collection while the activity is not resumed, so no state
        // change or dialog runs in the background.
        lifecycleScope.launchWhenResumed {
            viewModel.waitTimeFlow.collect {
                showWaitingState(it)
            }
        }
        lifecycleScope.launchWhenResumed {
            viewModel.errorFlow.collect {
                // Both error kinds open the same retry dialog; any other value is ignored.
                when (it) {
                    AiAvatarProcessViewModel.AiAvatarTaskError.UPLOAD_IMAGE -> showUploadFailedDialog()
                    AiAvatarProcessViewModel.AiAvatarTaskError.CREATE_TASK -> showUploadFailedDialog()
                    else -> {}
                }
            }
        }
    }
}
