/*
 * Holds login tokens and expiry and makes them Parcelable by hand: writeToParcel emits the five
 * fields in declaration order and CREATOR reads them back in that same order.
 */
package com.brareto.wallpaper.common.provider.account

import android.os.Parcel
import android.os.Parcelable

data class LoginInfoRESP(
    val id: String = "",
    var accessToken: String = "",
    var vipToken: String = "",
    val expiresIn: Long = 0L,
    var refreshToken: String = "",
    ): Parcelable {

    /**
     * For id "42" this yields "ID:42", and an empty id gives "ID:".
     */
    val idWithTitle: String
        get() = "ID:${id}"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(accessToken)
        parcel.writeString(vipToken)
        parcel.writeLong(expiresIn)
        parcel.writeString(refreshToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginInfoRESP> {
        /**
         * Reads must mirror the write order, and each non-null assertion throws if a string slot
         * reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): LoginInfoRESP {
            return LoginInfoRESP(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LoginInfoRESP?> {
            return arrayOfNulls(size)
        }
    }
}
