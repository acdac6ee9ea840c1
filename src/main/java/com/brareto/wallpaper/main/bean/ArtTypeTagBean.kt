/*
 * Carries one art-type tag record and makes it Parcelable, so it can travel in an Intent or
 * Bundle. writeToParcel and CREATOR.createFromParcel both use the order country, gender, iconUrl,
 * id, name, nameI18n, orderNum, proportion, and must keep that order in step.
 */
package com.brareto.wallpaper.main.bean

import android.os.Parcel
import android.os.Parcelable

data class ArtTypeTagBean (
    var country : String = "", //国家
    var gender : Boolean = false, //性别
    var iconUrl : String = "", //图标URL
    var id : Int = 0, //主键ID
    var name : String = "", //标签名称
    var nameI18n : String = "",
    var orderNum : Int = 0, //排串（小到大排串）
    var proportion : String = "", //ArtType标签允许展示的宽高比
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        // gender is stored as 1 for true and 0 for false, and the reader treats any nonzero value
        // as true.
        parcel.writeInt(if (gender) 1 else 0)
        parcel.writeString(iconUrl)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(nameI18n)
        parcel.writeInt(orderNum)
        parcel.writeString(proportion)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArtTypeTagBean> {
            // The !! after each readString holds for parcels written by writeToParcel, because all
            // the string fields are non-null.
            override fun createFromParcel(source: Parcel): ArtTypeTagBean {
                return ArtTypeTagBean(
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ArtTypeTagBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
