/*
 * Forwards ObservableArrayList changes to a BaseQuickAdapter as matching notify calls, and
 * installs click listeners that use ClickUtils debouncing, with an optional click effect.
 */
package com.brareto.architecture.extens

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brareto.utils_standard.util.ClickUtils

// 列表变化时通知适配器刷新
internal fun <T>BaseQuickAdapter<T, *>.bindListToAdapter(list: ObservableArrayList<T>) {
    val adapter = this

    // The callback is never removed, so the list keeps the adapter reachable for as long as the
    // list lives.
    list.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableArrayList<T>?>() {
        override fun onChanged(sender: ObservableArrayList<T>?) {
            adapter.notifyDataSetChanged()
        }

        override fun onItemRangeInserted(sender: ObservableArrayList<T>?, positionStart: Int, itemCount: Int) {
            adapter.notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeChanged(sender: ObservableArrayList<T>?, positionStart: Int, itemCount: Int) {
            adapter.notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeRemoved(sender: ObservableArrayList<T>?, positionStart: Int, itemCount: Int) {
            adapter.notifyItemRangeRemoved(positionStart, itemCount)
        }

        override fun onItemRangeMoved(
            sender: ObservableArrayList<T>?,
            fromPosition: Int,
            toPosition: Int,
            itemCount: Int
        ) {
            // itemCount is dropped, so a move of several items is reported as a single item moved.
            adapter.notifyItemMoved(fromPosition, toPosition)
        }
    })
}

// 给view设置点击事件 还有防抖
fun View.setClickWithDebounce(interval: Long = 300L, call: View.() -> Unit) {
    // The click effect is applied before the debounced listener, and setOnClickWithInterval on its
    // own skips the effect.
    setClickGuard()
    setOnClickWithInterval(interval, call)
}

fun View.setOnClickWithInterval(interval: Long = 300L, call: View.() -> Unit) {
    // setOnClickListener replaces any earlier listener on the view.
    setOnClickListener(object : ClickUtils.DebouncingClickListener(true, interval) {
        override fun onDebouncingClick(v: View?) {
            // call runs with this view as its receiver, not with the v argument.
            call.invoke(this@setOnClickWithInterval)
        }
    })
}

fun View.setClickGuard() {
    ClickUtils.applyClickEffect(this)
}
