/*
 * Shows a full-screen preview of a task's result image that the user can drag and pinch-zoom. For
 * a TASK_TARGET_SMALL task it finds the small image and how many pieces it has, downloads it as a
 * bitmap, and for 2 or 4 pieces cuts it into halves or quadrants. It then shows only the piece
 * picked by the 1-based selectIndex. Other tasks show one of successImgUrl, picked by the position
 * argument. Gestures reported by imageScaleView move and scale ivImg directly rather than the
 * scale view itself.
 */
package com.brareto.wallpaper.main.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.brareto.architecture.extens.boolArg
import com.brareto.architecture.extens.intArg
import com.brareto.architecture.extens.parcelableArg
import com.brareto.utils_standard.util.StatusBarUtil
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_TARGET_SMALL
import com.brareto.wallpaper.main.binding.BaseImageBinding
import com.brareto.wallpaper.main.weight.ImageScaleView

class BigPreviewActivity : BaseActivity<BaseImageBinding>() {

    private val bean by parcelableArg<TaskInfoBean>()
    private val needWater by boolArg()  // 是否需要处理水印
    /**
     * Only used for tasks that are not small-target, as an index into successImgUrl; a missing
     * argument falls back to 0.
     */
    private val position by intArg()

    override fun getLayoutId() = R.layout.main_activity_big_preview

    override fun initData() {
        //处理大图
        var mTaskCount = 0
        // If no process entry matches, the count stays 0, so the range check below fails and the
        // image loads without splitting.
        var mTaskTargetIndex = 0
        var mPhotoUrl = ""
        val taskInfo = bean ?: return
        if (taskInfo.taskHandleTarget == TASK_TARGET_SMALL) {
            // Every entry is visited, so when several small-target entries have resInfo, the last
            // one wins; only resInfo[0] is read.
            bean?.processInfoList?.forEach {
                if (it.target == TASK_TARGET_SMALL && it.resInfo.size > 0) {
                    mTaskCount = it.resInfo[0].joblist.size
                    // selectIndex counts from 1, so selectIndex 3 becomes list index 2.
                    mTaskTargetIndex = it.resInfo[0].selectIndex - 1
                    mPhotoUrl = it.resInfo[0].smallurl

                }
            }

            //截图
            if (mTaskTargetIndex in 0 until mTaskCount) {
                // Loaded with asBitmap so the pixels can be cut up on canvases once Glide delivers
                // the decoded image to onResourceReady.
                Glide.with(this)
                    .asBitmap()
                    .load(mPhotoUrl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap, transition: Transition<in Bitmap>?
                        ) {
                            val mBitmapList = mutableListOf<Bitmap>()
                            // The image is split only for 2 or 4 pieces; any other count shows the
                            // whole image even when the index is in range.
                            when (mTaskCount) {
                                2 -> {
                                    // Halves: a 1000x800 image gives two 500x800 bitmaps.
                                    val bitMap0 = Bitmap.createBitmap(
                                        resource.width / 2,
                                        resource.height,
                                        Bitmap.Config.ARGB_8888
                                    )
                                    val bitMap1 = Bitmap.createBitmap(
                                        resource.width / 2,
                                        resource.height,
                                        Bitmap.Config.ARGB_8888
                                    )
                                    val canvas0 = Canvas(bitMap0)
                                    val canvas1 = Canvas(bitMap1)
                                    canvas0.drawBitmap(resource, 0f, 0f, null)
                                    // Drawing the source shifted left by half its width puts the
                                    // right half at the origin; the integer division runs first,
                                    // so a width of 1001 gives an offset of -500.
                                    canvas1.drawBitmap(resource, -resource.width / 2 * 1f, 0f, null)
                                    mBitmapList.add(bitMap0)
                                    mBitmapList.add(bitMap1)
                                    // The range check guarantees index 0 or 1 here, because the
                                    // count is 2.
                                    Glide.with(this@BigPreviewActivity)
                                        .load(mBitmapList[mTaskTargetIndex])
                                        .into(binding.ivImg)
                                }
                                // Quadrants are added in the order top-left, top-right,
                                // bottom-left, bottom-right, so selectIndex 3 shows the
                                // bottom-left quarter.
                                4 -> {
                                    val bitMap0 = Bitmap.createBitmap(
                                        resource.width / 2,
                                        resource.height / 2,
                                        Bitmap.Config.ARGB_8888
                                    )
                                    val bitMap1 = Bitmap.createBitmap(
                                        resource.width / 2,
                                        resource.height / 2,
                                        Bitmap.Config.ARGB_8888
                                    )
                                    val bitMap2 = Bitmap.createBitmap(
                                        resource.width / 2,
                                        resource.height / 2,
                                        Bitmap.Config.ARGB_8888
                                    )
                                    val bitMap3 = Bitmap.createBitmap(
                                        resource.width / 2,
                                        resource.height / 2,
                                        Bitmap.Config.ARGB_8888
                                    )
                                    val canvas0 = Canvas(bitMap0)
                                    val canvas1 = Canvas(bitMap1)
                                    val canvas2 = Canvas(bitMap2)
                                    val canvas3 = Canvas(bitMap3)
                                    canvas0.drawBitmap(resource, 0f, 0f, null)
                                    canvas1.drawBitmap(
                                        resource, -resource.width / 2 * 1f, 0f, null
                                    )
                                    canvas2.drawBitmap(
                                        resource, 0f, -resource.height / 2 * 1f, null
                                    )
                                    // The offsets here divide as floats, so a width of 1001 shifts
                                    // by -500.5, while the integer offsets above shift by -500.
                                    canvas3.drawBitmap(
                                        resource,
                                        -resource.width / 2f,
                                        -resource.height / 2f,
                                        null
                                    )
                                    mBitmapList.add(bitMap0)
                                    mBitmapList.add(bitMap1)
                                    mBitmapList.add(bitMap2)
                                    mBitmapList.add(bitMap3)
                                    Glide.with(this@BigPreviewActivity)
                                        .load(mBitmapList[mTaskTargetIndex])
                                        .into(binding.ivImg)

                                }
                                else -> {
                                    // Counts other than 2 and 4 show the whole downloaded image
                                    // unsplit.
                                    Glide.with(this@BigPreviewActivity).load(mPhotoUrl)
                                        .into(binding.ivImg)
                                }
                            }
                        }
                    })
            } else {
                // Reached when the index is out of range, for example selectIndex 0, which gives
                // -1.
                Glide.with(this).load(mPhotoUrl)
                    .into(binding.ivImg)
            }

        } else {
            val imgUrl = taskInfo.successImgUrl
            Glide.with(this).load(imgUrl[position ?: 0]).into(binding.ivImg)
        }
    }

    override fun initListener() {
        binding.imageScaleView.setOnChangeListener(object : ImageScaleView.ScaleListener {
            override fun onTranslate(dx: Float, dy: Float) {
                // Each callback adds its delta to the view's current position, so drags build up
                // rather than being measured from a fixed origin.
                binding.ivImg.x = binding.ivImg.x + dx
                binding.ivImg.y = binding.ivImg.y + dy
            }

            override fun onScale(scale: Float) {
                // Each scale event multiplies the current scale, so two events of 1.1 give 1.21;
                // no limit is applied here.
                binding.ivImg.scaleX = binding.ivImg.scaleX * scale
                binding.ivImg.scaleY = binding.ivImg.scaleY * scale
            }
        })
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // These run after super, so they are applied last and override any status bar settings the
        // base class makes.
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT)
        StatusBarUtil.setLightMode(this, false)

    }
}
