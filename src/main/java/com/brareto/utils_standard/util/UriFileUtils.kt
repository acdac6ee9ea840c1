package com.brareto.utils_standard.util

import android.net.Uri
import android.provider.OpenableColumns
import com.brareto.architecture.base.AppContext
import java.io.File

object UriFileUtils {

    // 把 uri 的内容复制到 dir 下，沿用其显示名
    @JvmStatic
    fun copyToDir(uri: Uri, dir: File): File {
        val resolver = AppContext.getContext().contentResolver
        var name: String? = null
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) name = it.getString(0)
        }
        val file = File(dir, name ?: uri.lastPathSegment ?: System.currentTimeMillis().toString())
        resolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }
}
