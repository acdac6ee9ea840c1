/*
 * Tracks a task while the user waits. startSuspendRequest fetches one task by id and routes it
 * into LiveData by status and target. startCountDown lowers waitTime once a second. Each fetch
 * overwrites waitTime and tip with the server's values, so repeated fetches resync the local
 * countdown. Failure posts a state event, and success posts either taskResult or targetTask.
 */
package com.brareto.wallpaper.main.vm

import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brareto.architecture.base.EventWrapper
import com.brareto.architecture.base.UiStateFactory
import com.brareto.wallpaper.common.ui.BaseViewModel
import com.brareto.wallpaper.main.api.suspendMainApi
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_STATUS_FAILED
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_STATUS_SUCCESS
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_TARGET_SMALL
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_TARGET_BIG
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WaitViewModel : BaseViewModel() {
    var taskInfo = MutableLiveData<TaskInfoBean>()
    val targetTask = MutableLiveData<TaskInfoBean>()
    val statusMessage = MutableLiveData<String>()
    val state = MutableLiveData<EventWrapper<*>>()
    val taskResult = MutableLiveData<TaskInfoBean>()
    var waitTime = MutableLiveData<Long>()
    var tip = MutableLiveData<String>()

    /**
     * Keeps the running ticker so a second start call can see it and return early instead of
     * launching a parallel loop.
     */
    private var countDownJob: Job? = null

    /**
     * Decrements [waitTime] once per second until the job is cancelled.
     */
    fun startCountDown() {
        if (countDownJob?.isActive == true) {
            return
        }
        // The loop is tied to viewModelScope, so it stops when the ViewModel is cleared.
        countDownJob = viewModelScope.launch {
            while (true) {
                delay(DateUtils.SECOND_IN_MILLIS)
                // A null value counts as 0, so the first tick from an unset value gives -1.
                // Nothing stops the count at zero.
                waitTime.value = (waitTime.value ?: 0) - 1L
            }
        }
    }

    /**
     * Checks the task once per call and does not repeat. The caller must call it again to poll.
     */
    suspend fun startSuspendRequest(taskId: String) {
        try {
            suspendMainApi {
                val data = getTaskList(1, 1, taskId, 0)
                val pageBean = data.data
                var list = pageBean?.list ?: arrayListOf()

                // An empty or missing list leaves every LiveData unchanged.
                if (list.size > 0) {
                    val infoBean = list[0]
                    tip.value = infoBean.taskHandleMessage
                    waitTime.value = infoBean.waitTime
                    // Statuses other than failed and success only refresh tip and waitTime.
                    when (infoBean.taskHandleStatus) {
                        TASK_STATUS_FAILED -> {
                            state.value = UiStateFactory.create()
                        }

                        TASK_STATUS_SUCCESS -> {
                            if (TASK_TARGET_SMALL == (infoBean.taskHandleTarget)) {
                                taskResult.value = infoBean
                            } else if (TASK_TARGET_BIG == (infoBean.taskHandleTarget)) {
                                targetTask.value = infoBean
                            } else {
                                targetTask.value = infoBean
                            }
                        }
                    }

                }
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, so the caller returns normally with no state
            // change.
            e.printStackTrace()
        }
    }
}
