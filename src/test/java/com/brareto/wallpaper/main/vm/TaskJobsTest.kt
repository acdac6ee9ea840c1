/*
 * Tests the drawing-task view models against the stub server, without their screens.
 * StartTaskViewModel handles submitting, MineViewModel handles paging and deleting the history,
 * and each history bean polls its task's status. submit() collects the result and VIP flows, fills
 * in the prompt and ratio, starts the task, and waits until either flow answers. Tasks are read
 * back through suspendMainApi to check what the server stored.
 */
package com.brareto.wallpaper.main.vm

import android.graphics.Bitmap
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.brareto.stubserver.StubServerRule
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.main.api.suspendMainApi
import com.brareto.wallpaper.main.bean.ResponseNewSubmitAiTask
import com.brareto.wallpaper.main.dialog.HistoryMoreDialog
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The drawing-task jobs through their view models, against the stand-in server started in-process. */
@RunWith(RobolectricTestRunner::class)
class TaskJobsTest {
    @get:Rule
    val stub = StubServerRule()
    private val server get() = stub.server
    private val api = object : ViewModel() {}

    private fun submit(vm: StartTaskViewModel, ratioIndex: Int): ResponseNewSubmitAiTask? {
        var result: ResponseNewSubmitAiTask? = null
        var vipRequired = false
        // Dispatchers.Unconfined starts both collectors at once on this thread, so they are
        // already listening when startTask emits.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { vm.submitResultFlow.collect { result = it } }
        scope.launch { vm.vipRequiredFlow.collect { vipRequired = it } }
        // The ratio items are built before an index into them is chosen.
        vm.initRatioItems()
        vm.promptText.value = "a cat"
        vm.selectedRatioIndex.value = ratioIndex
        vm.startTask()
        // Stops on whichever outcome comes first: a submit result, or the VIP prompt, in which
        // case null is returned.
        stub.idleUntil(Duration.ofMillis(500)) { result != null || vipRequired }
        return result
    }

    @Test
    fun submitQueuesTheTaskOnTheServer() = runBlocking<Unit> {
        stub.emailLogin(Duration.ofMillis(500))
        val submitted = submit(StartTaskViewModel(), 0)!!
        val task = api.suspendMainApi { getTaskList(1, 10, "", 0).data!!.list!!.single() }!!
        assertEquals(submitted.taskId, task.taskId)
        assertEquals(0, task.taskHandleStatus)
        assertEquals("a cat", task.text)
        // 768 can only come from an explicit size in the form, because a ratio alone never gives a
        // side longer than 512 on the stub server.
        assertEquals("448x768", "${task.width}x${task.height}")
    }

    @Test
    fun aReferenceImageIsUploadedAndItsUrlSubmitted() = runBlocking<Unit> {
        stub.emailLogin(Duration.ofMillis(500))
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "ref.png")
        // Writes a real 90x160 PNG into the cache, so the view model has a file to upload.
        image.outputStream().use { Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val vm = StartTaskViewModel()
        vm.imagePath.value = image.path
        submit(vm, 0)!!
        val task = api.suspendMainApi { getTaskList(1, 10, "", 0).data!!.list!!.single() }!!
        // The refer URL points at the stub server, so the image went through its upload token and
        // upload route into its file store.
        assertTrue(task.referUrl.startsWith(server.url))
        // The server returns referSimilarity as it was sent in the form, so 25 is the value the
        // view model sent.
        assertEquals(25, task.referSimilarity)
    }

    @Test
    fun hdForANonVipAsksForVipAndSubmitsNothing() = runBlocking<Unit> {
        stub.emailLogin(Duration.ofMillis(500))
        // With ratio index 1, this non-VIP account gets the VIP prompt instead of a result, so
        // submit returns null and the server holds no task.
        assertEquals(null, submit(StartTaskViewModel(), 1))
        assertEquals(0, api.suspendMainApi { getTaskList(1, 10, "", 0).data!!.list!!.size })
    }

    @Test
    fun historyPagesAndPollsATaskToDone() = runBlocking<Unit> {
        stub.emailLogin(Duration.ofMillis(500))
        val taskId = submit(StartTaskViewModel(), 0)!!.taskId
        val vm = MineViewModel()
        val bean = vm.pagingData.load(1).single()
        assertEquals(taskId, bean.taskInfo.taskId)
        // The only task is still queued, with status 0, because the stub server reports 0 until
        // the task's wait time has passed.
        assertEquals(0, bean.taskStatusLive.value)

        bean.startCheckJob()
        // Polls until the server reports status 1. At that point the server renders the task's
        // images, one for an SD_AI_DRAW task since its count is 1.
        stub.idleUntil(Duration.ofMillis(500)) { bean.taskStatusLive.value == 1 }
        assertEquals(1, bean.taskInfo.successImgUrl.size)
    }

    @Test
    fun deleteFromTheMoreMenuRemovesTheTaskAndStopsItsPoll() = runBlocking<Unit> {
        stub.emailLogin(Duration.ofMillis(500))
        submit(StartTaskViewModel(), 0)!!
        val vm = MineViewModel()
        val bean = vm.pagingData.load(1).single()
        bean.startCheckJob()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var removed = false
        val dialog = HistoryMoreDialog()
        // The dialog takes the task id from its "id" argument and shows it in idText.
        dialog.arguments = bundleOf("id" to bean.taskInfo.taskId)
        dialog.setListener(object : HistoryMoreDialog.ActionListener {
            override fun onConfirm() {
                // The listener only starts the removal. removed becomes true after removeResult
                // returns, and the wait below watches for that.
                activity.lifecycleScope.launch {
                    vm.removeResult(bean)
                    removed = true
                }
            }
        })
        dialog.showNow(activity.supportFragmentManager, "more")
        assertEquals("作品ID：${bean.taskInfo.taskId}(复制)", dialog.binding.idText.text.toString())

        dialog.binding.deleteText.performClick()
        stub.idleUntil(Duration.ofMillis(500)) { removed }
        // Removing the task cancels the bean's poll job, and the task no longer appears on the
        // server's first page.
        assertTrue(bean.checkJob!!.isCancelled)
        assertEquals(0, vm.pagingData.load(1).size)
    }

    @Test(expected = IllegalStateException::class)
    fun historyNeedsALogin() = runBlocking<Unit> {
        // Clears the stored login, after which loading the history must throw.
        UserSettingsStore.updateLoginInfo(null)
        MineViewModel().pagingData.load(1)
    }
}
