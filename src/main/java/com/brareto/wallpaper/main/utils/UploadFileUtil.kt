/*
 * Uploads images to Qiniu storage. For a single file, uploadFile first requests a pic_style upload
 * token through launchMainApi, then puts the file through the shared UploadManager and reports
 * domain plus key. Lists upload one file at a time: uploadNext takes the next path at index
 * successList.size, and ChainUploadListener calls it again after each success. The first failure
 * stops the chain and returns the partial list. uploadImages wraps this chain as a suspend
 * function.
 */
package com.brareto.wallpaper.main.utils

import androidx.lifecycle.ViewModel
import com.brareto.architecture.network.FormBodyBuilder
import com.brareto.wallpaper.common.bean.BaseBean
import com.brareto.wallpaper.main.api.launchMainApi
import com.brareto.wallpaper.main.bean.ResponseUploadFileToken
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object UploadFileUtil {

    /**
     * One manager is shared by every upload.
     */
    private val uploadManager = UploadManager()


    /**
     * A form body whose keyname field is the array ["pic_style"]. The builder itself is returned
     * as the body.
     */
    private fun buildPicStyleBody(): RequestBody {
        val builder = FormBodyBuilder()
        builder.add(
            "keyname", arrayOf("pic_style")
        )
        return builder
    }

    /**
     * Only the first tokeninfo entry is used. Null data, an empty list, or a null key or token all
     * give null.
     */
    private fun extractToken(bean: BaseBean<ResponseUploadFileToken>): Pair<String, String>? {
        val data = bean.data ?: return null
        val info = data.tokeninfo?.firstOrNull() ?: return null
        val key = info.key
        val token = info.token
        return if (key == null || token == null) null else key to token
    }

    /**
     * 上传单张图片
     */
    fun uploadFile(vm: ViewModel, file: File, callback: UploadListener) {
        vm.launchMainApi(
            onError = { callback.onFailure("上传失败") },
        ) {
            // This one-argument uploadFile is not the three-argument method here. Its result
            // supplies the domain and token info.
            val bean = uploadFile(buildPicStyleBody())
            val domain = bean.data?.domain
            val token = extractToken(bean)
            // If the token or domain is missing, the call fails without contacting storage.
            if (token == null || domain == null) {
                callback.onFailure("上传图像授权失败")
                return@launchMainApi
            }
            // The URL is the domain joined directly to the key with no separator added, so domain
            // "d/" and key "k" give "d/k".
            uploadToQiniu(
                file = file,
                key = token.first,
                token = token.second,
                callback = { callback.onSuccess(domain + it) },
                failedCallback = { callback.onFailure("上传图片失败") },
            )
        }
    }

    /**
     * 上传七牛云
     */
    fun uploadToQiniu(
        file: File,
        key: String,
        token: String,
        callback: (String) -> Unit,
        failedCallback: () -> Unit,
    ) {
        // 使用lambda来传递上传结果
        val completeListener = UpCompletionHandler { k: String, info: ResponseInfo, r: JSONObject? ->
            if (info.isOK) {
                // Reports the key the caller passed, not the handler's k. The response JSON is
                // ignored.
                callback(key)
            } else {
                failedCallback()
            }
        }
        // A null options argument leaves the upload options at their defaults.
        uploadManager.put(file, key, token, completeListener, null)
    }

    /**
     * 上传接口监听
     */
    interface UploadListener {
        fun onSuccess(url: String)
        fun onFailure(message: String)
    }

    /**
     * 递归上传列表文件
     * @param filesPath 图片地址数组
     * @param successList 上传成功的图片
     * @param onSuccess 上传成功的回调
     */
    private class ChainUploadListener(
        private val successList: MutableList<String>,
        private val vm: ViewModel,
        private val filesPath: List<String>,
        private val onProgress: ((completed: Int) -> Unit)?,
        private val onError: (completedList: List<String>) -> Unit,
        private val onSuccess: (successList: List<String>) -> Unit,
    ) : UploadListener {

        /**
         * Appends the URL to the shared list, then continues the chain with the next index.
         */
        override fun onSuccess(url: String) {
            successList.add(url)
            uploadNext(vm, filesPath, successList, onProgress, onError, onSuccess)
        }

        /**
         * Ends the chain. onError receives the same mutable list that holds the successes so far.
         */
        override fun onFailure(message: String) {
            // 上传失败直接返回当前已经上传的
            onError(successList)
        }
    }

    private fun uploadNext(
        vm: ViewModel,
        filesPath: List<String>,
        successList: MutableList<String>,
        onProgress: ((completed: Int) -> Unit)?,
        onError: (completedList: List<String>) -> Unit,
        onSuccess: (successList: List<String>) -> Unit,
    ) {
        // successList.size acts as the next index. With 3 paths: after 2 successes, onProgress(2)
        // fires and filesPath[2] uploads; after the third, 3 >= 3 calls onSuccess. An empty list
        // succeeds at once with no uploads.
        if (successList.size >= filesPath.size) {
            onSuccess(successList)      //上传成功后的回调
            return
        } else {
            // Also fires with 0 before the first upload.
            onProgress?.invoke(successList.size)//上传列表某张成功后的回调（主要用来实时更新显示当前上传几张）
        }
        val filePath = filesPath[successList.size]
        uploadFile(
            vm,
            File(filePath),
            ChainUploadListener(
                successList,
                vm,
                filesPath,
                onProgress,
                onError,
                onSuccess
            )
        )
    }

    /**
     * 按顺序上传列表中的图片
     * @param filesPath 上传的图片地址
     * @param onProgress 上传某张图片成功后的回调
     * @param onError 上传失败后的回调
     * @param onSuccess 全部上传成功时回调
     */
    fun uploadImagesWithCallbacks(
        vm: ViewModel,
        filesPath: List<String>,
        onProgress: ((completed: Int) -> Unit)?,
        onError: (completedList: List<String>) -> Unit,
        onSuccess: (successList: List<String>) -> Unit,
    ) {
        // Each call starts a fresh success list, so separate batches do not share state.
        uploadNext(
            vm,
            filesPath,
            mutableListOf(),
            onProgress,
            onError,
            onSuccess,
        )
    }

    suspend fun uploadImages(
        vm: ViewModel,
        filesPath: List<String>,
        onProgress: ((completed: Int) -> Unit)?,
    ): List<String> {
        // Both outcomes resume normally, so a failure surfaces only as a result shorter than
        // filesPath.
        return suspendCoroutine { continuation ->
            uploadImagesWithCallbacks(vm, filesPath, onProgress,
                onError = { completedList ->
                    // 上传失败时返回已上传成功的部分
                    continuation.resume(completedList)
                },
                onSuccess = { successList ->
                    // 上传成功后恢复协程并返回结果
                    continuation.resume(successList)
                })
        }
    }

}
