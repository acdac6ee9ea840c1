/*
 * Keyword chips with a single selection held in a shared MutableLiveData. A tap stores the row
 * position there, and convert styles a row as selected (white text on the start-task background)
 * when its layoutPosition equals that value.
 */
package com.brareto.wallpaper.main.adapter

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brareto.wallpaper.main.R

class KeywordAdapter(private val selectPosition: MutableLiveData<Int>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.main_item_select_key_words2, null) {

    private fun getBackgroundResId(select: Boolean) =
        if (select) R.drawable.main_bg_start_task_bt else R.drawable.main_bg_keyword2

    private fun getTextColor(select: Boolean) = if (select) Color.WHITE else
        Color.parseColor("#3D3D3D")

    init {
        // Only the LiveData changes here; this class calls no notify method, so rows change style
        // only after something else rebinds them.
        setOnItemClickListener { adapter, view, position ->
            selectPosition.value = position
        }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // With a null selection no position matches, so every row gets dark #3D3D3D text and the
        // plain keyword background.
        holder.setText(R.id.tv_item, item)
        holder.setTextColor(
            R.id.tv_item,
            getTextColor(holder.layoutPosition == selectPosition.value)
        )
        holder.setBackgroundResource(
            R.id.tv_item,
            getBackgroundResId(holder.layoutPosition == selectPosition.value)
        )
    }
}
