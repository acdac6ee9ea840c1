/*
 * Turns the user's inputs (prompt, optional reference image, image weight and chosen ratio item)
 * into an AI drawing task and submits it. initRatioItems fills six fixed ratio options and loads
 * suggestion words from the remote config. startTask reads ratioItems with !!, so initRatioItems
 * must run first. With an image, startTask scales and caches it, requests an upload token, uploads
 * it to Qiniu and then calls requestSubmitTask; without an image it calls requestSubmitTask
 * directly. requestSubmitTask refreshes the VIP info, may refuse HD, then builds and sends the
 * form body, reporting results and refusals through the shared flows while uiState carries the
 * loading state.
 */
package com.brareto.wallpaper.main.vm

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brareto.architecture.base.UiStateFactory
import com.brareto.architecture.network.FormBodyBuilder
import com.brareto.architecture.network.requestNetApi
import com.brareto.utils_standard.util.BlurUtils
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.common.UserProfileStore
import com.brareto.wallpaper.common.bean.BaseBean
import com.brareto.wallpaper.common.bean.HttpException
import com.brareto.wallpaper.common.provider.account.VipInfo
import com.brareto.wallpaper.common.ui.BaseViewModel
import com.brareto.wallpaper.main.api.launchMainApi
import com.brareto.wallpaper.main.bean.RatioItem
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_TARGET_BIG
import com.brareto.wallpaper.main.bean.ResponseNewSubmitAiTask
import com.brareto.wallpaper.main.bean.ResponseUploadFileToken
import com.brareto.wallpaper.main.bean.SubmitSizeBean
import com.brareto.wallpaper.main.bean.SubmitStyleBean
import com.brareto.wallpaper.main.utils.CacheFileUtil
import com.brareto.wallpaper.main.utils.UploadFileUtil
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.RequestBody

class StartTaskViewModel : BaseViewModel() {

    // ====== 用户输入状态 ======
    val promptText = MutableLiveData<String?>()
    val imagePath = MutableLiveData<String?>()
    /**
     * A percentage: the default 25 is divided by 100 before submission and multiplied back to 25
     * in the request body.
     */
    val imageWeight = MutableLiveData(25)
    /**
     * -1 means no style is chosen; both the config load and resetState set it back to -1.
     */
    val styleIndex = MutableLiveData(-1)
    val suggestions = MutableLiveData<List<String>?>()

    // ====== 比例/高清配置 ======
    val selectedRatioIndex = MutableLiveData(0)
    val ratioItems = MutableLiveData<List<RatioItem>?>()

    // ====== 事件流 ======
    val vipRequiredFlow = MutableSharedFlow<Boolean>()
    val limitFlow = MutableSharedFlow<Boolean>()
    val submitResultFlow = MutableSharedFlow<ResponseNewSubmitAiTask>()

