package com.brareto.architecture.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.HashMap

/**
 * Both LiveData fields hold EventWrapper of any type, so observers must cast.
 */
class EventViewModel : ViewModel() {

    companion object

    /**
     * LiveData
     * 根据Key保存起来
     */
    private val liveDataMap = HashMap<String, MutableLiveData<EventWrapper<*>>>()

    val resultLiveData = MutableLiveData<EventWrapper<*>>()

    val eventLiveData = MutableLiveData<EventWrapper<*>>()
}
