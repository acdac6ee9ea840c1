/*
 * Holds a user's profile fields as plain strings and makes them Parcelable so they can be passed
 * in an Intent or Bundle. writeToParcel writes the eight fields in declaration order, and the
 * Parcel constructor reads them back in that same order.
 */
package com.brareto.wallpaper.account.bean

import android.os.Parcel
import android.os.Parcelable

data class WxUserInfoBean (
     var errcode: String = "",
     var nickname: String = "",
     var sex: String = "",
     var province: String = "",
     var openid: String = "",
     var city: String = "",
     var headimgurl: String = "",
     var unionid: String = ""
) : Parcelable {

     /**
      * Reads the strings in the exact order writeToParcel wrote them, so reordering either side
      * silently swaps field values. A null string in the parcel makes !! throw
      * NullPointerException.
      */
     constructor(source: Parcel) : this(
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!,
          source.readString()!!
     )

     override fun describeContents() = 0

     override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
          writeString(errcode)
          writeString(nickname)
          writeString(sex)
          writeString(province)
          writeString(openid)
          writeString(city)
          writeString(headimgurl)
          writeString(unionid)
     }

     companion object {
          @JvmField
          val CREATOR: Parcelable.Creator<WxUserInfoBean> = object : Parcelable.Creator<WxUserInfoBean> {
               override fun createFromParcel(source: Parcel): WxUserInfoBean = WxUserInfoBean(source)
               override fun newArray(size: Int): Array<WxUserInfoBean?> = arrayOfNulls(size)
          }
     }
}
