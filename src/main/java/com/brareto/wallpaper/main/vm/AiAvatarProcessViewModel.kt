/*
 * Uploads a set of picked images, submits an AI avatar training task and reports its waiting time.
 * addPendingImages must run before startTask, because it sets both the pending list and
 * requiredCount. startTask uploads only while fewer than requiredCount images are already
 * uploaded. After a short upload, it keeps the successes and emits UPLOAD_IMAGE, so a later call
 * retries the rest. Waiting time is published to countDown and waitTimeFlow, and startCountDown
 * then lowers countDown once per second.
 */
package com.brareto.wallpaper.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brareto.architecture.base.application
import com.brareto.architecture.base.EventWrapper
import com.brareto.architecture.network.FormBodyBuilder
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.common.tools.Analytics
import com.brareto.wallpaper.common.ui.BaseViewModel
import com.brareto.wallpaper.main.api.launchMainApi
import com.brareto.wallpaper.main.bean.AiAvatarConfig
import com.brareto.wallpaper.main.utils.UploadFileUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AiAvatarProcessViewModel : BaseViewModel() {

  private var requiredCount = 0 // 需要的上传图片数量
  val uploadedImages = arrayListOf<String>() // 已上传成功的图片
  val progress = MutableLiveData<Int>(0) // 当前上传进度
  val waitTimeFlow = MutableSharedFlow<Long>() // 等待时长
  val errorFlow =
    MutableSharedFlow<AiAvatarTaskError>() // 错误Flow（错误类型定义见[AiAvatarTaskError]）
  val countDown = MutableLiveData<Long>() // 等待时长倒计时
  private var countDownJob: Job? = null
  private val pendingImages = arrayListOf<String>()
  var trainingType = 1 // 训练类型
  var submitting = false // 正在提交

  // 是否有足够的图片进行训练
  private fun hasEnoughImages(
    currentUploadedImages: List<String>
  ): Boolean {
    // Counts both earlier and new uploads. For example, requiredCount 10 with 4 earlier and 5 new
    // gives 9, which is too few.
    return requiredCount <= currentUploadedImages.size + uploadedImages.size
  }

  // 请求任务状态
  fun requestTaskStatus(taskId: String) {
    // Only the first task of a one-item page is read, and an empty list changes nothing.
    submitting = true
    launchMainApi {
      val tasks = getTaskList(
        1, 1, taskId, 0
      ).data?.list ?: arrayListOf()
      if (tasks.size > 0) {
        val task = tasks[0]
        countDown.value = task.waitTime
        waitTimeFlow.emit(task.waitTime)
      }
    }
  }

  fun addPendingImages(images: List<String>) {
    requiredCount = images.size
    pendingImages.addAll(images)
  }

  fun startCountDown() {
    // Skips starting a second ticker while one is running. A null countDown is treated as 0, and
    // the loop only ends when viewModelScope is cancelled.
    if (countDownJob?.isActive != true) {
      countDownJob = viewModelScope.launch {
        delay(1000L)
        while (true) {
          countDown.value = (countDown.value ?: 0L) - 1L
          delay(1000L)
        }
      }
    }
  }

  // 启动任务
  fun startTask() {
    // This gate compares against AiAvatarConfig.MIN_AVATAR, while hasEnoughImages compares against
    // requiredCount.
    if (uploadedImages.size + pendingImages.size < AiAvatarConfig.MIN_AVATAR) {
      ToastUtils2.showToast("人脸少于能够启动任务的数量")
      return
    }
    loadingLiveData.value = EventWrapper(true)
    // Any failure in the block hides loading and emits CREATE_TASK from a new viewModelScope
    // coroutine.
    launchMainApi(onError = {
      loadingLiveData.value = EventWrapper(false)
      viewModelScope.launch { errorFlow.emit(AiAvatarTaskError.CREATE_TASK) }
      Unit
    }) {
      val newUploadedImages = mutableListOf<String>() // 新上传成功图片列表
      if (uploadedImages.size < requiredCount) {
        // 上传图片
        newUploadedImages += UploadFileUtil.uploadImages(this@AiAvatarProcessViewModel, pendingImages) {
          // Uses postValue so it can be called off the main thread. For example, a callback value
          // of 2 with 3 earlier uploads posts 6.
          progress.postValue(it + 1 + uploadedImages.size)
        }
        if (!hasEnoughImages(newUploadedImages)) {
          loadingLiveData.value = EventWrapper(false)
          uploadedImages += newUploadedImages
          // Drops as many entries from the front of pendingImages as succeeded, so a retry does
          // not resend them.
          repeat(newUploadedImages.size) {
            pendingImages.removeAt(0)
          }
          submitting = false
          errorFlow.emit(AiAvatarTaskError.UPLOAD_IMAGE)
          return@launchMainApi
        }
      }

      submitting = true

      // Lists newly uploaded images first, followed by the earlier ones.
      val images = mutableListOf<String>().apply {
        newUploadedImages.takeIf { it.isNotEmpty() }?.let(::addAll)
        uploadedImages.takeIf { it.isNotEmpty() }?.let(::addAll)
      } // 全部上传成功的图片列表

      // 启动任务
      val uploadResponse = submitAiTask(FormBodyBuilder().apply {
        add("modelType", "DREAMBOOTH_AI_DRAW")
        add("trainingImages", images)
        add("trainingType", trainingType)
        add("channel", 0)
      }).data
      // Analytics and the wait time are sent only when the response has data, but loading is
      // hidden either way.
      uploadResponse?.let {
        val eventMap = hashMapOf<String, Any>()
        eventMap["Model"] = "DREAMBOOTH_AI_DRAW"
        Analytics.logEventWithParams(application, "generate_start", eventMap)
        countDown.value = it.waitTime
        waitTimeFlow.emit(it.waitTime)
      }
      loadingLiveData.value = EventWrapper(false)
    }
  }



  /**
   * UPLOAD_IMAGE is emitted when uploads fall short, and CREATE_TASK when startTask's request
   * fails.
   */
  enum class AiAvatarTaskError {
    UPLOAD_IMAGE, CREATE_TASK
  }

}
