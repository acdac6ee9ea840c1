/*
 * Shows the imageUrls argument as a three-column grid of thumbnails. Tapping a thumbnail opens
 * ImagePreviewActivity with the whole list and the tapped position, and the back button finishes
 * the screen.
 */
package com.brareto.wallpaper.main.ui.activity

import android.content.Intent
import com.brareto.architecture.extens.setClickWithDebounce
import com.brareto.architecture.extens.stringArrayListArg
import com.brareto.architecture.extens.dpToPx
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.adapter.ProductThumbAdapter
import com.brareto.wallpaper.main.binding.GridBaseBinding
import com.zhihu.matisse.internal.ui.widget.MediaGridInset

class AiAvatarProductThumbsActivity : BaseActivity<GridBaseBinding>() {
    override fun getLayoutId(): Int = R.layout.main_activity_ai_avatar_product_thumbs

    private val imageUrls: ArrayList<String>? by stringArrayListArg()

    override fun initView() {
        val adapter = ProductThumbAdapter()
        adapter.setList(imageUrls)
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(this, ImagePreviewActivity::class.java).apply {
                // The extra key is "imagesUrl", which differs from the "imageUrls" key that
                // AiAvatarProductActivity puts, so it must match whatever ImagePreviewActivity
                // reads.
                putExtra("imagesUrl", imageUrls)
                // The grid position is passed as the start index, so tapping the fifth cell sends
                // 4.
                putExtra("index", position)
            })
        }
        val num = 3
        binding.gridView.apply {
            // num is the column count that MediaGridInset uses to work out spacing. The spacing is
            // 3dp converted to pixels, with the edge flag true.
            addItemDecoration(MediaGridInset(num, dpToPx(3), true))
            this.adapter = adapter
        }

        binding.backImage.setClickWithDebounce {
            finish()
        }
    }

    override fun initObserver() {
    }
}
