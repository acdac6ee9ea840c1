package com.brareto.architecture.base

object UiStateFactory {
    /** The loading state: true while work runs, false when it is over. */
    fun create(loading: Boolean): EventWrapper<*> = EventWrapper(loading)

    /** A plain signal with no value. */
    fun create(): EventWrapper<*> = EventWrapper(Unit)
}
