/*
 * Holds one art-text type record and lets Android pass it between components inside a Parcel.
 * writeToParcel writes all fifteen fields in declaration order, with booleans as 1 or 0.
 * CREATOR.createFromParcel reads them back in that same order through the primary constructor. The
 * parcel holds no field names, so the write list and the read list must change together. Every
 * field has a default, so the class also has a no-argument constructor.
 */
package com.brareto.wallpaper.main.bean

import android.os.Parcel
import android.os.Parcelable

data class ArtTypeBean (
    var contentUrl : String = "", //艺术字类型服务端url
    var contentUrlI18n : Boolean = false, //contenturl是否进行国际化
    var id : Int = 0, //主键ID
    var isVip : Boolean = false, //是否是VIP可见
    var orderNum : Int = 0, //	排串（小到大排串）
    var params : String = "", //参数信息
    var preImg : String = "", //预览图URL
    var preImgI18n : String = "",
    var proportion : String = "", //艺术字展示宽高比
    var salesMode : Boolean = false, //是否配置销售模式
    var salesModeDesc : String = "", //销售模式文案
    var serverUrl : String = "", //查询服务器地址
    var tag : Int = 0,
    var title : String = "", //标题
    var titleI18n : String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every string property here is non-null, so the !! calls in createFromParcel never meet a
     * null from a parcel that this method wrote.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentUrl)
        parcel.writeInt(if (contentUrlI18n) 1 else 0)
        parcel.writeInt(id)
        parcel.writeInt(if (isVip) 1 else 0)
        parcel.writeInt(orderNum)
        parcel.writeString(params)
        parcel.writeString(preImg)
        parcel.writeString(preImgI18n)
        parcel.writeString(proportion)
        parcel.writeInt(if (salesMode) 1 else 0)
        parcel.writeString(salesModeDesc)
        parcel.writeString(serverUrl)
        parcel.writeInt(tag)
        parcel.writeString(title)
        parcel.writeString(titleI18n)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArtTypeBean> {
            // The arguments follow the order of writeToParcel: a string, an int flag, an int, an
            // int flag, an int, four strings, an int flag, two strings, an int, then two strings.
            // Each boolean becomes true for any nonzero int.
            override fun createFromParcel(source: Parcel): ArtTypeBean {
                return ArtTypeBean(
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readInt(),
                    source.readInt() != 0,
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!
                )
            }

            // The framework calls this to size a typed array, which it then fills with unparcelled
            // items.
            override fun newArray(size: Int): Array<ArtTypeBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
