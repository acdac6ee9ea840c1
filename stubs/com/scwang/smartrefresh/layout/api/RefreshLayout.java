// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served:
// the refresh layout's interface, with the members this app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setNoMoreData(boolean noMoreData);
}
