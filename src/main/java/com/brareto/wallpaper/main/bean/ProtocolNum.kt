package com.brareto.wallpaper.main.bean

/**
 * User flags are Strings, while channel, status and target codes are Ints; compare each with the
 * matching type.
 */
object ProtocolNum {
    //用户标识
    const val USER_VIP_INFO_NORMAL = "0"
    const val USER_VIP_INFO_VIP = "1"

    //成片通道
    const val TASK_CHANNEL_NORMAL = 0 //普通通道
    const val TASK_CHANNEL_VIP = 1 //VIP通道

    //任务状态
    const val TASK_STATUS_FAILED = -1 //提交失败
    const val TASK_STATUS_ON_QUEUE = 0 //排队中
    const val TASK_STATUS_SUCCESS = 1 //提交成功
    const val TASK_STATUS_ON_DEAL = 2 //处理中

    //任务类型
    const val TASK_TARGET_SMALL = 1 //小图任务
    const val TASK_TARGET_BIG = 2 //大图任务
}
