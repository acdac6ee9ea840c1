package com.brareto.architecture.base

import androidx.lifecycle.Observer

/** Hands [onState] each loading state that no observer has handled yet. */
class LambdaObserver(private val onState: (Any?) -> Unit) : Observer<LoadingState<*>> {
    override fun onChanged(state: LoadingState<*>?) {
        state?.getContentIfNotHandled()?.let(onState)
    }
}
