/*
 * Drives PagingDataBindingAdapter with a pager over 45 tasks and records each page number it
 * requests, so the tests can check which pages load, in what order, and how a refresh starts over.
 * The lifecycle owner is RESUMED from the start. Each action is followed by idling the main
 * looper, so the load completes before the asserts. The loggedIn flag makes the loader throw, to
 * test a failed refresh.
 */
package com.brareto.architecture.widget.paging

import android.os.Looper
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PagingDataBindingAdapterTest {
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }
    /**
     * At 20 per page, pages 1 and 2 are full and page 3 holds the last 5; that short page ends the
     * list.
     */
    private val tasks = (1..45).map { "task$it" }
    private val requested = mutableListOf<Int>()
    private var loggedIn = true

    // Pages the way MineViewModel's loader does: page numbers from 1, an error when logged out.
    private val adapter: PagingDataBindingAdapter<String, ViewDataBinding> by lazy {
        val pager by pagingLazy { page, size ->
            if (!loggedIn) throw IllegalStateException("未登录")
            requested.add(page)
            // Page p covers indices (p-1)*size up to p*size; page 3 at size 20 drops 40 and takes
            // the remaining 5.
            tasks.drop((page - 1) * size).take(size)
        }
        object : PagingDataBindingAdapter<String, ViewDataBinding>(owner, 0, diffCallback({ it }, { it }, { it }), pager.pagingData) {
            override fun onBind(holder: BindingViewHolder<out ViewDataBinding>, position: Int, bean: String?) {}
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun nextPagesAppendUntilAShortPageEndsTheList() {
        adapter.refresh(); idle()
        assertEquals(tasks.take(20), adapter.snapshot())
        adapter.loadMore(); idle()
        adapter.loadMore(); idle()
        assertEquals(tasks, adapter.snapshot())
        // After the short page 3, this loadMore requests no page 4.
        adapter.loadMore(); idle()
        assertEquals(listOf(1, 2, 3), requested)
    }

    @Test
    fun refreshStartsAgainFromTheFirstPage() {
        adapter.refresh(); idle()
        adapter.loadMore(); idle()
        adapter.refresh(); idle()
        assertEquals(tasks.take(20), adapter.snapshot())
        adapter.loadMore(); idle()
        // The loadMore after the second refresh asks for page 2, not 3.
        assertEquals(listOf(1, 2, 1, 2), requested)
    }

    @Test
    fun aFailedRefreshEmptiesTheListAndShowsTheEmptyView() {
        val app = RuntimeEnvironment.getApplication()
        val refreshLayout = SmartRefreshLayout(app)
        val emptyView = View(app)
        adapter.bindRefresh(refreshLayout, emptyView)
        refreshLayout.autoRefresh(); idle()
        assertEquals(View.GONE, emptyView.visibility)

        // From here the loader throws, and the old 20 items are cleared rather than kept.
        loggedIn = false
        refreshLayout.autoRefresh(); idle()
        assertEquals(0, adapter.itemCount)
        assertEquals(View.VISIBLE, emptyView.visibility)
    }
}
