/*
 * Renders MatItem rows as a pair of images, the original and the result, each loaded by Glide.
 * Tapping a row passes that item's imageWeightRatio to the constructor's callback, not the item
 * itself.
 */
package com.brareto.wallpaper.main.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.bean.MatItem

class HomeAdapter(callback: (Float) -> Unit) :
    BaseQuickAdapter<MatItem, BaseViewHolder>(R.layout.main_item_home, null) {

    init {
        // getItem(position) reads the data list when the tap happens, so the callback gets the
        // ratio of the item currently under the tapped row.
        setOnItemClickListener { adapter, view, position ->
            callback(getItem(position).imageWeightRatio)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MatItem) {
        val originImage = holder.getView<ImageView>(R.id.originImage)
        val resultImage = holder.getView<ImageView>(R.id.resultImage)
        Glide.with(originImage).load(item.originalImage).into(originImage)
        Glide.with(resultImage).load(item.resultImage).into(resultImage)
    }
}
