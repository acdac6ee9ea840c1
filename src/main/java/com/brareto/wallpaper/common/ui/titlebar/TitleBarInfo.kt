package com.brareto.wallpaper.common.ui.titlebar

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.brareto.architecture.base.AppContext
import com.brareto.wallpaper.common.R

/**
 * Equality and hashCode use only title. The LiveData fields are not part of them.
 * AppContext.getContext() must be ready before construction, because init reads colors from it.
 */
data class TitleBarInfo(val title: CharSequence) {
    //控制可见性
    val visible: MutableLiveData<Boolean> = MutableLiveData()
    val subtitle: MutableLiveData<String> = MutableLiveData()
    val subTextColor: MutableLiveData<Int> = MutableLiveData()
    private val textColor: MutableLiveData<Int> = MutableLiveData()

    init {
        // textColor is private and nothing here reads it. Only subTextColor is visible to callers.
        textColor.value = ContextCompat.getColor(AppContext.getContext(), R.color.common_defaultTextColor)
        subTextColor.value = ContextCompat.getColor(AppContext.getContext(), R.color.common_subTextColor)
    }
}
