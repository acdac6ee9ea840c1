/*
 * Carries the payment parameters returned when an order is created. It implements Parcelable by
 * hand so the object can pass through a Parcel, and writeToParcel and CREATOR must handle the ten
 * strings in the same order.
 */
package com.brareto.wallpaper.pay.bean

import android.os.Parcel
import android.os.Parcelable

data class OrderBeanRESP(
    val orderId: String? = "",
    val appId: String? = "",
    val mchId: String? = "",
    val timeStamp: String? = "",
    val outTradeNo: String? = "",
    val prepayId: String? = "",
    val nonceStr: String? = "",
    val signType: String? = "",
    val paySign: String? = "",
    val body: String? = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order. Any new field must be added here and in
     * createFromParcel at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(appId)
        dest.writeString(mchId)
        dest.writeString(timeStamp)
        dest.writeString(outTradeNo)
        dest.writeString(prepayId)
        dest.writeString(nonceStr)
        dest.writeString(signType)
        dest.writeString(paySign)
        dest.writeString(body)
    }

    companion object CREATOR : Parcelable.Creator<OrderBeanRESP> {
        override fun createFromParcel(parcel: Parcel): OrderBeanRESP {
            // Reads the fields back by position. A field written as null comes back null, not as
            // the empty-string default.
            return OrderBeanRESP(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<OrderBeanRESP?> {
            return arrayOfNulls(size)
        }
    }

}
