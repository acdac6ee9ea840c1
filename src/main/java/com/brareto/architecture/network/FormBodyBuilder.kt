package com.brareto.architecture.network

import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * A form body: strings and numbers are sent as they are, any other value (lists, arrays, beans) as
 * its JSON; null values are left out.
 */
class FormBodyBuilder : RequestBody() {
    private val fields = LinkedHashMap<String, String>()

    fun add(key: String, value: Any?) {
        when (value) {
            null -> return
            is String, is Number, is Boolean -> fields[key] = value.toString()
            else -> fields[key] = Gson().toJson(value)
        }
    }

    private fun form(): FormBody = FormBody.Builder().apply {
        fields.forEach { (key, value) -> add(key, value) }
    }.build()

    override fun contentType(): MediaType? = form().contentType()

    override fun contentLength(): Long = form().contentLength()

    override fun writeTo(sink: BufferedSink) = form().writeTo(sink)
}
