/*
 * Robolectric tests for the older home's make, history and settings fragments. Each fragment is
 * added to a bare FragmentActivity, so no home screen is involved, and the qualifiers give every
 * test a 360dp by 640dp screen. Every test logs in by e-mail first, then drives the fragment
 * through its binding. Clicks go through click(), which waits out the app-wide debounce. Server
 * state is checked with tasks(), and started activities are checked on the last host.
 */
package com.brareto.wallpaper.main.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.brareto.architecture.network.FormBodyBuilder
import com.brareto.stubserver.StubServerRule
import com.brareto.wallpaper.AppStart
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.bean.HistoryType
import com.brareto.wallpaper.main.bean.ModelBean
import com.google.gson.Gson
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.binding.TaskItemBaseBinding
import com.brareto.wallpaper.main.api.suspendMainApi
import com.brareto.wallpaper.main.dialog.HistoryMoreDialog
import com.brareto.wallpaper.main.ui.WaitActivity
import com.brareto.wallpaper.main.ui.WebActivity
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The older home's make, history and settings tabs, each hosted in a plain activity, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class OlderHomeTabsTest {
    @get:Rule
    val stub = StubServerRule()
    private val api = object : ViewModel() {}
    /**
     * The most recent host activity. host() replaces it on each call, and the tests read the
     * activities it started.
     */
    private lateinit var host: FragmentActivity

    private fun <F : Fragment> host(fragment: F): F {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its view and binding already exist when
        // host returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        AppStart.settle(500)
        return fragment
    }

    /**
     * All of the user's tasks on the server's first page of ten. Type 0 covers every model on the
     * stub server.
     */
    private fun tasks(): List<TaskInfoBean> = runBlocking { api.suspendMainApi { getTaskList(1, 10, "", 0).data!!.list!! }!! }

    /** Clicks, then lets the app-wide click debounce open again. */
    private fun click(view: View) {
        view.performClick()
        AppStart.settle(1100)
    }

    @Test
    fun makeShowsTheServersStyleAndSizesAndSubmitsThePromptAtTheChosenSize() {
        stub.emailLogin(Duration.ofMillis(500))
        val make = host(MakeFragment())
        assertEquals("风格：油画", make.binding.artTypeText.text.toString())
        assertEquals(listOf("1:1", "9:16", "3:4", "16:9"), make.binding.viewModel!!.sizeList.map { it.view })

        // Typing an example's words marks that example.
        make.binding.keywordEditor.setText("樱花树下的少女，动漫风格")
        AppStart.settle(100)
        val examples = make.binding.rvSuggestions
        // Reads each suggestion row's first text view through the nesting row, inner layout, text,
        // in order to get its colour.
        val colours = (0 until examples.childCount).map { (((examples.getChildAt(it) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as TextView).currentTextColor }
        // There are two suggestions. The first stays grey, and the second, whose words were just
        // typed, turns the main colour.
        assertEquals(listOf(R.color.main_color_999999, R.color.main_color_8c72f8).map { host.getColor(it) }, colours)

        make.binding.keywordEditor.setText("a cat")
        // Position 2 is the third size, 3:4, if the list follows the order of sizeList.
        click(make.binding.rvResolution.layoutManager!!.findViewByPosition(2)!!)
        click(make.binding.btnMake)
        stub.idleUntil(Duration.ofMillis(100)) { tasks().isNotEmpty() }

        // 384x512 matches the stub server's rule for a 3:4 ratio with no size given: the width is
        // 512*3/max(3,4)=384 and the height is 512*4/4=512.
        assertEquals("a cat 384x512", tasks().single().let { "${it.text} ${it.width}x${it.height}" })
        AppStart.settle(300)
        assertEquals(WaitActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // Today's makes are counted in the settings provider, keyed by the date, so a single make
        // gives 1.
        assertEquals(1, UserSettingsStore.provider.getInt(today, 0))
    }

    @Test
    fun makeRefusesAnEmptyPrompt() {
        stub.emailLogin(Duration.ofMillis(500))
        val make = host(MakeFragment())
        click(make.binding.btnMake)
        // The stub server refuses an empty SD_AI_DRAW prompt with these same words, so the toast
        // alone does not show which side refused. The task count confirms that nothing was queued.
        assertEquals("请输入描述", ShadowToast.getTextOfLatestToast())
        assertEquals(0, tasks().size)
    }

    @Test
    fun makeSendsTheChosenModel() {
        stub.emailLogin(Duration.ofMillis(500))
        val make = host(MakeFragment())
        make.binding.viewModel!!.selectedModel.value = Gson().fromJson("""{"cmdName": "XL_AI_DRAW"}""", ModelBean::class.java)
        make.binding.keywordEditor.setText("a cat")
        click(make.binding.btnMake)
        // Waits until the loading flag drops back to false, which means the request has finished,
        // before the server's tasks are read.
        stub.idleUntil { make.binding.viewModel!!.loadingState.value?.peekContent() == false }
        // The server knows no such model and queues nothing.
        assertEquals(0, tasks().size)
    }

    @Test
    fun historyListsTheUsersDrawingsAndDeletesOne() = runBlocking<Unit> {
        stub.emailLogin(Duration.ofMillis(500))
        api.suspendMainApi {
            // Queues a task straight through the API, so the history has exactly one row.
            submitAiTask(FormBodyBuilder().apply { add("text", "a cat"); add("modelType", "SD_AI_DRAW") })
        }
        val history = host(HistoryListFragment.newInstance(HistoryType.AI_DRAW))
        stub.idleUntil(Duration.ofMillis(100)) { history.binding.rvHistory.adapter!!.itemCount == 1 }
        AppStart.settle(300)

        // The row's more button opens HistoryMoreDialog in the fragment's parent manager, which is
        // where it is looked up next.
        click(DataBindingUtil.getBinding<TaskItemBaseBinding>(history.binding.rvHistory.getChildAt(0))!!.ivMore)
        val more = history.parentFragmentManager.findFragmentByTag("HistoryMoreDialog") as HistoryMoreDialog
        more.binding.deleteText.performClick()
        stub.idleUntil(Duration.ofMillis(100)) { history.binding.rvHistory.adapter!!.itemCount == 0 }
        assertEquals(0, tasks().size)
    }

    @Test
    fun settingsShowTheUserAndVersionOpenTheLinksAndLogOut() {
        val login = stub.emailLogin(Duration.ofMillis(500))
        val settings = host(SettingFragment())
        // This older settings screen shows the bare id, not the "ID:" form.
        assertEquals(login.id, settings.binding.mineIdText.text.toString())
        assertTrue(settings.binding.versionText.text.startsWith("版本号："))

        // Both the privacy row and the user agreement row must open WebActivity.
        // nextStartedActivity takes each intent off the queue, so each check sees only its own
        // click's intent.
        for (link in listOf(settings.binding.privacyLayout, settings.binding.userProtocolLayout)) {
            click(link)
            assertEquals(WebActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        }

        click(settings.binding.logoutText)
        stub.idleUntil(Duration.ofMillis(100)) { UserSettingsStore.getAccessToken() == null }
        // Logout clears the stored login info as well as the token.
        assertNull(UserSettingsStore.getUserLoginInfo2())
    }
}
