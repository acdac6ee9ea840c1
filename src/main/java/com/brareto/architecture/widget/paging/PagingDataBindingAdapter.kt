package com.brareto.architecture.widget.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shows the pages of [pagingData] in a RecyclerView. [refresh] loads the first page again and
 * replaces the list; [loadMore] appends the next page until a page comes back shorter than the
 * page size. Loads run in the owner's lifecycle scope.
 */
abstract class PagingDataBindingAdapter<T : Any, B : ViewDataBinding>(
    private val owner: LifecycleOwner,
    @LayoutRes private val layoutId: Int,
    private val diff: DiffUtil.ItemCallback<T>,
    private val pagingData: PagingData<T>,
) : RecyclerView.Adapter<BindingViewHolder<B>>() {

    private var items: List<T> = emptyList()
    private var nextPage = 1
    private var loadJob: Job? = null
    private var itemClick: ((BindingViewHolder<B>, Int, T?) -> Unit)? = null

    internal var endReached = false
        private set

    // 每次加载结束（成功或失败）后回调
    internal var loadListener: (() -> Unit)? = null

    abstract fun onBind(holder: BindingViewHolder<B>, position: Int, bean: T?)

    fun setOnItemClickListener(listener: (holder: BindingViewHolder<B>, position: Int, bean: T?) -> Unit) {
        itemClick = listener
    }

    fun snapshot(): List<T> = items.toList()

    fun refresh() {
        loadJob?.cancel()
        loadJob = owner.lifecycleScope.launch {
            val page = try {
                pagingData.load(1)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // 加载失败（如未登录）时列表清空
                e.printStackTrace()
                emptyList()
            }
            val old = items
            items = page
            nextPage = 2
            endReached = page.size < pagingData.pageSize
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = old.size
                override fun getNewListSize() = page.size
                override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                    diff.areItemsTheSame(old[oldPosition], page[newPosition])

                override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                    diff.areContentsTheSame(old[oldPosition], page[newPosition])
            }).dispatchUpdatesTo(this@PagingDataBindingAdapter)
            loadListener?.invoke()
        }
    }

    internal fun loadMore() {
        if (endReached || loadJob?.isActive == true) return
        loadJob = owner.lifecycleScope.launch {
            try {
                val page = pagingData.load(nextPage)
                val start = items.size
                items = items + page
                nextPage++
                endReached = page.size < pagingData.pageSize
                notifyItemRangeInserted(start, page.size)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
            }
            loadListener?.invoke()
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<B> {
        val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(parent.context), layoutId, parent, false)
        val holder = BindingViewHolder(binding)
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                itemClick?.invoke(holder, position, items.getOrNull(position))
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<B>, position: Int) {
        onBind(holder, position, items.getOrNull(position))
        holder.binding.executePendingBindings()
    }
}
