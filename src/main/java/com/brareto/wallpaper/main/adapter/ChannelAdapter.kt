/*
 * Each row shows a channel's name, its estimated wait in seconds and a VIP mark for VIP channels,
 * framed when its position equals the view model's channelIndex; init hands the list to
 * bindListToAdapter.
 */
package com.brareto.wallpaper.main.adapter

import androidx.core.view.isVisible
import androidx.databinding.ObservableArrayList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.brareto.architecture.extens.bindListToAdapter
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.bean.VipBean
import com.brareto.wallpaper.main.binding.VipItemBinding
import com.brareto.wallpaper.main.vm.SelectTypeViewModel

/** The drawing channels (name, wait in seconds, VIP mark); the view model's channelIndex is the chosen one. */
class ChannelAdapter(data: ObservableArrayList<VipBean>) :
    BaseQuickAdapter<VipBean, BaseDataBindingHolder<VipItemBinding>>(R.layout.main_item_select_vip, data) {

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

    override fun convert(holder: BaseDataBindingHolder<VipItemBinding>, item: VipBean) {
        val binding = holder.dataBinding ?: return
        binding.tvIsle.text = item.name
        // The text reads "estimated wait N seconds" in Chinese, with waitTime as N.
        binding.tvDesc.text = "预计等待${item.waitTime}秒"
        binding.ivVip.isVisible = item.isVip
        // The frame changes only when a row is rebound.
        binding.root.setBackgroundResource(selectedBackground(holder.layoutPosition == viewModel?.channelIndex?.value))
    }
}
