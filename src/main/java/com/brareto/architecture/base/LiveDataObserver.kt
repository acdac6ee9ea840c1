package com.brareto.architecture.base

import androidx.lifecycle.Observer

/** Hands [onEvent] the content of each event that no observer has handled yet. */
class LiveDataObserver(private val onEvent: (Any?) -> Unit) : Observer<EventWrapper<*>> {
    override fun onChanged(event: EventWrapper<*>?) {
        event?.getContentIfNotHandled()?.let(onEvent)
    }
}
