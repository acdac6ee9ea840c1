/*
 * Holds one result record that serves as a Room table row, is parsed from JSON through Gson
 * serialized names, and is passed between Android components as a Parcelable. The parcel carries
 * no field names, so writeToParcel and createFromParcel must keep the same field order and types.
 * id is the Room primary key and may be null.
 */
package com.brareto.wallpaper.common.provider.storage

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * selectUpscaleJob has no SerializedName, so Gson maps it by its own field name, while W and H map
 * to the lowercase JSON keys w and h.
 */
@Entity(tableName = "picResultBean")
data class PicResultBean(
    @SerializedName("taskId")
    var taskId: String = "",
    @SerializedName("describe")
    var describe: String = "",
    @SerializedName("style")
    var style: String = "",
    @SerializedName("w")
    var W: String = "",
    @SerializedName("h")
    var H: String = "",
    @SerializedName("hd")
    var hd: String? = "",
    @SerializedName("model")
    var model: String = "",
    @SerializedName("channel")
    var channel: String = "",
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("timeLeft")
    var timeLeft: Long = 0L,
    @SerializedName("pic")
    var picUrl: ArrayList<String>? = null,
    @SerializedName("workId")
    var workId: String? = "",
    @SerializedName("status_message")
    var statusMessage: String? = "",
    @SerializedName("upscaleJobs")
    var upscaleJobCount: Int = 1,
    var selectUpscaleJob: Int = 1,
    @PrimaryKey @SerializedName("id") var id: Int? = null
) : Parcelable {
    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order. writeString accepts null, so the nullable hd,
     * workId and statusMessage need no flag of their own.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskId)
        parcel.writeString(describe)
        parcel.writeString(style)
        parcel.writeString(W)
        parcel.writeString(H)
        parcel.writeString(hd)
        parcel.writeString(model)
        parcel.writeString(channel)
        parcel.writeInt(status)
        parcel.writeLong(timeLeft)
        // writeStringList writes a null marker when picUrl is null, and createStringArrayList
        // reads that marker back as null.
        parcel.writeStringList(picUrl)
        parcel.writeString(workId)
        parcel.writeString(statusMessage)
        parcel.writeInt(upscaleJobCount)
        parcel.writeInt(selectUpscaleJob)
        // A leading flag marks whether an id follows
        val currentId = id
        // For example, a null id writes the single int 0, and an id of 7 writes 1 and then 7.
        if (currentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentId)
        }
    }

    companion object CREATOR : Parcelable.Creator<PicResultBean> {
        /**
         * Reads the values back in write order. The !! assertions throw if a non-null string field
         * arrives as null, so only hd, workId and statusMessage tolerate null. The last argument
         * reads the flag first and reads the id only when the flag is nonzero.
         */
        override fun createFromParcel(parcel: Parcel): PicResultBean {
            return PicResultBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<PicResultBean?> {
            return arrayOfNulls(size)
        }
    }
}
