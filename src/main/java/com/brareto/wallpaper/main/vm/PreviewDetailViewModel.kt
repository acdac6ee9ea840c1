/*
 * Holds a preview's task data and rendered bitmaps, and saves one chosen bitmap as a PNG.
 * savePicture picks an index into bitmaps from the small-target selection in taskInfo, asks for
 * storage permissions, and on grant runs saveBitmap in the owner's lifecycle scope between a
 * loading indicator and a result toast. saveBitmap writes through writeBitmap to a new cache path
 * on the IO dispatcher and passes the file to a media scan. If bitmaps is empty, savePicture
 * returns without asking for anything.
 */
package com.brareto.wallpaper.main.vm

import android.Manifest
import android.graphics.Bitmap
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.syriRa.VCore.tools.permission.PermissionCallbackAdapter
import com.syriRa.VCore.tools.permission.PermissionRequest
import com.brareto.architecture.base.application
import com.brareto.architecture.base.LoadingHelper
import com.brareto.utils_standard.util.FileUtils
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.common.tools.Analytics
import com.brareto.wallpaper.common.provider.storage.PicResultBean
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.common.ui.BaseViewModel
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_TARGET_SMALL
import com.brareto.wallpaper.main.utils.CacheFileUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreviewDetailViewModel : BaseViewModel() {

    val taskInfo = MutableLiveData<TaskInfoBean>()
    //观察bitmaps 内容变化
    val bitmaps = ObservableArrayList<Bitmap>()

    val picResult = MutableLiveData<PicResultBean>()

    /**
     * Replaces any file at path with a PNG of bitmap; PNG is lossless, so the quality value 100
     * does not change the output. Errors are printed, not rethrown.
     */
    private fun writeBitmap(bitmap: Bitmap, path: String?) {
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
        try {
            val out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun savePicture(activity: BaseActivity<*>, owner: LifecycleOwner) {
        var imgIndex = 0
        // selectIndex counts from 1, so a small-target entry with selectIndex 3 gives index 2.
        // When several entries match, the last one wins; when none match, index 0 is kept.
        taskInfo.value?.processInfoList?.forEach {
            if (it.target == TASK_TARGET_SMALL && it.resInfo.size > 0) {
                imgIndex = it.resInfo[0].selectIndex - 1
            }
        }
        // Stops silently on an out-of-range choice, such as selectIndex 0 (giving -1) or an empty
        // bitmaps list.
        if (imgIndex < 0 || imgIndex >= bitmaps.size) {
            return
        }
        PermissionRequest(
            activity,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).setRationale("请给与设备存储权限，以保存视频")
            .setDeniedMessage("请允许StyleArt访问您设备上的照片、媒体内容和文件权限")
            .setCallback(object : PermissionCallbackAdapter() {
                override fun onGranted() {
                    // launchWhenCreated ties the save to the owner's lifecycle, so the work is
                    // cancelled if the owner is destroyed.
                    owner.lifecycleScope.launchWhenCreated {
                        LoadingHelper.showLoading(activity, true)
                        // Suspends until the IO write and the media scan finish, so the loading
                        // indicator stays up for the whole save.
                        val saved = saveBitmap(activity, bitmaps[imgIndex])
                        Analytics.logEvent2(application, "Pic_save")
                        LoadingHelper.showLoading(activity, false)
                        ToastUtils2.showToast(if (saved) "保存成功" else "保存失败")
                    }
                }
            })
            .request()
    }

    /**
     * This runs on the IO dispatcher and returns the result of scanMedia. Write errors are only
     * printed; scanMedia then finds no file and returns false.
     */
    suspend fun saveBitmap(activity: BaseActivity<*>, bitmap: Bitmap): Boolean {
        return withContext(Dispatchers.IO) {
            // Names the new file after the current time in milliseconds.
            val path = CacheFileUtil.getFreshFilePath(System.currentTimeMillis().toString(), ".png")
            writeBitmap(bitmap, path)
            FileUtils.scanMedia(activity, path)
        }
    }
}
