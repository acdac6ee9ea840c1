/*
 * Each row loads its preview with Glide, shows the title, shows the VIP mark only for VIP types
 * and gets a framed background when its position equals the view model's artTypeIndex. init hands
 * the observable list to bindListToAdapter. selectedBackground is also used by the other choice
 * adapters in this package.
 */
package com.brareto.wallpaper.main.adapter

import androidx.core.view.isVisible
import androidx.databinding.ObservableArrayList
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.brareto.architecture.extens.bindListToAdapter
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.bean.ArtTypeBean
import com.brareto.wallpaper.main.binding.WallpaperItemBinding
import com.brareto.wallpaper.main.vm.SelectTypeViewModel

/** The art types, each with its preview, title and VIP mark; the view model's artTypeIndex is the chosen one. */
class ArtTypeAdapter(data: ObservableArrayList<ArtTypeBean>) :
    BaseQuickAdapter<ArtTypeBean, BaseDataBindingHolder<WallpaperItemBinding>>(R.layout.main_item_select_type, data) {

    /**
     * Until setViewModel is called the compared index is null, so no row is framed.
     */
    private var viewModel: SelectTypeViewModel? = null

    init {
        bindListToAdapter(data)
    }

    fun setViewModel(viewModel: SelectTypeViewModel) {
        this.viewModel = viewModel
    }

    override fun convert(holder: BaseDataBindingHolder<WallpaperItemBinding>, item: ArtTypeBean) {
        // Rows without a data binding are left as they are.
        val binding = holder.dataBinding ?: return
        Glide.with(binding.itemImage).load(item.preImg).into(binding.itemImage)
        binding.nameText.text = item.title
        binding.needVipImage.isVisible = item.isVip
        // The frame is chosen only when a row is bound, so changing the index shows up once the
        // rows are rebound.
        binding.root.setBackgroundResource(selectedBackground(holder.layoutPosition == viewModel?.artTypeIndex?.value))
    }
}

/** The background of a choice row: framed when chosen. */
internal fun selectedBackground(selected: Boolean) =
    if (selected) R.drawable.main_bg_item_make_resolution_1 else R.drawable.main_bg_item_make_resolution_2
