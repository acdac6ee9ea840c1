package com.brareto.wallpaper.main.adapter

import androidx.databinding.ObservableArrayList
import com.brareto.architecture.extens.bindListToAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.bean.MakeDescriptionImage
import com.brareto.wallpaper.main.binding.MakeDescribeExampleBinding

/** The make page's example descriptions; a tap hands the picked description to [onPick]. */
class SuggestionAdapter(items: ObservableArrayList<MakeDescriptionImage>, private val onPick: (String) -> Unit) :
    BaseQuickAdapter<MakeDescriptionImage, BaseDataBindingHolder<MakeDescribeExampleBinding>>(
        R.layout.main_item_make_describe_example, items
    ) {

    init {
        bindListToAdapter(items)
        setOnItemClickListener { _, _, position -> getItem(position).des?.let(onPick) }
    }

    override fun convert(holder: BaseDataBindingHolder<MakeDescribeExampleBinding>, item: MakeDescriptionImage) {
        holder.dataBinding?.setText(item.des)
    }
}
