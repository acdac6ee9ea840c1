/*
 * Holds a user's tokens plus an optional profile record. Both classes implement Serializable so
 * the whole object, nested profile included, can go through Java serialization.
 */
package com.brareto.wallpaper.common.provider.account

import java.io.Serializable

class UserInfo: Serializable {
    /**
     * Stays null until profile data is assigned.
     */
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
        var registerTime: String = ""
        var lastLogin: String = ""
    }
}
