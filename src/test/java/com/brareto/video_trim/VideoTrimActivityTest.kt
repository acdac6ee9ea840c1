/*
 * Checks that the trim screen exports the chosen part of a clip and returns a non-empty file,
 * whether it is started with a videoUri or a videoPath extra. The clip is just 64 bytes, so the
 * shadow metadata retriever and media extractor are primed with a 10 s, 1280×720 AVC video for the
 * screen to read. Each run taps compose, then pumps the main looper until the screen finishes or 5
 * s pass.
 */
package com.brareto.video_trim

import android.app.Activity
import android.content.Intent
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The trim screen exports the chosen part of a video and returns its path. */
@RunWith(RobolectricTestRunner::class)
class VideoTrimActivityTest {

    @Test
    fun composeExportsTheTrimmedVideo() {
        val app = RuntimeEnvironment.getApplication()
        val video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64)) }
        val uri = Uri.fromFile(video)
        for (source in listOf(video.path, uri.toString())) {
            // Shadow metadata is looked up by data source, so the path and the uri string are each
            // primed.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(source), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000")
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(source), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280")
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(source), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720")
        }
        // The AVC track is registered only for the file path, with 4096 bytes of sample data.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.path),
            MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720), ByteArray(4096) { it.toByte() })

        // As SelectMediaActivity starts it (a content or file URI), and by a plain file path.
        for ((extra, source) in listOf("videoUri" to uri.toString(), "videoPath" to video.path)) {
            // maxTime is 5000 ms, against the 10000 ms duration primed above.
            val intent = Intent(app, VideoTrimActivity::class.java).putExtra(extra, source).putExtra("maxTime", 5000L)
            val activity = Robolectric.buildActivity(VideoTrimActivity::class.java, intent).setup().get()
            Thread.sleep(500) // past FastClickUtils' 500 ms between taps
            activity.findViewById<android.view.View>(R.id.compose).performClick()

            val deadline = System.currentTimeMillis() + 5000
            // The export finishes asynchronously; idling and short sleeps let its result reach the
            // main thread, and the deadline keeps a stuck export from hanging the test.
            while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            val output = File(shadowOf(activity).resultIntent.getStringExtra("trimVideoPath")!!)
            assertTrue(output.length() > 0)
        }
    }
}
