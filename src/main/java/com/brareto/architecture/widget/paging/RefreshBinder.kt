package com.brareto.architecture.widget.paging

import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Pull-down refreshes the adapter, reaching the list end loads the next page; [emptyView] shows
 * while the list is empty.
 */
fun PagingDataBindingAdapter<*, *>.bindRefresh(refreshLayout: SmartRefreshLayout, emptyView: View? = null) {
    refreshLayout.setOnRefreshListener { refresh() }
    refreshLayout.setOnLoadMoreListener { loadMore() }
    loadListener = {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        refreshLayout.setNoMoreData(endReached)
        emptyView?.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
    }
}
