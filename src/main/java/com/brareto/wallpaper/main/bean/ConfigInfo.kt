/*
 * Configuration entry that can be sent through an Android Parcel. writeToParcel and the Parcel
 * constructor walk the fields in one fixed order. Adding, removing or reordering a field means
 * changing both together, or every later value is read from the wrong slot. CREATOR is the entry
 * point Android uses to rebuild instances from a Parcel.
 */
package com.brareto.wallpaper.main.bean

import android.os.Parcel
import android.os.Parcelable

data class ConfigInfo(
    var androidUsed: Boolean? = true,
    var clientType: Int? = 0,
    var createTime: Long? = 0,
    var genericity: String? = "",
    var id: Int? = 0,
    var iosUsed: Boolean? = false,
    var name: String? = "",
    var paramId: Int? = 0,
    var paramValue: String? = "",
    var updateTime: Long? = 0,
    var value: String? = "",
    var versionId: Int? = 0
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * A null number or boolean takes one int slot (flag 0), and a present one takes two. For
     * example, clientType = 5 writes 1 then 5, while clientType = null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val androidUsed = this.androidUsed
        if (androidUsed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans are stored as ints, and the reader maps any nonzero int back to true.
            parcel.writeInt(if (androidUsed) 1 else 0)
        }
        val clientType = this.clientType
        if (clientType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(clientType)
        }
        val createTime = this.createTime
        if (createTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Timestamps are written with writeLong, so the reader must use readLong for these
            // slots.
            parcel.writeLong(createTime)
        }
        // Strings carry no flag because writeString records null itself and readString returns it
        // as null.
        parcel.writeString(genericity)
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        val iosUsed = this.iosUsed
        if (iosUsed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (iosUsed) 1 else 0)
        }
        parcel.writeString(name)
        val paramId = this.paramId
        if (paramId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paramId)
        }
        parcel.writeString(paramValue)
        val updateTime = this.updateTime
        if (updateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(updateTime)
        }
        parcel.writeString(value)
        val versionId = this.versionId
        if (versionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(versionId)
        }
    }

    /**
     * Returns zero because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfigInfo> {
        override fun createFromParcel(parcel: Parcel): ConfigInfo {
            return ConfigInfo(parcel)
        }

        /**
         * Returns an all-null array of the requested size, as Parcelable array deserialization
         * expects.
         */
        override fun newArray(size: Int): Array<ConfigInfo?> {
            return arrayOfNulls(size)
        }
    }

}
