/*
 * Gives paths under the app's external cache directory. The PicStyle and image subfolders are
 * created on demand, so callers always receive an existing directory.
 */
package com.brareto.wallpaper.main.utils

import com.brareto.architecture.base.AppContext
import com.brareto.utils_standard.util.FileUtils
import java.io.File

object CacheFileUtil {
    private fun getPicStyleDir(): File {
        val dir = File(AppContext.getContext().externalCacheDir, "PicStyle")
        FileUtils.createOrExistsDir(dir)
        return dir
    }

    /**
     * Creates no file. It deletes any old file at the path so a write starts fresh; for example
     * ("a", ".png") gives .../PicStyle/a.png.
     */
    fun getFreshFilePath(fileName: String, suffix: String): String {
        val path = getPicStyleDir().getAbsolutePath() + "/" + fileName + suffix
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
        return path
    }

    // 普通图片存储
    fun getImageCacheDir(): File {
        val dir = File(AppContext.getContext().externalCacheDir, "image")
        FileUtils.createOrExistsDir(dir)
        return dir
    }
}
