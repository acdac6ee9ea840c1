/*
 * Pairs a style with a title as a Parcelable, writing the style and then the title so that the
 * parcel constructor reads them back in that order.
 */
package com.brareto.wallpaper.main.bean

import android.os.Parcel
import android.os.Parcelable

data class SubmitStyleBean(
    var style: String = "",
    var title: String = ""
) : Parcelable {
    /**
     * Both reads use !!, so a parcel holding a null string throws a NullPointerException here.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(style)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubmitStyleBean> {
        override fun createFromParcel(parcel: Parcel): SubmitStyleBean {
            return SubmitStyleBean(parcel)
        }

        override fun newArray(size: Int): Array<SubmitStyleBean?> {
            return arrayOfNulls(size)
        }
    }
}
