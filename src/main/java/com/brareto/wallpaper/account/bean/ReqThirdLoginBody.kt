package com.brareto.wallpaper.account.bean

/** What a sign-in path gathered for the app's userLogin call; login_type is its number as text. */
class ReqThirdLoginBody {
    var gender: String = ""
    var image: String = ""
    var name: String = ""
    var source_id: String = ""
    var city: String = ""
    var union_id: String = ""
    var login_type: String = ""
    var email: String = ""
    var password: String = ""
}
