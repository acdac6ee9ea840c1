/*
 * Sex choices, each with the integer code 1, 2 or 3.
 */
package com.brareto.wallpaper.main.vm

enum class AiAvatarSexType(val value: Int) {
  MAN(1), WOMAN(2), OTHER(3)
}
