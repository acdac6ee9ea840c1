/*
 * Loads the AI-avatar configuration and screens user photos down to usable face crops. requestData
 * reads the config list once and passes the real-case list and the correct and incorrect example
 * images to a callback. checkFace runs ML Kit face detection on each photo in turn, suspending
 * until each one finishes. A photo with exactly one face is scaled so the face's longer side is
 * 340 px, and a 512×512 square around the face is saved as a JPEG. Its path is added to
 * sourcePaths until clearFacePaths empties the list.
 */
package com.brareto.wallpaper.main.vm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.brareto.utils_standard.util.BlurUtils
import com.brareto.utils_standard.util.FileUtils
import com.brareto.wallpaper.common.ui.BaseViewModel
import com.brareto.wallpaper.main.api.launchMainApi
import com.brareto.wallpaper.main.bean.AiAvatarExampleImage
import com.brareto.wallpaper.main.bean.ConfigInfo
import com.brareto.wallpaper.main.bean.ResponseNewSubmitAiTask
import com.brareto.wallpaper.main.utils.CacheFileUtil
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow

class CreateAiAvatarViewModel : BaseViewModel() {

    /**
     * Holds the cropped-face file paths in the order they were accepted, added to across checkFace
     * calls.
     */
    val sourcePaths = arrayListOf<String>()

    /**
     * Built on first use and closed in onCleared; the code below reads only the face count and
     * bounding box from its results.
     */
    private val faceDetector: FaceDetector by lazy {
        val options = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .build()
        FaceDetection.getClient(options)
    }

    var sexType: AiAvatarSexType? = null

    val facePathCount: Int get() = sourcePaths.size

    val submitTaskFlow = MutableSharedFlow<ResponseNewSubmitAiTask>()

    private fun parseRealCases(list: List<ConfigInfo>): ArrayList<String>? {
        // The outer takeIf turns entries with any other name into null, so the first non-empty
        // "AvatarRealCase" value wins.
        val value = list.firstNotNullOfOrNull { config ->
            config.value?.takeIf { it.isNotEmpty() }.takeIf { config.name == "AvatarRealCase" }
        }
        var realCases: ArrayList<String>? = null
        value?.let {
            // Splitting on ';' keeps empty pieces, so "a;;b" yields three entries with an empty
            // middle one.
            realCases = arrayListOf<String>().also { it.addAll(value.split(";")) }
        }
        return realCases
    }

    private fun parseLeadImage(list: List<ConfigInfo>): AiAvatarExampleImage? {
        var exampleImage: AiAvatarExampleImage? = null
        list.firstNotNullOfOrNull { config ->
            config.value?.takeIf { it.isNotEmpty() }.takeIf { config.name == "leadimage" }
        }?.let {
            // A JSON parse failure is swallowed and leaves the result null.
            try {
                exampleImage = Gson().fromJson(it, AiAvatarExampleImage::class.java)
            } catch (_: JsonParseException) {

            }
        }
        return exampleImage
    }

    /**
     * The callback fires only when the response has data; missing config values become empty
     * lists.
     */
    fun requestData(callback: (ArrayList<String>, ArrayList<String>, ArrayList<String>) -> Unit) {
        launchMainApi {
            getConfigList().data?.let { list ->
                val realCases = parseRealCases(list) ?: arrayListOf()
                val imageList = parseLeadImage(list)
                callback(
                    realCases, imageList?.correct ?: arrayListOf(),
                    imageList?.incorrect ?: arrayListOf()
                )
            }
        }

    }

    private fun cropFace(imagePath: String, face: Face): String {
        val reqSize = 2048
        // 解析 Bitmap 并获取盒子信息
        val bitmap = BlurUtils.decodeBitmap(imagePath, reqSize, reqSize)
        val box = face.boundingBox
        // 计算放大倍数
        val dstBitmapWidth = 512
        val dstBitmapHeight = 512
        // 取数值大的为主要边，截取脸部部分图片的逻辑是取中
        val maxBoxSize = 340
        val boxMaxSide =
            if (box.width() > box.height()) {
                box.width()
            } else {
                box.height()
            }
        // Example: a 680×500 box gives 340/680 = 0.5, so the whole bitmap is halved.
        val coefficient = maxBoxSize.toFloat() / boxMaxSide
        // 放大图片
        val scaleBitmap = BlurUtils.scale(bitmap, (bitmap.width * coefficient).toInt(), (bitmap.height * coefficient).toInt())
        val cropRect = box.toCropRect(coefficient)
        // 画笔配置
        val paint = Paint().also { paint ->
            paint.isAntiAlias = true
        }
        //截取
        val faceBitmap = Bitmap.createBitmap(dstBitmapWidth, dstBitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(faceBitmap)
        val dstRect = Rect(0, 0, dstBitmapWidth, dstBitmapHeight)
        canvas.drawBitmap(scaleBitmap, cropRect, dstRect, paint)
        //存储人脸图
        val file = File(
            CacheFileUtil.getImageCacheDir(),
            "${FileUtils.getFileName(imagePath)}_${System.currentTimeMillis()}.jpg"
        )
        // The millisecond suffix keeps repeated crops of the same source from sharing a name.
        BlurUtils.saveBitmap(
            faceBitmap,
            file,
            Bitmap.CompressFormat.JPEG
        )
        return file.absolutePath
    }

    /**
     * Scales the receiver's own edges in place, then centres a 512 px square on the scaled box.
     * Example: (100,200,780,700) at 0.5 becomes (50,100,390,350), centre (220,225), which gives a
     * crop of (-36,-31,476,481).
     */
    private fun Rect.toCropRect(coefficient: Float): Rect {
        val faceRect = Rect()
        left = (left * coefficient).toInt()
        right = (right * coefficient).toInt()
        top = (top * coefficient).toInt()
        bottom = (bottom * coefficient).toInt()
        faceRect.left = centerX() - 256
        faceRect.right = centerX() + 256
        faceRect.top = centerY() - 256
        faceRect.bottom = centerY() + 256
        return faceRect
    }

    private fun detectFace(imagePath: String, complete: () -> Unit) {
        val bitmap = BlurUtils.decodeBitmap(imagePath, 2048, 2048)
        val image = InputImage.fromBitmap(bitmap, 0)
        faceDetector.process(image).addOnSuccessListener {
            storeCroppedFace(imagePath, it)
        }.addOnFailureListener {
            it.printStackTrace()
        }.addOnCompleteListener {
            complete()
        }
    }

    private fun storeCroppedFace(imagePath: String, faces: List<Face>) {
        // Photos with zero faces or several faces are skipped without any report.
        if (faces.size != 1) return
        val faceFile = cropFace(imagePath, faces[0])
        sourcePaths.add(faceFile)
    }

    fun clearFacePaths() {
        sourcePaths.clear()
    }

    override fun onCleared() {
        super.onCleared()
        faceDetector.close()
    }

    /**
     * Photos are handled one at a time, and each resume happens only after its detection
     * completes. When this returns, sourcePaths already holds every accepted crop.
     */
    suspend fun checkFace(facePaths: List<String>) {
        facePaths.forEach {
            suspendCoroutine<Boolean> { continuation ->
                detectFace(it) {
                    continuation.resume(true)
                }
            }
        }
    }
}
