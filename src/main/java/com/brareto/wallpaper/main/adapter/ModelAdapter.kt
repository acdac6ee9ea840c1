/*
 * Each row shows a model's name and is framed when its position equals the view model's
 * modelIndex; init hands the list to bindListToAdapter.
 */
package com.brareto.wallpaper.main.adapter

import androidx.databinding.ObservableArrayList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.brareto.architecture.extens.bindListToAdapter
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.bean.ModelBean
import com.brareto.wallpaper.main.binding.BaseLinearBinding
import com.brareto.wallpaper.main.vm.SelectTypeViewModel

/** The drawing models by name; the view model's modelIndex is the chosen one. */
class ModelAdapter(data: ObservableArrayList<ModelBean>) :
    BaseQuickAdapter<ModelBean, BaseDataBindingHolder<BaseLinearBinding>>(R.layout.main_item_select_model, data) {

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

    override fun convert(holder: BaseDataBindingHolder<BaseLinearBinding>, item: ModelBean) {
        val binding = holder.dataBinding ?: return
        binding.tvModel.text = item.name
        // The frame changes only when a row is rebound after modelIndex changes.
        binding.root.setBackgroundResource(selectedBackground(holder.layoutPosition == viewModel?.modelIndex?.value))
    }
}
