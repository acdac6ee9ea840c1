/*
 * Shows the imageUrls argument in a pager with a zoom page transformer, and shows the same list in
 * a thumbnail strip below it. Both adapters take the list in the same order, so a thumbnail's
 * position is also a pager index. The save buttons send either the current page's URL or the whole
 * list to PreviewViewModel.checkSave. Another button opens AiAvatarProductThumbsActivity with the
 * same list.
 */
package com.brareto.wallpaper.main.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.brareto.architecture.extens.setClickWithDebounce
import com.brareto.architecture.extens.stringArrayListArg
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.adapter.AiAvatarProductAdapter
import com.brareto.wallpaper.main.adapter.PagePagerAdapter
import com.brareto.wallpaper.main.binding.ChooseImageBaseBinding
import com.brareto.wallpaper.main.pager.ZoomPageTransformer
import com.brareto.wallpaper.main.vm.PreviewViewModel

class AiAvatarProductActivity : BaseActivity<ChooseImageBaseBinding>() {
    override fun getLayoutId(): Int = R.layout.main_activity_ai_avatar_info

    private val imageUrls: ArrayList<String>? by stringArrayListArg()
    private val previewViewModel: PreviewViewModel by viewModels()

    /**
     * Each URL becomes one page, in list order, with an empty title, so page i shows imageUrls[i].
     * A null list gives an adapter with no pages.
     */
    private fun buildPagerAdapter(list: ArrayList<String>?): PagePagerAdapter {
        return PagePagerAdapter(arrayListOf<Pair<String, View>>().apply {
            list?.forEach {
                add(Pair("", createPageView(it)))
            }
        })
    }

    private fun createPageView(url: String): View {
        //图片地址
        return layoutInflater.inflate(R.layout.main_item_3d_avatar, null).apply {
            val image: ImageView = findViewById(R.id.image)
            Glide.with(image).load(url).into(image)
        }
    }

    override fun initView() {
        // Keeps up to ten pages on each side of the current one attached. Pages that close to the
        // current one are not torn down and re-added while swiping.
        binding.imagePager.offscreenPageLimit = 10
        //画廊 查看大图
        binding.imagePager.setPageTransformer(false, ZoomPageTransformer())
        binding.imagePager.adapter = buildPagerAdapter(imageUrls)

        //底部列表
        val adapter = AiAvatarProductAdapter().apply {
            setList(imageUrls)
        }
        //选中框
        adapter.setOnItemClickListener { adapter, view, position ->
            binding.imagePager.setCurrentItem(position, true)
        }

        binding.thumbList.adapter = adapter

        binding.backImage.setClickWithDebounce{
            finish()
        }

        //查看缩略图
        binding.checkAllImage.setClickWithDebounce {
            startActivity(Intent(this@AiAvatarProductActivity, AiAvatarProductThumbsActivity::class.java).apply {
                putExtra("imageUrls", imageUrls)
            })
        }

        //保存图片到相册
        binding.downloadSelectedImage.setClickWithDebounce { //下载选中
            imageUrls?.let {
                // currentItem indexes the same list the pager was built from. For example, the
                // third page gives currentItem 2 and url it[2], and only that one URL is wrapped
                // in a new list.
                val currentItem = binding.imagePager.currentItem
                val url = it[currentItem]
                previewViewModel.checkSave(this@AiAvatarProductActivity, this@AiAvatarProductActivity, arrayListOf(url))
            }
        }

        binding.downloadAllImage.setClickWithDebounce {
            imageUrls?.let {
                previewViewModel.checkSave(this@AiAvatarProductActivity, this@AiAvatarProductActivity, it)
            }
        }
    }

    override fun initObserver() {
        // Sets watermarkNeeded to false on the same view model instance that the save buttons
        // call.
        previewViewModel.watermarkNeeded.value = false
    }
}
