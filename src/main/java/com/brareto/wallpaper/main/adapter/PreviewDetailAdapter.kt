/*
 * Shows preview bitmaps from an observable list that is bound to this adapter, so changes to the
 * list reach the rows. Each row loads its bitmap with Glide and forwards taps on the enlarge icon
 * to the registered OnPreviewClickListener. Only the row chosen by the view model's task info
 * shows its highlight background. convert reads the listener and the view model every time it
 * runs. Until they are set, taps do nothing and row 0 is the highlighted row.
 */
package com.brareto.wallpaper.main.adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.ObservableArrayList
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brareto.architecture.extens.bindListToAdapter
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.bean.ProtocolNum.TASK_TARGET_SMALL
import com.brareto.wallpaper.main.vm.PreviewDetailViewModel

/**
 * 预览页面的图片适配器
 */
class PreviewDetailAdapter(list: ObservableArrayList<Bitmap>) :
    BaseQuickAdapter<Bitmap, BaseViewHolder>(R.layout.main_item_detail_pic, list) {

    private var viewModel: PreviewDetailViewModel? = null
    var listener: OnPreviewClickListener? = null
        private set

    interface OnPreviewClickListener {
        fun onPreviewClick(pagePosition: Int, view: View)
    }

    init {
        bindListToAdapter(list)
    }

    override fun convert(holder: BaseViewHolder, item: Bitmap) {
        val rlBg = holder.getView<RelativeLayout>(R.id.rl_bg)
        val ivImg = holder.getView<ImageView>(R.id.iv_img)
        val ivBig: ImageView = holder.getView(R.id.iv_big)
        // layoutPosition is read at tap time, not at bind time, so the reported position follows
        // the row after moves; the main image view is passed as the view.
        ivBig.setOnClickWithInterval {
            listener?.onPreviewClick(holder.layoutPosition, ivImg)
        }
        Glide.with(context)
            .load(item)
            .into(ivImg)

        val tasks = viewModel?.taskInfo?.value?.processInfoList
        var selectIndex = 0
        // The last task with target TASK_TARGET_SMALL and at least one resource wins. Its first
        // resource's selectIndex counts from one, so a value of 3 highlights row 2. If no task
        // matches, selectIndex stays 0.
        tasks?.forEach { progressInfoBean ->
            if (progressInfoBean.target == TASK_TARGET_SMALL && progressInfoBean.resInfo.size > 0) {
                selectIndex =
                    progressInfoBean.resInfo[0].selectIndex - 1
            }
        }

        rlBg.visibility =
            if (holder.layoutPosition == selectIndex) View.VISIBLE else View.GONE
    }

    fun setOnPreviewClickListener(listener: OnPreviewClickListener) {
        this.listener = listener
    }

    fun setViewModel(viewModel: PreviewDetailViewModel?) {
        this.viewModel = viewModel
    }

}
