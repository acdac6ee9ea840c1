/*
 * Loads the config list and passes the avatar display texts, split on semicolons, to a callback.
 * The callback is not called when no usable entry exists.
 */
package com.brareto.wallpaper.main.vm

import com.brareto.wallpaper.common.ui.BaseViewModel
import com.brareto.wallpaper.main.api.launchMainApi
import com.brareto.wallpaper.main.bean.ConfigInfo

class AiAvatarViewModel : BaseViewModel() {

  // 解析头像文案
  private fun parseAvatarDisplayList(list: List<ConfigInfo>): List<String>? {
    // The first "avatardisplay" entry with a non-empty value wins, and empty values are skipped.
    list.forEach {
      val value = it.value?.takeIf { v -> v.isNotEmpty() } ?: return@forEach
      if (it.name == "avatardisplay") {
        return arrayListOf<String>().apply { addAll(value.split(";")) }
      }
    }
    return null
  }

  // 请求AI文案列表
  fun requestAiAvatarList(callback: (List<String>) -> Unit) {
    launchMainApi {
      val list = getConfigList().data?.let {
        parseAvatarDisplayList(it)
      } ?: return@launchMainApi
      callback(list)
    }
  }

}
