/*
 * Carries a request string, a list of nested result entries and a target task code across Android
 * components through Parcel. Writing and reading share one stream position, so both sides must
 * follow the same order: reqInfo, the list size, each entry's own fields, then target. Entries
 * write and read themselves through the nested class's writeToParcel and CREATOR, and target
 * defaults to the big-image task code.
 */
package com.brareto.wallpaper.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_TARGET_BIG
import java.util.ArrayList

data class ProgressInfoBean(
    var reqInfo: String = "",
    var resInfo: ArrayList<ProgressResInfoBean> = arrayListOf(),
    var target: Int = TASK_TARGET_BIG
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reqInfo)
        // list is written as its size followed by each item's own parcel data
        parcel.writeInt(resInfo.size)
        for (bean in resInfo) {
            bean.writeToParcel(parcel, flags)
        }
        // Target comes last, so the reader must consume every entry before it can read this value.
        parcel.writeInt(target)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProgressInfoBean> {
        override fun createFromParcel(parcel: Parcel): ProgressInfoBean {
            val reqInfo = parcel.readString()!!
            val size = parcel.readInt()
            // A size of zero yields an empty list and the repeat body never runs.
            val resInfo = ArrayList<ProgressResInfoBean>(size)
            repeat(size) {
                // Each call moves the parcel past one entry's four fields.
                resInfo.add(ProgressResInfoBean.createFromParcel(parcel))
            }
            val target = parcel.readInt()
            return ProgressInfoBean(reqInfo, resInfo, target)
        }

        override fun newArray(size: Int): Array<ProgressInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    data class ProgressResInfoBean(
        var smallurl: String = "",
        var joblist: ArrayList<String> = arrayListOf(),
        var msgid: String = "",
        var selectIndex: Int = 1
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(smallurl)
            // The list is written as a count followed by the strings, which is the shape
            // createStringArrayList reads back.
            parcel.writeStringList(joblist)
            parcel.writeString(msgid)
            parcel.writeInt(selectIndex)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ProgressResInfoBean> {
            override fun createFromParcel(parcel: Parcel): ProgressResInfoBean {
                // Kotlin evaluates arguments left to right, so these reads follow the write order
                // above.
                return ProgressResInfoBean(
                    parcel.readString()!!,
                    parcel.createStringArrayList() as ArrayList<String>,
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ProgressResInfoBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
