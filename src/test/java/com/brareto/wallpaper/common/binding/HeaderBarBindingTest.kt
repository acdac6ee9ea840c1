/*
 * Inflates common_layout_titlebar through DataBindingUtil into HeaderBarBinding and binds a
 * TitleBarInfo to it. It then checks that headerTitle shows the title and that headerButton's text
 * changes when the subtitle value changes.
 */
package com.brareto.wallpaper.common.binding

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import com.brareto.wallpaper.common.R
import com.brareto.wallpaper.common.ui.titlebar.TitleBarInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeaderBarBindingTest {

    /** The title bar is found through the mapper chain and follows its view model's subtitle. */
    @Test
    fun showsTheTitleAndFollowsTheSubtitle() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val binding = DataBindingUtil.inflate<HeaderBarBinding>(
            LayoutInflater.from(activity), R.layout.common_layout_titlebar, null, false
        )
        // Data binding watches lifecycle-aware observables such as the subtitle only when it has a
        // lifecycle owner.
        binding.lifecycleOwner = activity
        val info = TitleBarInfo("作品详情")
        binding.setViewModel(info)
        // Applies the pending bindings now instead of waiting for the next frame, so the text can
        // be asserted at once.
        binding.executePendingBindings()
        assertEquals("作品详情", binding.headerTitle.text.toString())

        // Only the subtitle changes; executePendingBindings then carries the new value into
        // headerButton.
        info.subtitle.value = "保存"
        binding.executePendingBindings()
        assertEquals("保存", binding.headerButton.text.toString())
    }
}
