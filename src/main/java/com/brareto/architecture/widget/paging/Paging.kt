package com.brareto.architecture.widget.paging

import androidx.recyclerview.widget.DiffUtil

// 每页条数，页码从 1 开始
private const val PAGE_SIZE = 20

/**
 * The source an adapter pages through: [load] fetches one page of [pageSize] items.
 */
class PagingData<T : Any>(
    val pageSize: Int,
    private val loader: suspend (page: Int, size: Int) -> List<T>,
) {
    suspend fun load(page: Int): List<T> = loader(page, pageSize)
}

class Pager<T : Any>(loader: suspend (page: Int, size: Int) -> List<T>) {
    val pagingData = PagingData(PAGE_SIZE, loader)
}

fun <T : Any> pagingLazy(loader: suspend (page: Int, size: Int) -> List<T>): Lazy<Pager<T>> =
    lazy { Pager(loader) }

/**
 * Items are the same when [id] matches, and unchanged when [content] and [content2] both match.
 */
fun <T : Any> diffCallback(
    id: (T) -> Any?,
    content: (T) -> Any?,
    content2: (T) -> Any?,
): DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = id(oldItem) == id(newItem)

    override fun areContentsTheSame(oldItem: T, newItem: T) =
        content(oldItem) == content(newItem) && content2(oldItem) == content2(newItem)
}
