package com.brareto.architecture.base

/** Whether a view model's work is running (true) or over (false). */
class LoadingState<out T>(loading: T) : EventWrapper<T>(loading)
