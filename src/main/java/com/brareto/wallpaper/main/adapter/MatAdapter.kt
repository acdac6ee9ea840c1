/*
 * Shows mat drawing items below a header whose VIP button calls the constructor's callback on a
 * debounced click. Each bind loads the result image into the cover and the original bitmap into a
 * RenderingView. After layout, each bind also gives the root a 16:9 height and starts a looping
 * animation that sweeps a line across the cover while fading the two tags. The running AnimatorSet
 * is kept in the line view's tag, so rebinding a recycled row cancels its old animation before
 * starting a new one.
 */
package com.brareto.wallpaper.main.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brareto.architecture.extens.setClickWithDebounce
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.bean.MatItem
import com.brareto.wallpaper.main.utils.ImageLoaderUtils
import com.brareto.wallpaper.main.weight.RenderingView

class MatAdapter(
    context: Context,
    data: MutableList<MatItem>,
    vipClick:()->Unit
): BaseQuickAdapter<MatItem, BaseViewHolder>(R.layout.main_item_mat_drawing, data) {
    companion object {
        /**
         * Height comes from the laid-out width using integer division. A 360 px wide root becomes
         * 640 px tall, and a 100 px one becomes 177 px. Before layout the width is 0, hence the
         * post in convert.
         */
        private fun applyAspectRatio(root: View) {
            root.layoutParams = root.layoutParams.apply {
                height = root.width * 16 / 9
            }
        }

        /**
         * All three animators run for 3 s, repeat forever and reverse, so they stay in step. As
         * the line moves right, the origin tag fades in and the result tag fades out, and both
         * flip on the way back.
         */
        private fun startRenderingAnimation(
            originImageTag: View,
            cover: ImageView,
            lineLayout: View,
            resultImageTag: View,
            rendingView: RenderingView
        ) {
            val set = AnimatorSet()
            val alphaAnimatorOrigin = ObjectAnimator.ofFloat(originImageTag, "alpha", 0f, 1f).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                interpolator = DecelerateInterpolator()
                duration = 3 * 1000L
            }
            val imageWidth = cover.width
            val originImageTagWidth = originImageTag.width
            // The sweep spans 10% to 90% of the cover width, shifted left by the origin tag's
            // width. With a 300 px cover and a 40 px tag, it runs from -10 to 230 px.
            val lineLayoutAnimator = ObjectAnimator.ofFloat(lineLayout, "translationX",
                imageWidth * 0.1f - originImageTagWidth,
                imageWidth * 0.9f - originImageTagWidth)
                .apply {
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    duration = 3 * 1000L
                }
            val alphaAnimatorResult = ObjectAnimator.ofFloat(resultImageTag, "alpha", 1f, 0f).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                interpolator = AccelerateInterpolator()
                duration = 3 * 1000L
            }
            set.play(alphaAnimatorOrigin).with(lineLayoutAnimator).with(alphaAnimatorResult)
            // A rebind of the row cancels the set that its last bind started.
            (lineLayout.getTag(R.id.lineLayout) as? AnimatorSet)?.cancel()
            lineLayout.setTag(R.id.lineLayout, set)
            set.start()
            rendingView.start()
        }
    }

    init {
        // The header is added at construction, before any data is bound, so it sits above the
        // first item.
        addHeader(context, vipClick)
    }

    private fun addHeader(contex: Context, vipClick: () -> Unit) {
        val header=LayoutInflater.from(contex).inflate(R.layout.main_item_mat_drawing_header, null,false)
        header.findViewById<View>(R.id.ivVipBtn).setClickWithDebounce {
            vipClick.invoke()
        }
        addHeaderView(header,0)
    }
    override fun convert(holder: BaseViewHolder, item: MatItem) {
        val root = holder.getView<View>(R.id.root)
        root.post {
            applyAspectRatio(root)
        }
        val cover = holder.getView<ImageView>(R.id.cover)
        Glide.with(context).load(item.resultImage).into(cover)

        val rendingView = holder.getView<RenderingView>(R.id.renderingView)
        ImageLoaderUtils.loadBitmap(context, item.originalImage) { bitmap ->
            rendingView.setImageBitmap(bitmap)
        }
        val lineLayout = holder.getView<View>(R.id.lineLayout)
        val originImageTag = holder.getView<View>(R.id.originImageTag)
        val resultImageTag = holder.getView<View>(R.id.resultImageTag)
        // Posted so that the cover and origin tag have measured widths when
        // startRenderingAnimation reads them.
        lineLayout.post {
            startRenderingAnimation(originImageTag, cover, lineLayout, resultImageTag, rendingView)
        }
    }
}
