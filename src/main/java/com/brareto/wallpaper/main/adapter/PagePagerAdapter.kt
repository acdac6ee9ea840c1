/*
 * ViewPager adapter over a fixed list of (title, view) pairs. instantiateItem adds the prebuilt
 * view and returns it as the page key, isViewFromObject compares that key by equality, and
 * destroyItem removes the view again.
 */
package com.brareto.wallpaper.main.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class PagePagerAdapter(private val pages: ArrayList<Pair<String, View>>) : PagerAdapter() {

    override fun getPageTitle(position: Int): String {
        return pages[position].first
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (obj as? View)?.let { container.removeView(it) }
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = pages[position].second
        // A view can have only one parent, so the view must be removed in destroyItem before the
        // same position can be added again.
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
