/*
 * Loads the config list through launchMainApi and publishes the material list parsed from it to
 * matList. If the response has null data, or no entry matches, the callback never runs and matList
 * keeps its previous value.
 */
package com.brareto.wallpaper.main.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brareto.wallpaper.common.ui.BaseViewModel
import com.brareto.wallpaper.main.api.launchMainApi
import com.brareto.wallpaper.main.bean.ConfigInfo
import com.brareto.wallpaper.main.bean.MatItem

class Home2ViewModel : BaseViewModel() {

    val matList = MutableLiveData<List<MatItem>>()

    fun requestMatList() {
        getMatIndexList {
            // Replaces the list as a whole, and active observers receive it.
            matList.value = it
        }
    }

    private fun getMatIndexList(callback: (List<MatItem>) -> Unit) {
        launchMainApi {
            val resp = getConfigList()
            // Null data ends the request silently without invoking the callback.
            val list = resp.data ?: return@launchMainApi
            val mats = toMatList(list)
            if (mats != null) {
                callback.invoke(mats)
            }
        }
    }

    // Parses the material list from the first non-empty "img2img" config entry
    private fun toMatList(list: List<ConfigInfo>): List<MatItem>? {
        // Entries are scanned in order and the first match wins. For example, with entries
        // ("img2img", ""), ("other", "[...]") and ("img2img", "[...]"), only the third is parsed.
        for (item in list) {
            val value = item.value ?: continue
            val json = value.takeIf { it.isNotEmpty() } ?: continue
            if (item.name != "img2img") continue
            // The TypeToken keeps the element type at runtime so Gson builds MatItem objects.
            // Malformed JSON makes Gson throw here.
            return Gson().fromJson<List<MatItem>>(json, object : TypeToken<ArrayList<MatItem>>() {}.type)
        }
        return null
    }
}
