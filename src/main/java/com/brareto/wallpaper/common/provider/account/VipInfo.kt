/*
 * Has the same shape as the user info with two extra long VIP date fields. Both classes implement
 * Serializable so the nested record is serialized along with its parent.
 */
package com.brareto.wallpaper.common.provider.account

import java.io.Serializable

class VipInfo: Serializable {
    var userUnionInfo: UserUnionInfo? = null
    var accessToken: String = ""
    var vipToken: String = ""

    class UserUnionInfo: Serializable {
        var id: String = ""
        var name: String = ""
        var desc: String = ""
        var image: String = ""
        var coverImage: String = ""
        var birthday: String = ""
        var email: String = ""
        var ageLevel: String = ""
        var city: String = ""
        var gender: String = ""
        var vipLevel: String = ""
        /**
         * The start and end dates default to 0 when unset.
         */
        var vipStartDate: Long = 0L
        var vipEndDate: Long = 0L
        var registerTime: String = ""
        var lastLogin: String = ""
    }
}
