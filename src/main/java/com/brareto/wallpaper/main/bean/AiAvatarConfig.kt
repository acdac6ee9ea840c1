package com.brareto.wallpaper.main.bean

/**
 * Compile-time bounds of 5 and 20 for avatars, inlined wherever they are read.
 */
object AiAvatarConfig {

    const val  MIN_AVATAR = 5
    const val  MAX_AVATAR = 20

}
