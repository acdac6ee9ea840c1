/*
 * Checks that resource ids used from code point at the intended resources. A color and an anim
 * must map back to their entry names, the anim must load as a set holding one TranslateAnimation,
 * and a main-module layout inflated under MSActivityStyle must give its CardView an 8dp radius.
 */
package com.brareto.wallpaper.common

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import androidx.cardview.widget.CardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.brareto.wallpaper.main.R as MainR

/** The hand-kept R ids reach their resources once build/ResIds.java has pinned and swapped them. */
@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun pinnedIdsNameTheirResourcesAndAnimsLoad() {
        // getResourceEntryName maps an id back to its name, so an id pointing elsewhere yields a
        // different name or a Resources.NotFoundException.
        assertEquals("common_defaultTextColor", app.resources.getResourceEntryName(R.color.common_defaultTextColor))
        assertEquals("common_anim_translate_bottom_in", app.resources.getResourceEntryName(R.anim.common_anim_translate_bottom_in))
        val anim = AnimationUtils.loadAnimation(app, R.anim.common_anim_translate_bottom_in) as AnimationSet
        assertTrue(anim.animations.single() is TranslateAnimation)

        // The item is inflated in a context themed with MSActivityStyle, so theme attributes used
        // by the layout can resolve.
        val themed = ContextThemeWrapper(app, R.style.MSActivityStyle)
        val item = LayoutInflater.from(themed).inflate(MainR.layout.main_item_detail_pic, null)
        val card = item.findViewById<CardView>(MainR.id.cv_img_content)
        // 8dp converted to pixels. Under Robolectric's default mdpi density of 1.0 this is 8f;
        // 0.01 allows for float rounding.
        assertEquals(8 * app.resources.displayMetrics.density, card.radius, 0.01f)
    }
}
