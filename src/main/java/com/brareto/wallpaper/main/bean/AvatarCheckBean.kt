/*
 * Holds the result of an avatar check, made up of an available-integral string, a sufficient flag
 * and a wait time, all of them nullable, and parcels them. Each nullable primitive is written
 * after a leading presence int, which createFromParcel checks before it reads the value.
 */
package com.brareto.wallpaper.main.bean

import android.os.Parcel
import android.os.Parcelable

data class AvatarCheckBean(
    var integral_available: String?,
    var sufficient: Boolean?,
    var wait_time: Int?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, sufficient = true writes 1 and then 1, while sufficient = null writes only 0.
     * The parcel's length therefore depends on which fields are null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString and readString carry a null string through without any flag.
        parcel.writeString(integral_available)
        val sufficient = this.sufficient
        if (sufficient == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (sufficient) 1 else 0)
        }
        val wait_time = this.wait_time
        if (wait_time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(wait_time)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AvatarCheckBean> {
            override fun createFromParcel(parcel: Parcel): AvatarCheckBean {
                // Nullable values are prefixed with a presence flag
                return AvatarCheckBean(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<AvatarCheckBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
