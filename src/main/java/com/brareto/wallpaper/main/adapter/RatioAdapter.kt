/*
 * Aspect-ratio picker rows. Each RatioItem picks an icon and a label drawable for 9:16, 16:9 or
 * 1:1, using the HD label variant when isHd is set, and shows the VIP flag when needVip is true.
 * The row whose position equals the positionLive value is drawn untinted, and every other row gets
 * a grey tint. The adapter only reads positionLive and handles no clicks, so changing the
 * selection and rebinding the rows is up to the code that owns it.
 */
package com.brareto.wallpaper.main.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import androidx.lifecycle.LiveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.bean.RatioItem
import com.brareto.wallpaper.main.vm.RatioType

class RatioAdapter(private val positionLive: LiveData<Int>) :
    BaseQuickAdapter<RatioItem, BaseViewHolder>(R.layout.main_item_ratio_iamge, null) {

    override fun convert(holder: BaseViewHolder, item: RatioItem) {
        holder.setVisible(R.id.vipFlag, item.needVip)
        when (item.ratioType) {
            RatioType.RATIO_9_16 -> {
                holder.setImageResource(R.id.ratioIcon, R.drawable.main_ratio_icon_9_16)
                if (item.isHd) {
                    holder.setImageResource(R.id.ratioText, R.drawable.main_ratio_9_16hd)
                } else {
                    holder.setImageResource(R.id.ratioText, R.drawable.main_ratio_9_16)
                }
            }

            RatioType.RATIO_16_9 -> {
                holder.setImageResource(R.id.ratioIcon, R.drawable.main_ratio_icon_16_9)
                if (item.isHd) {
                    holder.setImageResource(R.id.ratioText, R.drawable.main_ratio_16_9hd)
                } else {
                    holder.setImageResource(R.id.ratioText, R.drawable.main_ratio_16_9)
                }
            }

            RatioType.RATIO_1_1 -> {
                holder.setImageResource(R.id.ratioIcon, R.drawable.main_ratio_icon_1_1)
                if (item.isHd) {
                    holder.setImageResource(R.id.ratioText, R.drawable.main_ratio_1_1hd)
                } else {
                    holder.setImageResource(R.id.ratioText, R.drawable.main_ratio_1_1)
                }
            }

            else -> {
                // Any other ratio type only shows a toast naming it and leaves both images unset,
                // so a recycled holder keeps the drawables of its previous row.
                ToastUtils2.showToast("不支持的类型:${item.ratioType}")
            }
        }

        val ivRatio = holder.getView<ImageView>(R.id.ratioIcon)
        val tvRatio = holder.getView<ImageView>(R.id.ratioText)
        // Clearing the tint restores the drawables' own colours on the selected row; with a null
        // positionLive value every row is greyed out.
        if (holder.layoutPosition == positionLive.value) {
            ivRatio.imageTintList = null
            tvRatio.imageTintList = null
        } else {
            ivRatio.imageTintList =
                ColorStateList.valueOf(Color.parseColor("#767676"))
            tvRatio.imageTintList =
                ColorStateList.valueOf(Color.parseColor("#767676"))
        }
    }
}
