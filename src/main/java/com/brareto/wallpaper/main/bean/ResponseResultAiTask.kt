/*
 * Holds a task result with its URLs, message, work id, wait time, status and upscale job counts,
 * and makes it Parcelable so it can be passed between Android components. writeToParcel and
 * CREATOR handle the seven fields in one fixed order, so adding or reordering a field means
 * changing both in the same way.
 */
package com.brareto.wallpaper.main.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ResponseResultAiTask(
    var resultUrls: ArrayList<String> = arrayListOf(),
    var message: String = "",
    var workId: String = "",
    var waitTime: Long = 0L,
    var status: Int = 0,
    var upscaleJobCount: Int = 0,
    var selectUpscaleJob: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is written as a count followed by each string, and createStringArrayList reads
        // that shape back into a new list.
        parcel.writeStringList(resultUrls)
        parcel.writeString(message)
        parcel.writeString(workId)
        parcel.writeLong(waitTime)
        parcel.writeInt(status)
        parcel.writeInt(upscaleJobCount)
        parcel.writeInt(selectUpscaleJob)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseResultAiTask> {
        override fun createFromParcel(parcel: Parcel): ResponseResultAiTask {
            // Kotlin evaluates arguments left to right, so each read takes the next value in write
            // order. Swapping two Int reads here would silently swap status and the upscale
            // counts.
            return ResponseResultAiTask(
                parcel.createStringArrayList() as ArrayList<String>,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ResponseResultAiTask?> {
            return arrayOfNulls(size)
        }
    }
}
