package com.brareto.wallpaper.main.bean

import java.util.ArrayList

//"data": {"tokeninfo":[{"token":"<upload-token>","key":"aaaaaaaa1.avi"}],"domain":"<domain>"}}
data class ResponseUploadFileToken(
    var tokeninfo: ArrayList<UploadFileTokenInfo>?,
    var domain: String?
) {
}
