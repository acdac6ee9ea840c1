/*
 * Fetches a list of AI avatar image URLs through the view model and shows them as zoom-transformed
 * pages, with a blurred copy of the selected avatar as the backdrop. initData fills avatarList and
 * installs the adapter once results arrive. initView registers the page listener that reads
 * avatarList by position, so the list and the pages must keep the same length and order. Tapping
 * any avatar opens CreateAIAvatarDialog.
 */
package com.brareto.wallpaper.main.ui.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.brareto.ui.pager.NoOpPageChangeListener
import com.brareto.utils_standard.util.BlurUtils
import com.brareto.wallpaper.common.ui.BaseFragment
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.adapter.PagePagerAdapter
import com.brareto.wallpaper.main.binding.PreviewBaseBinding
import com.brareto.wallpaper.main.dialog.CreateAIAvatarDialog
import com.brareto.wallpaper.main.pager.ZoomPageTransformer
import com.brareto.wallpaper.main.vm.AiAvatarViewModel

class AiAvatarFragment : BaseFragment<PreviewBaseBinding>() {

    private val layoutId = R.layout.main_fragment_3d_avatar

    private val viewModel by viewModels<AiAvatarViewModel>()

    private val avatarList = arrayListOf<String>()

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initData() {
        viewModel.requestAiAvatarList {
            // The list is replaced before the empty check, so an empty result also clears old
            // URLs; with no URLs, no adapter is set and no background loads.
            avatarList.clear()
            avatarList.addAll(it)
            if (it.isEmpty()) {
                return@requestAiAvatarList
            }
            val pages = arrayListOf<Pair<String, View>>()
            it.forEach { url ->
                pages.add(Pair("", createAvatarView(url)))
            }
            val adapter = PagePagerAdapter(pages)
            binding.viewPager.adapter = adapter
            // The first avatar's backdrop is loaded here, and later ones come from onPageSelected.
            loadBackground(it[0])
        }
    }

    override fun initView() {
        binding.viewPager.offscreenPageLimit = 10
        binding.viewPager.setPageTransformer(false, ZoomPageTransformer())
        binding.viewPager.addOnPageChangeListener(object : NoOpPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // position indexes avatarList, which holds the same URLs in the same order as the
                // pages.
                val url = avatarList[position]
                loadBackground(url)
            }
        })
    }

    private fun loadBackground(url: String) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomViewTarget<ImageView, Bitmap>(
                binding.fuzzyImage
            ) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // fuzzyImage shows the blurred copy rather than the original bitmap; a failed
                    // load leaves the previous backdrop in place.
                    val startBitmap = BlurUtils.blur(resource, 1f, 25f)
                    binding.fuzzyImage.setImageBitmap(startBitmap)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                }
            })
    }

    private fun createAvatarView(url: String) : View {
        val itemView = layoutInflater.inflate(R.layout.main_item_3d_avatar, null)
        val image = itemView.findViewById<ImageView>(R.id.image)
        Glide.with(image)
            .load(url)
            .into(image)
        image.setOnClickListener {
            // The dialog is shown only while the fragment has an activity; otherwise the tap does
            // nothing.
            activity?.supportFragmentManager?.let {
                CreateAIAvatarDialog().show(it)
            }
        }
        return itemView
    }

}
