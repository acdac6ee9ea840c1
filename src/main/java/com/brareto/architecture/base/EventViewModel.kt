package com.brareto.architecture.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.HashMap

/**
 * Every LiveData field holds EventWrapper of any type, so observers must cast.
 */
open class EventViewModel : ViewModel() {

    companion object

    /**
     * LiveData
     * 根据Key保存起来
     */
    private val liveDataMap = HashMap<String, MutableLiveData<EventWrapper<*>>>()

    val resultLiveData = MutableLiveData<EventWrapper<*>>()

    val eventLiveData = MutableLiveData<EventWrapper<*>>()

    open val loadingState = MutableLiveData<EventWrapper<*>>()

    val uiState = MutableLiveData<EventWrapper<*>>()

    val loadingLiveData = MutableLiveData<EventWrapper<*>>()
}
