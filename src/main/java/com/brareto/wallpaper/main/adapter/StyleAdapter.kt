/*
 * Each row shows a suggestion and is framed when its position equals the view model's
 * selectedPosition; init hands the list to bindListToAdapter.
 */
package com.brareto.wallpaper.main.adapter

import androidx.databinding.ObservableArrayList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.brareto.architecture.extens.bindListToAdapter
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.binding.TextItemBinding
import com.brareto.wallpaper.main.vm.SelectTypeViewModel

/** The prompt suggestions; the view model's selectedPosition is the one copied into the input (-1: none). */
class StyleAdapter(data: ObservableArrayList<String>) :
    BaseQuickAdapter<String, BaseDataBindingHolder<TextItemBinding>>(R.layout.main_item_select_key_words, data) {

    /**
     * Until setViewModel is called the compared position is null, so no row is framed.
     */
    private var viewModel: SelectTypeViewModel? = null

    init {
        bindListToAdapter(data)
    }

    fun setViewModel(viewModel: SelectTypeViewModel) {
        this.viewModel = viewModel
    }

    override fun convert(holder: BaseDataBindingHolder<TextItemBinding>, item: String) {
        val binding = holder.dataBinding ?: return
        binding.tvItem.text = item
        // The background goes on the text view rather than the row root; a position of -1 matches
        // no row.
        binding.tvItem.setBackgroundResource(selectedBackground(holder.layoutPosition == viewModel?.selectedPosition?.value))
    }
}
