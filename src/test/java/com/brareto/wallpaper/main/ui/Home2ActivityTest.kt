/*
 * Walks Home2Activity through one long flow: materials load, a row is bound again, a logged-out
 * tap leads to login, and then the user logs in. Once logged in, the flow opens the VIP page,
 * submits two tasks, lists them on the me tab and deletes one. The steps share state and must keep
 * this order, since later clicks need the login and the tasks made earlier. pause() comes before
 * most clicks so the app-wide click debounce lets them through. The final count is checked at the
 * server through suspendMainApi.
 */
package com.brareto.wallpaper.main.ui

import android.animation.AnimatorSet
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.brareto.stubserver.StubServerRule
import com.brareto.wallpaper.account.ui.LoginActivity
import com.brareto.wallpaper.account.ui.NewVipActivity
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.adapter.MatAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brareto.wallpaper.main.api.suspendMainApi
import com.brareto.wallpaper.main.binding.StartTaskBinding
import com.brareto.wallpaper.main.binding.TaskItemBaseBinding
import com.brareto.wallpaper.main.dialog.HistoryMoreDialog
import com.brareto.wallpaper.main.dialog.StartTaskDialog
import com.brareto.wallpaper.main.ui.activity.Home2Activity
import com.brareto.wallpaper.main.ui.fragment.Home2Fragment
import com.brareto.wallpaper.main.ui.fragment.Me2Fragment
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The older home shell, started by its intent on a 360x640dp screen, against the stand-in server started in-process. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class Home2ActivityTest {
    @get:Rule
    val stub = StubServerRule()
    /**
     * A bare ViewModel that only supplies a scope for suspendMainApi.
     */
    private val api = object : ViewModel() {}

    /**
     * Depth-first search for the first RecyclerView: the view itself, or else the first child
     * group whose own search succeeds. A group with no RecyclerView makes firstNotNullOf throw;
     * runCatching turns that into null, so the search moves on to the next sibling.
     */
    private fun View.list(): RecyclerView = this as? RecyclerView
        ?: (this as ViewGroup).children.filterIsInstance<ViewGroup>().firstNotNullOf { runCatching { it.list() }.getOrNull() }

    /** Runs the main looper a second on, past the app's click debounce. */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun materialsLoginTasksAndDelete() = runBlocking<Unit> {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(Home2Activity::class.java, Intent(app, Home2Activity::class.java)).setup().get()
        val mats = home.supportFragmentManager.fragments.filterIsInstance<Home2Fragment>().single().requireView().list()
        // Position 0 is the list header, so a holder at position 1 means the first material has
        // been bound.
        stub.idleUntil { mats.findViewHolderForAdapterPosition(1) != null }
        assertEquals(listOf("二次元少女", "动漫风景"), (mats.adapter as MatAdapter).data.map { it.title })

        // A row bound again runs one animation: the one its last bind started is cancelled.
        val row = mats.findViewHolderForAdapterPosition(1) as BaseViewHolder
        // The row's running AnimatorSet is kept as a view tag under the key R.id.lineLayout.
        stub.idleUntil { row.getView<View>(R.id.lineLayout).getTag(R.id.lineLayout) != null }
        val first = row.getView<View>(R.id.lineLayout).getTag(R.id.lineLayout) as AnimatorSet
        (mats.adapter as MatAdapter).onBindViewHolder(row, 1)
        stub.idleUntil { row.getView<View>(R.id.lineLayout).getTag(R.id.lineLayout) !== first }
        assertFalse(first.isRunning)

        // Logged out, a material sends the user to login.
        mats.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        pause()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        stub.emailLogin(Duration.ofMillis(500))

        // Logged in, the list header's VIP button opens the VIP page.
        pause()
        mats.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivVipBtn).performClick()
        assertEquals(NewVipActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Logged in, "+" opens the task dialog; each start submits a task.
        for (prompt in listOf("a cat", "a dog")) {
            // Each round waits out the debounce before "+" and again before the dialog is looked
            // up.
            pause()
            home.binding.addTask.performClick()
            pause()
            val dialog = home.supportFragmentManager.fragments.filterIsInstance<StartTaskDialog>().single()
            val form = DataBindingUtil.findBinding<StartTaskBinding>(dialog.requireView().findViewById(R.id.startTask))!!
            form.keywordInput.setText(prompt)
            form.startTaskButton.performClick()
            // The dialog closing marks that the start was handled.
            stub.idleUntil(Duration.ofMillis(200)) { home.supportFragmentManager.fragments.none { it is StartTaskDialog } }
        }

        // Checking the me button shows Me2Fragment, whose list is searched next.
        home.binding.bottomGroup.check(R.id.me)
        val tasks = home.supportFragmentManager.fragments.filterIsInstance<Me2Fragment>().single().requireView().list()
        // Two rows, one for each submitted prompt.
        stub.idleUntil(Duration.ofMillis(200)) { tasks.childCount == 2 }

        // The row's more button offers delete, which removes the task at the server.
        DataBindingUtil.getBinding<TaskItemBaseBinding>(tasks.getChildAt(0))!!.ivMore.performClick()
        pause()
        home.supportFragmentManager.fragments.filterIsInstance<HistoryMoreDialog>().single().binding.deleteText.performClick()
        stub.idleUntil(Duration.ofMillis(200)) { tasks.childCount == 1 }
        // Asks the server directly for page 1, size 10. One task left shows the delete reached the
        // server and not just the list on screen.
        assertEquals(1, api.suspendMainApi { getTaskList(1, 10, "", 0).data!!.list!!.size })
    }
}
