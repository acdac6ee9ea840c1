/*
 * Price plan list with one selected row, starting at position 0. A tap records the position and
 * rebinds every row, and convert draws a 2dp border only around the selected card. getSelectedItem
 * returns that plan, or null when the index is past the end of the data.
 */
package com.brareto.wallpaper.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.florent37.shapeofview.shapes.RoundRectView
import com.brareto.architecture.extens.dpToPx
import com.brareto.wallpaper.common.provider.pay.ProductListBean
import com.brareto.wallpaper.main.R
import java.util.Locale

class PriceComboAdapter :
    BaseQuickAdapter<ProductListBean, BaseViewHolder>(R.layout.main_item_ai_avatar_price_combo, null) {

    private var selectedPosition = 0

    init {
        setOnItemClickListener { adapter, view, position ->
            selectedPosition = position
            // A full refresh is needed so that the previously selected card also rebinds and loses
            // its border.
            notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseViewHolder, item: ProductListBean) {
        with(holder) {
            setText(R.id.title, item.title)
            setText(R.id.description, item.desc)
            // A price of 12.5 shows as 12.50 after the currency sign, formatted for the default
            // locale; a null price sets null text.
            setText(
                R.id.price,
                item.price?.let { String.format(Locale.getDefault(), "\uFFE5%.2f", it) }
            )
            val roundRect = getView<RoundRectView>(R.id.roundRectView)
            roundRect.setBorderWidthPx(
                (if (layoutPosition == selectedPosition) dpToPx(2) else 0).toFloat()
            )
        }
    }

    fun getSelectedItem(): ProductListBean? {
        // Covers an empty list, or a list that shrank after the selection was made.
        return if (selectedPosition >= itemCount) {
            null
        } else getItem(selectedPosition)
    }
}
