package com.brareto.architecture.base

import android.app.Application
import android.content.Context

/** The running application, held by LibApplication from its onCreate on. */
lateinit var application: Application

object AppContext {
    @JvmStatic
    fun getContext(): Context = application
}
