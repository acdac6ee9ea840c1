package com.brareto.utils_standard.util

import android.util.Patterns

object RegexUtils {

    @JvmStatic
    fun isEmail(input: CharSequence): Boolean = Patterns.EMAIL_ADDRESS.matcher(input).matches()
}
