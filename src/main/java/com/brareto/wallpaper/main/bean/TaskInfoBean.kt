/*
 * Describes a task and carries it between Android components as a Parcelable: its inputs, styles,
 * progress entries, result image URLs, status and target. A new task starts with the queued
 * status. writeToParcel and the parcel constructor must keep the same field order. Each nested
 * list is written as a count followed by its elements, so both sides agree on how many entries to
 * read.
 */
package com.brareto.wallpaper.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_STATUS_ON_QUEUE
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_TARGET_BIG

import java.util.ArrayList

data class TaskInfoBean(
    var channelName: String = "",
    var modelType: String = "",
    var processInfoList: ArrayList<ProgressInfoBean> = arrayListOf(),
    var styleList: ArrayList<SubmitStyleBean> = arrayListOf(),
    var successImgUrl: ArrayList<String> = arrayListOf(),
    val referUrl: String = "",
    val referSimilarity: Int = 0,
    var taskHandleMessage: String = "",
    var taskHandleStatus: Int = TASK_STATUS_ON_QUEUE,
    var taskHandleTarget: Int = TASK_TARGET_BIG,
    var taskId: String = "",
    var text: String = "",
    var waitTime: Long = 0,
    var height: String = "",
    var width: String = ""
) : Parcelable {
    /**
     * Arguments are read in exactly the order that writeToParcel writes them, and a mismatch
     * shifts every later field. Strings use !!, so a null in any string slot throws on read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        arrayListOf<ProgressInfoBean>().also { list ->
            val size = parcel.readInt()
            // The count written before the list decides how many nested entries to read. For
            // example, a count of 2 reads two ProgressInfoBean records before the style list
            // begins.
            repeat(size) {
                list.add(ProgressInfoBean.CREATOR.createFromParcel(parcel))
            }
        },
        arrayListOf<SubmitStyleBean>().also { list ->
            val size = parcel.readInt()
            repeat(size) {
                list.add(SubmitStyleBean.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Nested beans are written inline through their own writeToParcel, so that layout must match
     * what their CREATOR reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelName)
        parcel.writeString(modelType)
        parcel.writeInt(processInfoList.size)
        processInfoList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(styleList.size)
        styleList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(successImgUrl)
        parcel.writeString(referUrl)
        parcel.writeInt(referSimilarity)
        parcel.writeString(taskHandleMessage)
        parcel.writeInt(taskHandleStatus)
        parcel.writeInt(taskHandleTarget)
        parcel.writeString(taskId)
        parcel.writeString(text)
        parcel.writeLong(waitTime)
        parcel.writeString(height)
        parcel.writeString(width)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskInfoBean> {
        override fun createFromParcel(parcel: Parcel): TaskInfoBean {
            return TaskInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<TaskInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
