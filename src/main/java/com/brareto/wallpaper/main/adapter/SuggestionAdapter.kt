package com.brareto.wallpaper.main.adapter

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LifecycleOwner
import com.brareto.architecture.extens.bindListToAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.bean.MakeDescriptionImage
import com.brareto.wallpaper.main.binding.MakeDescribeExampleBinding
import com.brareto.wallpaper.main.vm.MakeViewModel

/** The make page's example descriptions, the one equal to the prompt marked; a tap hands the picked description to [onPick]. */
class SuggestionAdapter(items: ObservableArrayList<MakeDescriptionImage>, private val viewModel: MakeViewModel, private val owner: LifecycleOwner, private val onPick: (String) -> Unit) :
    BaseQuickAdapter<MakeDescriptionImage, BaseDataBindingHolder<MakeDescribeExampleBinding>>(
        R.layout.main_item_make_describe_example, items
    ) {

    init {
        bindListToAdapter(items)
        setOnItemClickListener { _, _, position -> getItem(position).des?.let(onPick) }
    }

    override fun convert(holder: BaseDataBindingHolder<MakeDescribeExampleBinding>, item: MakeDescriptionImage) {
        holder.dataBinding?.run {
            // The row watches the prompt, so it is marked as the prompt changes.
            lifecycleOwner = owner
            setViewModel(viewModel)
            setText(item.des)
        }
    }
}
