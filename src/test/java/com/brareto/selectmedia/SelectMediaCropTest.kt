/*
 * Runs the media picker end to end with native graphics, so bitmaps are really encoded, decoded
 * and drawn. Photos come from a 400×200 PNG served through the shadow content resolver. A helper
 * starts the select screen, accepts its consent dialog when shown and feeds back the pick. The
 * crop tests tap the confirm button and measure the file written, and the video test checks that
 * both players created end released.
 */
package com.brareto.selectmedia

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brareto.picture.PictureCropActivity
import com.brareto.ui.R
import com.brareto.ui.crop_shape.CropShapeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/** Consent, pick a photo, crop it to the caller's ratio, and hand the cropped file back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectMediaCropTest {

    @Test
    fun pickedPhotoIsCroppedToTheRatioAndReturned() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val uri = photo400x200()

        val request = Intent(app, SelectMediaActivity::class.java)
            .putExtra("mimeType", 3).putExtra("needTrimImage", true)
            .putExtra("trimImageShowRatio", false).putExtra("trimImageRatio", 0.5f)
        val select = picked(request, uri)

        val crop = shadowOf(select).nextStartedActivityForResult
        // The select screen must start the crop screen for a result; that intent is then used to
        // build the crop screen directly.
        assertEquals(PictureCropActivity::class.java.name, crop.intent.component!!.className)
        val cropActivity = Robolectric.buildActivity(PictureCropActivity::class.java, crop.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val cropResult = shadowOf(cropActivity)
        val bounds = confirmedCrop(cropActivity)
        val croppedPath = cropResult.resultIntent.getStringExtra("pictureCropPath")!!
        // From the 400×200 photo at ratio 0.5 the crop keeps the full 200 px height, so the width
        // must come out near 100, within 3%.
        assertEquals(0.5f, bounds.outWidth.toFloat() / bounds.outHeight, 0.03f)
        assertEquals(200, bounds.outHeight)

        // The crop result is delivered to the select screen by hand; the select screen must then
        // pass the cropped path on as mediaPath and finish.
        shadowOf(select).receiveResult(crop.intent, Activity.RESULT_OK, cropResult.resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        assertEquals(croppedPath, shadowOf(select).resultIntent.getStringExtra("mediaPath"))
        assertTrue(select.isFinishing)
    }

    @Test
    fun pickedVideosPlayerIsReleasedWhetherItsFormatIsReadableOrNot() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val players = mutableListOf<MediaPlayer>()
        // Every MediaPlayer created from here on is recorded, so players the screen keeps to
        // itself can still be checked.
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val readable = Uri.parse("content://media/external/video/media/8")
        shadowOf(app.contentResolver).registerInputStreamSupplier(readable) { ByteArrayInputStream(ByteArray(16)) }
        // The readable uri serves 16 bytes and has shadow media info with a 5000 ms duration and
        // no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, readable), ShadowMediaPlayer.MediaInfo(5000, 0))
        val unreadable = Uri.parse("content://media/external/video/media/9")
        // The unreadable uri makes setDataSource throw this IOException, so the error path runs as
        // well.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, unreadable), IOException("unsupported"))
        for (uri in listOf(readable, unreadable)) {
            assertTrue(picked(Intent(app, SelectMediaActivity::class.java).putExtra("mimeType", 4), uri).isFinishing)
        }
        // A shadow player reaches END only through release(), so one player per pick, two in all,
        // were released.
        assertEquals(listOf(State.END, State.END), players.map { shadowOf(it).state })
    }

    /** Starts the select screen, agrees to the consent dialog when it comes first, and picks [uri]. */
    private fun picked(request: Intent, uri: Uri): SelectMediaActivity {
        val select = Robolectric.buildActivity(SelectMediaActivity::class.java, request).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog tagged dialog may be absent; then the ?. chain skips the click, and the
        // picker must already have been requested.
        val consent = select.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment?
        consent?.dialog?.findViewById<View>(R.id.tv_dialog_ok)?.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pick = shadowOf(select).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(select).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        return select
    }

    @Test
    fun freeCropShrinksFromTheLeftCorners() {
        val app = RuntimeEnvironment.getApplication()
        val request = Intent(app, PictureCropActivity::class.java).putExtra("resourceUri", photo400x200().toString())
        val crop = Robolectric.buildActivity(PictureCropActivity::class.java, request).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The frame starts as the whole picture, fitted to the view.
        val view = (crop.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0)
        // The whole picture is fitted by the smaller scale and centred: a 720×1000 view gives
        // scale min(1.8, 5) = 1.8 and a 720×360 frame at left 0, top (1000 - 360) / 2 = 320.
        val scale = minOf(view.width / 400f, view.height / 200f)
        val left = (view.width - 400 * scale) / 2
        val top = (view.height - 200 * scale) / 2
        // As the asserts expect, each corner drag shrinks both sides of the frame by its dx in
        // view pixels: 40 and then 20, 60 in all.
        drag(view, left, top, 40f)
        drag(view, left + 40, top + 200 * scale, 20f)
        val bounds = confirmedCrop(crop)
        // 60 view px is 60/scale picture px; at scale 1.8 that is about 33, giving about 367×167,
        // within 2 px.
        assertEquals(400 - 60 / scale, bounds.outWidth.toFloat(), 2f)
        assertEquals(200 - 60 / scale, bounds.outHeight.toFloat(), 2f)
    }

    @Test
    fun shapeCropShadesTheMaskShapeInTranslucentGray() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = CropShapeView(activity, null)
        activity.setContentView(view, ViewGroup.LayoutParams(200, 200))
        view.layout(0, 0, 200, 200)
        // The mask is a solid red 50×50 square over a white 200×200 picture, so any red reaching
        // the sampled pixel fails the gray check.
        view.setRawBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        view.setMaskBitmap(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        shadowOf(Looper.getMainLooper()).idle()
        val shot = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // #C4999999 over white, in the middle of the crop frame; not the mask's red.
        val middle = shot.getPixel(100, 100)
        // Gray 0x99 (153) at alpha 0xC4 (196) over white gives 153·196/255 + 255·59/255 ≈ 117.6 +
        // 59 = 176.6, so 177 within 3 for red and green.
        assertEquals(177f, Color.red(middle).toFloat(), 3f)
        assertEquals(177f, Color.green(middle).toFloat(), 3f)
    }

    /** A corner drag, [dx] to the right. */
    private fun drag(view: View, x: Float, y: Float, dx: Float) {
        // Down at x, then move and up at x + dx, all at the same y, so the corner travels only
        // sideways.
        for ((action, to) in listOf(MotionEvent.ACTION_DOWN to x, MotionEvent.ACTION_MOVE to x + dx, MotionEvent.ACTION_UP to x + dx)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, to, y, 0))
        }
    }

    private fun photo400x200(): Uri {
        val photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // A real PNG is encoded, so the screens decode a genuine 400×200 image; each open gets a
        // new stream over the same bytes.
        val png = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("7").build()
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
        return uri
    }

    /** Taps 确定 on the crop screen and reads the size of the picture it hands back. */
    private fun confirmedCrop(crop: PictureCropActivity): BitmapFactory.Options {
        findText(crop.window.decorView, "确定")!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val bytes = File(shadowOf(crop).resultIntent.getStringExtra("pictureCropPath")!!).readBytes()
        return BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeByteArray(bytes, 0, bytes.size, it) }
    }

    private fun findText(view: View, text: String): View? {
        // Depth-first: the first view in child order whose whole text equals text wins, and null
        // means none matched.
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        }
        return null
    }
}
