package com.brareto.utils_standard.util

import android.content.ContentResolver
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object FileUtils {

    @JvmStatic
    fun createOrExistsDir(dir: File): Boolean = if (dir.exists()) dir.isDirectory else dir.mkdirs()

    // file:// 或无 scheme 的路径取路径，content:// 查媒体库的 _data 列
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(0)
        }
        return null
    }

    @JvmStatic
    fun getFileName(path: String): String = File(path).name

    // 通知媒体库扫描新文件，文件不存在时返回 false
    @JvmStatic
    fun scanMedia(context: Context, path: String): Boolean {
        if (!File(path).exists()) return false
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
        return true
    }
}
