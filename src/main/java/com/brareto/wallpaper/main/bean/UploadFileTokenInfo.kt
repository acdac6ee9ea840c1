package com.brareto.wallpaper.main.bean

import java.io.Serializable

/**
 * Pairs a nullable upload token and a key in a Serializable data class.
 */
data class UploadFileTokenInfo(var token: String?, var key: String?) : Serializable {
}