    fun initRatioItems() {
        // 默认比例选项
        ratioItems.value = listOf(
            RatioItem(RatioType.RATIO_9_16, isHd = false, needVip = false),
            RatioItem(RatioType.RATIO_9_16, isHd = true, needVip = true),
            RatioItem(RatioType.RATIO_16_9, isHd = false, needVip = false),
            RatioItem(RatioType.RATIO_16_9, isHd = true, needVip = true),
            RatioItem(RatioType.RATIO_1_1, isHd = false, needVip = false),
            RatioItem(RatioType.RATIO_1_1, isHd = true, needVip = true),
        )
        // 仅拉配置（suggestion 等）
        launchMainApi {
            // If the config response has no data, the coroutine ends without touching the
            // suggestions.
            val configList = getConfigList().data ?: return@launchMainApi
            // 先给默认
            styleIndex.value = -1
            for (configInfo in configList) {
                // Entries whose value is null or empty are skipped, so they never clear the
                // current suggestions.
                val value = configInfo.value?.takeIf { it.isNotEmpty() } ?: continue
                try {
                    if (configInfo.name == "suggestion") {
                        suggestions.value = splitSuggestions(value)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Gives the base size; an HD item doubles both sides in buildSubmitBody, so 9:16 becomes
     * 896x1536.
     */
    fun getDimensions(ratioType: RatioType): Array<Int> {
        return when (ratioType) {
            RatioType.RATIO_9_16 -> arrayOf(448, 768)
            RatioType.RATIO_16_9 -> arrayOf(768, 448)
            RatioType.RATIO_1_1 -> arrayOf(512, 512)
            RatioType.RATIO_4_3 -> arrayOf(640, 512)
            RatioType.RATIO_3_4 -> arrayOf(512, 640)
        }
    }

    /**
     * 开始任务：
     * - 取输入值
     * - 若有图：缩放 → 缓存 → 拿上传 token → 上传 → 提交任务
     * - 若无图：直接提交任务
     */
    fun startTask() {
        val prompt = promptText.value
        val imgPath = imagePath.value
        // Throws if ratioItems has not been set, or if the index is null or outside the list.
        val selectedRatio = ratioItems.value!![selectedRatioIndex.value!!]
        // The task is skipped only when both inputs are null; an empty prompt string still goes
        // ahead.
        if (imgPath == null && prompt == null) return

        uiState.value = UiStateFactory.create(true)
        // Decoding, scaling and JPEG saving run on the calling thread before any coroutine starts.
        // The cache file is named by the current time in milliseconds.
        val scaledImageFile = if (imgPath != null) {
            val bitmap = scaleImage(imgPath, selectedRatio.ratioType)
            val file = File(CacheFileUtil.getImageCacheDir(), "${System.currentTimeMillis()}.jpg")
            BlurUtils.saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG)
            file
        } else null

        launchMainApi(onError = {
            // 失败时收起页面 loading
            uiState.value = UiStateFactory.create(false)
        }) {
            if (scaledImageFile == null) {
                val imageWeightFloat = imageWeight.value!!.toFloat() / 100
                requestSubmitTask(imageWeightFloat, selectedRatio, null)
            } else {
                // 申请上传凭证
                val tokenResp = uploadFile(buildStyleBody())
                // The file URL sent with the task is this domain joined directly to the key
                // returned by the upload.
                val domain = tokenResp.data?.domain
                val tokenPair = extractUploadToken(tokenResp)
                // A missing token pair or domain ends the flow here, clearing loading and showing
                // a toast instead of throwing.
                if (tokenPair == null || domain == null) {
                    uiState.value = UiStateFactory.create(false)
                    ToastUtils2.showToast("上传图像授权失败")
                    return@launchMainApi
                }
                // The upload reports back through callbacks, so submission starts from the success
                // callback rather than in this coroutine.
                UploadFileUtil.uploadToQiniu(
                    scaledImageFile,
                    tokenPair.first,
                    tokenPair.second,
                    callback = { fileKey ->
                        val imageWeightFloat = imageWeight.value!!.toFloat() / 100
                        requestSubmitTask(imageWeightFloat, selectedRatio, domain + fileKey)
                    },
                    failedCallback = {
                        ToastUtils2.showToast("上传图片失败")
                        uiState.value = UiStateFactory.create(false)
                    }
                )
            }
        }
    }

    fun resetState() {
        promptText.value = null
        styleIndex.value = -1
    }

    /**
     * Returns null when nothing is selected or the list is absent; an index past the end still
     * throws.
     */
    fun getSelectedRatioType(): RatioType? =
        if (selectedRatioIndex.value == -1 || ratioItems.value == null) null
        else ratioItems.value!![selectedRatioIndex.value!!].ratioType

    // ===================== 私有工具区 =====================

    /** 拆分推荐词 */
    private fun splitSuggestions(raw: String): List<String> =
        raw.split(";")

    /** 拿到上传 token 的 (key, token)；若失败返回 null */
    private fun extractUploadToken(resp: BaseBean<ResponseUploadFileToken>): Pair<String, String>? {
        // Any missing level gives null, and only the first tokeninfo entry is used.
        val token = resp.data ?: return null
        val info = token.tokeninfo?.firstOrNull() ?: return null
        val key = info.key ?: return null
        val value = info.token ?: return null
        return key to value
    }

    /** 根据比例/配置拼装提交体 */
    private fun buildSubmitBody(
        prompt: String?,
        fileUrl: String?,
        imageWeight: Float,
        ratioType: RatioType,
        isHd: Boolean,
        vipInfo: VipInfo?
    ): FormBodyBuilder {
        val body = FormBodyBuilder()
        val dimensions = getDimensions(ratioType)

        // For HD, 16:9 goes from 768x448 to 1536x896.
        val width = if (isHd) dimensions[0] * 2 else dimensions[0]
        val height = if (isHd) dimensions[1] * 2 else dimensions[1]

        body.add("text", prompt)
        body.add("size", SubmitSizeBean(width.toString(), height.toString()))
        body.add("referUrl", fileUrl)
        // Converts the fraction back to an integer percentage, for example 0.25 becomes 25.
        body.add("referSimilarity", (imageWeight * 100).toInt())
        body.add("sizeRatio", ratioType.normalized)
        body.add("modelType", "SD_AI_DRAW")

        // Stores the freshly fetched VIP info, even when it is null, as a side effect of building
        // the body.
        UserProfileStore.setVipInfo(vipInfo)
        // A missing or non-numeric VIP level is sent as channel 0.
        val vipLevel = vipInfo?.userUnionInfo?.vipLevel ?: "0"
        body.add("channel", vipLevel.toIntOrNull() ?: 0)
        // A fresh random seed in the range 0 to Int.MAX_VALUE - 1 is sent with every submission.
        body.add("seed", kotlin.random.Random.nextInt(Int.MAX_VALUE))
        body.add("taskTarget", TASK_TARGET_BIG)
        // The style list is always a single entry with an empty style titled "无风格".
        body.add(
            "styleList",
            listOf(SubmitStyleBean(style = "", title = "无风格"))
        )
        return body
    }

    /** 检查是否允许高清并真正提交 */
    private fun requestSubmitTask(imageWeight: Float, ratioItem: RatioItem, fileUrl: String?) {
        launchMainApi(
            onError = {
                val error = this
                viewModelScope.requestNetApi {
                    // Only HTTP errors with code -10005 or -10004 reach the page, as limitFlow
                    // false or true respectively; other errors are dropped.
                    val http = error as? HttpException
                    if (http != null) {
                        when (http.baseBean.code) {
                            -10005 -> limitFlow.emit(false)
                            -10004 -> limitFlow.emit(true)
                        }
                    }
                }
            },
            onFinally = { uiState.value = UiStateFactory.create(false) }
        ) {
            val vipInfo = refreshUserInfo().data

            // 非 VIP 试图开启高清 → 通知页面去开通
            if (ratioItem.isHd && vipInfo?.userUnionInfo?.vipLevel == "0") {
                uiState.value = UiStateFactory.create(false)
                vipRequiredFlow.emit(true)
                return@launchMainApi
            }

            val body = buildSubmitBody(
                prompt = promptText.value,
                vipInfo = vipInfo,
                fileUrl = fileUrl,
                imageWeight = imageWeight,
                ratioType = ratioItem.ratioType,
                isHd = ratioItem.isHd
            )
            val submitResp = submitAiTask(body).data
            // A response without data ends quietly, and onFinally still clears loading.
            if (submitResp != null) submitResultFlow.emit(submitResp)
        }
    }

    private fun buildStyleBody(): RequestBody = FormBodyBuilder().apply {
        // NOTE: 上传前申请 token 用的
        add("keyname", arrayOf("pic_style"))
    }

    /**
     * Scales the image to the base size even for HD items, so a 1:1 image is always 512x512.
     */
    private fun scaleImage(imagePath: String, ratioType: RatioType): Bitmap {
        val dimensions = getDimensions(ratioType)
        val originalBitmap = BlurUtils.decodeFile(imagePath)
        return BlurUtils.scale(originalBitmap, dimensions[0], dimensions[1])
    }
}
