/*
 * Shows example images. Each string item is loaded into the row image with Glide, and a flag icon
 * marks the row as a positive or negative example.
 */
package com.brareto.wallpaper.main.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brareto.wallpaper.main.R

class ExampleImageAdapter(private val good: Boolean) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.main_item_example_image, null) {

    override fun convert(holder: BaseViewHolder, item: String) {
        with(holder) {
            val image = getView<ImageView>(R.id.image)
            Glide.with(image).load(item).into(image)
            // good is fixed for the life of the adapter, so one instance shows only positive flags
            // or only negative flags.
            if (good) {
                setImageResource(R.id.flag, R.drawable.main_3d_avatar_example_positive)
            } else {
                setImageResource(R.id.flag, R.drawable.main_3d_avatar_example_negative)
            }
        }
    }
}
