/*
 * Shows a task's result thumbnail as selectable tiles and lets the user save, retry or open a
 * larger preview. The task bean from the launch arguments yields a thumbnail URL and a job count.
 * Glide then loads the thumbnail, and it is split into two side-by-side halves or four quadrants,
 * or kept whole for any other count. The tiles go into viewModel.bitmaps, the list the adapter
 * also holds. Saving is delegated to the view model, whose picResult opens WaitActivity. Retrying
 * posts the bean on the "KEY_RETRY" event bus channel.
 */
package com.brareto.wallpaper.main.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brareto.architecture.extens.parcelableArg
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.architecture.extens.startActivity
import com.brareto.wallpaper.common.provider.storage.PicResultBean
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.common.ui.titlebar.TitleBarInfo
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.adapter.PreviewDetailAdapter
import com.brareto.wallpaper.main.binding.PreviewListBinding
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_TARGET_SMALL
import com.brareto.wallpaper.main.vm.PreviewDetailViewModel

class PreviewDetailActivity : BaseActivity<PreviewListBinding>() {
    /**
     * Read from the launch arguments and may be null.
     */
    private val bean by parcelableArg<TaskInfoBean>()
    private val viewModel: PreviewDetailViewModel by viewModels()
    private var adapter: PreviewDetailAdapter? = null
    override fun initData() {
        // The preview click listener reads the task from the view model rather than from this
        // field.
        viewModel.taskInfo.value = bean
        // finishAfterTransition only asks for the screen to close, and the rest of initData still
        // runs. With no bean, thumbnail stays empty and perCount stays 1.
        if (bean == null) {
            finishAfterTransition()
        }
        // These defaults make the image fall into the single whole-image branch below.
        var thumbnail = ""
        var perCount = 1
        // Each matching entry overwrites both values, so the last entry with target
        // TASK_TARGET_SMALL and a non-empty resInfo wins. Only its first resInfo is read.
        bean?.processInfoList?.forEach { progressInfoBean ->
            if (progressInfoBean.target == TASK_TARGET_SMALL && progressInfoBean.resInfo.size > 0) {
                thumbnail =
                    progressInfoBean.resInfo[0].smallurl

                // The job count decides the split: 2 gives halves and 4 gives quadrants.
                perCount =
                    progressInfoBean.resInfo[0].joblist.size
            }
        }
        // The result arrives later through onResourceReady, so tiles are appended to
        // viewModel.bitmaps after the adapter created below already holds that same list.
        Glide.with(this)
            .asBitmap()
            .load(thumbnail)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Split the thumbnail into one tile per job
                    when (perCount) {
                        // A 200x100 thumbnail becomes two 100x100 tiles.
                        2 -> {
                            val part1 = Bitmap.createBitmap(
                                resource.width / 2,
                                resource.height,
                                Bitmap.Config.ARGB_8888
                            )
                            val part2 = Bitmap.createBitmap(
                                resource.width / 2,
                                resource.height,
                                Bitmap.Config.ARGB_8888
                            )
                            val part1Canvas = Canvas(part1)
                            val part2Canvas = Canvas(part2)
                            part1Canvas.drawBitmap(resource, 0f, 0f, null)
                            // The negative x offset shifts the image left by half its width, so
                            // only the right half lands inside the canvas and the rest is clipped.
                            part2Canvas.drawBitmap(
                                resource,
                                -(resource.width / 2) * 1f,
                                0f,
                                null
                            )
                            // Left tile first, so adapter position 0 is the left half.
                            viewModel.bitmaps.add(part1)
                            viewModel.bitmaps.add(part2)
                        }

                        // A 200x160 thumbnail becomes four 100x80 tiles.
                        4 -> {
                            val part1 = Bitmap.createBitmap(
                                resource.width / 2,
                                resource.height / 2,
                                Bitmap.Config.ARGB_8888
                            )
                            val part2 = Bitmap.createBitmap(
                                resource.width / 2,
                                resource.height / 2,
                                Bitmap.Config.ARGB_8888
                            )
                            val part3 = Bitmap.createBitmap(
                                resource.width / 2,
                                resource.height / 2,
                                Bitmap.Config.ARGB_8888
                            )
                            val part4 = Bitmap.createBitmap(
                                resource.width / 2,
                                resource.height / 2,
                                Bitmap.Config.ARGB_8888
                            )

                            val part1Canvas = Canvas(part1)
                            val part2Canvas = Canvas(part2)
                            val part3Canvas = Canvas(part3)
                            val part4Canvas = Canvas(part4)

                            part1Canvas.drawBitmap(resource, 0f, 0f, null)
                            part2Canvas.drawBitmap(
                                resource,
                                -(resource.width / 2) * 1f,
                                0f,
                                null
                            )
                            // Shifting up by half the height puts the bottom-left quadrant into
                            // this tile.
                            part3Canvas.drawBitmap(
                                resource,
                                0f,
                                -(resource.height / 2) * 1f,
                                null
                            )
                            // Integer halves, as for the other tiles. For an odd width of 101 each
                            // tile is 50 wide, and pixel column 100 lands in no tile.
                            part4Canvas.drawBitmap(
                                resource,
                                -(resource.width / 2) * 1f,
                                -(resource.height / 2) * 1f,
                                null
                            )
                            // The tiles are added in reading order: top-left, top-right,
                            // bottom-left, bottom-right. Adapter positions follow this order.
                            viewModel.bitmaps.add(part1)
                            viewModel.bitmaps.add(part2)
                            viewModel.bitmaps.add(part3)
                            viewModel.bitmaps.add(part4)

                        }

                        else -> {
                            // Any other count, including the default 1 or a count of 3, shows the
                            // whole thumbnail as one item.
                            viewModel.bitmaps.add(resource)
                        }
                    }
                }
            })

        // The adapter shares viewModel.bitmaps, so tiles appended later are in the list it reads.
        adapter = PreviewDetailAdapter(viewModel.bitmaps)
        adapter?.setViewModel(viewModel)
        adapter?.setOnPreviewClickListener(object : PreviewDetailAdapter.OnPreviewClickListener {
            override fun onPreviewClick(pagePosition: Int, view: View) {
                val bundleOf = Bundle()
                bundleOf.putParcelable("bean", viewModel.taskInfo.value)
                // The tapped view is paired with the name "resultImg" for the shared-element
                // animation into BigPreviewActivity.
                val activityOptions =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this@PreviewDetailActivity,view,"resultImg");
                     startActivity(BigPreviewActivity::class.java,bundleOf,activityOptions)
            }
        })
        binding.recyclerView.adapter = adapter

        // A tap stores position + 1, so the selection is 1-based: the first tile gives 1. It is
        // written into resInfo[0] of every matching small-target entry.
        adapter?.setOnItemClickListener { adapter1, view, position ->
            viewModel.taskInfo.value?.processInfoList
                ?.forEach { progressInfoBean ->
                    if (progressInfoBean.target == TASK_TARGET_SMALL && progressInfoBean.resInfo.size > 0) {
                        progressInfoBean.resInfo[0].selectIndex =
                            position + 1
                    }
                }
            // All items are redrawn so every tile can reflect the new selection.
            adapter1.notifyDataSetChanged()
        }

    }


    override fun getLayoutId(): Int =
        R.layout.main_activity_preview_detail

    override fun initView() {
        // The title bar gets its header text and the back button closes the screen.
        binding.titleBar.setViewModel(TitleBarInfo("选择想要的图片"))
        binding.titleBar.headerButtonLeft.setOnClickWithInterval {
            finish()
        }

        binding.tvDetail.setOnClickWithInterval {

        }

        binding.tvSave.setOnClickWithInterval {
            // The result of saving comes back through picResult, observed below.
            viewModel.savePicture(this@PreviewDetailActivity, this@PreviewDetailActivity)
        }

        binding.tvRetry.setOnClickWithInterval {
            // The launch-argument bean is posted, which may be null, and then this screen closes.
            LiveEventBus.get<TaskInfoBean?>("KEY_RETRY").post(bean)
            finish()
        }
        // Each emitted result hands off to WaitActivity.
        viewModel.picResult.observe(this) {
            openWaitActivity(it)
        }
    }


    /**
     * The result is passed under the key "bean", and this screen finishes so it does not stay
     * behind WaitActivity.
     */
    private fun openWaitActivity(it: PicResultBean) {
        val bundleOf = Bundle()
        bundleOf.putParcelable("bean", it)
        startActivity(WaitActivity::class.java, bundleOf)
        finish()
    }


}
