/*
 * Backs a screen that shows the user's login and VIP details and a paged list of their generation
 * tasks. Each loaded task is wrapped in a LocalPicResultJobBean, whose startCheckJob counts the
 * wait down every second and re-queries the server when the countdown reaches a checkpoint. When a
 * re-query changes a task's status, the wrapper is emitted on resultFlow. removeResult deletes a
 * task on the server and stops its polling.
 */
package com.brareto.wallpaper.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brareto.architecture.widget.paging.pagingLazy
import com.brareto.wallpaper.common.UserProfileStore
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.ui.BaseViewModel
import com.brareto.wallpaper.main.api.suspendMainApi
import com.brareto.wallpaper.main.bean.HistoryType
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_STATUS_FAILED
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_STATUS_ON_QUEUE
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_STATUS_ON_DEAL
import com.brareto.wallpaper.main.bean.TaskInfoBean
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MineViewModel: BaseViewModel(){
    /**
     * A MutableSharedFlow with default settings has no replay, so only collectors active at the
     * moment of emit see a status change.
     */
    val resultFlow = MutableSharedFlow<LocalPicResultJobBean>()

    private val vipInfo = MutableLiveData(UserProfileStore.getVipInfo2())
    private val loginInfo = MutableLiveData(UserSettingsStore.getUserLoginInfo2())

    /**
     * Renaming the generated setter keeps it from clashing on the JVM with the explicit
     * setHistoryType(Int) below.
     */
    @set:JvmName("historyTypeValue")
    var historyType = HistoryType.ALL.type
        private set

    fun setHistoryType(type: Int) {
        historyType = type
    }

    // 分页加载任务列表
    private val dataOwner by pagingLazy {page,size->
        if(UserSettingsStore.getUserId()==null){
            throw IllegalStateException("未登录")
        }
        val mutableList: ArrayList<LocalPicResultJobBean> = arrayListOf()
        // The historyType is read when each page loads, so a change affects only later loads. The
        // trailing non-null assertion throws if suspendMainApi returns null.
        suspendMainApi {
            val resp = getTaskList(page, size, "",historyType)
            // A response without data yields an empty page instead of failing.
            val list = resp.data?.list ?: arrayListOf()
            list.forEach{bean->
                mutableList.add(LocalPicResultJobBean(bean))
            }
            mutableList
        }!!

    }
    val pagingData = dataOwner.pagingData

    // Reads the login and VIP details again, as they stand in the stores now.
    fun refresh() {
        vipInfo.value = UserProfileStore.getVipInfo2()
        loginInfo.value = UserSettingsStore.getUserLoginInfo2()
    }

    fun formatExpireTime(milliseconds: Long?):String{
        // Null and 0 both mean no membership. Any other value is formatted as a local date, such
        // as "到期时间2030-01-01".
        return if(milliseconds==null||milliseconds==0L){
            "未开通会员"
        }else{
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            "到期时间"+simpleDateFormat.format(Date(milliseconds))
        }
    }

    suspend fun removeResult(bean:LocalPicResultJobBean){
        val taskInfo = bean.taskInfo
        // A failed server removal is swallowed, so the polling job is cancelled whether or not the
        // delete succeeded.
        try {
            suspendMainApi {
                removeTask(taskInfo.taskId)
            }
        } catch (e: Exception) { }
        bean.checkJob?.cancel()
    }

    inner class LocalPicResultJobBean(val taskInfo: TaskInfoBean){
        val taskStatusLive = MutableLiveData(taskInfo.taskHandleStatus)
        val waitTimeLive = MutableLiveData(taskInfo.waitTime)

        private val message = MutableLiveData(taskInfo.taskHandleMessage)

        /**
         * Sets the next server checkpoint 10 seconds below the current wait: 45 gives 35, 5 gives
         * 0 and 0 gives -10.
         */
        private fun getRemainingTime(): Long {
            // 基础剩余时间计算
            return (waitTimeLive.value ?: 0L).let { if (it <= 10 && it > 0) 0L else it - 10 }
        }

        private suspend fun updateTask(latestInfo: TaskInfoBean) {
            // 更新状态和等待时间
            val status = latestInfo.taskHandleStatus

            // This is computed before taskInfo is overwritten, because afterwards the old status
            // is gone.
            val statusChanged = taskInfo.taskHandleStatus != status

            taskInfo.taskHandleStatus = status
            taskInfo.waitTime = latestInfo.waitTime
            taskInfo.successImgUrl = latestInfo.successImgUrl
            taskInfo.taskHandleMessage = latestInfo.taskHandleMessage
            taskInfo.taskHandleTarget = latestInfo.taskHandleTarget
            taskInfo.processInfoList  = latestInfo.processInfoList

            taskStatusLive.value = latestInfo.taskHandleStatus
            waitTimeLive.value = latestInfo.waitTime
            // The message takes the server's text field, not taskHandleMessage.
            message.value = latestInfo.text

            // 状态变化时通知订阅者
            if (statusChanged) {
                resultFlow.emit(this)
            }
        }




        // 根据状态返回格式化文本
        fun buildStatusText(status: Int?, text: String?, waitTime: Long?): String {
            return when (status) {
                TASK_STATUS_FAILED -> "制作失败"
                else -> {
                    // A positive wait is split into minutes and seconds; for example, 125 shows
                    // "2分5秒".
                    if (waitTime != null && waitTime > 0) {
                        "${text}：\n预期 ${waitTime / 60}分${waitTime % 60}秒 后完成"
                    } else {
                        "${text}\n请等待"
                    }
                }
            }
        }
        //==========================// 检查作业是否已开始（不重复创建）
        var checkJob: Job? = null
            private set

        // 开始倒计时任务
        fun startCheckJob() {
            // Prevents a second polling loop for the same task.
            if (checkJob?.isActive == true) return
            if (taskInfo.taskHandleStatus == TASK_STATUS_ON_QUEUE||taskInfo.taskHandleStatus == TASK_STATUS_ON_DEAL) {
                checkJob = viewModelScope.launch {
                    var currentWaitTime = waitTimeLive.value ?: 0L
                    // The loop ends once updateTask writes a status other than queued or
                    // processing.
                    while (taskStatusLive.value == TASK_STATUS_ON_QUEUE||taskInfo.taskHandleStatus==TASK_STATUS_ON_DEAL) {
                        delay(1000)
                        // 当等待时间不变时，验证任务状态
                        if ((waitTimeLive.value ?: 0L) == currentWaitTime && !UserSettingsStore.getAccessToken().isNullOrEmpty() ) {
                            try {
                                val taskList = suspendMainApi(false) {
                                    // Fetches just this task by id: page 1, size 1, type 0.
                                    getTaskList(1, 1, taskInfo.taskId,0)
                                }?.data?.list ?: arrayListOf()

                                if (taskList.size > 0) {
                                    updateTask(taskList[0])
                                    currentWaitTime = getRemainingTime()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // After a failed query, the next check still happens 10 seconds
                                // further down the countdown.
                                currentWaitTime = getRemainingTime()
                            }
                        } else {
                            // This decrements the LiveData value and the bean's own copy together,
                            // so that both stay in step.
                            val waitTime = (waitTimeLive.value ?: 0L) - 1
                            waitTimeLive.value = waitTime
                            taskInfo.waitTime = waitTime
                        }
                    }
                }
            }
        }
    }
}
