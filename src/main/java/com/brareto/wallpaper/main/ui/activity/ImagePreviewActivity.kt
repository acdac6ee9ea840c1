/*
 * Shows a swipeable preview of a list of image URLs passed in as arguments, starting at a given
 * position, with back and save buttons. initView builds one page view per URL up front and hands
 * them all to PagePagerAdapter, so every Glide load starts right away. Each page's MatrixImageView
 * reports when it starts and stops moving, and those events are passed on to the pager. Saving
 * uses the pager's current position to pick the URL, so the page order must match imagesUrl.
 */
package com.brareto.wallpaper.main.ui.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.brareto.architecture.extens.intArg
import com.brareto.architecture.extens.setClickWithDebounce
import com.brareto.architecture.extens.stringArrayListArg
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.adapter.PagePagerAdapter
import com.brareto.wallpaper.main.binding.PreviewPagerBaseBinding
import com.brareto.wallpaper.main.vm.PreviewViewModel
import com.brareto.wallpaper.main.weight.MatrixImageView

class ImagePreviewActivity : BaseActivity<PreviewPagerBaseBinding>() {

    /**
     * Glide target that puts the decoded bitmap into the MatrixImageView; failed and cleared loads
     * do nothing, so the view keeps whatever it showed before.
     */
    class ImageTarget(private val imageView: MatrixImageView) :
        CustomViewTarget<ImageView, Bitmap>(
            imageView
        ) {
        override fun onLoadFailed(errorDrawable: Drawable?) {}

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            imageView.setImageBitmap(resource)
        }

        override fun onResourceCleared(placeholder: Drawable?) {}
    }

    private val layoutId = R.layout.main_activity_simple_image_preview

    private val imagesUrl by stringArrayListArg()

    private val index by intArg()

    private val viewModel by viewModels<PreviewViewModel>()

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initData() {
    }

    override fun initView() {
        binding.back.setClickWithDebounce { finish() }
        binding.saveImage.setClickWithDebounce {
            // The pager position indexes imagesUrl directly, which works because pages are added
            // in URL order; a null list ends the click without saving.
            val currentImageUrl = imagesUrl?.get(binding.viewPager.currentItem) ?: return@setClickWithDebounce
            viewModel.run {
                checkSave(this@ImagePreviewActivity, this@ImagePreviewActivity, arrayListOf(currentImageUrl))
            }
        }
        binding.viewPager.offscreenPageLimit = 10
        val itemList = arrayListOf<Pair<String, View>>()
        imagesUrl?.forEach { url ->
            val itemView = createPageView(url)
            itemList.add(Pair("image", itemView))
        }
        val adapter = PagePagerAdapter(itemList)
        binding.viewPager.adapter = adapter
        // Jumps straight to the requested page without animating; for example, index 3 with five
        // URLs opens the fourth image, and a missing index opens the first.
        binding.viewPager.setCurrentItem(index ?: 0, false)
        viewModel.watermarkNeeded.value = false
    }

    private fun createPageView(url: String) : View {
        val itemView = layoutInflater.inflate(R.layout.main_item_simple_image_preview, null)
        val image = itemView.findViewById<MatrixImageView>(R.id.image)
        // Glide.with(this) ties the request to the activity's lifecycle.
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(ImageTarget(image))
        // Forward the image's moving state to the pager
        image.setOnMovingListener(object : MatrixImageView.OnMovingListener {
            override fun onMovingStart() {
                binding.viewPager.onMovingStart()
            }

            override fun onMovingEnd() {
                binding.viewPager.onMovingEnd()
            }
        })
        return itemView
    }

}
