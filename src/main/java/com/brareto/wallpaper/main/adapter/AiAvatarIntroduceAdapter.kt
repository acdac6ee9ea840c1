/*
 * List adapter that treats each string item as an image source and loads it into the row's image
 * view with Glide; it is built with no initial data.
 */
package com.brareto.wallpaper.main.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brareto.wallpaper.main.R

class AiAvatarIntroduceAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.main_item_ai_avatar_introduce_image, null) {

    override fun convert(holder: BaseViewHolder, item: String) {
        with(holder) {
            val image = getView<ImageView>(R.id.image)
            Glide.with(image).load(item).into(image)
        }
    }
}
