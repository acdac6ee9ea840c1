/*
 * Each row shows a size's ratio and note and a VIP mark for VIP sizes, framed when its position
 * equals the view model's sizeIndex; init hands the list to bindListToAdapter.
 */
package com.brareto.wallpaper.main.adapter

import androidx.core.view.isVisible
import androidx.databinding.ObservableArrayList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.brareto.architecture.extens.bindListToAdapter
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.bean.SizeBean
import com.brareto.wallpaper.main.binding.ImageTextBaseBinding
import com.brareto.wallpaper.main.vm.SelectTypeViewModel

/** The picture sizes (ratio and note, VIP mark); the view model's sizeIndex is the chosen one. */
class SizeAdapter(data: ObservableArrayList<SizeBean>) :
    BaseQuickAdapter<SizeBean, BaseDataBindingHolder<ImageTextBaseBinding>>(R.layout.main_item_select_size, data) {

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

    override fun convert(holder: BaseDataBindingHolder<ImageTextBaseBinding>, item: SizeBean) {
        val binding = holder.dataBinding ?: return
        // trim drops the joining space when a part is empty: view "9:16" with an empty des gives
        // "9:16".
        binding.itemText.text = "${item.view} ${item.des}".trim()
        binding.needVipImage.isVisible = item.isVip
        // The frame changes only when a row is rebound.
        binding.root.setBackgroundResource(selectedBackground(holder.layoutPosition == viewModel?.sizeIndex?.value))
    }
}
