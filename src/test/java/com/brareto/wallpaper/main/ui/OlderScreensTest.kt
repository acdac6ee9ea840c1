/*
 * Robolectric tests that open the older screens (mine, VIP, advice and art-type selection) one at
 * a time and check them against the stub server held by the rule. Most tests log in by e-mail,
 * drive the screen through its data binding, and use stub.idleUntil to wait for the asynchronous
 * results before asserting. The server's stored tasks are read back through suspendMainApi on an
 * otherwise empty ViewModel. Each check can therefore confirm what reached the backend, not just
 * what the screen shows.
 */
package com.brareto.wallpaper.main.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import com.brareto.architecture.network.FormBodyBuilder
import com.brareto.architecture.widget.paging.BindingViewHolder
import com.brareto.stubserver.StubServerRule
import com.brareto.wallpaper.account.ui.VipActivity
import com.brareto.wallpaper.common.UserProfileStore
import com.brareto.wallpaper.main.api.suspendMainApi
import com.brareto.wallpaper.main.ui.activity.AdviceActivity
import com.brareto.wallpaper.main.bean.TaskInfoBean
import com.brareto.wallpaper.main.binding.TaskItemBaseBinding
import com.brareto.wallpaper.main.binding.VipItemBinding
import com.brareto.wallpaper.main.dialog.HistoryMoreDialog
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.youth.banner.adapter.BannerAdapter

