/*
 * Saves a list of image URLs as PNG files, optionally stamping a watermark in the bottom-right
 * corner, and publishes the paths of the files that were saved. It also holds the task shown on
 * screen and a watermark flag that the user-info calls set. checkSave is the entry point: once
 * storage permission is granted, it runs saveBitmap between showing and hiding the loading
 * indicator. saveBitmap reads watermarkNeeded for each URL, so the flag's value at save time
 * decides which branch runs.
 */
package com.brareto.wallpaper.main.vm

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.syriRa.VCore.tools.permission.PermissionCallbackAdapter
import com.syriRa.VCore.tools.permission.PermissionRequest
import com.brareto.architecture.base.application
import com.brareto.architecture.base.EventWrapper
import com.brareto.architecture.base.LoadingHelper
import com.brareto.architecture.base.UiStateFactory
import com.brareto.utils_standard.util.FileUtils
import com.brareto.wallpaper.common.UserProfileStore
import com.brareto.wallpaper.common.tools.Analytics
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.common.ui.BaseViewModel
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.api.launchMainApi
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.utils.CacheFileUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreviewViewModel : BaseViewModel() {

    /**
     * Supplies referSimilarity to getSimilarityText.
     */
    val taskInfo = MutableLiveData<TaskInfoBean>()
    /**
     * Starts from the stored profile; saveBitmap dereferences it with !!, so it must hold a value
     * before any save.
     */
    val watermarkNeeded = MutableLiveData(UserProfileStore.getWater2())
    /**
     * Gets a fresh event when checkWater finds the user's vipLevel is not "1".
     */
    val dialogState = MutableLiveData<EventWrapper<*>>()
    /**
     * Gets a new event at the end of every checkWater call, whichever branch ran.
     */
    override val loadingState = MutableLiveData<EventWrapper<*>>()
    /**
     * Set only when at least one file was written and scanned.
     */
    val savedPaths = MutableLiveData<ArrayList<String>>()


    /**
     * A null path does nothing. An existing file is deleted first so that it is replaced. The
     * quality value is ignored because PNG is lossless.
     */
    private fun writePng(bitmap: Bitmap, path: String?) {
        if (path != null) {
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
            try {
                val fos = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                fos.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Nothing happens here on denial, because only onGranted is overridden. launchWhenCreated
     * holds the save until the view lifecycle is at least CREATED, and the loading indicator is
     * hidden only after saveBitmap and the analytics event finish.
     */
    fun checkSave(activity: BaseActivity<*>, viewLifecycleOwner: LifecycleOwner, urls: ArrayList<String>?) {
        val callback = object : PermissionCallbackAdapter() {
            override fun onGranted() {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    LoadingHelper.showLoading(activity, true)
                    saveBitmap(activity, urls)
                    Analytics.logEvent2(application, "Pic_save")
                    LoadingHelper.showLoading(activity, false)
                }
            }
        }
        // Asks for both read and write storage permission together; the callback runs only after
        // both are granted.
        PermissionRequest(
                activity, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setRationale("请给与设备存储权限，以保存视频")
                .setDeniedMessage("请允许${com.brareto.utils_standard.util.AppUtils.getAppName()}访问您设备上的照片、媒体内容和文件权限")
                .setCallback(callback)
                .request()
    }

    /**
     * Stores the refreshed profile first, then maps vipLevel: "1" clears the watermark, and "0",
     * any other value or null sets it.
     */
    fun checkVipInfo() {
        this.launchMainApi {
            val refreshUserInfo = this.refreshUserInfo()
            val resp = refreshUserInfo.data
            UserProfileStore.setVipInfo(resp)

            if ("1" == resp?.userUnionInfo?.vipLevel) {
                watermarkNeeded.value = false
            } else if ("0" == resp?.userUnionInfo?.vipLevel) {
                watermarkNeeded.value = true
            } else
                watermarkNeeded.value = true
        }
    }

    /**
     * With check false, the watermark is set without a network call. With check true, the profile
     * is refreshed and a non-"1" vipLevel also posts the dialog event.
     */
    fun checkWater(check: Boolean) {
        this.launchMainApi {
            if (!check) {
                watermarkNeeded.value = true
            } else {
                val refreshUserInfo = this.refreshUserInfo()
                val resp = refreshUserInfo.data
                UserProfileStore.setVipInfo(resp)
                if ("1" == resp?.userUnionInfo?.vipLevel) {
                    watermarkNeeded.value = false
                } else {
                    watermarkNeeded.value = true
                    dialogState.value = UiStateFactory.create()
                }
            }
            // Persists the flag and falls back to true if it is null.
            UserProfileStore.setWater(watermarkNeeded.value ?: true)
            loadingState.value = UiStateFactory.create()
        }
    }

    /**
     * Gets similarity text.
     *
     * @return the similarity text
     */
    fun getSimilarityText(): String {
        // %s takes referSimilarity and %% is a literal percent sign, so "85" ends the text with
        // "85%". With no taskInfo, "null" is inserted instead.
        return String.format(Locale.getDefault(), "风格相关性%s%%", taskInfo.value?.referSimilarity)
    }

    suspend fun removeResult(bean: TaskInfoBean?) {
        // A null bean sends no request.
        bean?.let {
            launchMainApi {
                removeTask(it.taskId)
            }
        }
    }

    suspend fun saveBitmap(activity: BaseActivity<*>, urls: ArrayList<String>?) {
        // Runs on the IO dispatcher, because Glide's submit().get() blocks until each image has
        // loaded.
        withContext(Dispatchers.IO) {
            val pathList = ArrayList<String>()
            urls?.let { it ->
                for (uri in it) {
                    val url = uri
                    if (watermarkNeeded.value!!) {
                        val lookFuture = Glide.with(activity)
                                .asBitmap()
                                .load(url)
                                .submit()

                        val bitmap = lookFuture.get()

                        // Copies the image into a new ARGB_8888 bitmap of the same size and draws
                        // the icon at (width − iconWidth, height − iconHeight). For example, a
                        // 1080×1920 image with a 200×80 icon puts the icon at (880, 1840).
                        val bit = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bit)
                        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null)
                        val waterPic = BitmapFactory.decodeResource(activity.resources, R.drawable.main_icon_water)
                        canvas.drawBitmap(waterPic, (bitmap.width - waterPic.width) * 1.0f, (bitmap.height - waterPic.height) * 1.0f, null)
                        // The file name comes from the current time in milliseconds plus ".png".
                        val path = CacheFileUtil.getFreshFilePath(System.currentTimeMillis().toString(), ".png")
                        // writePng only logs failures, so the path is recorded only when scanMedia
                        // finds the written file.
                        writePng(bit, path)
                        if (FileUtils.scanMedia(activity, path)) pathList.add(path)
                    } else {
                        val lookFuture = Glide.with(activity)
                                .asBitmap()
                                .load(url)
                                .submit()
                        // Without the watermark, the loaded bitmap is written as it is.
                        val bitmap = lookFuture.get()
                        val path = CacheFileUtil.getFreshFilePath(System.currentTimeMillis().toString(), ".png")
                        writePng(bitmap, path)
                        if (FileUtils.scanMedia(activity, path)) pathList.add(path)
                    }
                }
            }
            // Observers hear nothing when no file was saved. The value is set on Main because
            // LiveData's setValue must be called on the main thread.
            if (pathList.size > 0) {
                withContext(Dispatchers.Main) {
                    savedPaths.value = pathList
                }
            }
        }
    }
}
