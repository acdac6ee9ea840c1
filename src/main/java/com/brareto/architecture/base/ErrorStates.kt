package com.brareto.architecture.base

object ErrorStates {
    /** The work ended in an error. */
    fun create(): LoadingState<*> = LoadingState(false)
}
