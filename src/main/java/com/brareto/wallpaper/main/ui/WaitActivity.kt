/*
 * Shows a waiting screen for a task passed in as a parcelable argument, and polls the view model
 * for the task's progress while the activity is resumed. onResume reads the task id from taskInfo,
 * which initData filled, and starts a repeating request job and a countdown. onPause cancels that
 * job, so polling starts again on each resume. Observers on the view model's LiveData update the
 * texts, switch to the failed layout, or stop polling and open a preview screen before closing
 * this one. The retry and history actions pass control to other screens through LiveEventBus keys.
 */
package com.brareto.wallpaper.main.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brareto.architecture.extens.parcelableArg
import com.brareto.architecture.extens.startActivity
import com.brareto.utils_standard.util.StatusBarUtil
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.binding.ComposeStatusBinding
import com.brareto.wallpaper.main.vm.WaitViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class WaitActivity : BaseActivity<ComposeStatusBinding>() {
    private val viewModel by viewModels<WaitViewModel>()
    private val bean by parcelableArg<TaskInfoBean>()

    /**
     * Holds the current polling coroutine so that onPause and the result observers can stop it;
     * each onResume replaces it.
     */
    private var requestJob: Job? = null

    override fun getLayoutId() = R.layout.main_activity_wait

    override fun initData() {
        if (bean == null) {
            ToastUtils2.showToast("数据错误")
            finish()
        }
        // onResume and retryRequest read the task from the view model, not from the argument.
        viewModel.taskInfo.value = bean
    }

    override fun initView() {
        binding.backButton.setOnClickListener { finishAfterTransition() }
        // Retry posts the current task on KEY_RETRY and finishes this screen, then switches from
        // the failed layout back to the waiting one.
        binding.redoText.setOnClickListener {
            retryRequest()
            showWaiting()
        }
        binding.myText.setOnClickListener {
            LiveEventBus.get<Boolean>("KEY_MY_HISTORY_PAGE").post(true)
            finishAfterTransition()
        }
        Glide.with(this).load("http://cdn.app.example/ui_loading.gif").into(binding.waitIcon)
        // Polling stops before PreviewActivity starts, so no further request runs; the result is
        // passed under the "bean" key.
        viewModel.targetTask.observe(this) {
            requestJob?.cancel()
            val bundle = Bundle()
            bundle.putParcelable("bean", it)
            startActivity(PreviewActivity::class.java, bundle)
            finishAfterTransition()
        }
        // Every emission on state is treated as failure, whatever its value.
        viewModel.state.observe(this) {
            showFailed()
            requestJob?.cancel()
        }
        // The emitted message is shown as the wait message; polling goes on with the task's id.
        viewModel.statusMessage.observe(this) {
            binding.waitMsgText.text = it
        }
        // This is the same hand-off as for targetTask, but it opens PreviewDetailActivity.
        viewModel.taskResult.observe(this) {
            requestJob?.cancel()
            val bundle = Bundle()
            bundle.putParcelable("bean", it)
            startActivity(PreviewDetailActivity::class.java, bundle)
            finishAfterTransition()
        }
        viewModel.tip.observe(this) {
            binding.waitMsgText.text = it
        }
        viewModel.waitTime.observe(this) {
            // waitTime is split into minutes and seconds, so 125 shows as 2分5秒; zero or below
            // shows the generic waiting text.
            if (it <= 0) {
                binding.waitDescText.text = "请等待..."
            } else {
                binding.waitDescText.text = "预期 ${it / 60}分${it % 60}秒 后完成"
            }
        }
        Glide.with(this)
            .load(R.drawable.main_wait_loading)
            .into(binding.loadingImage)
    }

    override fun onPause() {
        super.onPause()
        requestJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // When the task id is null or empty, the screen closes instead of polling.
        viewModel.taskInfo.value?.taskId.let {
            if (it.isNullOrEmpty()) {
                this.finishAfterTransition()
            } else {
                requestTask(it)
            }
        }
    }

    // Polls the task every 3 seconds until the job is cancelled
    private fun requestTask(id: String) {
        // Because the job runs in lifecycleScope, the loop also ends when the activity is
        // destroyed.
        requestJob = lifecycleScope.launchWhenCreated {
            while (true) {
                viewModel.startSuspendRequest(id)
                delay(3000)
            }
        }
        // This runs on every resume, together with the new polling job.
        viewModel.startCountDown()
    }

    private fun showFailed() {
        binding.failedLayout.visibility = View.VISIBLE
        binding.waitLayout.visibility = View.GONE
    }

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarUtil.setLightMode(this, false)
    }

    private fun showWaiting() {
        binding.failedLayout.visibility = View.GONE
        binding.waitLayout.visibility = View.VISIBLE
    }

    private fun retryRequest() {
        LiveEventBus.get<TaskInfoBean?>("KEY_RETRY").post(viewModel.taskInfo.value)
        finish()
    }
}