/** The other-version screens, each started by its intent, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {
    @get:Rule
    val stub = StubServerRule()
    /**
     * An empty ViewModel whose only job is to be the receiver that suspendMainApi is called on
     * from test code.
     */
    private val api = object : ViewModel() {}

    @After
    fun stop() {
        // Lets the click debounce (one for the whole app) open again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Counts the user's tasks on the server's first page of ten. Type 0 matches every model on the
     * stub server, which filters by model only for types 1 and 2. The !! calls make an empty reply
     * throw instead of counting as zero.
     */
    private fun taskCount() = runBlocking { api.suspendMainApi { getTaskList(1, 10, "", 0).data!!.list!!.size } }

    @Test
    fun mineListsTheUsersResultsAndDeletesOne() {
        stub.emailLogin()
        runBlocking {
            // Queues one SD_AI_DRAW task through the API before the screen opens, so the list has
            // exactly one row to show.
            api.suspendMainApi { submitAiTask(FormBodyBuilder().apply { add("modelType", "SD_AI_DRAW"); add("text", "a cat") }) }
        }
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        val list = mine.binding.recyclerView
        stub.idleUntil { list.adapter?.itemCount == 1 }
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition would return null. 720x1280 is simply a
        // size large enough for the row.
        list.measure(0, 0)
        list.layout(0, 0, 720, 1280)
        @Suppress("UNCHECKED_CAST")
        val row = list.findViewHolderForAdapterPosition(0) as BindingViewHolder<TaskItemBaseBinding>
        row.binding.ivMore.performClick()
        // Runs the work posted by the click, so the dialog fragment is committed before it is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = mine.supportFragmentManager.findFragmentByTag("HistoryMoreDialog") as HistoryMoreDialog
        dialog.binding.deleteText.performClick()
        // After the row leaves the adapter, the task count is asked of the server itself, so the
        // delete must have reached the backend and not only the list.
        stub.idleUntil { list.adapter?.itemCount == 0 }
        assertEquals(0, taskCount())
    }

    @Test
    fun vipListsTheItemsAndItsOrderComesBackUnpaid() {
        stub.emailLogin()
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        stub.idleUntil { vip.binding.recyclerView.adapter?.itemCount == 2 }
        vip.binding.purchaseButton.performClick()
        // The payment stand-in's answer to the order it was handed; the refresh after it finds no VIP.
        stub.idleUntil { ShadowToast.getTextOfLatestToast() == "支付失败 未支付" }
        // The stored VIP info arrives after the refresh. A vipLevel of "0" means no VIP period is
        // running, because the stub server gives "1" only while vipEnd lies in the future.
        stub.idleUntil { UserProfileStore.getVipInfo2() != null }
        assertEquals("0", UserProfileStore.getVipInfo2()?.userUnionInfo?.vipLevel)
    }

    @Test
    fun adviceRefusesAnEmptyMessageAndAcceptsAFilledOne() {
        val advice = Robolectric.buildActivity(AdviceActivity::class.java).setup().get()
        // With both fields empty, tapping submit must only show the prompt toast.
        advice.binding.actionText.performClick()
        assertEquals("请输入描述信息", ShadowToast.getTextOfLatestToast())
        // Moves past the click debounce so that the second tap counts. It also clears the toasts,
        // so the final check sees only what the second tap shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ShadowToast.reset()
        advice.binding.descriptionInput.setText("the picture stays grey")
        advice.binding.contactInput.setText("me@example.com")
        advice.binding.actionText.performClick()
        // A filled message shows no toast at all. This test neither logs in nor reads the server,
        // so it only shows that the form passes its own check.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun selectTypeShowsTheServersArtTypesAndBannerAndSubmitsATask() {
        stub.emailLogin()
        val select = Robolectric.buildActivity(SelectTypeActivity::class.java).setup().get()
        val screen = select.binding
        // Waits until both lists have loaded from the server: four art types and one model.
        stub.idleUntil { screen.rvArtType.adapter?.itemCount == 4 && screen.rvModel.adapter?.itemCount == 1 }
        stub.idleUntil { screen.banner.visibility == View.VISIBLE }
        // realCount is the number of banner items the adapter was given, not its item count, so 2
        // here is the number of banners the server sent.
        assertEquals(2, (screen.banner.adapter as BannerAdapter<*, *>).realCount)
        // The channels as rows laid out on the screen, the VIP mark on the VIP one.
        stub.idleUntil { screen.rvRatio.childCount == 2 }
        val channels = (0..1).map { DataBindingUtil.getBinding<VipItemBinding>(screen.rvRatio.getChildAt(it))!! }
        assertEquals(listOf("普通通道", "VIP通道"), channels.map { it.tvIsle.text.toString() })
        assertEquals(listOf(false, true), channels.map { it.ivVip.isShown })
        // Each channel row must have been laid out with a height and must end inside the list, so
        // both channels are on screen at once.
        assertTrue(channels.all { it.root.height > 0 && it.root.bottom <= screen.rvRatio.height })

        screen.etInput.setText("a cat")
        screen.tvCompose.performClick()
        // Composing must start WaitActivity. peekNextStartedActivity leaves the intent in the
        // queue rather than taking it.
        stub.idleUntil { shadowOf(select).peekNextStartedActivity()?.component?.className == WaitActivity::class.java.name }
        val task = runBlocking { api.suspendMainApi { getTaskList(1, 10, "", 0).data!!.list!!.single() }!! }
        assertEquals("a cat", task.text)
        // 512x512 matches the stub server's rule for a 1:1 ratio with no size, where each side is
        // 512*1/max(1,1)=512. It is also what the server gives when neither a size nor a ratio is
        // sent, and an explicit 512x512 size would give the same result.
        assertEquals("512x512", "${task.width}x${task.height}")
    }

    @Test
    fun selectTypeTakesATasksTextOnceAndKeepsTheUsersEdit() {
        // The task passed in the "data" extra seeds the prompt text.
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectTypeActivity::class.java).putExtra("data", TaskInfoBean(text = "a cat"))
        val controller = Robolectric.buildActivity(SelectTypeActivity::class.java, intent).setup()
        val input = controller.get().binding.etInput
        assertEquals("a cat", input.text.toString())
        input.setText("a dog")
        // Takes the activity through stop and restart. The text must stay as the user edited it
        // and not be reset again from the intent's task.
        controller.pause().stop().restart().start().resume()
        assertEquals("a dog", input.text.toString())
    }
}
