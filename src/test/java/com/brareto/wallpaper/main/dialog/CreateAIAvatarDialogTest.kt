/*
 * Runs with native graphics, so generated bitmaps hold real pixels and real PNGs are written. The
 * first test opens CreateAIAvatarDialog on HomeActivity and answers its photo-pick request with
 * five generated face images. It then waits for the dialog's pager to reach page 2. The second
 * test starts AiAvatarProcessActivity directly with its extras and waits for a
 * CommonDialogFragment.
 */
package com.brareto.wallpaper.main.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.viewpager.widget.ViewPager
import com.brareto.stubserver.StubServerRule
import com.brareto.wallpaper.AppStart
import com.brareto.wallpaper.main.R
import com.brareto.ui.dialog.CommonDialogFragment
import com.brareto.wallpaper.main.ui.activity.AiAvatarProcessActivity
import com.brareto.wallpaper.main.ui.activity.HomeActivity
import com.brareto.wallpaper.main.ui.fragment.AiAvatarSelectPhotoFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The face photos picked for an AI avatar are checked under the start command's graphics mode; the task is submitted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateAIAvatarDialogTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun fiveFacePhotosLeadToTheGenderPage() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val dialog = CreateAIAvatarDialog().also { it.show(home.supportFragmentManager) }
        AppStart.settle(300)
        val pager = dialog.requireView().findViewById<ViewPager>(R.id.viewPager)
        // The photo page is a child fragment of the dialog and is added asynchronously, so the
        // test waits before looking it up.
        stub.idleUntil { dialog.childFragmentManager.fragments.any { it is AiAvatarSelectPhotoFragment } }
        val photos = dialog.childFragmentManager.fragments.filterIsInstance<AiAvatarSelectPhotoFragment>().single()

        photos.binding.confirm.performClick()
        // The picker is started for result from the home activity; its request intent is needed to
        // deliver the result.
        val pick = shadowOf(home).nextStartedActivityForResult
        val faces = ArrayList((1..5).map { index ->
            val face = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            face.setPixels(IntArray(60 * 60) { Color.DKGRAY }, 0, 60, 70, 60, 60, 60)
            File(home.cacheDir, "face$index.png").apply { outputStream().use { face.compress(Bitmap.CompressFormat.PNG, 100, it) } }.path
        })
        // The paths go back under "mediaPaths" with RESULT_OK, as the picker's answer.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("mediaPaths", faces))
        // Page 2 is reached only if the picked photos are accepted.
        stub.idleUntil { pager.currentItem == 2 }
    }

    @Test
    fun aTaskTheServerRefusesOffersARetry() {
        // A new account has no avatar left: the photos upload, then the submit is refused.
        stub.emailLogin()
        val app = RuntimeEnvironment.getApplication()
        // Each file holds a single byte; this test builds no real images.
        val faces = ArrayList((1..5).map { File(app.cacheDir, "face$it.png").apply { writeBytes(byteArrayOf(1)) }.path })
        // The sexType and faceImageList extras start the process screen directly, without the
        // dialog.
        val intent = Intent(app, AiAvatarProcessActivity::class.java).putExtra("sexType", 1).putStringArrayListExtra("faceImageList", faces)
        val process = Robolectric.buildActivity(AiAvatarProcessActivity::class.java, intent).setup().get()
        // The screen's response to the refusal shows up as a CommonDialogFragment in its fragment
        // manager.
        stub.idleUntil { process.supportFragmentManager.fragments.any { it is CommonDialogFragment } }
    }
}
