package com.brareto.architecture.provider

import android.content.Context

/** A service that one module offers the others through its interface; init runs once, on creation. */
interface BaseProvider {
    fun init(context: Context) {}
}
