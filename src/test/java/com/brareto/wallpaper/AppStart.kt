package com.brareto.wallpaper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brareto.architecture.network.ApiCreator
import com.brareto.stubserver.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start as its host runs it: `mvn -B test -Dtest=AppStart`. Starts the stand-in server,
 * points the app at it, launches the manifest's LAUNCHER activity, follows the screens it opens,
 * prints the activity on top and the texts on screen, and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val server = StubServer().start()
        System.setProperty(ApiCreator.SERVER_PROPERTY, server.url)
        try {
            val top = launchApp()
            println("Activity on top: ${top.javaClass.name}")
            println("Texts on screen:")
            screenViews(top).forEach { root -> texts(root).forEach { println("  $it") } }
            val file = File("target/app-start.png")
            file.outputStream().use { screenshot(top).compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen: ${file.absolutePath}")
        } finally {
            System.clearProperty(ApiCreator.SERVER_PROPERTY)
            server.stop()
        }
    }

    companion object {
        /**
         * Lets the main thread and the background calls settle for about [millis]: the main
         * looper's clock moves on with the time waited, so delayed posts run too.
         */
        fun settle(millis: Long = 1000) {
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
        }

        /** Launches the LAUNCHER activity and every activity started after it; returns the one on top. */
        fun launchApp(): Activity {
            val app = RuntimeEnvironment.getApplication()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            return follow(Robolectric.buildActivity(cls, intent).setup().get())
        }

        /** Starts the activities that [from] (and each next one) started, as the host would. */
        fun follow(from: Activity): Activity {
            var top = from
            settle()
            while (true) {
                val next = shadowOf(top).nextStartedActivity ?: return top
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(next.component!!.className) as Class<Activity>
                top = Robolectric.buildActivity(cls, next).setup().get()
                settle()
            }
        }

        /** The activity's window, then the windows of the dialogs it shows. */
        fun screenViews(activity: Activity): List<View> {
            val dialogs = ArrayList<View>()
            fun collect(fragments: List<Fragment>) {
                for (f in fragments) {
                    if (f is DialogFragment && f.dialog?.isShowing == true) dialogs.add(f.dialog!!.window!!.decorView)
                    if (f.isAdded) collect(f.childFragmentManager.fragments)
                }
            }
            if (activity is FragmentActivity) collect(activity.supportFragmentManager.fragments)
            return listOf(activity.window.decorView) + dialogs
        }

        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun screenshot(activity: Activity): Bitmap {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            for (dialog in screenViews(activity).drop(1)) {
                // A dialog window is drawn dimmed over the screen, centred as its window is.
                canvas.drawColor(Color.argb(128, 0, 0, 0))
                canvas.save()
                canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
                dialog.draw(canvas)
                canvas.restore()
            }
            return bitmap
        }
    }
}
