/*
 * Holds the data fields of a new-task submit response like the example below, with status
 * defaulting to queued and target defaulting to big-image task.
 */
package com.brareto.wallpaper.main.bean

import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_STATUS_ON_QUEUE
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_TARGET_BIG

/**
 * {"data":{
"taskId": 2341241,
"taskHandleStatus": 2,
"taskHandleTarget": 2,
"taskHandleMessage": "任务进入处理队列",
"waitTime": 432156}
"message": "提交成功！",
"status": "1"
 * }
 */
class ResponseNewSubmitAiTask {
    /**
     * Compared against the TASK_STATUS codes: -1 failed, 0 queued, 1 submitted, 2 processing.
     */
    var taskHandleStatus = TASK_STATUS_ON_QUEUE
    var waitTime = 0L
    var taskId = ""
    var taskHandleMessage = ""
    var taskHandleTarget = TASK_TARGET_BIG
}
