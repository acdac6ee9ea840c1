/*
 * Fetches the config list, takes the first non-empty "img2img" entry, parses its JSON array into
 * MatItem objects and posts them to matList.
 */
package com.brareto.wallpaper.main.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brareto.wallpaper.common.ui.BaseViewModel
import com.brareto.wallpaper.main.api.launchMainApi
import com.brareto.wallpaper.main.bean.ConfigInfo
import com.brareto.wallpaper.main.bean.MatItem

class MatIndexViewModel:BaseViewModel() {

    //素材分类列表
    val matList = MutableLiveData<List<MatItem>>()

    private fun parseMatItems(list: List<ConfigInfo>): List<MatItem>? {
        return list.firstNotNullOfOrNull {
            it.value?.takeIf { item ->
                item.isNotEmpty()
            }.takeIf { item ->
                it.name == "img2img"
            }
        }?.let {
            val type = MatItemListType().type
            Gson().fromJson<List<MatItem>>(it, type)
        }
    }

    /**
     * Nothing is posted when the response has no data or no matching entry, so matList keeps its
     * previous value.
     */
    private fun getMatIndexList(callback: (List<MatItem>) -> Unit) {
        launchMainApi {
            getConfigList().data?.let {
                parseMatItems(it)?.let { items ->
                    callback(items)
                }
            }
        }

    }

    fun requestMatList() {
        getMatIndexList {
            matList.value = it
        }
    }

    /**
     * This subclass keeps the generic element type at runtime so Gson can build MatItem objects
     * instead of plain maps.
     */
    class MatItemListType : TypeToken<ArrayList<MatItem>>()
}
